/*
 * Drives the product screens end to end under Robolectric. Each test resets the backend and the
 * cached login, starts the app through AppHost, and reaches screens only by dispatching actions
 * through ActionUtil or by clicking views. It then reads the shown text back and checks server
 * state directly with call(api()...). The host is settled after every click or dispatch, so queued
 * work and newly started activities are finished before anything is asserted. The static helpers
 * find the spec chooser among the activity's fragments and walk its view tree for the SkuItemView
 * holding a given value, and ProductRulesTest reuses them.
 */
package com.prinolor.pdl.product;

import static com.prinolor.pdl.AppHost.api;
import static com.prinolor.pdl.AppHost.call;
import static com.prinolor.pdl.AppHost.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.response.AddCartResp;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.products.CommentsActivity;
import com.prinolor.pdl.ui.products.DetailActivity;
import com.prinolor.pdl.ui.products.ProductCollectionsActivity;
import com.prinolor.pdl.utils.ActionUtil;
import com.wuhenzhizao.sku.view.SkuItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config.LoginCache;
import app.ui.dialog.SkuJoinDialog;

/**
 * The product page's jobs, each from the app's start against the backend
 * stand-in, through the views a user taps.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    /**
     * The running app from AppHost.start(); top() gives the foreground activity and settle() runs
     * pending work, so each test step reads a finished screen.
     */
    private AppHost host;

    @Before
    public void startApp() {
        // The backend and LoginCache.loginResult are cleared before the start so every test begins
        // signed out on the seeded data. Otherwise collections and cart lines from an earlier test
        // would carry over, and the one-line cart checked in addsTheProductToTheCart could hold
        // more.
        AppHost.backend().reset();
        LoginCache.loginResult = null;
        this.host = AppHost.start();
        // The agreement button may sit in the activity's views or in a fragment's view. It is
        // clicked only when it is found, so a launch without that prompt goes straight on.
        View agree = findInDialogs(this.host.top(), R.id.btnAgree);
        if (agree != null) {
            agree.performClick();
            this.host.settle();
        }
        // Moves the host on by 1000 after the agreement step, so work scheduled within that delay
        // has run before any test opens a screen.
        this.host.advance(1000);
    }

    // Price, name, address, postage, sales, guarantees, banner pages and detail images.
    @Test
    public void showsTheProductsDetails() {
        // openProduct has already checked that the shown activity carries productId 102.
        DetailActivity detail = openProduct(102);
        assertEquals("¥ 89.0", text(detail, R.id.tvPrice));
        assertEquals("云南野生松茸干片", text(detail, R.id.tvMerchandiseName));
        assertEquals("云南 香格里拉", text(detail, R.id.tvDeliverAddress));
        assertEquals("8.0", text(detail, R.id.tvExpressPrice));
        assertEquals("96", text(detail, R.id.tvMonthSales));
        assertEquals("产地直发\n坏单包赔", text(detail, R.id.tvGuarantee));
        // The banner's first child is its pager, and the adapter count of 2 is the number of
        // banner pages.
        ViewPager banner = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.imageListView)).getAdapter().getItemCount());
        // While signed out, the label reads as not collected.
        assertEquals("收藏", collectLabel(detail));
    }

    // A signed-in user sees that the product is in their collection.
    @Test
    public void showsTheCollectStateOfTheSignedInUser() {
        signIn("13800000001", "pdl123456");
        DetailActivity detail = openProduct(103);
        assertTrue(detail.collected);
        assertEquals("取消收藏", collectLabel(detail));
    }

    // The chooser shows each spec's values; the SKU of the chosen values sets the price, an
    // out-of-stock one cannot be chosen, and the choice with its quantity goes to the label.
    @Test
    public void choosesASpecAndQuantity() {
        DetailActivity detail = openProduct(104);
        detail.findViewById(R.id.tvChooseSku).performClick();
        this.host.settle();
        SkuJoinDialog dialog = skuDialog(detail);
        TextView join = dialog.getView().findViewById(R.id.btnJoin);
        // No value is chosen yet, so the join button starts disabled.
        assertFalse(join.isEnabled());

        // 56mm together with 光面 names a SKU with no stock, so the button shows the out-of-stock
        // text and stays disabled.
        tap(skuItem(dialog, "56mm"));
        tap(skuItem(dialog, "光面"));
        assertEquals("库存不足", join.getText().toString());
        assertFalse(join.isEnabled());

        // Switching the style to 磨砂 selects SKU "104-4" at 419.0. One btnPlus tap takes the
        // quantity from 1 to 2.
        tap(skuItem(dialog, "磨砂"));
        assertEquals("¥419.0", ((TextView) dialog.getView().findViewById(R.id.tvSkuPrice)).getText().toString());
        assertTrue(join.isEnabled());
        tap(dialog.getView().findViewById(R.id.btnPlus));
        tap(join);

        // After join, the detail screen holds the chosen SKU and quantity. The label joins each
        // spec as name:value with ";" and ends with "   x2", and the chooser is gone.
        assertEquals("104-4", detail.selectedSku.skuId);
        assertEquals(2, detail.quantity);
        assertEquals("已选 圈口:56mm;款式:磨砂;   x2", text(detail, R.id.tvChooseSku));
        assertNull(findSkuDialog(detail));
    }

    // Collecting and uncollecting flips the button and what the server holds.
    @Test
    public void collectsAndUncollectsTheProduct() {
        signIn("13800000002", "pdl654321");
        DetailActivity detail = openProduct(105);
        tap(detail.findViewById(R.id.tvCollect));
        assertEquals("取消收藏", collectLabel(detail));
        // The server's collect flag is read directly, so the label and the stored state are
        // checked separately.
        assertTrue(call(api().getProductCollectionInfo(105)));

        tap(detail.findViewById(R.id.tvCollect));
        assertEquals("收藏", collectLabel(detail));
        assertFalse(call(api().getProductCollectionInfo(105)));
    }

    // The collection list (the Mine menu's action) shows the collected products; a tile opens
    // the product.
    @Test
    public void listsMyCollectedProducts() {
        signIn("13800000001", "pdl123456");
        // This user already has 103 collected in the seeded data, so adding 101 gives two tiles,
        // with 101's title first.
        call(api().collectProduct(101));
        ActionUtil.Companion.dealAction(Action.Collection);
        this.host.settle();
        ProductCollectionsActivity collections = this.host.top();
        RecyclerView list = collections.findViewById(R.id.rv_collect_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // texts reads only the rows that are attached, so this check relies on both rows being
        // laid out.
        List<String> titles = texts(list, R.id.tv_product_title);
        assertEquals(List.of("普洱熟茶饼 357g", "冰种翡翠吊坠"), titles);

        // The second tile is product 103, and tapping it opens that product's detail screen.
        tap(list.getChildAt(1));
        DetailActivity detail = this.host.top();
        assertEquals(Integer.valueOf(103), detail.productId);
        assertEquals("冰种翡翠吊坠", text(detail, R.id.tvMerchandiseName));
    }

    // The reviews of the shown product, with their photos.
    @Test
    public void readsTheProductsReviews() {
        signIn("13800000001", "pdl123456");
        DetailActivity detail = openProduct(101);
        tap(detail.findViewById(R.id.btnGoComments));
        CommentsActivity comments = this.host.top();
        // CommentsActivity keeps the product id as the String "101", not as an Integer.
        assertEquals("101", comments.productId);
        RecyclerView list = comments.findViewById(R.id.rv_product_comment);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("茶汤红浓，陈香明显，回甘不错。", ((TextView) row.findViewById(R.id.comment_text)).getText().toString());
        RecyclerView photos = row.findViewById(R.id.rlvPhotos);
        // A review with one photo shows its photo grid with exactly one item.
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    // Customer service is not open yet.
    @Test
    public void customerServiceIsNotOpenYet() {
        DetailActivity detail = openProduct(101);
        tap(detail.findViewById(R.id.btnConnectService));
        // lastToast gives only the most recent toast, so the check must come straight after the
        // tap.
        assertEquals("暂未开放", AppHost.lastToast());
    }

    // The cart button closes the product and shows the main screen's cart tab.
    @Test
    public void goesToTheCart() {
        DetailActivity detail = openProduct(101);
        tap(detail.findViewById(R.id.goCart));
        // The cart button finishes the detail activity, and the main screen's pager lands on index
        // 3.
        assertTrue(detail.isDestroyed());
        android.app.Activity main = this.host.top();
        assertEquals("MainActivity", main.getClass().getSimpleName());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());
    }

    // Signed in, adding without a chosen spec opens the chooser first; the server takes the
    // chosen SKU and quantity into the cart.
    @Test
    public void addsTheProductToTheCart() {
        signIn("13800000002", "pdl654321");
        DetailActivity detail = openProduct(106);
        // With no spec chosen yet, adding opens the chooser. Two plus taps take the quantity from
        // 1 to 3, and the server then holds one cart line of 3.
        tap(detail.findViewById(R.id.btnAddCart));
        SkuJoinDialog dialog = skuDialog(detail);
        tap(skuItem(dialog, "200粒"));
        tap(dialog.getView().findViewById(R.id.btnPlus));
        tap(dialog.getView().findViewById(R.id.btnPlus));
        tap(dialog.getView().findViewById(R.id.btnJoin));

        assertEquals("已添加到购物车", AppHost.lastToast());
        List<AddCartResp> cart = call(api().getMyCart(false));
        assertEquals(1, cart.size());
        assertEquals(3, cart.get(0).getNumber());
    }

    // A quantity over the chosen SKU's stock is refused, and the cart stays as it was.
    @Test
    public void refusesMoreThanTheStock() {
        signIn("13800000002", "pdl654321");
        DetailActivity detail = openProduct(102);
        tap(detail.findViewById(R.id.btnAddCart));
        SkuJoinDialog dialog = skuDialog(detail);
        tap(skuItem(dialog, "250g"));
        EditText count = dialog.getView().findViewById(R.id.etCount);
        // 16 is typed straight into the count field. The 250g SKU has 15 left, so join is refused
        // with a toast naming the product and the 15 remaining, and the cart stays empty.
        count.setText("16");
        tap(dialog.getView().findViewById(R.id.btnJoin));

        assertEquals("库存不足，云南野生松茸干片 仅剩15袋", AppHost.lastToast());
        assertTrue(call(api().getMyCart(false)).isEmpty());
    }

    // Signed out, adding asks to sign in and opens no chooser.
    @Test
    public void asksToSignInBeforeAdding() {
        // No signIn happens here, so adding shows the sign-in toast and opens no chooser.
        DetailActivity detail = openProduct(106);
        tap(detail.findViewById(R.id.btnAddCart));
        assertEquals("请先登陆", AppHost.lastToast());
        assertNull(findSkuDialog(detail));
    }

    // ---- helpers ----

    private DetailActivity openProduct(int id) {
        // The id goes into the bundle under "id" for the Merchandise action. The assertion below
        // makes a wrong or missing screen fail here rather than in a later check.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActionUtil.Companion.dealAction(Action.Merchandise, bundle);
        this.host.settle();
        DetailActivity detail = this.host.top();
        assertEquals(Integer.valueOf(id), detail.productId);
        return detail;
    }

    private void tap(View view) {
        // A missing view fails as an assertion instead of a NullPointerException, and settling
        // after the click lets the result appear before the caller asserts.
        assertNotNull(view);
        view.performClick();
        this.host.settle();
    }

    static String text(android.app.Activity activity, int id) {
        // Casts to TextView, so the id must name a text view that is present in the activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The collect button's words, after the one icon that stands before them. */
    static String collectLabel(android.app.Activity activity) {
        CharSequence text = ((TextView) activity.findViewById(R.id.tvCollect)).getText();
        // The text must be Spanned and carry exactly one ReplacementSpan. Everything after that
        // span's end is returned, so an icon over index 0 to 1 followed by 收藏 yields "收藏".
        android.text.Spanned spanned = (android.text.Spanned) text;
        android.text.style.ReplacementSpan[] icons = spanned.getSpans(0, text.length(), android.text.style.ReplacementSpan.class);
        assertEquals(1, icons.length);
        return text.subSequence(spanned.getSpanEnd(icons[0]), text.length()).toString();
    }

    static List<String> texts(RecyclerView list, int id) {
        // Collects the given text view from each attached row in child order; it does not use the
        // adapter's full item count.
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static SkuJoinDialog findSkuDialog(FragmentActivity activity) {
        // Returns the first SkuJoinDialog in the support fragment manager, or null, which the
        // tests use to assert the chooser is closed.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SkuJoinDialog) {
                return (SkuJoinDialog) fragment;
            }
        }
        return null;
    }

    static SkuJoinDialog skuDialog(FragmentActivity activity) {
        // Makes an absent chooser fail with a message instead of a null dialog.
        SkuJoinDialog dialog = findSkuDialog(activity);
        assertNotNull("the spec chooser is open", dialog);
        return dialog;
    }

    static SkuItemView skuItem(SkuJoinDialog dialog, String value) {
        // Matches getAttributeValue exactly and returns the first match found depth-first in the
        // dialog's view.
        SkuItemView item = findItem(dialog.getView(), value);
        assertNotNull("the chooser offers " + value, item);
        return item;
    }

    private static SkuItemView findItem(View view, String value) {
        // Pre-order search that checks the view itself before its children and stops at the first
        // match. It returns null when no SkuItemView in the tree holds the value.
        if (view instanceof SkuItemView && value.equals(((SkuItemView) view).getAttributeValue())) {
            return (SkuItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SkuItemView found = findItem(((ViewGroup) view).getChildAt(i), value);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findInDialogs(android.app.Activity activity, int id) {
        // With no activity, nothing is searched.
        if (activity == null) {
            return null;
        }
        View view = activity.findViewById(id);
        // The activity's own hierarchy is searched first, then each fragment's view in turn, so a
        // button shown inside a dialog fragment is also found.
        if (view == null && activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Fragments that have no view are skipped.
                if (fragment.getView() != null && fragment.getView().findViewById(id) != null) {
                    return fragment.getView().findViewById(id);
                }
            }
        }
        return view;
    }
}
