/*
 * Tests CoordinationLogList through the stub ListView. Before each test the store holds six
 * coordination logs for person 100, that person's current file and one attendance period. click
 * selects rows and fires beforeItemClick for rerun, returning whether the plugin cancelled it.
 * afterRerun fires afterDoOperation with a chosen outcome. Confirms and forms are answered through
 * the view, so the expected lines include both what the plugin showed and what each answer
 * triggered.
 */
package kd.wtc.wtis.fromplugin.web.coordination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Date;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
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
import kd.wtc.wtp.common.kdstring.AttFileKDString;

public class CoordinationLogListTest {
    private static final String LOG = "wtis_coordinationlog";
    /**
     * JUnit makes a new instance for each test, so each test gets its own plugin and view, with an
     * empty shown list and page cache.
     */
    private final CoordinationLogList plugin = new CoordinationLogList();
    private final ListView view = new ListView(new ListShowParameter(LOG), plugin);

    @Before
    public void fillStore() {
        HRBaseServiceHelper.clear();
        // Logs 1 and 2 have different action types, logs 3 and 4 share one, and so do logs 5 and
        // 6. All belong to person 100, who owns file KQ-1 with boid 5001 and period 7.
        HRBaseServiceHelper.save(log(1L, 1010L), log(2L, 1020L), log(3L, 1060L), log(4L, 1060L), log(5L, 1050L), log(6L, 1050L),
                new DynamicObject("wtp_attfilebase").set("id", 1L).set("boid", 5001L).set("person", 100L).set("number", "KQ-1")
                        .set("enddate", Date.valueOf("2026-06-15")).set("iscurrentversion", true),
                new DynamicObject("wtp_perattperiod").set("id", 1L).set("fileboid", 5001L).set("attperiodid", 7L).set("name", "6月")
                        .set("begindate", Date.valueOf("2026-06-01")).set("enddate", Date.valueOf("2026-06-30")));
    }

    private static DynamicObject log(long id, long actionType) {
        return new DynamicObject(LOG).set("id", id).set("taskcreatestatus", "0").set("person", 100L)
                .set("msgaction", new DynamicObject("msgaction").set("actiontype", actionType));
    }

    /**
     * Clears shown first, so shown.get(0) is the first line this click produced.
     */
    private boolean click(Long... ids) {
        view.shown.clear();
        view.getSelectedRows().clear();
        for (Long id : ids) {
            view.getSelectedRows().add(new ListSelectedRow(id));
        }
        BeforeItemClickEvent click = new BeforeItemClickEvent("rerun");
        plugin.beforeItemClick(click);
        return click.isCancel();
    }

    private void afterRerun(boolean success, OperateOption option) {
        plugin.afterDoOperation(new AfterDoOperationEventArgs(new FormOperate("rerun", option, view.getSelectedRows()),
                new OperationResult(success)));
    }

    @Test
    public void rowsShowHighestIdFirst() {
        // showPage sorts by the orderBy the plugin sets in setFilter, so ids 6 down to 1 show that
        // the order is descending by id.
        view.showPage();
        assertEquals(Arrays.asList("row 6", "row 5", "row 4", "row 3", "row 2", "row 1"), view.shown);
    }

    @Test
    public void mixedAndBatchRollbackSelectionsAreRefused() {
        // Logs 1 and 2 may rerun together. Log 1 with log 3 or 5 is refused with a message naming
        // that rollback, and two logs of one rollback type are refused as a batch.
        assertFalse(click(1L, 2L));
        assertTrue(click(1L, 3L) && view.shown.get(0).contains("“撤回入职”"));
        assertTrue(click(1L, 5L) && view.shown.get(0).contains("“撤回离职”"));
        assertTrue(click(3L, 4L) && view.shown.get(0).contains("批量撤回入职"));
        assertTrue(click(5L, 6L) && view.shown.get(0).contains("批量撤回离职"));
    }

    @Test
    public void preCheckShowsTipTypesOrNoFileTip() {
        // Tip types 0, 1 and 2 give an error, a tip and an OK confirm carrying the message m. With
        // no type, person 200, who has no file, gets the no-file tip.
        String[] shown = {"error m", "tip m", "confirm OK m", "tip " + AttFileKDString.noFile()};
        for (int type = 0; type < 4; type++) {
            HRBaseServiceHelper.save(log(5L, 1050L).set("person", 200L).set("createtaskerrtipstype", type < 3 ? "" + type : null).set("createerrmsg", "m"));
            assertTrue(click(5L));
            assertEquals(Arrays.asList(shown[type]), view.shown);
        }
    }

