/*
 * Turns a tap on an order action button into one of the order detail screen's operations, chosen
 * by an integer code. Codes 0 to 2 show loading on the target screen and ask its order presenter
 * either to load payment info or to place the order again, passing an observer built on that
 * screen. Codes 3 and 4 put the order's goods into the comment screen's static list and then route
 * to the comment screen. Every case casts the target to OrderDetailActivity, so only that screen
 * may be passed as target.
 */
package com.prinolor.pdl.ui.order;

import android.view.View;

import com.prinolor.pdl.beans.Order;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

import app.order.ui.PayJumpObserver;
import app.order.ui.PayJumpWithStatusObserver;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Codes 1 and 2 send the same request; in updateStatusButtons, closed orders get 1 and
        // shipped orders get 2.
        switch(actionType) {
            case 0:
                // 支付分支
                OrderDetailActivity activity = (OrderDetailActivity) target;
                // 显示加载动画
                activity.showLoading();
                // 加载信息 并跳转支付
                activity.orderPresenter.loadPaymentInfo(activity.orderId, new PayJumpObserver(activity));
                return;
            case 1:
                // 下订单
                OrderDetailActivity activity2 = (OrderDetailActivity) target;
                activity2.showLoading();
                activity2.orderPresenter.quickPlaceOrder(activity2.orderId, new PayJumpWithStatusObserver(activity2));
                break;
            case 2:
                OrderDetailActivity activity3 = (OrderDetailActivity) target;
                activity3.showLoading();
                activity3.orderPresenter.quickPlaceOrder(activity3.orderId, new PayJumpWithStatusObserver(activity3));
                return;
            case 3:
                // 追加评论
                Order order = ((OrderDetailActivity) target).order;
                // With no order loaded the tap does nothing. The static list must be set before
                // routing, because the comment screen reads it on start and finishes itself when
                // it is null.
                if (order != null) {
                    // 提交页面 - 待评论商品对象
                    OrderCommentActivity.goodsList = order.getGoods();
                    ActionUtil.Companion.dealAction(Action.Order_Comment_Commit);
                }
                return;
            case 4:
                // 发表评论
                Order order2 = ((OrderDetailActivity) target).order;
                if (order2 != null) {
                    OrderCommentActivity.goodsList = order2.getGoods();
                    ActionUtil.Companion.dealAction(Action.Order_Comment_Commit);
                }
                break;
            default:
                // A code outside 0 to 4 ends in a NullPointerException, since throw null throws
                // one.
                throw null;
        }

    }

    public OrderActionClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }
}
