/*
 * Tests PersonReviseLogList through the stub ListView. Before each test the store is cleared and
 * rows 2 and 1 are selected in that order. operate fires a successful afterDoOperation with that
 * selection. The tests check the revise abstract column, when the detail form opens, and which
 * operations refresh the list.
 */
package kd.wtc.wtis.fromplugin.web.coordination;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.ListShowParameter;
import kd.bos.mvc.list.ListView;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class PersonReviseLogListTest {
    private static final String LOG = "hrpi_personreviselog";
    private final PersonReviseLogList plugin = new PersonReviseLogList();
    private final ListView view = new ListView(new ListShowParameter(LOG), plugin);

    @Before
    public void selectRows() {
        HRBaseServiceHelper.clear();
        // Row 2 goes in first, so the detail form is expected with reviseLogId=2.
        view.getSelectedRows().add(new ListSelectedRow(2L));
        view.getSelectedRows().add(new ListSelectedRow(1L));
    }

    private void operate(String operateKey, OperateOption option) {
        plugin.afterDoOperation(new AfterDoOperationEventArgs(new FormOperate(operateKey, option, view.getSelectedRows()),
                new OperationResult(true)));
    }

    @Test
    public void abstractColumnShowsEachRowsAbstract() {
        DynamicObject line = new DynamicObject("line").set("field", "部门").set("oldvalue", "A").set("newvalue", "B");
        // Each change line shows as field：old→new and lines are joined by "；". Row 2 has no
        // entryentity, so its abstract is null.
        HRBaseServiceHelper.save(new DynamicObject(LOG).set("id", 1L).set("entryentity", new DynamicObjectCollection(Arrays.asList(line, line))),
                new DynamicObject(LOG).set("id", 2L));
        view.showPage("reviseabstract");
        assertEquals(Arrays.asList("row 1 reviseabstract=部门：A→B；部门：A→B", "row 2 reviseabstract=null"), view.shown);
    }

    @Test
    public void detailOpensFirstSelectedRowUnlessFlaggedOrNothingSelected() {
        OperateOption noOpen = new OperateOption();
        noOpen.setVariableValue("detailNoOpen", "true");
        operate("wtcreviselogdetial", noOpen);
        view.getPageCache().put("detailNoOpen", "true");
        operate("wtcreviselogdetial", new OperateOption());
        view.getPageCache().clear();
        operate("wtcreviselogdetial", new OperateOption());
        view.getSelectedRows().clear();
        operate("wtcreviselogdetial", new OperateOption());
        assertEquals(Collections.singletonList("form wtis_personsigledetail Modal VIEW {reviseLogId=2, logEntityName=" + LOG + "}"), view.shown);
    }

    @Test
    public void refreshesAfterProcessingOperationsOnly() {
        // processed, processing and run each refresh the list and save does not, so exactly three
        // refresh lines are expected.
        for (String operateKey : new String[]{"processed", "processing", "run", "save"}) {
            operate(operateKey, new OperateOption());
        }
        assertEquals(Collections.nCopies(3, "operation refresh"), view.shown);
    }
}
