package com.prinolor.pdl.constant;

/**
 * Each entry pairs an icon value, a label and the Action it opens; values() yields entries in this
 * order.
 */
public enum MenuOfMime {
    /**
     * Merchant and Provider open the apply routes, not Action.Merchant or Action.Provider.
     */
    Merchant(2131623971, "商家", Action.Merchants_Apply),
    Provider(2131623974, "服务商", Action.Provider_Apply),
    Address(2131623965, "地址管理", Action.Address),
    Collection(2131623969, "商品收藏", Action.Collection),
    Message(2131623972, "消息", Action.Message),
    Service(2131623975, "联系客服", Action.Service),
    MySharing(2131623973, "我的分享", Action.My_Sharing),
    Settings(2131623976, "设置", Action.Settings);

    private final Action action;
    private final int icon;
    private final String menu;

    MenuOfMime(int icon, String menu, Action action) {
        this.icon = icon;
        this.menu = menu;
        this.action = action;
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
}
