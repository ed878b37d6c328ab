/*
 * Lists the app's navigation targets. Each pairs a route path string with a boxed flag that says
 * whether sign-in is required before opening it. Every path except the one for None begins with
 * /activity or /menu, and every listed path is distinct. MenuOfMime and MenuOfOrder point at these
 * constants to decide where a tap leads.
 */
package com.prinolor.pdl.constant;

public enum Action {
    /**
     * A placeholder target with the path /none that needs no sign-in.
     */
    None("/none", Boolean.FALSE),
    Main("/activity/main", Boolean.FALSE),
    Login("/activity/login", Boolean.FALSE),
    /**
     * All wallet and bank-card targets below require sign-in.
     */
    Wallet("/activity/myWallet", Boolean.TRUE),
    Wallet_TakeOut("/activity/wallet/takeout", Boolean.TRUE),
    Bank_Add("/activity/bank/add", Boolean.TRUE),
    Bank_List("/activity/bank/list", Boolean.TRUE),
    Wallet_Flow("/activity/wallet/flow", Boolean.TRUE),
    /**
     * Merchandise detail, search, local and overseas listings open without sign-in, but comments
     * need it.
     */
    Merchandise("/activity/merchandise/detail", Boolean.FALSE),
    Merchandise_Comments("/activity/merchandise/comments", Boolean.TRUE),
    Merchandise_Search("/activity/product/search", Boolean.FALSE),
    Merchandise_Local("/activity/product/local", Boolean.FALSE),
    Merchandise_OutSea("/activity/product/outsea", Boolean.FALSE),
    Cank_Origin("/activity/cank/origin", Boolean.TRUE),
    Cank_Product("/activity/cank/product", Boolean.FALSE),
    /**
     * Super-order detail and history open freely, while both order-confirmation targets require
     * sign-in.
     */
    TalneRia_Detail("/activity/super_order/detail", Boolean.FALSE),
    TalneRia_Confirm("/activity/super_order/order_confirm", Boolean.TRUE),
    MutaOrder_Confirm("/activity/multiple_order/order_confirm", Boolean.TRUE),
    TalneRia_History("/activity/super_order/history", Boolean.FALSE),
    Settings_Reset_Phone("/activity/settings/bind_new_phone", Boolean.TRUE),
    Settings_Bind_Phone("/activity/settings/bind_phone", Boolean.TRUE),
    Settings_Verify_RealName("/activity/settings/verify_real_name", Boolean.TRUE),
    Cank_Help_Cut("/activity/cank/helpcut", Boolean.TRUE),
    /**
     * Every order, logistics and comment-commit target requires sign-in.
     */
    Order_List("/activity/order/list", Boolean.TRUE),
    Order_Detail("/activity/order/detail", Boolean.TRUE),
    Logistics("/activity/order/logistics", Boolean.TRUE),
    Order_Comment_Commit("/activity/order/comment_commit", Boolean.TRUE),
    Provider("/menu/provider", Boolean.TRUE),
    Provider_Apply("/activity/provider/apply", Boolean.TRUE),
    Message("/menu/message", Boolean.TRUE),
    Merchant("/menu/merchant", Boolean.TRUE),
    Merchants_Apply("/activity/merchants/apply", Boolean.TRUE),
    Merchants_Info("/activity/merchants/detail", Boolean.FALSE),
    Apply("/menu/apply", Boolean.TRUE),
    Address("/activity/address/list", Boolean.TRUE),
    Address_Add("/activity/address/add", Boolean.TRUE),
    Address_Choose("/activity/address/choose", Boolean.TRUE),
    Address_Edit("/activity/address/edit", Boolean.TRUE),
    Collection("/activity/product/collect", Boolean.TRUE),
    Service("/menu/service", Boolean.TRUE),
    /**
     * Settings itself needs no sign-in, although the phone and real-name settings targets above
     * do.
     */
    Settings("/activity/settings", Boolean.FALSE),
    My_Sharing("/activity/my_sharing", Boolean.TRUE),
    UnPay("/menu/unPay", Boolean.TRUE),
    UnDeliver("/menu/unDeliver", Boolean.TRUE),
    Delivered("/menu/delivered", Boolean.TRUE),
    Assess("/menu/assess", Boolean.TRUE);

    private final String actionName;
    /**
     * This is a boxed Boolean, so compare it with Boolean.TRUE or unbox it. Every listed constant
     * sets it to a non-null value.
     */
    private final Boolean needSignIn;

    Action(String actionName, Boolean needSignIn) {
        this.actionName = actionName;
        this.needSignIn = needSignIn;
    }

    public final String getActionName() {
        return this.actionName;
    }

    public final Boolean getNeedSignIn() {
        return this.needSignIn;
    }
}
