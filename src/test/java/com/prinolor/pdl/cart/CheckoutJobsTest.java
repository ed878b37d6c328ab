/*
 * Drives checkout under Robolectric from two starting points. checkOutCart checks the whole filled
 * cart and settles it into the multi-shop confirm screen. buyNow loads a product from the info
 * endpoint, sets SingleOrderConfirmActivity's static sku, quantity, product and order type, and
 * only then dispatches the confirm action. The tests choose an address and a pay way, type
 * messages, commit, and then check three things: the orders the backend holds in WAIT_PAYMENT, the
 * intent or WeChatApp launch the app hands over with, and the screen it moves on to.
 */
package com.prinolor.pdl.cart;

import static com.prinolor.pdl.AppHost.texts;
import static com.prinolor.pdl.cart.Shopper.find;
import static com.prinolor.pdl.cart.Shopper.row;
import static com.prinolor.pdl.cart.Shopper.tap;
import static com.prinolor.pdl.cart.Shopper.text;
import static com.prinolor.pdl.cart.Shopper.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;
import com.prinolor.pdl.WeChatApp;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.constant.OrderType;
import com.prinolor.pdl.ui.address.AddressChooseActivity;
import com.prinolor.pdl.ui.order.MultipleOrderConfirmActivity;
import com.prinolor.pdl.ui.order.SingleOrderConfirmActivity;
import com.prinolor.pdl.utils.ActionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.sku.callback.Sku;
import app.skumodel.SkuAttribute;

