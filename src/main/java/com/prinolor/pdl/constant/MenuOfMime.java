/*
 * Entries of the personal menu. Each binds a mipmap icon id, a Chinese label and the Action opened
 * on a tap.
 */
package com.prinolor.pdl.constant;

import com.prinolor.pdl.R;

public enum MenuOfMime {
    /**
     * Merchant and Provider lead to the apply targets rather than to Action.Merchant or
     * Action.Provider.
     */
    Merchant(R.mipmap.ic_menu_merchant, "商家", Action.Merchants_Apply),
    Provider(R.mipmap.ic_menu_provider, "服务商", Action.Provider_Apply),
    Address(R.mipmap.ic_menu_address, "地址管理", Action.Address),
    Collection(R.mipmap.ic_menu_collection, "商品收藏", Action.Collection),
    Message(R.mipmap.ic_menu_message, "消息", Action.Message),
    Service(R.mipmap.ic_menu_service, "联系客服", Action.Service),
    MySharing(R.mipmap.ic_menu_sharing, "我的分享", Action.My_Sharing),
    /**
     * Settings is the only entry here whose Action needs no sign-in.
     */
    Settings(R.mipmap.ic_menu_settings, "设置", Action.Settings);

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
