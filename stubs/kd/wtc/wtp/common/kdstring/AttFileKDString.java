// Attendance stand-in: file messages.
package kd.wtc.wtp.common.kdstring;

import kd.bos.dataentity.resource.ResManager;

public class AttFileKDString {
    public static String noFile() {
        return ResManager.loadKDString("该人员没有当前的考勤档案。", "AttFileKDString_0", "wtc-wtp-common");
    }

    public static String pleaseNotice() {
        return ResManager.loadKDString("请注意：", "AttFileKDString_1", "wtc-wtp-common");
    }

    public static String rollbackAttPeriodLockCoordination(String periodName) {
        return ResManager.loadKDString("考勤期间“%s”已锁定，撤回后请解锁该期间再核算。", "AttFileKDString_2", "wtc-wtp-common", periodName);
    }

    public static String discardAttPushCoordinationMsg(String periodName) {
        return ResManager.loadKDString("考勤期间“%s”的考勤数据已推送至薪酬，请通知薪酬人员处理。", "AttFileKDString_3", "wtc-wtp-common", periodName);
    }
}
