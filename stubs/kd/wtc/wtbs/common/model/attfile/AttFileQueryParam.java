// Attendance stand-in: file query parameter; no permission check, whole records.
package kd.wtc.wtbs.common.model.attfile;

import java.util.Set;

public class AttFileQueryParam {
    private Boolean beCurrent;
    private Set<Long> setBoIds;

    public AttFileQueryParam(boolean checkPermission) {
    }

    public Boolean getBeCurrent() {
        return beCurrent;
    }

    public void setBeCurrent(Boolean beCurrent) {
        this.beCurrent = beCurrent;
    }

    public Set<Long> getSetBoIds() {
        return setBoIds;
    }

    public void setSetBoIds(Set<Long> setBoIds) {
        this.setBoIds = setBoIds;
    }

    public void setProperties(String properties) {
    }
}
