/*
 * Checks and drives the rerun (rebuild) toolbar action on the coordination change-log list.
 * beforeItemClick loads the selected logs, rejects selections that mix action types or hold
 * several rollback logs, and for the two rollback action types (1060, 1050) always cancels the
 * click. It then runs onboardPreCheck, which may show an error, a tip, or a discard confirmation
 * page that carries warnings from getQuitRollBackWarnMsg. The rerun is reissued from
 * confirmCallBack or closedCallBack after discard=btnok is written to the page cache, and
 * afterDoOperation reports the result and refreshes the list.
 */
package kd.wtc.wtis.fromplugin.web.coordination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.BillList;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mvc.list.ListView;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.formplugin.web.HRDataBaseList;
import kd.wtc.wtbs.business.history.service.WTCHisServiceHelper;
import kd.wtc.wtbs.business.servicehelper.WTCServiceHelper;
import kd.wtc.wtbs.business.util.WTCDynamicObjectUtils;
import kd.wtc.wtbs.business.web.attperiod.PerAttPeriodQueryServiceImpl;
import kd.wtc.wtbs.business.web.file.AttFileQueryServiceImpl;
import kd.wtc.wtbs.common.model.attfile.AttFileQueryParam;
import kd.wtc.wtbs.common.model.period.PerAttPeriod;
import kd.wtc.wtbs.common.model.period.PerAttPeriodQueryParam;
import kd.wtc.wtbs.common.util.WTCCollections;
import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtbs.common.util.WTCStringUtils;
import kd.wtc.wtbs.common.util.third.collect.Maps;
import kd.wtc.wtp.business.attfile.AttFileHelper;
import kd.wtc.wtp.business.attstateinfo.AttStateInfoService;
import kd.wtc.wtp.business.coordination.helper.CoordinationHelper;
import kd.wtc.wtp.business.coordination.wrapper.TranChangeWrapper;
import kd.wtc.wtp.common.kdstring.AttFileKDString;
import kd.wtc.wtp.common.model.attstateinfo.AttStateInfoBO;
import kd.wtc.wtp.enums.coordination.TaskCreateStatusEnum;

/**
 * @Desc: 数据协调异动日志
 */
public class CoordinationLogList extends HRDataBaseList {
    /**
     * Operation key of the rebuild action; it is checked in beforeItemClick and afterDoOperation
     * and reinvoked from both callbacks.
     */
    private static final String RE_RUN = "rerun";
    private static final String RE_FRESH = "refresh";
    protected static final Log LOG = LogFactory.getLog(CoordinationLogList.class);
    /**
     * Sorts list rows by primary key, descending, so the highest id comes first; no filter
     * condition is added.
     */
    @Override
    public void setFilter(SetFilterEvent setFilterEvent) {
        // 对查询结果按id倒序排序
        setFilterEvent.setOrderBy("id desc");
    }

