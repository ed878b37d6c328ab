/*
 * Covers the order list, order detail, logistics and review screens against the backend that
 * AppHost serves. setUp resets the backend, signs in through the API and stores the result in
 * LoginCache, starts the app, accepts the terms page, and registers an app for alipays: links so a
 * payment hand-over has somewhere to go. Tests create orders through the API with placeOrder and
 * read statuses back with order(). They reach screens the way the app does, through
 * ActionUtil.dealAction with the bundle keys those screens read. The helpers lay views out at
 * fixed sizes before searching them by text or type, so RecyclerView rows and nested views exist
 * to be found. The seed orders 1001 to 1004 are used with the statuses the tests assert.
 */
package com.prinolor.pdl.orders;

import static com.prinolor.pdl.AppHost.api;
import static com.prinolor.pdl.AppHost.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Order;
import com.prinolor.pdl.beans.response.OrderCreateResult;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.constant.OrderStatus;
import com.prinolor.pdl.ui.order.LogisticsActivity;
import com.prinolor.pdl.ui.order.OrderCommentActivity;
import com.prinolor.pdl.ui.order.OrderDetailActivity;
import com.prinolor.pdl.ui.order.OrderListActivity;
import com.prinolor.pdl.utils.ActionUtil;
import com.prinolor.pdl.utils.RequestBodyUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.LoginCache;
import app.order.ui.OrderListFragment;

