// The host's part: fills the data store, opens both lists with their plugins and fires their events in the
// host's order, answering the confirms and pages as a user would. The views print all that they show.
import java.sql.Date;
import java.util.Arrays;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.ListShowParameter;
import kd.bos.mvc.list.ListView;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.wtc.wtis.fromplugin.web.coordination.CoordinationLogList;
import kd.wtc.wtis.fromplugin.web.coordination.PersonReviseLogList;

/**
 * Plays the platform's part for both list plugins. The static plugin and view always hold the list
 * that open() set up last, and every helper below acts on that pair, so all revise-log steps must
 * run before the second open().
 */
public class HostExample {
    private static HRDataBaseList plugin;
    private static ListView view;

    public static void main(String[] args) {
        String revise = "hrpi_personreviselog";
        DynamicObject line = new DynamicObject("line").set("field", "部门").set("oldvalue", "研发部").set("newvalue", "财务部");
        // Record 1 carries one change line in its entryentity and record 2 none, so the abstract
        // column gets one filled row and one null row.
        HRBaseServiceHelper.save(new DynamicObject(revise).set("id", 1L).set("entryentity", new DynamicObjectCollection(Arrays.asList(line))),
                new DynamicObject(revise).set("id", 2L));
        open(revise, new PersonReviseLogList());
        System.out.println("== jobs 1 to 3");
        view.showPage("reviseabstract");
        // Row 2 goes in first; the detail test shows that the detail form opens for the first
        // selected row.
        select(2L, 1L);
        // detailNoOpen is set first to false, then to true; the revise test shows that true keeps
        // the detail form from opening.
        operate("wtcreviselogdetial", option("detailNoOpen", "false"), true);
        operate("wtcreviselogdetial", option("detailNoOpen", "true"), true);
        // The revise test expects each of these three keys to refresh the list, while save does
        // not.
        for (String operateKey : new String[]{"processed", "processing", "run"}) {
            operate(operateKey, new OperateOption(), true);
        }

        // Logs 11 to 16 match the coordination test's logs 1 to 6. Persons 100 and 200 have files
        // 5001 and 5002 and person 300 has none. File 5002 also gets a lock date, period 7 and pay
        // data pushed for that period.
        HRBaseServiceHelper.save(log(11L, 1010L, 100L), log(12L, 1020L, 100L), log(13L, 1060L, 100L), log(14L, 1060L, 100L),
                log(15L, 1050L, 300L), log(16L, 1050L, 200L),
                file(5001L, 100L), file(5002L, 200L),
                new DynamicObject("wtp_attstateinfo").set("id", 1L).set("fileboid", 5002L).set("lockto", Date.valueOf("2026-06-05")),
                new DynamicObject("wtp_perattperiod").set("id", 1L).set("fileboid", 5002L).set("attperiodid", 7L).set("name", "2026年6月")
                        .set("begindate", Date.valueOf("2026-06-01")).set("enddate", Date.valueOf("2026-06-30")),
                new DynamicObject("wtis_payattdata").set("id", 1L).set("attfileboid", 5002L).set("attperiodid", 7L));
        open("wtis_coordinationlog", new CoordinationLogList());
        System.out.println("== jobs 4 and 5");
        view.showPage();
        // Logs 11 and 12 pass the check, so this rerun runs and is reported done.
        rerun(11L, 12L);
        // Mixing logs 11 and 13 is refused before running, and so is the pair 13 and 14, as in the
        // test's mixed and batch cases.
        rerun(11L, 13L);
        rerun(13L, 14L);
        System.out.println("== jobs 6 and 7");
        // Log 17 is saved again each round with tip type 0, 1 and 2. The test expects an error, a
        // tip and an OK confirm, and a cancelled click each time, so rerun never runs.
        for (String type : new String[]{"0", "1", "2"}) {
            HRBaseServiceHelper.save(log(17L, 1050L, 100L).set("createtaskerrtipstype", type).set("createerrmsg", "考勤任务检查未通过。"));
            rerun(17L);
        }
        // Log 15's person 300 has no file and no tip type, so only the no-file tip shows.
        rerun(15L);
        // Person 100 has file KQ-1, so a discard confirm shows; answering Yes makes
        // confirmCallBack invoke rerun.
        rerun(13L);
        view.answerConfirm(MessageBoxResult.Yes);
        // Person 200's file 5002 is locked inside period 7 and has pushed pay data, so a
        // wtp_discardconfirm form opens; closing it with success reruns.
        rerun(16L);
        view.closeForm("success");
        System.out.println("== jobs 8 and 9");
        // With rollbackFileOnly set, a successful rerun shows that text in an OK confirm, and Yes
        // then refreshes the list.
        operate("rerun", option("rollbackFileOnly", "仅撤回了考勤档案。"), true);
        view.answerConfirm(MessageBoxResult.Yes);
        // A failed rerun refreshes the billlistap grid instead.
        operate("rerun", new OperateOption(), false);
        plugin.confirmCallBack(new MessageBoxClosedEvent("rerun", MessageBoxResult.Yes));
        // Shows the keys the discard steps left, such as attfileid and discard.
        System.out.println("page cache: " + view.getPageCache());
    }