    /**
     * <p>列表工具栏重建操作调用之前，对选中的业务日志进行校验</p>
     *
     * @param evt
     */
    @Override
    public void beforeItemClick(BeforeItemClickEvent evt) {
        super.beforeItemClick(evt);
        if (RE_RUN.equals(evt.getOperationKey())) {
            // Selected rows carry only primary keys, so the full log records are loaded to read
            // msgaction.actiontype and taskcreatestatus. An empty selection gives an empty array
            // and an empty type set, so none of the rollback branches run.
            ListSelectedRowCollection selectedRows = ((ListView) getView()).getSelectedRows();
            DynamicObject[] dataEntities = new HRBaseServiceHelper("wtis_coordinationlog").loadDynamicObjectArray(
                    selectedRows.stream().map(ListSelectedRow::getPrimaryKeyValue).toArray());

            // Holds the distinct action type ids of the selection; multiMsgActionCheck uses the
            // size of this set to detect mixed types.
            Set<Long> msgActionTypeIdSet = Arrays.stream(dataEntities).map(dy ->
                    WTCDynamicObjectUtils.getBaseDataId(dy, WTCStringUtils.joinStr(new String[]{"msgaction", ".", "actiontype"}))).collect(Collectors.toSet());

            // 校验选中的业务日志是否仅包含一种业务操作类型
            multiMsgActionCheck(evt, msgActionTypeIdSet);

            // 入离职对应的业务日志均只能勾选一条数据进行重建
            onboardAndQuitBatchOpCheck(evt, dataEntities);

            // 撤回入职、撤回离职的重建前校验
            if (msgActionTypeIdSet.contains(1060L)) {
                // The pre-check does work only if the earlier checks left the event live, and the
                // click is cancelled either way. For these types the rerun is reissued only from
                // confirmCallBack or closedCallBack. Because mixing 1060 with any other type
                // cancels the event first, at most one of these two pre-checks goes past its
                // isCancel test.
                onboardPreCheck(evt, dataEntities, 1060L);
                evt.setCancel(true);
            }
            if (msgActionTypeIdSet.contains(1050L)) {
                onboardPreCheck(evt, dataEntities, 1050L);
                evt.setCancel(true);
            }
        }
    }


