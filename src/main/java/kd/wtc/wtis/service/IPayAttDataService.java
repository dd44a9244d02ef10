package kd.wtc.wtis.service;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 考勤推送薪酬数据服务
 */
public interface IPayAttDataService {
    /**
     * The pay data records (wtis_payattdata) already pushed for those files and attendance periods, grouped by
     * file boid; a file with none has no entry. Each record holds the comma-separated properties.
     */
    Map<Long, List<DynamicObject>> queryPushData(List<Long> attFileBoIds, String properties, List<Long> attPeriodIds);
}