/** Orders and after-sale, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The running app, started again in setUp for every test; the non-static helpers use it to
     * settle after each click.
     */
    private AppHost host;

    @Before
    public void setUp() {
        // The reset comes first so every test sees the same seed orders, and the sign-in happens
        // before start so the app opens already logged in.
        AppHost.backend().reset();
        LoginCache.loginResult = call(api().loginByPassword("13800000001", "pdl123456"));
        this.host = AppHost.start();
        // A first start asks for the terms; agreed, the launcher hands over to the main screen.
        for (Fragment fragment : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            // The terms page is recognised by its agree button rather than its class, and every
            // fragment showing that button gets it clicked.
            if (fragment.getView() != null && fragment.getView().findViewById(R.id.btnAgree) != null) {
                fragment.getView().findViewById(R.id.btnAgree).performClick();
            }
        }
        // One simulated second lets the launcher hand over to the main screen before the test
        // begins.
        host.advance(1000);
        // Alipay, where an order is paid through it, is another app on the device.
        IntentFilter alipay = new IntentFilter(Intent.ACTION_VIEW);
        alipay.addCategory(Intent.CATEGORY_DEFAULT);
        alipay.addDataScheme("alipays");
        ComponentName alipayApp = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Launcher");
        shadowOf(AppHost.app().getPackageManager()).addActivityIfNotPresent(alipayApp);
        // The activity and its filter let an alipays: VIEW intent resolve to an app, so the
        // payment hand-over can start and appear in host.handedOver.
        shadowOf(AppHost.app().getPackageManager()).addIntentFilterForActivity(alipayApp, alipay);
    }

    // ---- the jobs ------------------------------------------------------------------------------

    @Test
    public void listsOrdersByStatus() {
        // A new unpaid order joins the seed orders, so the unpaid tab has one row whose id is
        // known.
        int placed = placeOrder(105, 1051, "单瓶", "WE_CHAT");
        OrderListActivity list = openList(null);
        List<String> all = texts(page(list, OrderStatus.ALL));
        // The all tab must show every status label at once, so the seed orders between them cover
        // each status.
        for (String shown : new String[]{"待支付", "待发货", "待收货", "待评价", "订单关闭", "订单完成"}) {
            assertTrue(shown + " in " + all, all.contains(shown));
        }
        // The unpaid order counts down to its close (30 minutes in the order config).
        assertTrue(all.toString(), all.stream().anyMatch(t -> t.startsWith("订单将在") && t.endsWith("后关闭，建议尽快付款")));
        // Tab 1 shows only the placed order; its amount line and the adapter's first order id both
        // match what placeOrder created.
        List<String> unpaid = texts(tab(list, 1));
        assertEquals(1, rows(page(list, OrderStatus.WAIT_PAYMENT)).getAdapter().getItemCount());
        assertTrue(unpaid.contains("实付款￥79.0"));
        assertEquals(placed, ((app.order.list.item.OrderAdapter) rows(page(list, OrderStatus.WAIT_PAYMENT)).getAdapter()).orders.get(0).getId());
        assertTrue(texts(tab(list, 3)).contains("待收货"));
        assertTrue(texts(tab(list, 4)).contains("待评价"));
    }

    @Test
    public void paysAnUnpaidOrderFromTheList() {
        // The order is paid by Alipay, so the pay button hands over an alipays: link carrying the
        // order id and the amount with two decimals.
        int placed = placeOrder(105, 1051, "单瓶", "ALI_PAY");
        OrderListActivity list = openList(OrderStatus.WAIT_PAYMENT);
        click(page(list, OrderStatus.WAIT_PAYMENT), R.id.order_btn_pay);
        Intent alipay = host.handedOver.get(host.handedOver.size() - 1);
        assertTrue(alipay.getDataString(), alipay.getDataString().startsWith("alipays://platformapi/startapp?"));
        assertTrue(alipay.getDataString(), alipay.getDataString().contains("orderIds=" + placed + "&amount=79.00"));
        // Back from Alipay the list is loaded again; the billing stand-in left the order unpaid.
        OrderListFragment page = page(list, OrderStatus.WAIT_PAYMENT);
        // The page sets a reload flag when it hands over to payment; awayAndBack leaves the app
        // and comes back, and the resume reloads the list and clears the flag.
        assertTrue(page.pendingRefresh);
        host.awayAndBack();
        assertEquals(false, page.pendingRefresh);
        assertEquals("WAIT_PAYMENT", order(placed).getStatus());
        assertTrue(texts(page).contains("待支付"));
    }

    @Test
    public void cancelsAnOrder() {
        int placed = placeOrder(105, 1051, "单瓶", "WE_CHAT");
        OrderListActivity list = openList(OrderStatus.WAIT_PAYMENT);
        click(page(list, OrderStatus.WAIT_PAYMENT), R.id.order_btn_cancel);
        // Cancelling goes through a confirm dialog; only after it is confirmed does the server
        // status become CANCEL.
        confirm("是否删除订单？");
        assertEquals("CANCEL", order(placed).getStatus());
        // The list is loaded again: the unpaid tab is now empty.
        assertTrue(texts(page(list, OrderStatus.WAIT_PAYMENT)).contains("暂无订单"));
    }

    @Test
    public void confirmsReceipt() {
        OrderListActivity list = openList(OrderStatus.DELIVER);
        // The button is looked up in the page whose status is TO_BE_RECEIVED, because page()
        // matches pages by status rather than by tab.
        click(page(list, OrderStatus.TO_BE_RECEIVED), R.id.order_btn_confirm);
        confirm("是否确认收货？");
        // Seed order 1001 moves from waiting for receipt to waiting for review.
        assertEquals("TO_BE_EVALUATED", order(1001).getStatus());
        assertTrue(texts(page(list, OrderStatus.TO_BE_RECEIVED)).contains("暂无订单"));
    }

    @Test
    public void ordersTheSameItemsAgain() {
        OrderListActivity list = openList(OrderStatus.TO_BE_EVALUATED);
        // On an order waiting for review, the button with this id places the same goods again as a
        // new order.
        click(page(list, OrderStatus.TO_BE_EVALUATED), R.id.order_btn_comment);
        // Order 1002 was paid with Alipay: the new order goes there to be paid.
        Intent alipay = host.handedOver.get(host.handedOver.size() - 1);
        // The hand-over link carries its real parameters inside its page query value, so the order
        // id is parsed out of two levels of URI.
        String orderIds = Uri.parse(Uri.parse(alipay.getDataString()).getQueryParameter("page")).getQueryParameter("orderIds");
        Order again = order(Integer.parseInt(orderIds));
        assertEquals("WAIT_PAYMENT", again.getStatus());
        assertEquals(2, again.getGoods().size());
        // Two goods are checked; the first carries over from order 1002 by name.
        assertEquals(order(1002).getGoods().get(0).getGoodsName(), again.getGoods().get(0).getGoodsName());
    }

    @Test
    public void showsAClosedOrdersDetails() {
        OrderListActivity list = openList(null);
        RecyclerView rows = rows(page(list, OrderStatus.ALL));
        // The row is found by its status label and turned into an adapter position; the closed
        // seed order is 1004.
        int closed = positionOf(rows, "订单关闭");
        rows.findViewHolderForAdapterPosition(closed).itemView.performClick();
        host.settle();
        OrderDetailActivity detail = host.top();
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("交易关闭"));
        assertTrue(shown.contains("订单编号：" + order(1004).getOrderNumber()));
        assertTrue(shown.contains("冰种翡翠吊坠"));
        assertTrue(shown.contains("再来一单"));
    }

    @Test
    public void paysFromTheOrderPageAndSeesTheStatus() {
        int placed = placeOrder(105, 1051, "单瓶", "ALI_PAY");
        OrderDetailActivity detail = openDetail(placed);
        // One simulated second lets the detail page finish loading before its texts are read.
        host.advance(1000);
        assertTrue(texts(detail).toString(), texts(detail).contains("下单成功,待支付"));
        assertTrue(texts(detail).stream().anyMatch(t -> t.startsWith("请在") && t.endsWith("内完成支付")));
        clickText(detail, "去支付");
        assertTrue(host.handedOver.get(host.handedOver.size() - 1).getDataString().contains("orderIds=" + placed));
        // Like the list page, the detail page flags a pending payment check, and the resume clears
        // it after loading the order again.
        assertTrue(detail.payCheckPending);
        // Back from Alipay the order is loaded again and its status shown.
        host.awayAndBack();
        assertEquals(false, detail.payCheckPending);
        assertEquals(OrderStatus.WAIT_PAYMENT, detail.status);
        assertTrue(texts(detail).contains("下单成功,待支付"));
    }

    @Test
    public void copiesTheOrderNumber() {
        OrderDetailActivity detail = openDetail(1003);
        // The copy button puts the order number, with its label prefix, on the system clipboard.
        detail.findViewById(R.id.tvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("订单编号：" + order(1003).getOrderNumber(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tracksAShipment() {
        OrderListActivity list = openList(OrderStatus.DELIVER);
        // The logistics button in a row waiting for receipt opens the tracking page for that
        // shipment.
        click(page(list, OrderStatus.TO_BE_RECEIVED), R.id.btnGetLogistics);
        LogisticsActivity logistics = host.top();
        List<String> shown = texts(logistics);
        assertTrue(shown.toString(), shown.contains("物流公司：顺丰速运"));
        assertTrue(shown.contains("物流单号：SF1400000001"));
        // Three tracking entries are listed for this shipment.
        assertEquals(3, ((RecyclerView) logistics.findViewById(R.id.recv_logistics)).getAdapter().getItemCount());
        assertTrue(shown.contains("快件已到达【昆明五华营业点】，正在派送途中"));
    }

    @Test
    public void reviewsGoodsWithAPhoto() throws Exception {
        OrderCommentActivity comment = openReview();
        // The review page puts one item per goods of order 1002 into its flow layout, and each
        // item has its own text field and photo list.
        List<View> items = children(comment.findViewById(R.id.flowLayout));
        assertEquals(2, items.size());
        ((EditText) items.get(0).findViewById(R.id.editText)).setText("红茶很香");
        ((EditText) items.get(1).findViewById(R.id.editText)).setText("普洱醇厚");
        items.get(0).findViewById(R.id.ivAddImage).performClick();
        host.settle();
        // The bytes are only a PNG signature. pick serves them under the content URI and hands the
        // URI to the listener the add-image tap registered.
        pick(comment, "content://media/external/images/media/77", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // After one pick the photo list counts two items; when the only photo is removed in the
        // next test the count is one again.
        assertEquals(2, ((RecyclerView) items.get(0).findViewById(R.id.commentImageRecycleView)).getAdapter().getItemCount());
        comment.findViewById(R.id.textBtn).performClick();
        host.settle();
        assertTrue(comment.isFinishing() || comment.isDestroyed());
        // A submitted review sets the order to COMPILE on the server and closes the page.
        assertEquals("COMPILE", order(1002).getStatus());
        assertEquals("您的评论已经提交", AppHost.lastToast());
    }

    // ---- rules and error paths -----------------------------------------------------------------

    @Test
    public void aPaidOrderCannotBeCancelledFromItsMenu() {
        OrderListActivity list = openList(OrderStatus.PAYMENT);
        // The status area opens a popup menu. Its ListView is laid out so the first item exists as
        // a child that can be clicked.
        click(page(list, OrderStatus.PAYMENT), R.id.item_status);
        android.widget.ListView menu = find(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), android.widget.ListView.class);
        layout(menu);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        host.settle();
        confirm("是否删除订单？");
        // Even after confirming, the server refuses to cancel a paid order, so its status stays
        // PAYMENT.
        assertEquals("当前订单状态不可取消", AppHost.lastToast());
        assertEquals("PAYMENT", order(1003).getStatus());
    }

    @Test
    public void moreOrdersThanAPageComeByLoadingMoreAndRefreshStartsOver() {
        // Six new orders on top of the seed orders make 11 in all: a first page of 10 and one row
        // on page two.
        for (int i = 0; i < 6; i++) {
            placeOrder(105, 1051, "单瓶", "WE_CHAT");
        }
        OrderListActivity list = openList(OrderStatus.ALL);
        OrderListFragment page = page(list, OrderStatus.ALL);
        assertEquals(10, rows(page).getAdapter().getItemCount());
        com.scwang.smart.refresh.layout.SmartRefreshLayout more = page.requireView().findViewById(R.id.refreshLayout);
        // The first load-more starts and brings page two. Once that page has come back short, a
        // further load-more is refused.
        assertTrue(more.autoLoadMore());
        host.advance(2000);
        assertEquals(11, rows(page).getAdapter().getItemCount());
        assertEquals(2, page.pageIndex);
        assertEquals(false, more.autoLoadMore());
        // Pulling down starts again from the first page.
        assertTrue(more.autoRefresh());
        host.advance(2000);
        // A refresh loads the first page again, which resets the count to 10 and the page index to
        // 1.
        assertEquals(10, rows(page).getAdapter().getItemCount());
        assertEquals(1, page.pageIndex);
    }

    @Test
    public void aFailedLoadOffersARetry() {
        OrderListActivity list = openList(OrderStatus.PAYMENT);
        // The server forgets the session: the next load fails.
        AppHost.backend().reset();
        // Resetting the backend drops the session, so this reload fails and the page shows its
        // retry view.
        OrderListFragment page = page(list, OrderStatus.PAYMENT);
        page.loadOrders(false);
        host.settle();
        View retry = page.requireView().findViewById(R.id.tvRetry);
        assertNotNull(retry);
        // Signing in again before the retry lets the second load succeed; the click goes to the
        // retry text's parent.
        LoginCache.loginResult = call(api().loginByPassword("13800000001", "pdl123456"));
        ((View) retry.getParent()).performClick();
        host.settle();
        assertTrue(texts(page).contains("待发货"));
    }

    @Test
    public void aReviewNeedsTextForEveryGoodsAndDropsARemovedPhoto() {
        OrderCommentActivity comment = openReview();
        List<View> items = children(comment.findViewById(R.id.flowLayout));
        ((EditText) items.get(0).findViewById(R.id.editText)).setText("红茶很香");
        // Only the first goods has text, so the submit is refused and the order stays waiting for
        // review.
        comment.findViewById(R.id.textBtn).performClick();
        host.settle();
        assertEquals("还有商品未填写评论内容", AppHost.lastToast());
        assertEquals("TO_BE_EVALUATED", order(1002).getStatus());
        // A photo picked, then removed: long press shows the delete flags.
        items.get(1).findViewById(R.id.ivAddImage).performClick();
        host.settle();
        pick(comment, "content://media/external/images/media/78", new byte[]{1, 2, 3});
        RecyclerView photos = items.get(1).findViewById(R.id.commentImageRecycleView);
        // A long press shows the delete flags; the layout passes give the flag a place so its
        // click lands.
        photos.getChildAt(0).performLongClick();
        layout(comment);
        photos.getChildAt(0).findViewById(R.id.delFlag).performClick();
        layout(comment);
        // The count falls back to one, as it was before any photo was picked.
        assertEquals(1, photos.getAdapter().getItemCount());
        ((EditText) items.get(1).findViewById(R.id.editText)).setText("普洱醇厚");
        comment.findViewById(R.id.textBtn).performClick();
        host.settle();
        assertEquals("COMPILE", order(1002).getStatus());
    }

    @Test
    public void aFailedUploadOrCommentKeepsTheReviewOpenAndSaysWhy() {
        OrderCommentActivity comment = openReview();
        List<View> items = children(comment.findViewById(R.id.flowLayout));
        ((EditText) items.get(0).findViewById(R.id.editText)).setText("红茶很香");
        ((EditText) items.get(1).findViewById(R.id.editText)).setText("普洱醇厚");
        items.get(0).findViewById(R.id.ivAddImage).performClick();
        host.settle();
        pick(comment, "content://media/external/images/media/79", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The server forgets the session: the photo's upload fails.
        AppHost.backend().reset();
        // With the session gone, the photo upload fails first; its error is shown and the page
        // stays open.
        comment.findViewById(R.id.textBtn).performClick();
        host.settle();
        assertEquals("请先登录", AppHost.lastToast());
        assertTrue(!comment.isFinishing());
        // Signed in again the photo goes up, but the server no longer knows the first goods.
        LoginCache.loginResult = call(api().loginByPassword("13800000001", "pdl123456"));
        // The page's static goods list gets an id the server does not know, so the upload now
        // succeeds but the comment itself is refused.
        OrderCommentActivity.goodsList.set(0, new com.google.gson.Gson().fromJson("{\"id\":9999}", com.prinolor.pdl.beans.Goods.class));
        comment.findViewById(R.id.textBtn).performClick();
        host.settle();
        assertEquals("没有这件已购商品", AppHost.lastToast());
        assertTrue(!comment.isFinishing());
    }

    // ---- helpers ---------------------------------------------------------------------------------

    /** The review page of order 1002, opened from its detail page. */
    private OrderCommentActivity openReview() {
        // Order 1002's detail page offers the follow-up review, and the activity it opens is
        // returned.
        clickText(openDetail(1002), "追加评价");
        return host.top();
    }

    /**
     * Creates one order through the API: one goods of quantity 1 with a single spec, delivered to
     * address 1, using the given payment pass, which the ALI_PAY tests use to route the hand-over.
     */
    private static int placeOrder(int productId, int specId, String value, String pass) {
        Map<String, Object> spec = new HashMap<>();
        spec.put("idSpec", specId);
        spec.put("value", value);
        Map<String, Object> goods = new HashMap<>();
        goods.put("productId", productId);
        goods.put("number", 1);
        goods.put("specs", List.of(spec));
        Map<String, Object> body = new HashMap<>();
        body.put("goods", List.of(goods));
        body.put("receivingAddressId", 1);
        body.put("orderPaymentParam", Map.of("pass", pass));
        // RequestBodyUtil turns the nested maps into the request body, and call() runs the request
        // and returns its data.
        OrderCreateResult result = call(api().createOrder(RequestBodyUtil.Companion.create(body)));
        return result.getOrderId();
    }

    private static Order order(int id) {
        return call(api().getOrderInfo(id));
    }

    /** Opens the order list as the Mine screen does, on the tab of the given status. */
    private OrderListActivity openList(OrderStatus status) {
        // With no status the bundle has no orderStatus key, and the list opens on its default tab,
        // which the callers then read as the ALL page.
        Bundle bundle = new Bundle();
        if (status != null) {
            bundle.putSerializable("orderStatus", status);
        }
        // dealAction opens the list the same way the app's own menus do; the laid-out result is
        // the new top activity.
        ActionUtil.Companion.dealAction(Action.Order_List, bundle);
        host.settle();
        OrderListActivity list = host.top();
        layout(list);
        return list;
    }

    private OrderDetailActivity openDetail(int orderId) {
        // The detail page reads status, id, creation time and payment pass from its bundle, so all
        // four are copied from the server's order first.
        Order order = order(orderId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderStatus", OrderStatus.valueOf(order.getStatus()));
        bundle.putSerializable("orderId", order.getId());
        bundle.putSerializable("createTime", order.getCreateTime());
        bundle.putSerializable("payWay", order.getPaymentPass());
        ActionUtil.Companion.dealAction(Action.Order_Detail, bundle);
        host.settle();
        OrderDetailActivity detail = host.top();
        layout(detail);
        return detail;
    }

    /** Taps the tab at this place of the order list and answers the page it shows. */
    private View tab(OrderListActivity list, int place) {
        // The tab strip is the tab layout's first child. After the click, the page returned is the
        // one whose status is the OrderStatus constant at the same index.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) list.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(place).performClick();
        host.settle();
        layout(list);
        return page(list, OrderStatus.values()[new int[]{0, 1, 2, 3, 4}[place]]).requireView();
    }

    private static OrderListFragment page(FragmentActivity activity, OrderStatus status) {
        // Pages are matched by status among all attached fragments, not by position. The activity
        // is laid out before returning so the page's rows exist.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderListFragment && ((OrderListFragment) fragment).getStatus() == status) {
                layout(activity);
                return (OrderListFragment) fragment;
            }
        }
        throw new AssertionError("no page " + status);
    }

    private static RecyclerView rows(OrderListFragment page) {
        return page.requireView().findViewById(R.id.rv_order_list);
    }

    /** Clicks the view of this id in the first row of the page that has one. */
    private void click(OrderListFragment page, int id) {
        RecyclerView rows = rows(page);
        // Only laid-out rows are children of the RecyclerView, so the search covers those rows in
        // display order.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View view = rows.getChildAt(i).findViewById(id);
            if (view != null) {
                view.performClick();
                host.settle();
                return;
            }
        }
        throw new AssertionError("no row with that button");
    }

    private void clickText(Activity activity, String text) {
        // The text is searched across the whole window, dialogs excluded, and a missing view fails
        // the assertion with that text.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        host.settle();
    }

    /** The confirm button of the message dialog now shown. */
    private void confirm(String message) {
        // Reads the most recent dialog; its message must match before its confirm button is
        // clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.messageView)).getText().toString());
        dialog.findViewById(R.id.btnConfirm).performClick();
        host.settle();
    }

    /** Hands an image from the gallery to the picker's result listener, as the picker would. */
    private void pick(Activity activity, String uri, byte[] bytes) {
        // The shadow resolver serves these bytes for the URI. The listener is the one the app set
        // when it opened the picker, so the picker must have been opened before this is called.
        shadowOf(activity.getContentResolver()).registerInputStream(Uri.parse(uri), new ByteArrayInputStream(bytes));
        LocalMedia media = new LocalMedia();
        media.setPath(uri);
        media.setMimeType("image/png");
        @SuppressWarnings("unchecked")
        com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia> listener = PictureSelectionConfig.listener;
        listener.onResult(new ArrayList<>(List.of(media)));
        host.settle();
        layout(activity);
    }

    /**
     * Depth-first search that includes the root and returns the first view of the type, or null if
     * none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (View child : children(view)) {
            T found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void layout(View root) {
        // Exactly 1080 wide and at most 2000 high; the view is then laid out at its measured
        // height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    private static int positionOf(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAdapterPosition(rows.getChildAt(i));
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Activities are laid out 20000 pixels tall so lists create rows well past a phone screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
    }

    private static View find(View view, String text) {
        // Views that are not visible are skipped together with their children, so text on a hidden
        // view is never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters only, so a styled text still matches its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (View child : children(view)) {
            View found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A view that is not a ViewGroup yields an empty list; the list is built fresh on every call.
     */
    private static List<View> children(View view) {
        List<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return children;
    }

    private static List<String> texts(Activity activity) {
        // Lays out first so list rows exist before the texts are gathered.
        layout(activity);
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(Fragment fragment) {
        return texts(fragment.requireView());
    }

    private static List<String> texts(View view) {
        return AppHost.texts(view);
    }
}
