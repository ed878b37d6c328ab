/*
 * Robolectric tests that drive the group-buy page and the deal screens it opens, and check the
 * texts, counts and screens they show. Each test starts from AppHost.freshProcess, starts the app
 * on the main screen, switches to tab index 2 (the third, a MainTabFragment) and reads the
 * GroupBuyFragment's view under the top activity. The host field is set inside each test before
 * the tap and tabPrice helpers use it. Some tests replace cached entries in app.cache.TagCache to
 * show deals whose groups have no items.
 */
package com.prinolor.pdl.home;

import static com.prinolor.pdl.AppHost.texts;
import static com.prinolor.pdl.home.Steps.tab;
import static com.prinolor.pdl.home.Steps.tap;
import static com.prinolor.pdl.home.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.PlaceGeocoder;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.order.SingleOrderConfirmActivity;
import com.prinolor.pdl.ui.superorder.GroupByHistoryActivity;
import com.prinolor.pdl.ui.talneria.TalneRiaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.groupbuy.ui.GroupBuyFragment;
import app.groupbuy.ui.MainTabFragment;
import app.ui.dialog.SkuJoinDialog;

/** Group buys and super orders, from the third tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class GroupBuyTest {
    /**
     * Set by each test when it starts the app; tabPrice and the assertions on the top activity
     * read it, so it must be assigned first.
     */
    private AppHost host;

    @Before
    public void setUp() {
        // Starting the app is left to each test, so joinsADeal can sign in before the start.
        AppHost.freshProcess();
    }

    /**
     * Starts the app, keeps the host, switches to tab index 2 and returns the GroupBuyFragment's
     * root view; requireView throws if that fragment has no view.
     */
    private View groupBuy() {
        this.host = AppHost.startOnMain();
        tab(this.host, 2, MainTabFragment.class);
        return Steps.page(this.host.top(), GroupBuyFragment.class).requireView();
    }

    // The featured deal with its countdown, price, progress, sales and the avatars of who joined.
    @Test
    public void showsTheFeaturedDeal() {
        View page = groupBuy();
        assertEquals("万人团·普洱熟茶饼", text(page, R.id.tvProductDesc));
        assertEquals("万人团价 ¥ 138.0", text(page, R.id.tvProductPrice));
        assertEquals("1人参与", text(page, R.id.tvJoinedUserCount));
        assertEquals("1%", text(page, R.id.tvPresent));
        // The bar's progress of 1 goes with the "1%" text asserted just above.
        assertEquals(1, ((ProgressBar) page.findViewById(R.id.progressBar)).getProgress());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_user_avatars)).getAdapter().getItemCount());
        String countDown = text(page, R.id.tvCountDown);
        // Only the prefix is fixed, because the seconds depend on how long the start took.
        assertTrue(countDown, countDown.startsWith("距结束: 2天 23:59:"));
        // Moving the clock one second must change the text, which shows that the countdown ticks.
        this.host.advance(1000);
        assertNotEquals(countDown, text(page, R.id.tvCountDown));
    }

    // The running deals; one opens with its joined users and detail images.
    @Test
    public void browsesAndOpensARunningDeal() {
        View page = groupBuy();
        RecyclerView running = page.findViewById(R.id.rv_current_being_activities);
        assertEquals(List.of("万人团·普洱熟茶饼", "百人团·野生松茸干片"), texts(running, R.id.tv_title));
        // Tapping the first running row opens TalneRiaActivity, which carries the deal id 101 in
        // its "bundle" extra.
        tap(this.host, running.getChildAt(0));
        TalneRiaActivity deal = this.host.top();
        assertEquals("万人团·普洱熟茶饼", text(deal, R.id.tvProduct));
        assertEquals("已有1人参与活动", text(deal, R.id.tvJoinedMembersCount));
        assertEquals(101, deal.getIntent().getBundleExtra("bundle").getInt("id"));
        assertEquals(1, ((RecyclerView) deal.findViewById(R.id.rv_joined_users)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) deal.findViewById(R.id.rv_product_images)).getAdapter().getItemCount());
    }

    // Joining asks for a sign-in first.
    @Test
    public void joiningNeedsASignIn() {
        // The assignment runs before tabPrice() is evaluated as the second argument, so tabPrice
        // already sees the new host; no sign-in happens in this test.
        tap(this.host = AppHost.startOnMain(), tabPrice());
        tap(this.host, this.host.top().findViewById(R.id.btnJoin));
        assertEquals("请先登陆", AppHost.lastToast());
    }

    /**
     * Needs this.host set; returns the featured deal's price view, whose tap opens the deal screen
     * in joinsADeal.
     */
    private View tabPrice() {
        tab(this.host, 2, MainTabFragment.class);
        return Steps.page(this.host.top(), GroupBuyFragment.class).requireView().findViewById(R.id.tvProductPrice);
    }

    // Signed in, the chosen spec of the deal goes to the confirm screen with the deal's price
    // and id, and the order placed is an unpaid super order in the order list.
    @Test
    public void joinsADeal() {
        // Signs in before the app starts.
        AppHost.signIn("13800000001", "pdl123456");
        this.host = AppHost.startOnMain();
        tap(this.host, tabPrice());
        TalneRiaActivity deal = this.host.top();
        tap(this.host, deal.findViewById(R.id.btnJoin));
        SkuJoinDialog dialog = Steps.page(deal, SkuJoinDialog.class);
        // Picks the "2018年" spec in the SKU dialog before joining.
        tap(this.host, Steps.withText(dialog.requireView(), "2018年"));
        tap(this.host, dialog.requireView().findViewById(R.id.btnJoin));

        assertTrue(this.host.top() instanceof SingleOrderConfirmActivity);
        // The confirm screen keeps the deal id in a static field, checked here as 1.
        assertEquals(Integer.valueOf(1), SingleOrderConfirmActivity.activityId);
        assertEquals("合计:￥99.0", text(this.host.top(), R.id.tvTotalPrice));
        tap(this.host, this.host.top().findViewById(R.id.btnCommit));

        assertEquals("com.prinolor.pdl.ui.order.OrderListActivity", this.host.top().getClass().getName());
        // All texts of the order list's window, flattened in order.
        List<String> orders = AppHost.texts(this.host.top().getWindow().getDecorView());
        int placed = orders.indexOf("实付款￥99.0");
        assertTrue(String.join(" | ", orders), placed > 0);
        // The product of the placed order is the last "普洱熟茶饼 357g" before its payment line; if
        // none precedes it, lastIndexOf gives -1 and get throws.
        assertEquals("普洱熟茶饼 357g", orders.get(orders.subList(0, placed).lastIndexOf("普洱熟茶饼 357g")));
        // Two texts after the payment line comes "去支付", which marks the order as unpaid.
        assertEquals("去支付", orders.get(placed + 2));
    }

    // The past deals; one opens as ended.
    @Test
    public void showsPastDeals() {
        View page = groupBuy();
        tap(this.host, page.findViewById(R.id.btnGoHistory));
        GroupByHistoryActivity history = this.host.top();
        assertEquals(List.of("千人团·深海鱼油"), texts(history.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(List.of("参与人数2 | 已购230件"), texts(history.getWindow().getDecorView(), R.id.tv_selling_qty));
        // Opening the first past deal shows its countdown as ended.
        tap(this.host, ((ViewGroup) history.findViewById(R.id.rv_group_buy_history)).getChildAt(0));
        assertEquals("活动已结束", text(this.host.top(), R.id.tvCountDown));
    }

    // A deal whose group has no items shows, its price does nothing, and its row opens it.
    @Test
    public void showsAndOpensADealWithoutItems() {
        View page = groupBuy();
        com.prinolor.pdl.beans.ActivityInfo deal = Steps.withoutItems("/activity/top_activity");
        // Settling lets the page redraw from the changed data before the assertions.
        this.host.settle();
        assertEquals("万人团·普洱熟茶饼", text(page, R.id.tvProductDesc));
        tap(this.host, page.findViewById(R.id.tvProductPrice));
        // Tapping the price leaves MainActivity on top, so nothing opened.
        assertTrue(this.host.top() instanceof com.prinolor.pdl.ui.main.MainActivity);

        // Replaces the cached group-buy list with one page holding only the deal without items, so
        // the first running row is that deal.
        app.cache.TagCache.getOrCreate("/activity/group_buy").setValue(new com.prinolor.pdl.beans.Page2<>(List.of(deal), 0, 10, 1, 1, 1, true));
        this.host.settle();
        tap(this.host, ((RecyclerView) page.findViewById(R.id.rv_current_being_activities)).getChildAt(0));
        assertEquals("万人团·普洱熟茶饼", text(this.host.top(), R.id.tvProduct));
    }

    // The deal screen opened with no deal chosen closes at once.
    @Test
    public void closesWithoutADeal() {
        this.host = AppHost.startOnMain();
        // Asks for the deal screen with no deal chosen; after settling, the main screen must still
        // be on top.
        com.prinolor.pdl.utils.ActionUtil.Companion.dealAction(com.prinolor.pdl.constant.Action.TalneRia_Detail);
        this.host.settle();
        assertTrue(this.host.top() instanceof com.prinolor.pdl.ui.main.MainActivity);
    }
}
