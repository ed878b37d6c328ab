/*
 * Exercises the merchants tab (index 1 on the main screen) and a shop's page under Robolectric,
 * with the PlaceGeocoder shadow naming positions. The shop list loads only after a position has a
 * place name. Steps.locate registers that name with the geocoder and then moves the phone, and the
 * tests wait with settleUntil until the shop adapter holds rows. shops() reads names straight from
 * ShopAdapter's backing list, and search() fires the search field's editor action as the keyboard
 * would. The later tests go from a list row into MerchantsInfoActivity, checking its product and
 * info fragments, loading more products, the banner, and a call handed to the dialer.
 */
package com.prinolor.pdl.merchants;

import static com.prinolor.pdl.AppHost.textView;
import static com.prinolor.pdl.AppHost.texts;
import static com.prinolor.pdl.merchants.Steps.locate;
import static com.prinolor.pdl.merchants.Steps.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.Banner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.PlaceGeocoder;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Shop;
import com.prinolor.pdl.ui.merchants.MerchantsInfoActivity;
import com.prinolor.pdl.ui.products.DetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.groupbuy.ui.MerchantsFragment;
import app.ui.adapter.ShopAdapter;
import app.merchant.products.ShopInfoFragment;

/** The merchants tab and a shop's page, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class MerchantsTabTest {

    @Before
    public void setUp() {
        AppHost.freshProcess();
        // Location permission is granted before start so the merchants tab can ask for a position.
        AppHost.grantLocation();
    }

    /** Opens the merchants tab with the phone in Kunming, and waits for the shops near it. */
    private static View merchantsNearKunming(AppHost host) {
        // Index 1 is the merchants tab; the page view is kept so later reads see its list as it
        // updates.
        View page = tab(host, 1, MerchantsFragment.class);
        locate(host, 25.0460, 102.7100, "昆明市", "云南省昆明市五华区青年路100号");
        // Waits until the adapter holds at least one shop, which marks the list for this position
        // as loaded.
        host.settleUntil(() -> !shops(page).isEmpty());
        return page;
    }

    /** The shops the list holds, by name, in order (a short screen lays out only the first rows). */
    private static List<String> shops(View page) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's own list rather than the RecyclerView's children, so shops beyond
        // the laid-out rows are still counted, in the adapter's order.
        for (Shop shop : ((ShopAdapter) ((RecyclerView) page.findViewById(R.id.rv_shop_list)).getAdapter()).shops) {
            names.add(shop.getMerchantsShortName());
        }
        return names;
    }

    private static void search(AppHost host, View page, String name) {
        TextView searchView = page.findViewById(R.id.searchView);
        searchView.setText(name);
        // Setting the text alone does not search; the search only runs when the search action is
        // dispatched.
        searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
    }

    @Test
    public void nearbyShopsComeNearestFirst() {
        AppHost host = AppHost.startOnMain();
        View page = merchantsNearKunming(host);
        assertEquals("昆明市", ((TextView) page.findViewById(R.id.tvLocation)).getText().toString());
        // From the Kunming position the three shops come nearest first, and the first row's
        // address line is that shop's street address.
        assertEquals(Arrays.asList("云岭山货", "玉缘珠宝", "海外优选"), shops(page));
        assertEquals("云南省昆明市五华区青年路88号", texts(page, R.id.shopAddress).get(0));

        // Another day, in Shanghai: the same shops, another order.
        AppHost.freshProcess();
        // After a fresh process and a new position in Shanghai, the same three shops come back in
        // reverse order, so the order follows the phone's position.
        host = AppHost.startOnMain();
        View shanghai = tab(host, 1, MerchantsFragment.class);
        locate(host, 31.2300, 121.4737, "上海市", "上海市黄浦区人民大道200号");
        host.settleUntil(() -> !shops(shanghai).isEmpty());
        assertEquals("上海市", ((TextView) shanghai.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals(Arrays.asList("海外优选", "玉缘珠宝", "云岭山货"), shops(shanghai));
    }

    @Test
    public void searchByName() {
        AppHost host = AppHost.startOnMain();
        View page = merchantsNearKunming(host);
        // A partial name filters the list down to the one matching shop.
        search(host, page, "玉缘");
        assertEquals(Collections.singletonList("玉缘珠宝"), shops(page));

        search(host, page, "没有这家店");
        // A name that matches nothing shows the empty-list message instead of rows.
        assertNotNull(textView(page, "附近暂无商家"));

        search(host, page, "");
        // An empty search brings back all three shops.
        assertEquals(3, shops(page).size());
    }

    @Test
    public void withoutAPlaceNameTheListWaits() {
        AppHost host = AppHost.startOnMain();
        View page = tab(host, 1, MerchantsFragment.class);
        // The phone has a position, but the geocoder cannot name it.
        host.locate(25.0460, 102.7100);
        // The position was given without a geocoder entry, so it has no name. The page shows its
        // failure text, the location label reads as failed, and no shops load.
        host.settleUntil(() -> textView(page, "获取位置信息失败") != null);
        assertEquals("定位失败", ((TextView) page.findViewById(R.id.tvLocation)).getText().toString());
        assertTrue(shops(page).isEmpty());

        // The next fix that can be named loads the shops.
        locate(host, 25.0460, 102.7100, "昆明市", "云南省昆明市五华区青年路100号");
        // The same position, now known to the geocoder, gets its name and the list loads.
        host.settleUntil(() -> !shops(page).isEmpty());
        assertEquals("云岭山货", shops(page).get(0));
    }

    @Test
    public void bannerOpensItsProduct() {
        AppHost host = AppHost.startOnMain();
        View page = tab(host, 1, MerchantsFragment.class);
        Banner banner = page.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; the pager's adapter holds two entries.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        // Clicking the first banner page opens the product detail activity, which is found by the
        // product's name in its content.
        pages.getChildAt(0).performClick();
        host.settle();
        DetailActivity detail = host.top();
        assertNotNull(textView(detail.findViewById(android.R.id.content), "云南野生松茸干片"));
    }

    @Test
    public void shopPageShowsItsProductsAndInfo() {
        AppHost host = AppHost.startOnMain();
        View page = merchantsNearKunming(host);
        // The row is found by the shop's visible name on the list page and tapped to open the shop
        // page.
        host.tap(page, "玉缘珠宝");
        MerchantsInfoActivity shop = host.top();
        assertEquals("玉缘珠宝", host.text(R.id.tvMerchantsName));
        assertEquals("浙江省杭州市西湖区文三路90号", host.text(R.id.tvAddress));
        View content = shop.findViewById(android.R.id.content);
        // The product names come from the product fragment's own view; at least one must be shown
        // before the later tap on the first product.
        List<String> products = texts(shop.productFragment.requireView(), R.id.productName);
        assertTrue(products.toString(), products.size() > 0);
        // A product without pictures shows the default one; pulling up inserts the next 8 rows.
        RecyclerView rows = shop.productFragment.requireView().findViewById(R.id.recyclerView);
        // Row 2 is scrolled into view so that its view holder exists before its logo is read.
        rows.scrollToPosition(2);
        host.settle();
        assertNotNull(((ImageView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.productLogo)).getDrawable());
        // AppHost.inserted records the ranges the adapter inserts from here on. The single entry
        // "15+8" after one load-more means 8 rows were inserted starting at position 15.
        List<String> added = AppHost.inserted(rows);
        ((SmartRefreshLayout) shop.productFragment.requireView().findViewById(R.id.refreshLayout)).autoLoadMore();
        host.advance(2000);
        assertEquals(Collections.singletonList("15+8"), added);
        // Scrolling back to the top keeps the first product laid out for the tap at the end.
        rows.scrollToPosition(0);
        host.settle();

        // The shop page's two sections are switched by their labels, found anywhere in the
        // activity content.
        host.tap(content, "商家信息");
        ShopInfoFragment info = shop.infoFragment;
        assertEquals("浙江省杭州市西湖区文三路90号", ((TextView) info.requireView().findViewById(R.id.tvAddress)).getText().toString());

        host.tap(content, "商家优品");
        host.tap(shop.productFragment.requireView(), products.get(0));
        assertTrue(host.top() instanceof DetailActivity);
    }

    @Test
    public void callTheShop() {
        // The phone has a dialer, and the user lets the app call.
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0571-55550303"));
        // Registering a dialer for this exact call intent, and granting CALL_PHONE, lets the app
        // start the call from the info page.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.Call";
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(call, dialer);
        Steps.grant(Manifest.permission.CALL_PHONE);

        AppHost host = AppHost.startOnMain();
        View page = merchantsNearKunming(host);
        host.tap(page, "玉缘珠宝");
        MerchantsInfoActivity shop = host.top();
        host.tap(shop.findViewById(android.R.id.content), "商家信息");
        shop.infoFragment.requireView().findViewById(R.id.ivCall).performClick();
        host.settle();

        // host.handedOver collects the intents that leave the app; the first one must be the call,
        // with the shop's number as a tel: URI.
        Intent started = host.handedOver.get(0);
        assertEquals(Intent.ACTION_CALL, started.getAction());
        assertEquals("tel:0571-55550303", started.getData().toString());
    }
}
