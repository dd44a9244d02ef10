// Stand-in for an attendance file's state: how far its data is locked.
package kd.wtc.wtp.common.model.attstateinfo;

import java.util.Date;

public class AttStateInfoBO {
    private final Long fileBoid;
    private final Date lockTo;

    public AttStateInfoBO(Long fileBoid, Date lockTo) {
        this.fileBoid = fileBoid;
        this.lockTo = lockTo;
    }

    public Long getFileBoid() {
        return fileBoid;
    }

    public Date getLockTo() {
        return lockTo;
    }
}
