/*
 * Covers the edge cases the product screens rest on: an unknown product, free postage, choosing
 * and unchoosing values, adding the same spec again up to the stock, reviews with no photos or
 * none at all, and a signed-out or empty collection list. Setup resets the backend and login like
 * ProductPageTest but skips the agreement step and the clock advance. The text and chooser helpers
 * are reused from that class, while tap and open are local and check less.
 */
package com.prinolor.pdl.product;

import static com.prinolor.pdl.AppHost.api;
import static com.prinolor.pdl.AppHost.call;
import static com.prinolor.pdl.AppHost.signIn;
import static com.prinolor.pdl.product.ProductPageTest.findSkuDialog;
import static com.prinolor.pdl.product.ProductPageTest.skuDialog;
import static com.prinolor.pdl.product.ProductPageTest.skuItem;
import static com.prinolor.pdl.product.ProductPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.response.AddCartResp;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.products.CommentsActivity;
import com.prinolor.pdl.ui.products.DetailActivity;
import com.prinolor.pdl.utils.ActionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config.LoginCache;
import app.ui.dialog.SkuJoinDialog;

/** The rules and error paths the product page's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProductRulesTest {
    /**
     * The running app; top() and settle() are used as in ProductPageTest.
     */
    private AppHost host;

    @Before
    public void startApp() {
        // Each test starts signed out on the seeded backend data, so cart and collection counts
        // start from the seeded state.
        AppHost.backend().reset();
        LoginCache.loginResult = null;
        this.host = AppHost.start();
    }

    // A product the server does not know leaves the screen empty, and the chooser closed.
    @Test
    public void anUnknownProductShowsNothingToChoose() {
        // Id 999 is unknown to the server, so product stays null, the price shows "¥ null",
        // postage shows the free label, sales show 0, and the chooser cannot open.
        DetailActivity detail = open(Action.Merchandise, 999);
        assertNull(detail.product);
        assertEquals("¥ null", text(detail, R.id.tvPrice));
        assertEquals("免邮费", text(detail, R.id.tvExpressPrice));
        assertEquals("0", text(detail, R.id.tvMonthSales));
        tap(detail.findViewById(R.id.tvChooseSku));
        assertNull(findSkuDialog(detail));
    }

    // Free postage shows as such; the chooser offers every spec value with no choice made, one
    // value of a spec at a time, and a value can be taken back.
    @Test
    public void postageAndTheChoiceOfValues() {
        DetailActivity detail = open(Action.Merchandise, 101);
        assertEquals("免邮费", text(detail, R.id.tvExpressPrice));
        tap(detail.findViewById(R.id.tvChooseSku));
        SkuJoinDialog dialog = skuDialog(detail);
        assertTrue(skuItem(dialog, "2015年").isEnabled());
        assertTrue(skuItem(dialog, "2018年").isEnabled());

        // 2015年 and 2018年 are values of the same spec, so choosing the second unselects the first
        // and sets the price to 128.0. Tapping 2018年 again takes it back, and 2015年 stays
        // choosable.
        tap(skuItem(dialog, "2015年"));
        tap(skuItem(dialog, "2018年"));
        assertFalse(skuItem(dialog, "2015年").isSelected());
        assertTrue(skuItem(dialog, "2018年").isSelected());
        assertEquals("¥128.0", ((TextView) dialog.getView().findViewById(R.id.tvSkuPrice)).getText().toString());
        tap(skuItem(dialog, "2018年"));
        assertFalse(skuItem(dialog, "2018年").isSelected());
        assertTrue(skuItem(dialog, "2015年").isEnabled());
    }

    // Once a spec is chosen, adding again takes it without the chooser, and the cart adds up
    // until the stock is used.
    @Test
    public void addingTheChosenSpecAgainAddsUpToTheStock() {
        // The first add opens the chooser, and 平安扣 with two plus taps puts 3 in the cart. The
        // second add reuses that SKU and quantity without the chooser, giving 6. A third add would
        // make 9 against a stock of 6, so it is refused and the cart stays at 6.
        signIn("13800000001", "pdl123456");
        DetailActivity detail = open(Action.Merchandise, 103);
        tap(detail.findViewById(R.id.btnAddCart));
        SkuJoinDialog dialog = skuDialog(detail);
        tap(skuItem(dialog, "平安扣"));
        tap(dialog.getView().findViewById(R.id.btnPlus));
        tap(dialog.getView().findViewById(R.id.btnPlus));
        tap(dialog.getView().findViewById(R.id.btnJoin));
        assertEquals(3, call(api().getMyCart(false)).get(0).getNumber());

        tap(detail.findViewById(R.id.btnAddCart));
        assertNull(findSkuDialog(detail));
        assertEquals("已添加到购物车", AppHost.lastToast());
        List<AddCartResp> cart = call(api().getMyCart(false));
        assertEquals(1, cart.size());
        assertEquals(6, cart.get(0).getNumber());

        tap(detail.findViewById(R.id.btnAddCart));
        assertEquals("库存不足，冰种翡翠吊坠 仅剩6件", AppHost.lastToast());
        assertEquals(6, call(api().getMyCart(false)).get(0).getNumber());
    }

    // Reviews: none at all, or one without photos, whose grid stays hidden.
    @Test
    public void reviewsWithoutPhotosOrNone() {
        signIn("13800000002", "pdl654321");
        // Product 107's only review has no photos, so its grid is GONE rather than
        // empty-but-visible.
        CommentsActivity comments = openComments(107);
        RecyclerView list = comments.findViewById(R.id.rv_product_comment);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("周晓岚", ((TextView) row.findViewById(R.id.comment_username)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.rlvPhotos).getVisibility());

        // The two back() calls leave the comments screen and then 107's detail screen before
        // product 102, which has no reviews, is opened.
        this.host.back();
        this.host.back();
        comments = openComments(102);
        assertEquals(0, ((RecyclerView) comments.findViewById(R.id.rv_product_comment)).getAdapter().getItemCount());
    }

    // The collection list asks to sign in first, and says so when nothing is collected.
    @Test
    public void theCollectionListNeedsASignInAndMayBeEmpty() {
        // Signed out, the Collection action lands on the login screen instead of the list.
        ActionUtil.Companion.dealAction(Action.Collection);
        this.host.settle();
        assertEquals("LoginActivity", this.host.top().getClass().getSimpleName());

        signIn("13800000002", "pdl654321");
        // This user has nothing collected in the seeded data, so the list is empty and the
        // empty-state text shows.
        ActionUtil.Companion.dealAction(Action.Collection);
        this.host.settle();
        Activity collections = this.host.top();
        assertEquals("ProductCollectionsActivity", collections.getClass().getSimpleName());
        assertEquals(0, ((RecyclerView) collections.findViewById(R.id.rv_collect_list)).getAdapter().getItemCount());
        assertEquals("暂无收藏任何商品", text(collections, R.id.tvEmpty));
    }

    private CommentsActivity openComments(int product) {
        // Opens the product's detail screen and taps its reviews button, so the returned activity
        // is the comments screen on top.
        DetailActivity detail = open(Action.Merchandise, product);
        tap(detail.findViewById(R.id.btnGoComments));
        return this.host.top();
    }

    private <T extends Activity> T open(Action action, int id) {
        // The activity type comes from the caller's variable, and nothing here checks it or the
        // product id, unlike openProduct.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActionUtil.Companion.dealAction(action, bundle);
        this.host.settle();
        return this.host.top();
    }

    private void tap(View view) {
        // There is no null check here, so a missing view throws a NullPointerException rather than
        // an assertion failure.
        view.performClick();
        this.host.settle();
    }
}
