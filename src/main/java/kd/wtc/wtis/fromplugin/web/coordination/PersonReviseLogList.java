/*
 * Fills the revise-abstract column of a personal-information change-log list and opens the detail
 * form for a chosen row. beforePackageData fetches the abstracts for every id on the current page
 * in one call and keeps them in idVsAbstractMap, which packageData then reads row by row, so the
 * two must run in that order for each page. afterDoOperation opens the detail form modally unless
 * a detailNoOpen flag is set, and refreshes the list after the processing operations.
 */
package kd.wtc.wtis.fromplugin.web.coordination;

import java.util.List;
import java.util.Map;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.datamodel.events.BeforePackageDataEvent;
import kd.bos.entity.datamodel.events.PackageDataEvent;
import kd.bos.entity.list.column.DynamicTextColumnDesc;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.openservicehelper.hrpi.HRPIReviseLogServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.wtc.wtbs.common.util.third.collect.Lists;
import kd.wtc.wtbs.common.util.third.collect.Maps;

/**
 * 个人信息变动日志:展示列表、查看详情
 */
public class PersonReviseLogList extends HRDataBaseList {
    private static final Log LOG = LogFactory.getLog(PersonReviseLogList.class);
    /**
     * Map from id to abstract for the page being rendered. It is replaced whole on each
     * beforePackageData, so it holds only the current page's ids.
     */
    Map<Long,String> idVsAbstractMap = Maps.newHashMapWithExpectedSize(20);
    public void beforePackageData(BeforePackageDataEvent e){
        DynamicObjectCollection pageDataCol = e.getPageData();
        List<Long> idList = Lists.newArrayListWithExpectedSize(pageDataCol.size());
        for (DynamicObject pageData : pageDataCol) {
            long id = pageData.getLong("id");
            idList.add(id);
        }
        // Abstracts are looked up against this list's bill form id, so the same plugin serves
        // whichever log entity the list was opened for.
        String billFormId = ((ListShowParameter)this.getView().getFormShowParameter()).getBillFormId();
        idVsAbstractMap = HRPIReviseLogServiceHelper.queryAbstractByIdList(billFormId,idList);
    }
    public void packageData(PackageDataEvent e){
        Object source = e.getSource();
        if(source instanceof DynamicTextColumnDesc){
            DynamicTextColumnDesc column = (DynamicTextColumnDesc)e.getSource();
            if("reviseabstract".equals(column.getKey())){
                Long id = e.getRowData().getLong("id");
                // A row whose id has no abstract in the map gets a null format value.
                e.setFormatValue(idVsAbstractMap.get(id));
            }
        }
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        FormOperate source = (FormOperate) args.getSource();
        String operateKey = source.getOperateKey();
        OperateOption option = source.getOption();

        if ("wtcreviselogdetial".equals(operateKey)) {
            String detailNoOpenFlagFromOption = "false";
            try {
                // If the detailNoOpen option can't be read, the exception is logged and the flag
                // stays "false", so the form can still open.
                detailNoOpenFlagFromOption = option.getVariableValue("detailNoOpen");}catch (Exception e){
                if (LOG.isInfoEnabled()) LOG.info("don't get variableValue detailNoOpen {}",e);
            }
            String detailNoOpenFlagFromCache = this.getView().getPageCache().get("detailNoOpen");
            // The exact string true, in either the page cache or the operation option, stops the
            // detail form from opening.
            if (HRStringUtils.equals(detailNoOpenFlagFromCache, "true")||HRStringUtils.equals(detailNoOpenFlagFromOption, "true")) {
                return;
            }

            //获取被点击行的主键id，为传入详情单据页面的参数
            ListSelectedRowCollection listSelectedData = source.getListSelectedData();
            //若没有找到，直接跳出方法后续逻辑不进行
            if (CollectionUtils.isEmpty(listSelectedData)) {
                return;
            }
            // Only the first selected row is opened, even when several are selected.
            Object id = listSelectedData.get(0).getPrimaryKeyValue();
            FormShowParameter formShowParameter = new FormShowParameter();
            formShowParameter.setStatus(OperationStatus.VIEW);
            // The detail form gets the log id and the list's bill form id as custom parameters,
            // and opens modally in view status.
            formShowParameter.setCustomParam("reviseLogId", id);
            String logEntityName = ((ListShowParameter)this.getView().getFormShowParameter()).getBillFormId();
            formShowParameter.setCustomParam("logEntityName",logEntityName);
            formShowParameter.getOpenStyle().setShowType(ShowType.Modal);
            // 显示出的表单的标识结果
            formShowParameter.setFormId("wtis_personsigledetail");
            this.getView().showForm(formShowParameter);

        }

        // After any of these three operations the list refreshes, whatever their result.
        if ("processed".equals(operateKey)||"processing".equals(operateKey)||"run".equals(operateKey)) {
            this.getView().invokeOperation("refresh");
        }
    }
}