    /**
     * Reads only the first selected record. When the event is still live, the earlier checks leave
     * exactly one selected record, of a single rollback type. A log whose task status is already
     * SUCCESS gets no message, but the caller still cancels the click.
     */
    private void onboardPreCheck(BeforeItemClickEvent evt, DynamicObject[] dataEntities, long rollbackId) {
        if (!evt.isCancel()) {
            DynamicObject logDynamicObject = dataEntities[0];
            TranChangeWrapper tranChangeWrapper = CoordinationHelper.getInstance().initTranChangeWrapper(logDynamicObject);
            if (!TaskCreateStatusEnum.SUCCESS.getCode().equals(logDynamicObject.get("taskcreatestatus"))) {
                CoordinationHelper.getInstance().coordinationPreCreateTaskCheck(logDynamicObject, tranChangeWrapper);
                String errTipsType = tranChangeWrapper.getCreateTaskErrTipsType();
                // A null tip type is mapped to the empty string, because switching on a null
                // String throws NullPointerException; the empty string falls through to the
                // default branch.
                if (errTipsType==null){errTipsType="";}
                // Type 0 shows an error, 1 shows a tip, and 2 shows an OK-only confirm box with no
                // callback id. Any other value means the pre-check raised nothing, and the discard
                // flow goes on.
                switch (errTipsType) {
                    case "0":
                        this.getView().showErrorNotification(tranChangeWrapper.getCreateErrMsg());
                        break;
                    case "1":
                        this.getView().showTipNotification(tranChangeWrapper.getCreateErrMsg());
                        break;
                    case "2":
                        this.getView().showConfirm(tranChangeWrapper.getCreateErrMsg(), MessageBoxOptions.OK);
                        break;
                    default:
                        DynamicObject attFileDy = CoordinationHelper.getInstance().initCurrentAttFile(tranChangeWrapper);
                        // Without a current attendance file the flow stops after a tip.
                        if (attFileDy == null) {
                            this.getView().showTipNotification(AttFileKDString.noFile());
                            return;
                        }
                        LOG.info("CoordinationLogListPersonid:{}",WTCDynamicObjectUtils.getBaseDataId(attFileDy, "person"));
                        if (CoordinationHelper.getInstance().actionTypeIsOnbrdRollback(rollbackId) || CoordinationHelper.getInstance().actionTypeIsQuitRollback(rollbackId)) {
                            // Stores the file's boid under attfileid in the page cache, where it
                            // outlasts this event.
                            this.getView().getPageCache().put("attfileid", String.valueOf(attFileDy.getLong("boid")));

                            //查询员工数据
                            List<DynamicObject> attFileList = CoordinationHelper.getInstance().getEmployeeFileDyList(tranChangeWrapper, null);
                            // If no employee file is found, nothing is shown and the click stays
                            // cancelled, so the rerun does not start.
                            if (WTCCollections.isNotEmpty(attFileList)) {
                                List<Long> boIdList = attFileList.stream().map(dy -> dy.getLong("boid")).distinct().collect(Collectors.toList());
                                // Each boid gets an empty message list up front. addResultMsg
                                // depends on this, because it appends to an existing list and
                                // never creates one.
                                Map<Long, List<String>> resultMsgMap = Maps.newHashMapWithExpectedSize(boIdList.size());
                                for (Long boId : boIdList) {
                                    resultMsgMap.put(boId, new ArrayList<>());
                                }


                                if (CoordinationHelper.getInstance().actionTypeIsOnbrdRollback(rollbackId)) {
                                    //撤回入职
                                    AttFileHelper.genShowDiscardConfirmPageByBusinessData(Collections.singletonList(attFileDy), resultMsgMap, boIdList, this, this.getView(), rollbackId);
                                } else {
                                    //离职，判断当前变动记录是否为考勤档案人员
                                    boIdList.removeIf(e -> !e.equals(attFileDy.getLong("boid")));
                                    getQuitRollBackWarnMsg(Collections.singletonList(attFileDy), boIdList, resultMsgMap);

                                    AttFileHelper.genShowDiscardConfirmPageByBusinessData(Collections.singletonList(attFileDy), resultMsgMap, boIdList, this, this.getView(), rollbackId);
                                }
                            }
                        }
                }

            }
        }
    }
    /**
     * 获取离职撤回提醒语
     */
    private void getQuitRollBackWarnMsg(List<DynamicObject> dataEntities, List<Long> boIdList, Map<Long, List<String>> resultMsgMap) {
        // Reads lock-to dates per file boid. Records with no lock are dropped, and when a boid
        // appears twice the first lock date is kept.
        List<AttStateInfoBO> attStateInfoBOS = AttStateInfoService.getInstance().queryAttStateInfoByBoid(new ArrayList<>(boIdList));
        Map<Long, Date> checkBoIdLockDateMap = attStateInfoBOS.stream().filter(i -> i.getLockTo() != null)
                .collect(Collectors.toMap(AttStateInfoBO::getFileBoid, AttStateInfoBO::getLockTo, (o1, o2) -> o1));
        //查询当前考勤档案的结束日期
        HashSet<Long> boIdSet = new HashSet<>(boIdList);
        // Queries only the current version of each file, fetching just boid, enddate and number.
        AttFileQueryParam attFileQueryParam = new AttFileQueryParam(false);
        attFileQueryParam.setBeCurrent(Boolean.TRUE);
        attFileQueryParam.setSetBoIds(boIdSet);
        attFileQueryParam.setProperties("boid,enddate,number");
        List<DynamicObject> checkFileList = AttFileQueryServiceImpl.getInstance().queryAttFiles(attFileQueryParam);

        Map<Long, DynamicObject> checkFileMap = checkFileList.stream().collect(Collectors.toMap(dy -> dy.getLong("boid"), Function.identity(), (a, b) -> a));
        List<Date> dates = checkFileList.stream().map(dy -> dy.getDate("enddate")).collect(Collectors.toList());
        // The earliest and latest file end dates, cut to midnight, bound the period query. With no
        // files, the bounds fall back to WTCHisServiceHelper's minimum and maximum end dates.
        Date minEndDate = WTCDateUtils.getZeroDate(dates.stream().min(Date::compareTo).orElseGet(WTCHisServiceHelper::getMinEndDate));
        Date maxEndDate = WTCDateUtils.getZeroDate(dates.stream().max(Date::compareTo).orElseGet(WTCHisServiceHelper::getMaxEndDate));
        PerAttPeriodQueryParam perAttPeriodQueryParam = new PerAttPeriodQueryParam();
        perAttPeriodQueryParam.setAttFileBoIdSet(boIdSet);
        perAttPeriodQueryParam.setStartDate(minEndDate);
        perAttPeriodQueryParam.setEndDate(maxEndDate);
        List<PerAttPeriod> perAttPeriodList = PerAttPeriodQueryServiceImpl.getInstance().queryPerAttPeriodEntity(perAttPeriodQueryParam);
        // Groups periods by file boid so each file's own periods can be scanned below.
        Map<Long, List<PerAttPeriod>> checkPerAttPeriodMap = perAttPeriodList.stream().collect(Collectors.groupingBy(PerAttPeriod::getFileBoId));

        //如果锁定日期不早于离职日期所在考勤期间的开始，则撤回弹出提醒
        Map<Long, PerAttPeriod> attPushFileBoIdMap = Maps.newHashMapWithExpectedSize(boIdList.size());//用于推送的fileBoId和考勤期间实体
        for (Long fileBoId : boIdSet) {
            // Only the boid of the first record in dataEntities is processed. An empty
            // dataEntities ends the loop before anything is added.
            if (CollectionUtils.isEmpty(dataEntities)) {
                break;
            } else if (!fileBoId.equals((dataEntities.get(0).getLong("boid")))) {//只截取当前活动的离职日志
                continue;
            }
            List<PerAttPeriod> checkPerAttPeriodList = checkPerAttPeriodMap.get(fileBoId);
            if (WTCCollections.isNotEmpty(checkPerAttPeriodList)) {
                DynamicObject checkFile = checkFileMap.get(fileBoId);
                Date endDate = checkFile.getDate("enddate");
                // Picks a period whose begin date is on or before the file end date and whose end
                // date is on or after it, both inclusive. If such periods overlap, findAny may
                // return any one of them.
                Optional<PerAttPeriod> any = checkPerAttPeriodList.stream().filter(d -> d.getPerAttBeginDate().compareTo(endDate) <= 0
                        && d.getPerAttEndDate().compareTo(endDate) >= 0).findAny();//获取包含档案结束日期的考勤期间
                if (any.isPresent()) {//有数据，用于判断离职日期所在期间的锁定日期是否大于当前的的离职考勤期间开始
                    PerAttPeriod perAttPeriod = any.get();
                    Date perAttBeginDate = perAttPeriod.getPerAttBeginDate();
                    Date lockDate = checkBoIdLockDateMap.get(fileBoId);
                    // Adds a warning when the lock-to date is on or after the period's begin date.
                    // For example, a period starting on day 1 with the file locked to day 5 warns,
                    // but a lock to the last day of the previous period does not. The header, line
                    // breaks and period message are stored as separate list entries.
                    if (lockDate != null && lockDate.compareTo(perAttBeginDate) >= 0) {//撤回的日期在考勤期间锁定内
                        addResultMsg(resultMsgMap, fileBoId, AttFileKDString.pleaseNotice());
                        addResultMsg(resultMsgMap, fileBoId, "\n");
                        addResultMsg(resultMsgMap, fileBoId, AttFileKDString.rollbackAttPeriodLockCoordination(perAttPeriod.getPerAttPeriodName()));
                        addResultMsg(resultMsgMap, fileBoId, "\n");
                    }
                    // Every file whose end date falls in a period is queued for the push-data
                    // check, whether or not it was locked.
                    attPushFileBoIdMap.put(fileBoId, perAttPeriod);
                }
            }
        }
        //撤回时，当前的离职日志，该如果离职考勤期间对应的薪酬系统拉取指定期间的薪酬过账或考勤薪酬数据,进行提示
        if (WTCCollections.isNotEmpty(attPushFileBoIdMap)) {
            // Calls queryPushData on the IPayAttDataService business service of the wtis app,
            // passing the file boids, the field id and the matching attendance period ids. The
            // result is cast to a map from file boid to records.
            Map<Long, List<DynamicObject>> attPushData = (Map<Long, List<DynamicObject>>) WTCServiceHelper.invokeBizService("wtc", "wtis",
                    "IPayAttDataService", "queryPushData", new Object[]{new ArrayList<>(attPushFileBoIdMap.keySet()), "id", attPushFileBoIdMap.values().stream().map(PerAttPeriod::getAttPeriodId).collect(Collectors.toList())});

            if (LOG.isInfoEnabled()) LOG.info("queryPushData:{},{},attPushData:{}", attPushFileBoIdMap.keySet(), attPushFileBoIdMap.values(), attPushData);
            if (WTCCollections.isNotEmpty(attPushData)) {
                attPushFileBoIdMap.forEach((fileBoId, perAttPeriod) -> {
                    if (attPushData.get(fileBoId) != null) {
                        // A file gets the push message only if the service returned a non-null
                        // entry for it. The notice header is added only if the lock check has not
                        // already added it, so the header appears once.
                        if (resultMsgMap.get(fileBoId).contains(AttFileKDString.pleaseNotice())) {
                            addResultMsg(resultMsgMap, fileBoId, AttFileKDString.discardAttPushCoordinationMsg(perAttPeriod.getPerAttPeriodName()));
                        } else {
                            addResultMsg(resultMsgMap, fileBoId, AttFileKDString.pleaseNotice());
                            addResultMsg(resultMsgMap, fileBoId, "\n");
                            addResultMsg(resultMsgMap, fileBoId, AttFileKDString.discardAttPushCoordinationMsg(perAttPeriod.getPerAttPeriodName()));
                        }
                    }
                });
            }
        }
    }

