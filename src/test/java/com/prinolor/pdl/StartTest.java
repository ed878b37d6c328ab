package com.prinolor.pdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.prinolor.pdl.ui.LauncherActivity;
import com.prinolor.pdl.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cart.CartFragment;
import app.config.LoginCache;
import app.groupbuy.ui.HomeFragment2;
import app.groupbuy.ui.MainTabFragment;
import app.groupbuy.ui.MerchantsFragment;
import app.groupbuy.ui.MineFragment;

/** The app starts from its launcher, the terms on a first launch, the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void signedOut() {
        // The server keeps its data between tests in the same process, so it goes back to its seed
        // before each test.
        AppHost.backend().reset();
        // LoginCache.loginResult is static and outlives a test; null here is what makes the app
        // start signed out.
        LoginCache.loginResult = null;
    }

    // Signed out, the launcher goes on to the main screen with its five tabs, and closes.
    @Test
    public void startsOnTheMainScreen() {
        // Storing false marks the terms as accepted earlier, so the launcher skips the dialog; the
        // third argument asks for an immediate commit rather than a background apply.
        SPUtils.getInstance().put("firstLaunch", false, true);
        AppHost host = AppHost.start();
        LauncherActivity launcher = host.top();
        // The launcher hands over after a delay; one second on the clock lets that step run before
        // isFinishing is read.
        host.advance(1000);
        assertTrue(launcher.isFinishing());
        MainActivity main = host.top();
        // The tab layout's first child is the strip that holds one view per tab, so its child
        // count is the number of tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        assertEquals("首页", ((TextView) tabs.getChildAt(0).findViewById(com.flyco.tablayout.R.id.tv_tab_title)).getText().toString());
    }

    // A first launch shows the terms and waits; accepting opens the main screen, for good.
    @Test
    public void firstLaunchAsksForTheTerms() {
        // With the preferences emptied, "firstLaunch" is absent and reads as its default, which
        // makes this a first launch.
        SPUtils.getInstance().clear(true);
        AppHost host = AppHost.start();
        // Two seconds pass with the launcher still on top, which shows that it waits for the
        // answer and does not move on by its own timer.
        host.advance(2000);
        LauncherActivity launcher = host.top();
        View agree = terms(launcher).requireView().findViewById(R.id.btnAgree);
        agree.performClick();
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
        // The default passed is true, so reading false proves that accepting stored the flag.
        assertFalse(SPUtils.getInstance().getBoolean("firstLaunch", true));
    }

    // Declining the terms closes the app, and the next launch asks again.
    @Test
    public void decliningTheTermsClosesTheApp() {
        SPUtils.getInstance().clear(true);
        AppHost host = AppHost.start();
        LauncherActivity launcher = host.top();
        terms(launcher).requireView().findViewById(R.id.btnDisagree).performClick();
        host.settle();
        assertTrue(launcher.isFinishing());
        // Still true means nothing was stored, so the next launch shows the terms again.
        assertTrue(SPUtils.getInstance().getBoolean("firstLaunch", true));
    }

    // Each tab shows its own page.
    @Test
    public void eachTabShowsItsPage() {
        SPUtils.getInstance().put("firstLaunch", false, true);
        AppHost host = AppHost.start();
        host.advance(1000);
        MainActivity main = host.top();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        ViewPager pager = main.findViewById(R.id.mainViewPager);
        Class<?>[] pages = {HomeFragment2.class, MerchantsFragment.class, MainTabFragment.class, CartFragment.class, MineFragment.class};
        // Walking from the last tab back to the first makes every click change the page, including
        // the one on tab 0, which the pager already shows at the start.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            host.settle();
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = shown(main, pager);
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.isResumed());
        }
    }

    /**
     * Returns the first DialogFragment the activity's manager holds and fails the test when there
     * is none.
     */
    private static DialogFragment terms(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        throw new AssertionError("no terms dialog");
    }

    /** The page fragment whose view the pager shows now. */
    private static Fragment shown(FragmentActivity activity, ViewPager pager) {
        Fragment found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // ViewPager's fragment adapters make only the current page's fragment menu-visible,
            // and the parent check keeps out fragments whose views sit elsewhere.
            if (fragment.getView() != null && fragment.isMenuVisible() && fragment.getView().getParent() == pager) {
                // More than one match fails here, so the result is unambiguous; with no match the
                // method returns null.
                assertNull(found);
                found = fragment;
            }
        }
        return found;
    }
}
