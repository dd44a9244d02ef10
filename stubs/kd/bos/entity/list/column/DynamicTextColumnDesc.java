// Platform stand-in: dynamic text column of a list.
package kd.bos.entity.list.column;

public class DynamicTextColumnDesc {
    private final String key;

    public DynamicTextColumnDesc(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
