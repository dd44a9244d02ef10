// Attendance stand-in: file query: the files (wtp_attfilebase) of the given boids, whole records.
package kd.wtc.wtbs.business.web.file;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.common.model.attfile.AttFileQueryParam;

public class AttFileQueryServiceImpl {
    private static final AttFileQueryServiceImpl INSTANCE = new AttFileQueryServiceImpl();

    public static AttFileQueryServiceImpl getInstance() {
        return INSTANCE;
    }

    /** Only current versions when the param asks for them. */
    public List<DynamicObject> queryAttFiles(AttFileQueryParam param) {
        return new HRBaseServiceHelper("wtp_attfilebase").query(dy -> param.getSetBoIds().contains(dy.getLong("boid"))
                && (!Boolean.TRUE.equals(param.getBeCurrent()) || Boolean.TRUE.equals(dy.get("iscurrentversion"))));
    }
}
