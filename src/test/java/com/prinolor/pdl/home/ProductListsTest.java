package com.prinolor.pdl.home;

import static com.prinolor.pdl.AppHost.inserted;
import static com.prinolor.pdl.AppHost.texts;
import static com.prinolor.pdl.home.Steps.tab;
import static com.prinolor.pdl.home.Steps.tap;
import static com.prinolor.pdl.home.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.PlaceGeocoder;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.products.LocalSpecialProductsActivity;
import com.prinolor.pdl.ui.products.OutSeaProductsActivity;
import com.prinolor.pdl.ui.products.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.groupbuy.ui.HomeFragment2;

/** Searching and the local and overseas lists, opened from the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class ProductListsTest {
    private AppHost host;
    private View home;

    @Before
    public void setUp() {
        AppHost.freshProcess();
        this.host = AppHost.startOnMain();
        this.home = tab(this.host, 0, HomeFragment2.class);
    }

    private void search(String words) {
        EditText input = this.host.top().findViewById(R.id.inputView);
        input.setText(words);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        this.host.settle();
    }

    private View results() {
        return this.host.top().findViewById(R.id.fragmentContainer);
    }

    // A keyword finds the products whose names hold it, best sellers first, and pulling up
    // adds the next page until there are no more; one that matches nothing shows the empty view.
    @Test
    public void searchesProductsByKeyword() {
        tap(this.host, this.home.findViewById(R.id.marqueeText));
        assertTrue(this.host.top() instanceof SearchActivity);

        search("茶");
        assertEquals(List.of("普洱熟茶饼 357g", "滇红金芽红茶 250g"), texts(results(), R.id.tv_product_title));
        assertEquals(List.of("¥ 128.0", "¥ 98.0"), texts(results(), R.id.tv_product_price));
        assertEquals("No More Data", Steps.pullUp(results()));

        // 21 hits: pulling up adds the second page, the last.
        search("纯银");
        RecyclerView list = results().findViewById(R.id.recyclerView);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("No More Data", Steps.pullUp(results()));
        list.scrollToPosition(20);
        this.host.settle();
        assertTrue(texts(results(), R.id.tv_product_title).contains("纯银耳钉 21号"));

        search("钻石");
        assertEquals(List.of(), texts(results(), R.id.tv_product_title));
        assertEquals("暂无数据", text(results(), R.id.tvEmpty));
    }

    // An empty box searches the words the screen was opened with, or asks for words.
    @Test
    public void anEmptySearchAsksForWords() {
        tap(this.host, this.home.findViewById(R.id.marqueeText));
        search(" ");
        assertEquals("请输入搜索词", AppHost.lastToast());
        assertEquals(List.of(), texts(this.host.top().getWindow().getDecorView(), R.id.tv_product_title));
    }

    // Once the location may be used, the city found heads the local specialties, nearest shops
    // first.
    @Test
    public void browsesLocalSpecialtiesNearMe() {
        AppHost.grantLocation();
        PlaceGeocoder.add("昆明市", 25.0453, 102.7097);
        PlaceGeocoder.add("上海市", 31.2354, 121.5055);
        tap(this.host, this.home.findViewById(R.id.layoutSearchLocal));
        LocalSpecialProductsActivity local = this.host.top();
        assertEquals("暂无商品", text(local, R.id.tvEmpty));

        this.host.locate(25.04, 102.71);
        this.host.settleUntil(() -> "昆明市".equals(text(local, R.id.tvLocation))
                && texts(local.getWindow().getDecorView(), R.id.tv_product_title).size() == 3);
        assertEquals(List.of("普洱熟茶饼 357g", "云南野生松茸干片", "滇红金芽红茶 250g"),
                texts(local.getWindow().getDecorView(), R.id.tv_product_title));
    }

    // Asked for the location first, the list waits for the grant and then goes on.
    @Test
    public void asksForTheLocationFirst() {
        PlaceGeocoder.add("昆明市", 25.0453, 102.7097);
        tap(this.host, this.home.findViewById(R.id.layoutSearchLocal));
        LocalSpecialProductsActivity local = this.host.top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked =
                org.robolectric.Shadows.shadowOf(local).getLastRequestedPermission();
        assertTrue(List.of(asked.requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION));

        AppHost.grantLocation();
        local.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        this.host.locate(25.04, 102.71);
        this.host.settleUntil(() -> texts(local.getWindow().getDecorView(), R.id.tv_product_title).size() == 3);
        assertEquals("昆明市", text(local, R.id.tvLocation));
    }

    // A place the geocoder cannot name is reported, and no products are asked for.
    @Test
    public void saysWhenThePlaceIsUnknown() {
        AppHost.grantLocation();
        tap(this.host, this.home.findViewById(R.id.layoutSearchLocal));
        LocalSpecialProductsActivity local = this.host.top();
        this.host.locate(25.04, 102.71);
        this.host.settleUntil(() -> "定位失败".equals(text(local, R.id.tvLocation)));
        assertEquals(List.of(), texts(local.getWindow().getDecorView(), R.id.tv_product_title));
    }

    // The overseas list shows the products of the category tagged OVERSEAS.
    @Test
    public void browsesOverseasProducts() {
        tap(this.host, this.home.findViewById(R.id.layoutSearchOutSea));
        OutSeaProductsActivity outSea = this.host.top();
        assertEquals("4", outSea.getClassifyId());
        assertEquals(List.of("澳洲绵羊油面霜 100ml", "深海鱼油软胶囊"), texts(outSea.getWindow().getDecorView(), R.id.tv_product_title));
    }

    // Pulling up adds the next page as rows inserted after the shown ones.
    @Test
    public void pullingUpInsertsTheNextPage() {
        tap(this.host, this.home.findViewById(R.id.marqueeText));
        search("纯银");
        List<String> added = inserted(results().findViewById(R.id.recyclerView));
        Steps.pullUp(results());
        assertEquals(List.of("20+1"), added);

        this.host.back();
        View page = Steps.page(this.host.top(), app.merchandise.ProductListFragment.class, 0).requireView();
        added = inserted(page.findViewById(R.id.recyclerView));
        Steps.pullUp(page);
        assertEquals(List.of("20+3"), added);
    }
}
