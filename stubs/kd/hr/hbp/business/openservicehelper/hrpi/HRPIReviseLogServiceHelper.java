// HR stand-in: change-log abstracts, built from each log's change lines in order.
package kd.hr.hbp.business.openservicehelper.hrpi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class HRPIReviseLogServiceHelper {
    /** The abstract of each log of that entity that has change lines (entryentity: field, oldvalue, newvalue). */
    public static Map<Long, String> queryAbstractByIdList(String billFormId, List<Long> idList) {
        Map<Long, String> abstracts = new HashMap<>();
        for (DynamicObject log : new HRBaseServiceHelper(billFormId).loadDynamicObjectArray(idList.toArray())) {
            DynamicObjectCollection lines = (DynamicObjectCollection) log.get("entryentity");
            if (lines != null && !lines.isEmpty()) {
                abstracts.put(log.getLong("id"), lines.stream().map(line -> line.get("field") + "：" + line.get("oldvalue")
                        + "→" + line.get("newvalue")).collect(Collectors.joining("；")));
            }
        }
        return abstracts;
    }
}
