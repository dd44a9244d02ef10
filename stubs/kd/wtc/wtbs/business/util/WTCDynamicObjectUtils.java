// Attendance stand-in: the id of a base-data field, held as a record or as its id.
package kd.wtc.wtbs.business.util;

import kd.bos.dataentity.entity.DynamicObject;

public class WTCDynamicObjectUtils {
    public static long getBaseDataId(DynamicObject dy, String path) {
        Object value = dy.get(path);
        return value instanceof DynamicObject ? ((DynamicObject) value).getLong("id") : dy.getLong(path);
    }
}
