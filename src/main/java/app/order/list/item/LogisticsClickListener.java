/*
 * Click handler that opens the logistics action for one order, passing the order's id in a Bundle.
 */
package app.order.list.item;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.beans.Order;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

public final class LogisticsClickListener implements View.OnClickListener {
    public final Order order;

    public LogisticsClickListener(Order order) {
        this.order = order;
    }

    @Override
    public final void onClick(View it) {
        Bundle bundle = new Bundle();
        // The id is read when clicked, not when the listener is built.
        bundle.putInt("id", this.order.getId());
        ActionUtil.Companion.dealAction(Action.Logistics, bundle);
    }
}
