// Attendance stand-in: file helper: asks the user to confirm discarding attendance files.
package kd.wtc.wtp.business.attfile;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.CloseCallBack;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.FormShowParameter;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.ShowType;
import kd.bos.mvc.list.ListView;
import kd.hr.hbp.formplugin.web.HRDataBaseList;

public class AttFileHelper {
    /**
     * Where any boid has messages, shows them on the wtp_discardconfirm page (closing with action id discard);
     * else a Yes/No confirm with callback id wtp_discardconfirms.
     */
    public static void genShowDiscardConfirmPageByBusinessData(List<DynamicObject> attFiles, Map<Long, List<String>> resultMsgMap,
            List<Long> boIdList, HRDataBaseList plugin, ListView view, long actionTypeId) {
        String messages = boIdList.stream().flatMap(boId -> resultMsgMap.get(boId).stream()).collect(Collectors.joining());
        if (!messages.isEmpty()) {
            FormShowParameter parameter = new FormShowParameter();
            parameter.setFormId("wtp_discardconfirm");
            parameter.getOpenStyle().setShowType(ShowType.Modal);
            parameter.setCustomParam("resultMsg", messages);
            parameter.setCloseCallBack(new CloseCallBack(plugin, "discard"));
            view.showForm(parameter);
        } else {
            String numbers = attFiles.stream().map(dy -> String.valueOf(dy.get("number"))).collect(Collectors.joining("、"));
            view.showConfirm(ResManager.loadKDString("确定废弃考勤档案%s吗？", "AttFileHelper_0", "wtc-wtp-business", numbers),
                    MessageBoxOptions.YesNo, new ConfirmCallBackListener("wtp_discardconfirms", plugin));
        }
    }
}