    /**
     * The action type sits in a nested msgaction record, so the path msgaction.actiontype reaches
     * it through DynamicObject.get.
     */
    private static DynamicObject log(long id, long actionType, long person) {
        return new DynamicObject("wtis_coordinationlog").set("id", id).set("taskcreatestatus", "0").set("person", person)
                .set("msgaction", new DynamicObject("msgaction").set("actiontype", actionType));
    }

    /**
     * The file's boid equals its id and its number is KQ- plus the person id, e.g. KQ-100 for
     * person 100.
     */
    private static DynamicObject file(long boid, long person) {
        return new DynamicObject("wtp_attfilebase").set("id", boid).set("boid", boid).set("person", person).set("number", "KQ-" + person)
                .set("enddate", Date.valueOf("2026-06-15")).set("iscurrentversion", true);
    }

    private static OperateOption option(String name, String value) {
        OperateOption option = new OperateOption();
        option.setVariableValue(name, value);
        return option;
    }

    /**
     * ListView's constructor hands itself to the plugin with setView, so the plugin has no view
     * before this runs. The view and plugin of the previous list are dropped.
     */
    private static void open(String entity, HRDataBaseList listPlugin) {
        plugin = listPlugin;
        view = new ListView(new ListShowParameter(entity), listPlugin);
    }

    /**
     * Clears first and then adds in the given order, so the first id becomes the first selected
     * row.
     */
    private static void select(Long... ids) {
        view.getSelectedRows().clear();
        for (Long id : ids) {
            view.getSelectedRows().add(new ListSelectedRow(id));
        }
    }

    /**
     * beforeItemClick may cancel the click. Only an uncancelled click invokes rerun and reports it
     * done, so a check or confirm that cancels leaves the rerun to the user's answer.
     */
    private static void rerun(Long... ids) {
        select(ids);
        System.out.println("-- rerun " + Arrays.toString(ids));
        BeforeItemClickEvent click = new BeforeItemClickEvent("rerun");
        plugin.beforeItemClick(click);
        if (!click.isCancel()) {
            view.invokeOperation("rerun");
            operate("rerun", new OperateOption(), true);
        }
    }

    /**
     * The FormOperate gets the view's live selection, so the plugin sees whichever rows were
     * selected last.
     */
    private static void operate(String operateKey, OperateOption option, boolean success) {
        System.out.println("-- " + operateKey + (success ? " done " : " failed ") + option.getVariables());
        plugin.afterDoOperation(new AfterDoOperationEventArgs(new FormOperate(operateKey, option, view.getSelectedRows()),
                new OperationResult(success)));
    }
}
