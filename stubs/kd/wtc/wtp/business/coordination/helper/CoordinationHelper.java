// Attendance stand-in: coordination rules, the pre-check outcome and a person's files.
package kd.wtc.wtp.business.coordination.helper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.business.util.WTCDynamicObjectUtils;
import kd.wtc.wtp.business.coordination.wrapper.TranChangeWrapper;

public class CoordinationHelper {
    private static final CoordinationHelper INSTANCE = new CoordinationHelper();

    public static CoordinationHelper getInstance() {
        return INSTANCE;
    }

    public boolean actionTypeIsOnbrdRollback(long actionTypeId) {
        return actionTypeId == 1060L;
    }

    public boolean actionTypeIsQuitRollback(long actionTypeId) {
        return actionTypeId == 1050L;
    }

    public TranChangeWrapper initTranChangeWrapper(DynamicObject log) {
        return new TranChangeWrapper(log);
    }

    /** Puts the log's pre-check outcome (createtaskerrtipstype, createerrmsg) on the wrapper. */
    public void coordinationPreCreateTaskCheck(DynamicObject log, TranChangeWrapper wrapper) {
        wrapper.setCreateTaskErrTipsType((String) log.get("createtaskerrtipstype"));
        wrapper.setCreateErrMsg((String) log.get("createerrmsg"));
    }

    /** The current attendance file of the log's person, or null. */
    public DynamicObject initCurrentAttFile(TranChangeWrapper wrapper) {
        return getEmployeeFileDyList(wrapper, null).stream().filter(dy -> Boolean.TRUE.equals(dy.get("iscurrentversion")))
                .findFirst().orElse(null);
    }

    /** All attendance files of the log's person, whole records whatever the properties. */
    public List<DynamicObject> getEmployeeFileDyList(TranChangeWrapper wrapper, String properties) {
        long personId = WTCDynamicObjectUtils.getBaseDataId(wrapper.getLog(), "person");
        return new HRBaseServiceHelper("wtp_attfilebase").query(dy -> WTCDynamicObjectUtils.getBaseDataId(dy, "person") == personId);
    }
}
