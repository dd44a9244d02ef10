// Stand-in for the task creation status of a coordination log.
package kd.wtc.wtp.enums.coordination;

public enum TaskCreateStatusEnum {
    SUCCESS("1");

    private final String code;

    TaskCreateStatusEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