    /**
     * Appends msg to the list already stored for boid. A boid missing from the map makes get
     * return null, and the add then throws NullPointerException, so callers must fill every key
     * first.
     */
    private void addResultMsg(Map<Long, List<String>> resultMsgMap, Long boid, String msg) {
        List<String> msgList = resultMsgMap.get(boid);
        msgList.add(msg);
        resultMsgMap.put(boid, msgList);
    }

    /**
     * 入离职对应的业务日志均只能勾选一条数据进行重建。
     *
     * @param evt
     * @param dataEntities
     */
    private void onboardAndQuitBatchOpCheck(BeforeItemClickEvent evt, DynamicObject[] dataEntities) {
        // Skipped when an earlier check has already cancelled the event. Two or more logs of
        // either rollback type cancel the click, while a single one is allowed.
        if (!evt.isCancel()) {
            long onboardRollBackCount = Arrays.stream(dataEntities).filter(dy ->
                    1060L == WTCDynamicObjectUtils.getBaseDataId(dy, WTCStringUtils.joinStr(new String[]{"msgaction", ".", "actiontype"}))).count();
            long quitRollBackCount = Arrays.stream(dataEntities).filter(dy ->
                    1050L == WTCDynamicObjectUtils.getBaseDataId(dy, WTCStringUtils.joinStr(new String[]{"msgaction", ".", "actiontype"}))).count();
            if (onboardRollBackCount > 1) {
                this.getView().showErrorNotification(ResManager.loadKDString("不支持批量撤回入职，请重新选择数据。",
                        "CoordinationLogReCreateValidator_4", "wtc-wtis-opplugin", new Object[]{}));
                evt.setCancel(true);
            }
            if (quitRollBackCount > 1) {
                this.getView().showErrorNotification(ResManager.loadKDString("不支持批量撤回离职，请重新选择数据。",
                        "CoordinationLogReCreateValidator_5", "wtc-wtis-opplugin", new Object[]{}));
                evt.setCancel(true);
            }
        }
    }

