// Attendance stand-in: the lock-to dates (wtp_attstateinfo) of the files.
package kd.wtc.wtp.business.attstateinfo;

import java.util.List;
import java.util.stream.Collectors;

import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtp.common.model.attstateinfo.AttStateInfoBO;

public class AttStateInfoService {
    private static final AttStateInfoService INSTANCE = new AttStateInfoService();

    public static AttStateInfoService getInstance() {
        return INSTANCE;
    }

    public List<AttStateInfoBO> queryAttStateInfoByBoid(List<Long> fileBoIds) {
        return new HRBaseServiceHelper("wtp_attstateinfo").query(dy -> fileBoIds.contains(dy.getLong("fileboid"))).stream()
                .map(dy -> new AttStateInfoBO(dy.getLong("fileboid"), dy.getDate("lockto"))).collect(Collectors.toList());
    }
}
