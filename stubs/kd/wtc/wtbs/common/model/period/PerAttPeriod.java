// Stand-in for a person's attendance period, read from a wtp_perattperiod record.
package kd.wtc.wtbs.common.model.period;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;

public class PerAttPeriod {
    private final DynamicObject record;

    public PerAttPeriod(DynamicObject record) {
        this.record = record;
    }

    public Long getFileBoId() {
        return record.getLong("fileboid");
    }

    public Long getAttPeriodId() {
        return record.getLong("attperiodid");
    }

    public String getPerAttPeriodName() {
        return (String) record.get("name");
    }

    public Date getPerAttBeginDate() {
        return record.getDate("begindate");
    }

    public Date getPerAttEndDate() {
        return record.getDate("enddate");
    }
}
