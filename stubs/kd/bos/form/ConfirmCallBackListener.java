// Platform stand-in: callback to a plugin when a confirm box is answered.
package kd.bos.form;

import kd.hr.hbp.formplugin.web.HRDataBaseList;

public class ConfirmCallBackListener {
    private final String callBackId;
    private final HRDataBaseList plugin;

    public ConfirmCallBackListener(String callBackId, HRDataBaseList plugin) {
        this.callBackId = callBackId;
        this.plugin = plugin;
    }

    public String getCallBackId() {
        return callBackId;
    }

    public HRDataBaseList getPlugin() {
        return plugin;
    }
}