    @Test
    public void onboardRollbackConfirmedWithYesReruns() {
        // The Yes answer invokes rerun, and the page cache then holds attfileid 5001 and discard
        // btnok, which join to 5001btnok.
        assertTrue(click(3L));
        view.answerConfirm(MessageBoxResult.Yes);
        assertEquals(Arrays.asList("confirm YesNo 确定废弃考勤档案KQ-1吗？", "operation rerun"), view.shown);
        assertEquals("5001btnok", view.getPageCache().get("attfileid") + view.getPageCache().get("discard"));
    }

    /**
     * Saves the file's lock date, or none, and if asked, pay data pushed for period 7. It then
     * clicks log 5 and returns the first line shown.
     */
    private String quitRollback(String lockTo, boolean pushed) {
        HRBaseServiceHelper.save(new DynamicObject("wtp_attstateinfo").set("id", 1L).set("fileboid", 5001L)
                .set("lockto", lockTo == null ? null : Date.valueOf(lockTo)));
        if (pushed) {
            HRBaseServiceHelper.save(new DynamicObject("wtis_payattdata").set("id", 1L).set("attfileboid", 5001L).set("attperiodid", 7L));
        }
        assertTrue(click(5L));
        return view.shown.get(0);
    }

    @Test
    public void quitRollbackWarnsOfLockFromPeriodStartAndOfPushedPayDataWithOneNoticeHeader() {
        String page = "form wtp_discardconfirm Modal null {resultMsg=" + AttFileKDString.pleaseNotice() + "\n";
        String lock = AttFileKDString.rollbackAttPeriodLockCoordination("6月") + "\n";
        String push = AttFileKDString.discardAttPushCoordinationMsg("6月");
        // Locked only up to the day before the period starts: no warning, just the plain discard
        // confirm.
        assertEquals("confirm YesNo 确定废弃考勤档案KQ-1吗？", quitRollback("2026-05-31", false));
        // Locked on the period's first day: the discard form carries the lock line.
        assertEquals(page + lock + "}", quitRollback("2026-06-01", false));
        // Locked to the last day with pushed data: both lines appear under one notice header.
        assertEquals(page + lock + push + "}", quitRollback("2026-06-30", true));
        assertEquals(page + push + "}", quitRollback(null, true));
        // Closing with cancel reruns nothing, while success reruns and stores btnok under discard.
        // shown still starts with the last click's form line, because only click clears it.
        view.closeForm("cancel");
        view.closeForm("success");
        assertEquals(Arrays.asList(page + push + "}", "operation rerun"), view.shown);
        assertEquals("btnok", view.getPageCache().get("discard"));
    }

    @Test
    public void rerunResultConfirmsNotifiesOrReloads() {
        OperateOption fileOnly = new OperateOption();
        fileOnly.setVariableValue("rollbackFileOnly", "仅撤回档案");
        // rollbackFileOnly shows its text in an OK confirm, and Yes then refreshes the list. A
        // plain success shows 创建成功 and refreshes, and a failure refreshes only the billlistap
        // grid.
        afterRerun(true, fileOnly);
        view.answerConfirm(MessageBoxResult.Yes);
        afterRerun(true, new OperateOption());
        afterRerun(false, new OperateOption());
        assertEquals(Arrays.asList("confirm OK 仅撤回档案", "operation refresh", "success 创建成功", "operation refresh",
                "refreshData billlistap"), view.shown);
    }

    @Test
    public void rerunConfirmRerunsOnYesOnly() {
        // Only Yes under the rerun callback id reruns. A No, or an answer under any other callback
        // id, shows nothing.
        plugin.confirmCallBack(new MessageBoxClosedEvent("rerun", MessageBoxResult.Yes));
        plugin.confirmCallBack(new MessageBoxClosedEvent("rerun", MessageBoxResult.No));
        plugin.confirmCallBack(new MessageBoxClosedEvent("wtp_discardconfirms", MessageBoxResult.No));
        assertEquals(Arrays.asList("operation rerun"), view.shown);
    }
}
