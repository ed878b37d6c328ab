/*
 * Order shortcut entries. Each pairs an icon and a Chinese label with the order-list Action and
 * the OrderStatus the entry stands for.
 */
package com.prinolor.pdl.constant;

import com.prinolor.pdl.R;

public enum MenuOfOrder {
    /**
     * All four entries share Action.Order_List, which requires sign-in, so only the status tells
     * them apart.
     */
    WaitPay(R.mipmap.ic_order_wait_pay, "待付款", Action.Order_List, OrderStatus.WAIT_PAYMENT),
    UnDeliver(R.mipmap.ic_order_undeliver, "待发货", Action.Order_List, OrderStatus.PAYMENT),
    Delivered(R.mipmap.ic_order_delivered, "待收货", Action.Order_List, OrderStatus.DELIVER),
    /**
     * ALL, TO_BE_RECEIVED, CANCEL and COMPILE have no shortcut entry here.
     */
    Assess(R.mipmap.ic_order_assess, "评价", Action.Order_List, OrderStatus.TO_BE_EVALUATED);

    private final Action action;
    private final int icon;
    private final String menu;
    private final OrderStatus orderStatus;

    MenuOfOrder(int icon, String menu, Action action, OrderStatus orderStatus) {
        this.icon = icon;
        this.menu = menu;
        this.action = action;
        this.orderStatus = orderStatus;
    }

    public final Action getAction() {
        return this.action;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getMenu() {
        return this.menu;
    }

    public final OrderStatus getOrderStatus() {
        return this.orderStatus;
    }
}
