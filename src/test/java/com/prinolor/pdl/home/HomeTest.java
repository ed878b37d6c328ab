/*
 * Robolectric tests of the home tab: the banner, hot-search marquee, featured group-buy and
 * bargain deals, tiles and category pages, and where each tap leads. Before each test, setUp
 * starts a fresh process, starts the app on the main screen and keeps the view of the tab-0
 * HomeFragment2, which the tests then read and tap. After a tap, the tests check the top
 * activity's type and, through openedId, the product or deal id it was opened with. Tests that
 * open a screen and then go on call host.back to return to the home tab. Some tests change
 * app.cache.TagCache entries to show deals without items or to force a fresh bargain-list load.
 */
package com.prinolor.pdl.home;

import static com.prinolor.pdl.AppHost.texts;
import static com.prinolor.pdl.home.Steps.tab;
import static com.prinolor.pdl.home.Steps.tap;
import static com.prinolor.pdl.home.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.ms.banner.Banner;
import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.PlaceGeocoder;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.main.MainActivity;
import com.prinolor.pdl.ui.products.DetailActivity;
import com.prinolor.pdl.ui.products.LocalSpecialProductsActivity;
import com.prinolor.pdl.ui.products.OutSeaProductsActivity;
import com.prinolor.pdl.ui.products.SearchActivity;
import com.prinolor.pdl.ui.talneria.TalneRiaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.groupbuy.ui.HomeFragment2;
import app.merchandise.ProductListFragment;

