/*
 * Handles a reload of one order on the detail screen. If the activity's refreshPending flag is
 * set, it clears the flag, reopens the detail screen through the Order_Detail action with the
 * fresh order's status, id, creation time and payment pass, and finishes the current screen.
 * Otherwise it updates the stored status and the status buttons in place. Completion ends loading,
 * and an error ends loading and is passed to toastError.
 */
package app.order.ui;

import android.os.Bundle;

import app.net.observer.Observer;
import com.prinolor.pdl.beans.Order;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.constant.OrderStatus;
import com.prinolor.pdl.ui.order.OrderDetailActivity;
import com.prinolor.pdl.utils.ActionUtil;
import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailObserver implements Observer {
    public final OrderDetailActivity activity;

    public OrderDetailObserver(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.stopLoading();
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");

        this.activity.stopLoading();
        this.activity.toastError(e);
    }

    @Override
    public void onNext(Object o) {
        final Order result = (Order) o;

        Intrinsics.checkNotNullParameter(result, "result");
        OrderDetailActivity owner = this.activity;

        // After a payment, reopen the order detail screen with the fresh order data
        if (owner.refreshPending) {
            // The flag is cleared before relaunching, so each refreshPending set by
            // PayJumpWithStatusObserver causes one relaunch.
            owner.refreshPending = false;
            Bundle bundle = new Bundle();
            // Enum valueOf throws if the status text matches no constant; the same holds in the
            // else branch.
            bundle.putSerializable("orderStatus", OrderStatus.valueOf(result.getStatus()));
            bundle.putSerializable("orderId", result.getId());
            bundle.putSerializable("createTime", result.getCreateTime());
            bundle.putSerializable("payWay", result.getPaymentPass());
            ActionUtil.Companion.dealAction(Action.Order_Detail, bundle);
            // Finishing after dispatching the action keeps only the newly opened detail screen.
            owner.finish();
        } else {
            OrderStatus status = OrderStatus.valueOf(result.getStatus());
            Intrinsics.checkNotNullParameter(status, "<set-?>");
            owner.status = status;
            // Only the status changes here; the screen's order id, creation time and payment way
            // stay as they were.
            owner.updateStatusButtons();
        }
    }
}
