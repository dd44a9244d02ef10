// Platform stand-in: callback to a plugin when a shown form closes.
package kd.bos.form;

import kd.hr.hbp.formplugin.web.HRDataBaseList;

public class CloseCallBack {
    private final HRDataBaseList plugin;
    private final String actionId;

    public CloseCallBack(HRDataBaseList plugin, String actionId) {
        this.plugin = plugin;
        this.actionId = actionId;
    }

    public HRDataBaseList getPlugin() {
        return plugin;
    }

    public String getActionId() {
        return actionId;
    }
}
