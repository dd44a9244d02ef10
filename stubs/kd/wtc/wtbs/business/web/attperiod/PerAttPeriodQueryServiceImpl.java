// Attendance stand-in: the periods (wtp_perattperiod) of the files that overlap the dates.
package kd.wtc.wtbs.business.web.attperiod;

import java.util.List;
import java.util.stream.Collectors;

import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.common.model.period.PerAttPeriod;
import kd.wtc.wtbs.common.model.period.PerAttPeriodQueryParam;

public class PerAttPeriodQueryServiceImpl {
    private static final PerAttPeriodQueryServiceImpl INSTANCE = new PerAttPeriodQueryServiceImpl();

    public static PerAttPeriodQueryServiceImpl getInstance() {
        return INSTANCE;
    }

    public List<PerAttPeriod> queryPerAttPeriodEntity(PerAttPeriodQueryParam param) {
        return new HRBaseServiceHelper("wtp_perattperiod").query(dy -> param.getAttFileBoIdSet().contains(dy.getLong("fileboid"))
                && !dy.getDate("begindate").after(param.getEndDate()) && !dy.getDate("enddate").before(param.getStartDate()))
                .stream().map(PerAttPeriod::new).collect(Collectors.toList());
    }
}
