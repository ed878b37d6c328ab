package com.prinolor.pdl.constant;

/**
 * All entries open Action.Order_List; only orderStatus tells them apart and selects the list
 * filter.
 */
public enum MenuOfOrder {
    WaitPay(2131623978, "待付款", Action.Order_List, OrderStatus.WAIT_PAYMENT),
    UnDeliver(2131623977, "待发货", Action.Order_List, OrderStatus.PAYMENT),
    /**
     * Delivered maps to OrderStatus.DELIVER and Assess to TO_BE_EVALUATED.
     */
    Delivered(2131623970, "待收货", Action.Order_List, OrderStatus.DELIVER),
    Assess(2131623967, "评价", Action.Order_List, OrderStatus.TO_BE_EVALUATED);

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
