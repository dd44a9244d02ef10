// Platform stand-in: list grid control: its refresh is shown on the view.
package kd.bos.list;

import kd.bos.mvc.list.ListView;

public class BillList {
    private final ListView view;

    public BillList(ListView view) {
        this.view = view;
    }

    public void refreshData() {
        view.show("refreshData billlistap");
    }
}
