/*
 * Reads pay attendance records through HRBaseServiceHelper and keeps those whose file boid and
 * period id are both in the given lists. It groups them by file boid, so a file with no matches
 * gets no key and empty lists give an empty map. Each kept record is copied into a fresh record
 * that holds only the properties the caller named.
 */
package kd.wtc.wtis.service;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 考勤推送薪酬数据服务
 */
public class PayAttDataServiceImpl implements IPayAttDataService {
    private static final String PAY_ATT_DATA = "wtis_payattdata";

    @Override
    public Map<Long, List<DynamicObject>> queryPushData(List<Long> attFileBoIds, String properties, List<Long> attPeriodIds) {
        return new HRBaseServiceHelper(PAY_ATT_DATA).query(dy -> attFileBoIds.contains(dy.getLong("attfileboid"))
                && attPeriodIds.contains(dy.getLong("attperiodid"))).stream().collect(Collectors.groupingBy(
                dy -> dy.getLong("attfileboid"), Collectors.mapping(dy -> select(dy, properties), Collectors.toList())));
    }

    private static DynamicObject select(DynamicObject dy, String properties) {
        DynamicObject selected = new DynamicObject(PAY_ATT_DATA);
        // Names are split on commas and trimmed, so "id, attperiodid" selects both id and
        // attperiodid.
        for (String property : properties.split(",")) {
            selected.set(property.trim(), dy.get(property.trim()));
        }
        return selected;
    }
}