    /**
     * 选中的记录是否存在多种业务操作类型
     *
     * @param evt
     * @param msgActionTypeIdSet
     */
    private void multiMsgActionCheck(BeforeItemClickEvent evt, Set<Long> msgActionTypeIdSet) {
        // Only a selection with two or more distinct action types is checked, and it is rejected
        // only when a rollback type is among them. The code pairs 1060 with the
        // onboarding-rollback message and 1050 with the resignation-rollback message. For example,
        // types {1060, 7} cancel, while two other types pass; both messages show if both rollback
        // types are selected.
        if (msgActionTypeIdSet.size() > 1) {
            if (msgActionTypeIdSet.contains(1060L)) {
                this.getView().showErrorNotification(ResManager.loadKDString("选中记录包含多种业务操作类型，请单独操作“撤回入职”类型的业务日志。",
                        "CoordinationLogReCreateValidator_0", "wtc-wtis-opplugin", new Object[]{}));
                evt.setCancel(true);
            }
            if (msgActionTypeIdSet.contains(1050L)) {
                this.getView().showErrorNotification(ResManager.loadKDString("选中记录包含多种业务操作类型，请单独操作“撤回离职”类型的业务日志。",
                        "CoordinationLogReCreateValidator_1", "wtc-wtis-opplugin", new Object[]{}));
                evt.setCancel(true);
            }
        }
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs afterDoOperationEventArgs) {
        super.afterDoOperation(afterDoOperationEventArgs);
        // Handles only the rerun result. On success, a rollbackFileOnly variable in the operation
        // options is shown as an OK confirm, whose close triggers a refresh in confirmCallBack;
        // without it, a success notice shows and the list refreshes at once. On failure, only the
        // billlistap grid reloads its data.
        if (afterDoOperationEventArgs.getOperateKey().equals(RE_RUN)) {
            if (afterDoOperationEventArgs.getOperationResult().isSuccess()) {
                FormOperate source = (FormOperate) afterDoOperationEventArgs.getSource();
                String msgTip = (String) source.getOption().getVariables().get("rollbackFileOnly");
                if (WTCStringUtils.isNotEmpty(msgTip)) {
                    this.getView().showConfirm(msgTip, MessageBoxOptions.OK, new ConfirmCallBackListener("rollbackFileOnly", this));
                } else {
                    this.getView().showSuccessNotification(ResManager.loadKDString("创建成功", "CoordinationLogList_1", "wtc-wtis-fromplugin", new Object[]{}));
                    this.getView().invokeOperation(RE_FRESH);
                }
            } else {
                BillList billList = this.getControl("billlistap");
                billList.refreshData();
            }
        }
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        super.confirmCallBack(messageBoxClosedEvent);
        // A Yes on a confirm whose callback id is rerun reinvokes the operation.
        if (RE_RUN.equals(messageBoxClosedEvent.getCallBackId()) && MessageBoxResult.Yes.equals(messageBoxClosedEvent.getResult())) {
            this.getView().invokeOperation(RE_RUN);
        }
        // The rollbackFileOnly box offers only OK, so the list refreshes whatever result comes
        // back.
        if ("rollbackFileOnly".equals(messageBoxClosedEvent.getCallBackId())) {
            this.getView().invokeOperation(RE_FRESH);
        } else if ("wtp_discardconfirms".equals(messageBoxClosedEvent.getCallBackId()) && MessageBoxResult.Yes == messageBoxClosedEvent.getResult()) {
            // The discard=btnok flag is written to the page cache before rerun is invoked, so it
            // is already there when that operation runs.
            this.getView().getPageCache().put("discard", "btnok");
            this.getView().invokeOperation(RE_RUN);
        }
    }
    @Override
    public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
        super.closedCallBack(closedCallBackEvent);
        String actionId = closedCallBackEvent.getActionId();
        // When the discard page closes and returns the string success, the same flag is set and
        // rerun is reissued. Any other return value, null included, does nothing.
        if ("discard".equals(actionId)) {
            Object returnData = closedCallBackEvent.getReturnData();
            if ("success".equals(returnData)) {
                this.getView().getPageCache().put("discard", "btnok");
                this.getView().invokeOperation(RE_RUN);
            }
        }
    }
}
