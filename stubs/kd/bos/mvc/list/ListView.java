// Platform stand-in: list view with page cache, selection, show parameter and billlistap grid; shows a page
// through its plugin, and prints and keeps all that it is asked to show.
package kd.bos.mvc.list;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.datamodel.events.BeforePackageDataEvent;
import kd.bos.entity.datamodel.events.PackageDataEvent;
import kd.bos.entity.list.column.DynamicTextColumnDesc;
import kd.bos.form.CloseCallBack;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.FormShowParameter;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.list.BillList;
import kd.bos.list.ListShowParameter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.formplugin.web.HRDataBaseList;

public class ListView {
    /** Everything shown, in order. */
    public final List<String> shown = new ArrayList<>();
    private final Map<String, String> pageCache = new HashMap<>();
    private final ListSelectedRowCollection selectedRows = new ListSelectedRowCollection();
    private final ListShowParameter formShowParameter;
    private final HRDataBaseList plugin;
    private final BillList billList = new BillList(this);
    private ConfirmCallBackListener confirmListener;
    private CloseCallBack closeCallBack;

    public ListView(ListShowParameter formShowParameter, HRDataBaseList plugin) {
        this.formShowParameter = formShowParameter;
        this.plugin = plugin;
        plugin.setView(this);
    }

    public Map<String, String> getPageCache() {
        return pageCache;
    }

    public ListSelectedRowCollection getSelectedRows() {
        return selectedRows;
    }

    public ListShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    public Object getControl(String key) {
        return "billlistap".equals(key) ? billList : null;
    }

    public void show(String line) {
        System.out.println(line);
        shown.add(line);
    }

    /**
     * Only records the form and keeps its close callback for closeForm; the platform actually
     * opens the form.
     */
    public void showForm(FormShowParameter parameter) {
        closeCallBack = parameter.getCloseCallBack();
        show("form " + parameter);
    }

    /**
     * Only records the key, while the platform runs the operation and its events, so callers here
     * fire afterDoOperation themselves.
     */
    public void invokeOperation(String operateKey) {
        show("operation " + operateKey);
    }

    public void showErrorNotification(String message) {
        show("error " + message);
    }

    public void showTipNotification(String message) {
        show("tip " + message);
    }

    public void showSuccessNotification(String message) {
        show("success " + message);
    }

    public void showConfirm(String message, MessageBoxOptions options) {
        showConfirm(message, options, null);
    }

    /**
     * Only records the confirm and keeps the listener for answerConfirm. A confirm shown without a
     * listener leaves it null, and answerConfirm then cannot be used.
     */
    public void showConfirm(String message, MessageBoxOptions options, ConfirmCallBackListener listener) {
        confirmListener = listener;
        show("confirm " + options + " " + message);
    }

    /** The user answers the last confirm: its listener's plugin gets the answer. */
    public void answerConfirm(MessageBoxResult result) {
        confirmListener.getPlugin().confirmCallBack(new MessageBoxClosedEvent(confirmListener.getCallBackId(), result));
    }

    /** The user closes the last form shown with a close callback, which returns returnData. */
    public void closeForm(Object returnData) {
        closeCallBack.getPlugin().closedCallBack(new ClosedCallBackEvent(closeCallBack.getActionId(), returnData));
    }

    /** Shows the listed entity's rows in the plugin's order, with the format value of each dynamic text column. */
    @SuppressWarnings("unchecked")
    public void showPage(String... textColumns) {
        SetFilterEvent filterEvent = new SetFilterEvent();
        plugin.setFilter(filterEvent);
        // Reads every stored row with no filter or paging, and sorts on the first orderBy word
        // only, descending only if the second word is desc.
        List<DynamicObject> rows = new HRBaseServiceHelper(formShowParameter.getBillFormId()).query(row -> true);
        if (filterEvent.getOrderBy() != null) {
            String[] order = filterEvent.getOrderBy().split(" ");
            Comparator<DynamicObject> byField = Comparator.comparing(row -> (Comparable<Object>) row.get(order[0]));
            rows.sort(order.length > 1 && "desc".equalsIgnoreCase(order[1]) ? byField.reversed() : byField);
        }
        plugin.beforePackageData(new BeforePackageDataEvent(new DynamicObjectCollection(rows)));
        for (DynamicObject row : rows) {
            StringBuilder line = new StringBuilder("row " + row.get("id"));
            for (String column : textColumns) {
                PackageDataEvent event = new PackageDataEvent(new DynamicTextColumnDesc(column), row);
                plugin.packageData(event);
                line.append(' ').append(column).append('=').append(event.getFormatValue());
            }
            show(line.toString());
        }
    }
}