/** The home tab, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class HomeTest {
    /**
     * Started in setUp and shared by the tests and openedId.
     */
    private AppHost host;
    /**
     * Root view of the home fragment; it stays valid while the tests go back and forth between
     * screens.
     */
    private View home;

    @Before
    public void setUp() {
        AppHost.freshProcess();
        this.host = AppHost.startOnMain();
        this.home = tab(this.host, 0, HomeFragment2.class);
    }

    /**
     * Reads the int "id" from the "bundle" extra of the top activity's intent; this throws if the
     * screen was opened without that bundle.
     */
    private int openedId() {
        return this.host.top().getIntent().getBundleExtra("bundle").getInt("id");
    }

    // The banner, the hot searches, the featured deals with their grids, the tiles and the
    // category pages, as the server has them.
    @Test
    public void showsTheHomePage() {
        // The banner's first child is the ViewPager, whose adapter holds the three banner pages.
        ViewPager banner = (ViewPager) ((Banner) this.home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(List.of("普洱茶", "松茸", "翡翠", "鱼油"), texts(this.home.findViewById(R.id.marqueeText), R.id.tvMarquee));

        assertEquals("万人团·普洱熟茶饼", text(this.home, R.id.tvGroupProductDesc));
        assertEquals("¥ 138.0", text(this.home, R.id.tb_group_buy_price));
        assertEquals("参与人数1", text(this.home, R.id.tvGroupBuy_UserCount));
        assertEquals("已完成1%", text(this.home, R.id.tvGroupBuy_Progress));
        assertEquals(1, ((ProgressBar) this.home.findViewById(R.id.progress_group_buy)).getProgress());
        assertEquals(List.of("万人团·普洱熟茶饼", "百人团·野生松茸干片"), texts(this.home.findViewById(R.id.rvGroupBuyList), R.id.tv_good_name));

        assertEquals("看客砍价·冰种翡翠吊坠", text(this.home, R.id.tvTopCankName));
        assertEquals("看客价¥1280.0 起", text(this.home, R.id.tvCankPrice));
        // The featured bargain deal's progress bar is asserted at 0.
        assertEquals(0, ((ProgressBar) this.home.findViewById(R.id.progressBar)).getProgress());
        assertEquals(List.of("¥ 1280.0 起", "¥ 399.0 起"), texts(this.home.findViewById(R.id.rvCankList), R.id.tv_product_price));

        assertEquals("产地直发 新鲜到家", text(this.home, R.id.tv01));
        assertEquals("正品直邮 全球好物", text(this.home, R.id.tv02));

        SlidingTabLayout categories = this.home.findViewById(R.id.tabLayout);
        // Three category tabs; tab index 1 is titled "地方特产".
        assertEquals(3, categories.getTabCount());
        assertEquals("地方特产", categories.getTitleView(1).getText().toString());
    }

    // A product banner opens that product.
    @Test
    public void opensTheProductOfABanner() {
        ViewPager banner = (ViewPager) ((Banner) this.home.findViewById(R.id.banner)).getChildAt(0);
        // The first page of the banner links to product 101.
        tap(this.host, banner.getChildAt(0));
        assertTrue(this.host.top() instanceof DetailActivity);
        assertEquals(101, openedId());
    }

    // The marquee opens the search; the hot-search entry shown opens the product it links to.
    @Test
    public void searchesFromTheHotSearches() {
        View marquee = this.home.findViewById(R.id.marqueeText);
        tap(this.host, marquee);
        assertTrue(this.host.top() instanceof SearchActivity);
        // Goes back to the home tab so the marquee entry can be tapped next.
        this.host.back();

        // The marquee is a ViewFlipper; only its current entry is tapped, and it shows "普洱茶".
        View entry = ((android.widget.ViewFlipper) marquee).getCurrentView();
        assertEquals("普洱茶", text(entry, R.id.tvMarquee));
        tap(this.host, entry);
        assertTrue(this.host.top() instanceof DetailActivity);
        assertEquals(101, openedId());
    }

    // Each category page lists its products (a parent category takes in its children's), best
    // sellers first; pulling up when all are shown adds nothing.
    @Test
    public void browsesTheProductsOfACategory() {
        SlidingTabLayout categories = this.home.findViewById(R.id.tabLayout);
        // Switching to category index 1 and settling loads the ProductListFragment at page 1.
        categories.setCurrentTab(1);
        this.host.settle();
        View page = Steps.page(this.host.top(), ProductListFragment.class, 1).requireView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertEquals(List.of("普洱熟茶饼 357g", "滇红金芽红茶 250g", "云南野生松茸干片"), texts(list, R.id.tv_product_title));
        // Pulling up when every product is already shown yields "No More Data" and adds no rows.
        assertEquals("No More Data", Steps.pullUp(page));

        tap(this.host, list.getChildAt(1));
        assertTrue(this.host.top() instanceof DetailActivity);
        // The second row, "滇红金芽红茶 250g", opens product 107.
        assertEquals(107, openedId());
    }

    // The "more" links turn to the group-buy and bargain pages of the third tab; the tiles and
    // the featured deal open their screens.
    @Test
    public void jumpsToTheOtherScreens() {
        MainActivity main = this.host.top();
        tap(this.host, this.home.findViewById(R.id.tvMoreCank));
        // "More" on the bargain section switches both the main pager and the bottom tabs to index
        // 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mainViewPager)).getCurrentItem());
        assertEquals(2, ((CommonTabLayout) main.findViewById(R.id.tabLayout)).getCurrentTab());
        // Kept across the next taps so one pager can be checked after both links.
        ViewPager groupPages = Steps.page(main, app.groupbuy.ui.MainTabFragment.class).requireView().findViewById(R.id.viewPager);
        // The inner pager is read only after the clock moves 200 ms.
        this.host.advance(200);
        // The bargain link leaves the inner pager on page 1.
        assertEquals(1, groupPages.getCurrentItem());
        tap(this.host, this.home.findViewById(R.id.tvMoreGroupBuy));
        this.host.advance(200);
        // The group-buy link turns it back to page 0.
        assertEquals(0, groupPages.getCurrentItem());

        tap(this.host, this.home.findViewById(R.id.layoutSearchLocal));
        assertTrue(this.host.top() instanceof LocalSpecialProductsActivity);
        this.host.back();
        tap(this.host, this.home.findViewById(R.id.layoutSearchOutSea));
        assertTrue(this.host.top() instanceof OutSeaProductsActivity);
        this.host.back();
        tap(this.host, this.home.findViewById(R.id.layoutTopTalneRia));
        assertTrue(this.host.top() instanceof TalneRiaActivity);
        // The featured-deal tile opens deal 101 with its product name.
        assertEquals(101, openedId());
        assertEquals("万人团·普洱熟茶饼", text(this.host.top(), R.id.tvProduct));
    }

    // The featured deals and the listed one open also when their groups have no items.
    @Test
    public void opensDealsWithoutItems() {
        // Strips the items from both featured deals and makes the group-buy list hold only the
        // first of them, then settles so the home tab redraws.
        com.prinolor.pdl.beans.ActivityInfo deal = Steps.withoutItems("/activity/top_activity");
        Steps.withoutItems("/activity/top_cank");
        app.cache.TagCache.getOrCreate("/activity/group_buy").setValue(new com.prinolor.pdl.beans.Page2<>(List.of(deal), 0, 10, 1, 1, 1, true));
        this.host.settle();
        tap(this.host, this.home.findViewById(R.id.layoutTopTalneRia));
        assertEquals("万人团·普洱熟茶饼", text(this.host.top(), R.id.tvProduct));
        this.host.back();
        tap(this.host, ((RecyclerView) this.home.findViewById(R.id.rvGroupBuyList)).getChildAt(0));
        assertTrue(this.host.top() instanceof TalneRiaActivity);
        this.host.back();
        tap(this.host, this.home.findViewById(R.id.layoutTopSuperCank));
        // The featured bargain tile still opens the bargain detail screen.
        assertTrue(this.host.top() instanceof com.prinolor.pdl.ui.cank.CankProductDetailActivity);
    }

    // The bargain list's own load (InitService.startGetCankList) fetches the running bargain deals.
    @Test
    public void loadsTheBargainDeals() {
        // Removing the entry first makes the wait below see a value that the new load stored, not
        // one left from the start; getOrCreate then starts with no value.
        app.cache.TagCache.entries.remove("/activity/cank_list");
        com.prinolor.pdl.service.InitService.startGetCankList(AppHost.app());
        this.host.settleUntil(() -> app.cache.TagCache.getOrCreate("/activity/cank_list").getValue() != null);
        Object page = app.cache.TagCache.getOrCreate("/activity/cank_list").getValue();
        // The loaded page holds two running bargain deals.
        assertEquals(2, ((com.prinolor.pdl.beans.Page2<?>) page).getNumberOfElements());
    }
}
