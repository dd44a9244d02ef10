// Platform stand-in: event in which a list plugin sets its rows' order.
package kd.bos.form.events;

public class SetFilterEvent {
    private String orderBy;

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }
}
