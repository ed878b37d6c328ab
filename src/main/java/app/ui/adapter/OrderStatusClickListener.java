/*
 * Click handler that puts its order status into a Bundle under the key orderStatus and hands the
 * Bundle, with its action, to ActionUtil.dealAction.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.constant.OrderStatus;
import com.prinolor.pdl.utils.ActionUtil;

/**
 * 订单状态项的点击处理类
 */
public final class OrderStatusClickListener implements View.OnClickListener {

    public final OrderStatus status;
    public final Action action;

    public OrderStatusClickListener(OrderStatus status, Action action) {
        this.status = status;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        Bundle data = new Bundle();
        // putSerializable needs OrderStatus to be Serializable, and the receiving side must read
        // the same key.
        data.putSerializable("orderStatus", this.status);
        ActionUtil.Companion.dealAction(this.action, data);
    }
}
