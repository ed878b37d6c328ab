/*
 * Fills a caller-supplied map with thirty-six screen routes belonging to the "activity" group. The
 * routing library hands its atlas to loadInto, and the method puts one RouteMeta per path string.
 * Each RouteMeta carries RouteType.ACTIVITY, the destination Activity class, the path, the group
 * name "activity", null as the fifth argument and the same two trailing ints. The class keeps no
 * fields, so its output depends only on the map it is given.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.prinolor.pdl.ui.LauncherActivity;
import com.prinolor.pdl.ui.address.AddressChooseActivity;
import com.prinolor.pdl.ui.address.AddressCreateActivity;
import com.prinolor.pdl.ui.address.AddressEditActivity;
import com.prinolor.pdl.ui.address.MyAddressActivity;
import com.prinolor.pdl.ui.bank.BankCardAddActivity;
import com.prinolor.pdl.ui.bank.MoneyTakeOutActivity;
import com.prinolor.pdl.ui.bank.MyBankCardActivity;
import com.prinolor.pdl.ui.cank.CankProductDetailActivity;
import com.prinolor.pdl.ui.cank.HelpCutActivity;
import com.prinolor.pdl.ui.cank.OriginCankActivity;
import com.prinolor.pdl.ui.login.LoginActivity;
import com.prinolor.pdl.ui.main.MainActivity;
import com.prinolor.pdl.ui.merchants.ApplyActivity;
import com.prinolor.pdl.ui.merchants.MerchantsInfoActivity;
import com.prinolor.pdl.ui.order.LogisticsActivity;
import com.prinolor.pdl.ui.order.MultipleOrderConfirmActivity;
import com.prinolor.pdl.ui.order.OrderCommentActivity;
import com.prinolor.pdl.ui.order.OrderDetailActivity;
import com.prinolor.pdl.ui.order.OrderListActivity;
import com.prinolor.pdl.ui.order.SingleOrderConfirmActivity;
import com.prinolor.pdl.ui.products.CommentsActivity;
import com.prinolor.pdl.ui.products.DetailActivity;
import com.prinolor.pdl.ui.products.LocalSpecialProductsActivity;
import com.prinolor.pdl.ui.products.OutSeaProductsActivity;
import com.prinolor.pdl.ui.products.ProductCollectionsActivity;
import com.prinolor.pdl.ui.products.SearchActivity;
import com.prinolor.pdl.ui.settings.SettingsActivity;
import com.prinolor.pdl.ui.settings.bind.PhoneBindActivity;
import com.prinolor.pdl.ui.settings.bind.PhoneRestActivity;
import com.prinolor.pdl.ui.settings.bind.RealIdVerifyActivity;
import com.prinolor.pdl.ui.superorder.GroupByHistoryActivity;
import com.prinolor.pdl.ui.talneria.TalneRiaActivity;
import com.prinolor.pdl.ui.wallet.FlowDetailActivity;
import com.prinolor.pdl.ui.wallet.MyWalletActivity;

import java.util.Map;

/**
 * Implements the library's IRouteGroup contract through loadInto alone. With no fields or declared
 * constructor, the implicit no-argument constructor is all that is needed to create it.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  /**
   * Uses Map.put, so a key already present in the atlas has its value replaced. Every key here is
   * distinct, so the order of the puts does not change the result. A null atlas throws
   * NullPointerException at the first put. The group string "activity" matches the first segment
   * of every path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries appear in alphabetical order of their keys. Every entry passes null as the fifth
    // argument and -1 and -2147483648 (Integer.MIN_VALUE) as the last two, so only the key, class
    // and path differ between lines.
    atlas.put("/activity/address/add", RouteMeta.build(RouteType.ACTIVITY, AddressCreateActivity.class, "/activity/address/add", "activity", null, -1, -2147483648));
    atlas.put("/activity/address/choose", RouteMeta.build(RouteType.ACTIVITY, AddressChooseActivity.class, "/activity/address/choose", "activity", null, -1, -2147483648));
    atlas.put("/activity/address/edit", RouteMeta.build(RouteType.ACTIVITY, AddressEditActivity.class, "/activity/address/edit", "activity", null, -1, -2147483648));
    atlas.put("/activity/address/list", RouteMeta.build(RouteType.ACTIVITY, MyAddressActivity.class, "/activity/address/list", "activity", null, -1, -2147483648));
    atlas.put("/activity/bank/add", RouteMeta.build(RouteType.ACTIVITY, BankCardAddActivity.class, "/activity/bank/add", "activity", null, -1, -2147483648));
    atlas.put("/activity/bank/list", RouteMeta.build(RouteType.ACTIVITY, MyBankCardActivity.class, "/activity/bank/list", "activity", null, -1, -2147483648));
    atlas.put("/activity/cank/helpcut", RouteMeta.build(RouteType.ACTIVITY, HelpCutActivity.class, "/activity/cank/helpcut", "activity", null, -1, -2147483648));
    atlas.put("/activity/cank/origin", RouteMeta.build(RouteType.ACTIVITY, OriginCankActivity.class, "/activity/cank/origin", "activity", null, -1, -2147483648));
    atlas.put("/activity/cank/product", RouteMeta.build(RouteType.ACTIVITY, CankProductDetailActivity.class, "/activity/cank/product", "activity", null, -1, -2147483648));
    // Launcher, login and main sit directly under the group segment with no further folder. A
    // lookup still needs the exact string, for example "/activity/main", because map keys match
    // only equal strings.
    atlas.put("/activity/launcher", RouteMeta.build(RouteType.ACTIVITY, LauncherActivity.class, "/activity/launcher", "activity", null, -1, -2147483648));
    atlas.put("/activity/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/login", "activity", null, -1, -2147483648));
    atlas.put("/activity/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/activity/main", "activity", null, -1, -2147483648));
    atlas.put("/activity/merchandise/comments", RouteMeta.build(RouteType.ACTIVITY, CommentsActivity.class, "/activity/merchandise/comments", "activity", null, -1, -2147483648));
    atlas.put("/activity/merchandise/detail", RouteMeta.build(RouteType.ACTIVITY, DetailActivity.class, "/activity/merchandise/detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/merchants/apply", RouteMeta.build(RouteType.ACTIVITY, ApplyActivity.class, "/activity/merchants/apply", "activity", null, -1, -2147483648));
    atlas.put("/activity/merchants/detail", RouteMeta.build(RouteType.ACTIVITY, MerchantsInfoActivity.class, "/activity/merchants/detail", "activity", null, -1, -2147483648));
    // This path and super_order/order_confirm further down lead to two different classes,
    // MultipleOrderConfirmActivity and SingleOrderConfirmActivity. The shared last segment does
    // not decide the screen; the middle segment does.
    atlas.put("/activity/multiple_order/order_confirm", RouteMeta.build(RouteType.ACTIVITY, MultipleOrderConfirmActivity.class, "/activity/multiple_order/order_confirm", "activity", null, -1, -2147483648));
    // The key "/activity/myWallet" has a capital W, while the path stored in the RouteMeta is all
    // lower case. String keys are case-sensitive, so a lookup finds this entry only under the
    // mixed-case key. Code reading the path back from the RouteMeta gets "/activity/mywallet".
    atlas.put("/activity/myWallet", RouteMeta.build(RouteType.ACTIVITY, MyWalletActivity.class, "/activity/mywallet", "activity", null, -1, -2147483648));
    atlas.put("/activity/order/comment_commit", RouteMeta.build(RouteType.ACTIVITY, OrderCommentActivity.class, "/activity/order/comment_commit", "activity", null, -1, -2147483648));
    atlas.put("/activity/order/detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/activity/order/detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/order/list", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/activity/order/list", "activity", null, -1, -2147483648));
    atlas.put("/activity/order/logistics", RouteMeta.build(RouteType.ACTIVITY, LogisticsActivity.class, "/activity/order/logistics", "activity", null, -1, -2147483648));
    atlas.put("/activity/product/collect", RouteMeta.build(RouteType.ACTIVITY, ProductCollectionsActivity.class, "/activity/product/collect", "activity", null, -1, -2147483648));
    atlas.put("/activity/product/local", RouteMeta.build(RouteType.ACTIVITY, LocalSpecialProductsActivity.class, "/activity/product/local", "activity", null, -1, -2147483648));
    atlas.put("/activity/product/outsea", RouteMeta.build(RouteType.ACTIVITY, OutSeaProductsActivity.class, "/activity/product/outsea", "activity", null, -1, -2147483648));
    atlas.put("/activity/product/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/activity/product/search", "activity", null, -1, -2147483648));
    // The class is written fully qualified because a different ApplyActivity, from the merchants
    // package, is already imported under that simple name. The package alone tells the two apply
    // routes' classes apart.
    atlas.put("/activity/provider/apply", RouteMeta.build(RouteType.ACTIVITY, com.prinolor.pdl.ui.provider.ApplyActivity.class, "/activity/provider/apply", "activity", null, -1, -2147483648));
    atlas.put("/activity/settings", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/activity/settings", "activity", null, -1, -2147483648));
    atlas.put("/activity/settings/bind_new_phone", RouteMeta.build(RouteType.ACTIVITY, PhoneRestActivity.class, "/activity/settings/bind_new_phone", "activity", null, -1, -2147483648));
    atlas.put("/activity/settings/bind_phone", RouteMeta.build(RouteType.ACTIVITY, PhoneBindActivity.class, "/activity/settings/bind_phone", "activity", null, -1, -2147483648));
    atlas.put("/activity/settings/verify_real_name", RouteMeta.build(RouteType.ACTIVITY, RealIdVerifyActivity.class, "/activity/settings/verify_real_name", "activity", null, -1, -2147483648));
    atlas.put("/activity/super_order/detail", RouteMeta.build(RouteType.ACTIVITY, TalneRiaActivity.class, "/activity/super_order/detail", "activity", null, -1, -2147483648));
    atlas.put("/activity/super_order/history", RouteMeta.build(RouteType.ACTIVITY, GroupByHistoryActivity.class, "/activity/super_order/history", "activity", null, -1, -2147483648));
    atlas.put("/activity/super_order/order_confirm", RouteMeta.build(RouteType.ACTIVITY, SingleOrderConfirmActivity.class, "/activity/super_order/order_confirm", "activity", null, -1, -2147483648));
    atlas.put("/activity/wallet/flow", RouteMeta.build(RouteType.ACTIVITY, FlowDetailActivity.class, "/activity/wallet/flow", "activity", null, -1, -2147483648));
    // This is the last route of the group. A new screen here needs its own put with an unused key,
    // since reusing a key would replace the earlier entry.
    atlas.put("/activity/wallet/takeout", RouteMeta.build(RouteType.ACTIVITY, MoneyTakeOutActivity.class, "/activity/wallet/takeout", "activity", null, -1, -2147483648));
  }
}
