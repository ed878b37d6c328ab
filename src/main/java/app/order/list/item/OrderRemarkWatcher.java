package app.order.list.item;

import android.text.Editable;
import android.text.TextWatcher;

import com.prinolor.pdl.beans.Order;

/**
 * Keeps the message typed for one store's order on that order (leaveMsg), for the order request.
 */
public final class OrderRemarkWatcher implements TextWatcher {
    public final Order order;

    public OrderRemarkWatcher(Order order) {
        this.order = order;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.order.setLeaveMsg(s.toString());
    }
}
