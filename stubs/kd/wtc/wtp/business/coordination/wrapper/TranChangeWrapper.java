// Stand-in for the coordination wrapper of one change log and its pre-check outcome.
package kd.wtc.wtp.business.coordination.wrapper;

import kd.bos.dataentity.entity.DynamicObject;

public class TranChangeWrapper {
    private final DynamicObject log;
    private String createTaskErrTipsType;
    private String createErrMsg;

    public TranChangeWrapper(DynamicObject log) {
        this.log = log;
    }

    public DynamicObject getLog() {
        return log;
    }

    public String getCreateTaskErrTipsType() {
        return createTaskErrTipsType;
    }

    public void setCreateTaskErrTipsType(String createTaskErrTipsType) {
        this.createTaskErrTipsType = createTaskErrTipsType;
    }

    public String getCreateErrMsg() {
        return createErrMsg;
    }

    public void setCreateErrMsg(String createErrMsg) {
        this.createErrMsg = createErrMsg;
    }
}
