// HR stand-in: data service of one entity over an in-memory store of records by entity and id.
package kd.hr.hbp.business.servicehelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;

public class HRBaseServiceHelper {
    private static final Map<String, Map<Object, DynamicObject>> STORE = new HashMap<>();
    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    /** Stores records under their entity name and id. */
    public static void save(DynamicObject... records) {
        for (DynamicObject record : records) {
            STORE.computeIfAbsent(record.getEntityName(), name -> new LinkedHashMap<>()).put(record.get("id"), record);
        }
    }

    public static void clear() {
        STORE.clear();
    }

    public DynamicObject[] loadDynamicObjectArray(Object[] ids) {
        return Arrays.stream(ids).map(rows()::get).filter(Objects::nonNull).toArray(DynamicObject[]::new);
    }

    public List<DynamicObject> query(Predicate<DynamicObject> filter) {
        return rows().values().stream().filter(filter).collect(Collectors.toList());
    }

    private Map<Object, DynamicObject> rows() {
        return STORE.getOrDefault(entityName, Collections.emptyMap());
    }
}
