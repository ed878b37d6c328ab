/*
 * Exercises the cart tab under Robolectric against a reset backend. fillCart puts three items from
 * two shops on the server, and openCart shows the tab. Taps on rows, checkboxes and buttons are
 * then checked against the total, the settle button's count and the server's cart. The first shop
 * holds product 101 at 168.0 × 2 and product 102 at 89.0 × 1; the second holds one item at 69.0 ×
 * 1. Product 101 has 50 in stock.
 */
package com.prinolor.pdl.cart;

import static com.prinolor.pdl.AppHost.texts;
import static com.prinolor.pdl.cart.Shopper.find;
import static com.prinolor.pdl.cart.Shopper.row;
import static com.prinolor.pdl.cart.Shopper.tap;
import static com.prinolor.pdl.cart.Shopper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.order.MultipleOrderConfirmActivity;

import app.cache.TagCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cart tab, from the app's start, with two shops and three items in the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CartJobsTest {
    private Shopper shopper;

    @Before
    public void setUp() {
        AppHost.backend().reset();
        this.shopper = Shopper.signIn(Shopper.PHONE, Shopper.PASSWORD);
    }

    private static RecyclerView list(AppHost host) {
        return find(host.top(), R.id.rc_cart);
    }

    /**
     * Rows whose text starts with either shop-name prefix are toggled through their section
     * checkbox; all other rows are toggled through their own item checkbox. A header for any other
     * shop would be clicked as if it were an item.
     */
    private static void check(AppHost host, String rowText) {
        row(list(host), rowText).findViewById(rowText.startsWith("云岭") || rowText.startsWith("海外")
                ? R.id.checkBox_section : R.id.cb).performClick();
        host.settle();
    }

    @Test
    public void cartShowsItsItemsGroupedByShop() {
        this.shopper.fillCart();
        AppHost host = Shopper.openCart();
        // The header counts distinct items (3), not the sum of quantities (2 + 1 + 1 = 4).
        assertEquals("共3个商品", text(host.top(), R.id.tvAddressAndItemCount));
        List<String> shown = texts(list(host));
        // Flattening the row texts shows the order: each shop header, then its items, each item as
        // name, spec, price and quantity.
        assertEquals(Arrays.asList(
                "云岭山货", "普洱熟茶饼 357g", "2015年", "¥ 168.0", "2", "云南野生松茸干片", "100g", "¥ 89.0", "1",
                "海外优选", "澳洲绵羊油面霜 100ml", "单瓶", "¥ 69.0", "1"), shown);
    }

    @Test
    public void anEmptyCartLeadsBackToTheHomeTab() {
        AppHost host = Shopper.openCart();
        List<String> shown = texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("快去逛逛商城吧"));
        ViewPager pager = find(host.top(), R.id.mainViewPager);
        // The cart is page 3 of the main pager, and the empty state's button moves the pager to
        // page 0.
        assertEquals(3, pager.getCurrentItem());
        find(host.top(), R.id.btnCustom).performClick();
        host.settle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aQuantityChangeIsSyncedAndTheTotalFollows() {
        this.shopper.fillCart();
        AppHost host = Shopper.openCart();
        check(host, "普洱熟茶饼 357g");
        // With only the tea row checked the total is 168.0 × 2 = 336.00. After one plus it is 3 ×
        // 168.0 = 504.00, and the server's number becomes 3.
        assertEquals("¥ 336.00", text(host.top(), R.id.tvTotalPrice));
        View tea = row(list(host), "普洱熟茶饼 357g");
        tea.findViewById(R.id.btnPlus).performClick();
        host.settle();
        assertEquals(3, numberOnServer(101));
        assertEquals("¥ 504.00", text(host.top(), R.id.tvTotalPrice));

        // 50 cakes are in stock: more is refused before anything is sent.
        ((EditText) tea.findViewById(R.id.etCount)).setText("60");
        host.settle();
        assertEquals("库存不足", AppHost.lastToast());
        // The field is reset to the stock limit of 50, not back to the previous 3.
        assertEquals("50", ((TextView) tea.findViewById(R.id.etCount)).getText().toString());
        assertEquals(3, numberOnServer(101));
        // So is a number beyond what the field can count, typed and done.
        EditText count = tea.findViewById(R.id.etCount);
        // Eleven digits are more than an int can hold. Ending the entry with the done action must
        // still leave the stock limit in the field.
        count.setText("99999999999");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle();
        assertEquals("50", count.getText().toString());
    }

    @Test
    public void leavingTheCartWhileItRegroupsIsSafe() throws InterruptedException {
        this.shopper.fillCart();
        AppHost host = Shopper.openCart();
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions thrown on this thread during the regroup are collected so they can all be
        // reported by the assertion. The handler is cleared afterwards.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Publishing an empty list on the cart refresh tag starts a regroup, and the page switch
        // follows at once, so the cart is left while that work is still pending.
        TagCache.<List>getOrCreate("/cart/refresh").publish(new ArrayList<>());
        ((ViewPager) find(host.top(), R.id.mainViewPager)).setCurrentItem(0);
        // The real sleep gives any background part of the regroup time to finish before the main
        // looper is settled.
        Thread.sleep(500);
        host.settle();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void checkingItemsOrAWholeShopSumsTheTotal() {
        this.shopper.fillCart();
        AppHost host = Shopper.openCart();
        // Checking the first shop checks both its items: 336 + 89 = 425.00 with count 2. Adding
        // the cream gives 494.00 with count 3. Unchecking the shop leaves 69.00 with count 1.
        check(host, "云岭山货");
        assertEquals("结算(2)", text(host.top(), R.id.btnSettle));
        assertEquals("¥ 425.00", text(host.top(), R.id.tvTotalPrice));
        check(host, "澳洲绵羊油面霜 100ml");
        assertEquals("结算(3)", text(host.top(), R.id.btnSettle));
        assertEquals("¥ 494.00", text(host.top(), R.id.tvTotalPrice));
        check(host, "云岭山货");
        assertEquals("结算(1)", text(host.top(), R.id.btnSettle));
        assertEquals("¥ 69.00", text(host.top(), R.id.tvTotalPrice));
        // Check-all toggles: the first tap selects all 3 items, the second clears them, and then
        // the button shows no count.
        tap(host, R.id.cb_check_all);
        assertEquals("结算(3)", text(host.top(), R.id.btnSettle));
        tap(host, R.id.cb_check_all);
        assertEquals("结算", text(host.top(), R.id.btnSettle));
        assertEquals("¥ 0.00", text(host.top(), R.id.tvTotalPrice));
    }

    @Test
    public void checkedItemsAreRemovedFromTheCart() {
        this.shopper.fillCart();
        AppHost host = Shopper.openCart();
        // The title button switches the cart into manage mode, which shows the bottom bar holding
        // the delete button.
        tap(host, R.id.textBtn);
        assertEquals(View.VISIBLE, find(host.top(), R.id.bottomLayoutManagerView).getVisibility());
        tap(host, R.id.btnDel);
        // Deleting with nothing checked only shows a toast, and the server cart keeps all 3 items.
        assertEquals("还没有选择宝贝", AppHost.lastToast());
        assertEquals(3, this.shopper.cart().size());

        check(host, "云南野生松茸干片");
        tap(host, R.id.btnDel);
        // Waits until the adapter holds 4 rows, two shops with one remaining item each, which
        // means the list has been rebuilt after the server delete.
        host.settleUntil(() -> list(host).getAdapter().getItemCount() == 4);
        JsonArray cart = this.shopper.cart();
        assertEquals(2, cart.size());
        for (JsonElement item : cart) {
            assertTrue(item.getAsJsonObject().get("productId").getAsInt() != 102);
        }
        assertEquals("共2个商品", text(host.top(), R.id.tvAddressAndItemCount));
        assertTrue(!texts(list(host)).contains("云南野生松茸干片"));
        // The removal also clears the selection, so the button shows no count and the total is
        // 0.00.
        assertEquals("结算", text(host.top(), R.id.btnSettle));
        assertEquals("¥ 0.00", text(host.top(), R.id.tvTotalPrice));
    }

    @Test
    public void checkingOutPricesTheOrdersOfEachShop() {
        this.shopper.fillCart();
        AppHost host = Shopper.openCart();
        // Settling with nothing checked shows a toast and stays on the cart.
        tap(host, R.id.btnSettle);
        assertEquals("还没有选择宝贝", AppHost.lastToast());

        tap(host, R.id.cb_check_all);
        tap(host, R.id.btnSettle);
        MultipleOrderConfirmActivity confirm = host.top();
        // Goods 494.00; freight is the highest post fee of each shop's goods: 8 and 10.
        assertEquals("合计:￥512.0", text(confirm, R.id.tvTotalPrice));
        // Each shop's amount includes its freight: 425 + 8 = 433.0 and 69 + 10 = 79.0.
        List<String> orders = texts(find(confirm, R.id.recyclerView));
        assertTrue(orders.toString(), orders.containsAll(Arrays.asList(
                "云岭山货", "快递¥8.0", "商品金额:￥433.0", "海外优选", "快递¥10.0", "商品金额:￥79.0")));
    }

    /**
     * Returns the server-side quantity of the product, or 0 when it is no longer in the cart.
     */
    private int numberOnServer(int productId) {
        for (JsonElement item : this.shopper.cart()) {
            if (item.getAsJsonObject().get("productId").getAsInt() == productId) {
                return item.getAsJsonObject().get("number").getAsInt();
            }
        }
        return 0;
    }
}