/**
 * Checkout: the confirm screens, the delivery address, the pay way, the
 * messages for the sellers, and the hand-over to the payment mini program; orders stay unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CheckoutJobsTest {
    private Shopper shopper;

    @Before
    public void setUp() {
        // The reset comes before signing in, so each test starts from the same cart, addresses and
        // orders. Tests that place orders still count relative to `before`.
        AppHost.backend().reset();
        this.shopper = Shopper.signIn(Shopper.PHONE, Shopper.PASSWORD);
    }

    /** The cart, all checked, settled: the multi-shop confirm screen. */
    private AppHost checkOutCart() {
        this.shopper.fillCart();
        AppHost host = Shopper.openCart();
        tap(host, R.id.cb_check_all);
        tap(host, R.id.btnSettle);
        assertTrue(host.top() instanceof MultipleOrderConfirmActivity);
        return host;
    }

    /** The product page's "buy now" of 2 × 普洱熟茶饼 2018年, handed over as DetailActivity does. */
    private AppHost buyNow() {
        AppHost host = Shopper.startApp();
        // The product comes from the batch info endpoint, deserialised into Product. The sku is
        // built by hand with price 128.0 and one year attribute, so the confirm screen gets
        // exactly this choice.
        JsonObject detail = this.shopper.get("mall/api/product/info/id_batch?id=101").getAsJsonObject();
        Product product = new Gson().fromJson(detail.getAsJsonArray("data").get(0), Product.class);
        Sku sku = new Sku();
        sku.skuId = "101-2";
        sku.sellingPrice = 128.0;
        SkuAttribute year = new SkuAttribute();
        year.e = "年份";
        year.f = "2018年";
        sku.attributes = new ArrayList<>(List.of(year));
        // The confirm screen takes its input through these static fields, and all of them are set
        // before the action is dispatched.
        SingleOrderConfirmActivity.sku = sku;
        SingleOrderConfirmActivity.quantity = 2;
        SingleOrderConfirmActivity.product = product;
        SingleOrderConfirmActivity.setOrderType(OrderType.ORDINARY);
        ActionUtil.Companion.dealAction(Action.TalneRia_Confirm);
        host.settle();
        assertTrue(host.top() instanceof SingleOrderConfirmActivity);
        return host;
    }

    /**
     * Keeps the server's orders whose status is WAIT_PAYMENT, in the server's order, and skips all
     * others.
     */
    private JsonArray unpaidOrders() {
        JsonArray unpaid = new JsonArray();
        for (JsonElement order : this.shopper.orders()) {
            if ("WAIT_PAYMENT".equals(order.getAsJsonObject().get("status").getAsString())) {
                unpaid.add(order);
            }
        }
        return unpaid;
    }

    /**
     * Returns the first order belonging to the store, or null when there is none.
     */
    private static JsonObject orderOf(JsonArray orders, int storeId) {
        for (JsonElement order : orders) {
            if (order.getAsJsonObject().get("storeId").getAsInt() == storeId) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theDefaultAddressIsPreselected() {
        // Deleting id 2 leaves only the default address, so its name and phone fill the header and
        // the choose prompt is GONE.
        this.shopper.deleteAddress(2);
        AppHost host = checkOutCart();
        assertEquals(View.GONE, find(host.top(), R.id.tvChooseReceiveAddress).getVisibility());
        assertEquals("林小满   13800000001", text(host.top(), R.id.tvNameAndPhone));
        assertEquals("云南省 昆明市 五华区青年路88号3栋201", text(host.top(), R.id.tvAddress));

        // The only address deleted, the next confirm screen preselects none.
        ActionUtil.Companion.dealAction(Action.Address);
        host.settle();
        row(find(host.top(), R.id.rv_AddressList), "地址：云南省 昆明市 五华区青年路88号3栋201").performClick();
        host.settle();
        tap(host, R.id.btnDel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        host.settle();
        host.back();
        host.back();
        tap(host, R.id.btnSettle);
        assertTrue(host.top() instanceof MultipleOrderConfirmActivity);
        assertEquals(View.VISIBLE, find(host.top(), R.id.tvChooseReceiveAddress).getVisibility());
    }

    @Test
    public void aMultiShopOrderIsPlacedToTheChosenAddressWithAMessagePerShop() {
        int before = unpaidOrders().size();
        AppHost host = checkOutCart();
        // Tapping the address bar opens the chooser, and picking a row returns to the confirm
        // screen with that address filled in.
        tap(host, R.id.layoutAddress);
        assertTrue(host.top() instanceof AddressChooseActivity);
        RecyclerView addresses = find(host.top(), R.id.rv_AddressList);
        row(addresses, "地址：浙江省 杭州市 西湖区文三路90号").performClick();
        host.settle();
        assertTrue(host.top() instanceof MultipleOrderConfirmActivity);
        assertEquals("浙江省 杭州市 西湖区文三路90号", text(host.top(), R.id.tvAddress));

        RecyclerView orders = find(host.top(), R.id.recyclerView);
        ((EditText) row(orders, "云岭山货").findViewById(R.id.order_item_remarks)).setText("茶饼请分开包装");
        ((EditText) row(orders, "海外优选").findViewById(R.id.order_item_remarks)).setText("工作日送货");
        tap(host, R.id.btnCommit);

        JsonArray placed = unpaidOrders();
        // Committing places one order per shop, for stores 1 and 2.
        assertEquals(before + 2, placed.size());
        JsonObject tea = orderOf(placed, 1);
        assertEquals("茶饼请分开包装", tea.get("userNotes").getAsString());
        // The chosen address has id 2. The tea shop's total of 433.0 is its 425 in goods plus 8
        // freight.
        assertEquals(2, tea.getAsJsonObject("receivingAddress").get("id").getAsInt());
        assertEquals(433.0, tea.get("totalPrice").getAsDouble(), 0.001);
        assertEquals("工作日送货", orderOf(placed, 2).get("userNotes").getAsString());
        // Placing the orders empties the server cart.
        assertEquals(0, this.shopper.cart().size());
        // No WeChat on this device: the hand-over says so and the unpaid orders are listed.
        assertEquals("请安装微信App", AppHost.lastToast());
        assertEquals("com.prinolor.pdl.ui.order.OrderListActivity", host.top().getClass().getName());
    }

    @Test
    public void withoutAnAddressNoOrderIsPlaced() {
        this.shopper.deleteAddress(1);
        this.shopper.deleteAddress(2);
        int before = unpaidOrders().size();
        AppHost host = checkOutCart();
        assertEquals(View.VISIBLE, find(host.top(), R.id.tvChooseReceiveAddress).getVisibility());
        tap(host, R.id.btnCommit);
        assertEquals("请选择收货地址", AppHost.lastToast());
        assertEquals(before, unpaidOrders().size());
        assertTrue(host.top() instanceof MultipleOrderConfirmActivity);
    }

    @Test
    public void alipayChosenHandsTheOrderToTheAlipayMiniProgram() {
        AppHost host = checkOutCart();
        tap(host, R.id.btnChoosePayWay);
        // The pay-way list lives in a dialog, so it is looked up through the activity's dialog
        // view instead of top().
        RecyclerView ways = (RecyclerView) AppHost.dialogView((FragmentActivity) host.top(), R.id.rv_pay_way);
        assertEquals(List.of("微信支付", "支付宝"), texts(ways));
        row(ways, "支付宝").performClick();
        host.settle();
        assertEquals("支付宝", text(host.top(), R.id.tvPayWay));

        // Alipay is installed: its scheme resolves.
        Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "AlipayLauncher";
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(alipay, info);
        tap(host, R.id.btnCommit);

        // The last handed-over intent carries the link. Its amount is 512.00, the total for both
        // shops, and its pass names the chosen way.
        Intent handed = host.handedOver.get(host.handedOver.size() - 1);
        String url = handed.getData().toString();
        assertTrue(url, url.startsWith("alipays://platformapi/startapp?appId="));
        assertTrue(url, url.contains("&page=pages/payment/index?orderIds="));
        assertTrue(url, url.endsWith("&amount=512.00&pass=ALI_PAY"));
        // The loop expects every unpaid order to carry the chosen pass.
        for (JsonElement order : unpaidOrders()) {
            assertEquals("ALI_PAY", order.getAsJsonObject().get("paymentPass").getAsString());
        }
    }

    @Test
    public void buyingOneProductNowPlacesAnUnpaidOrderWithTheMessage() {
        int before = unpaidOrders().size();
        AppHost host = buyNow();
        SingleOrderConfirmActivity confirm = host.top();
        assertEquals("林小满   13800000001", text(confirm, R.id.tvNameAndPhone));
        // The confirm screen shows free delivery, so the total is just 2 × 128.0 = 256.0, and the
        // sku attribute's value appears as the parameter text.
        assertEquals("免邮费", text(confirm, R.id.tvDeliveryWay));
        assertEquals("合计:￥256.0", text(confirm, R.id.tvTotalPrice));
        assertEquals("2018年", text(confirm, R.id.tvProductPrams));
        type(host, R.id.etLeaveMsg, "请用礼盒包装");
        tap(host, R.id.btnCommit);

        JsonArray placed = unpaidOrders();
        assertEquals(before + 1, placed.size());
        JsonObject order = placed.get(0).getAsJsonObject();
        assertEquals("请用礼盒包装", order.get("userNotes").getAsString());
        // The goods line keeps the quantity 2 that was set on the static field.
        assertEquals(2, order.getAsJsonArray("goods").get(0).getAsJsonObject().get("number").getAsInt());
        assertEquals(256.0, order.get("totalPrice").getAsDouble(), 0.001);
        assertEquals("com.prinolor.pdl.ui.order.OrderListActivity", host.top().getClass().getName());
    }

    @Test
    public void weChatPayHandsTheOrderToTheMiniProgramAndTheOrderStaysUnpaid() {
        // With WeChatApp installed, the commit records a launch instead of the install-WeChat
        // toast seen in the cart checkout test.
        WeChatApp.install();
        AppHost host = buyNow();
        tap(host, R.id.btnCommit);
        JsonObject order = unpaidOrders().get(0).getAsJsonObject();
        assertEquals(1, WeChatApp.launches.size());
        List<String> launch = WeChatApp.launches.get(0);
        // In order, the launch holds an app id, a mini program user name, the payment page path
        // with order id, amount and pass, and finally 0.
        assertEquals("wx0000000000000000", launch.get(0));
        assertEquals("gh_000000000000", launch.get(1));
        assertEquals("pages/payment/index?orderIds=" + order.get("id").getAsInt() + "&amount=256.00&pass=WE_CHAT",
                launch.get(2));
        assertEquals("0", launch.get(3));
        // The order is already placed, but the screen stays put until the app resumes.
        assertTrue(host.top() instanceof SingleOrderConfirmActivity);

        // Back from WeChat, the screen hands over to the order list, where the order waits unpaid.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming the activity imitates returning from WeChat, and the resume
        // moves the app to the order list.
        instrumentation.callActivityOnPause(host.top());
        instrumentation.callActivityOnResume(host.top());
        host.settle();
        assertEquals("com.prinolor.pdl.ui.order.OrderListActivity", host.top().getClass().getName());
        // The server still reports WAIT_PAYMENT, because launching the mini program does not pay
        // the order.
        assertEquals("WAIT_PAYMENT", this.shopper.get("mall-order/api/product_order/info/" + order.get("id").getAsInt())
                .getAsJsonObject().get("status").getAsString());
    }
}
