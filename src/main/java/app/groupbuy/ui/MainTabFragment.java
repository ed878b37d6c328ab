/*
 * Hosts a two-page screen where a CommonTabLayout and a ViewPager stay in step. onViewCreated
 * builds tab entries from the tab_pdl string array and gives the pager a GroupBuyFragment and a
 * CankListFragment, paired with the tabs by index. It also wires listeners so that picking a tab
 * moves the pager and swiping the pager moves the tab. Views are looked up through a per-fragment
 * HashMap cache keyed by view id, which is emptied when the view is destroyed. setCurrentPage lets
 * callers jump to a page and posts one delayed retry when the pager cannot be moved at once.
 */
package app.groupbuy.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.TabEntity;
import com.prinolor.pdl.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MainTabFragment extends BaseFragment {
    /**
     * Maps a view id to the View found under getView(). It is created on first lookup and emptied
     * when the view goes away, so views from a destroyed layout are not returned.
     */
    public HashMap _$_findViewCache;
    /**
     * Cleared at the start of onViewCreated so that recreating the view does not double the tabs.
     */
    public final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public MainTabFragment() {
        super(R.layout.fragment_main_tab);
    }

    /**
     * Does nothing if the tab layout is missing or page is not below the tab count. For page 1
     * with two tabs, the tab is selected at once. The pager moves immediately only if it exists,
     * has more than one child view and is not already on page 1. In every other case a single
     * retry is posted.
     */
    public final void setCurrentPage(final int page) {
        if ((CommonTabLayout) this._$_findCachedViewById(R.id.tabLayout) != null) {
            CommonTabLayout tabLayout = (CommonTabLayout) this._$_findCachedViewById(R.id.tabLayout);
            if (tabLayout.getTabCount() > page) {
                CommonTabLayout currentTabLayout = (CommonTabLayout) this._$_findCachedViewById(R.id.tabLayout);
                currentTabLayout.setCurrentTab(page);
                if ((ViewPager) this._$_findCachedViewById(R.id.viewPager) != null) {
                    ViewGroup group = (ViewPager) this._$_findCachedViewById(R.id.viewPager);
                    // The child count must exceed page before the pager is moved. When this check
                    // fails, the code falls through to the delayed retry below.
                    if (group.getChildCount() > page) {
                        ViewPager viewPager = (ViewPager) this._$_findCachedViewById(R.id.viewPager);
                        if (viewPager.getCurrentItem() != page) {
                            ViewPager pager = (ViewPager) this._$_findCachedViewById(R.id.viewPager);
                            pager.setCurrentItem(page);
                            return;
                        }
                    }
                }

                // Try again after a short delay
                Runnable retry = new Runnable() {
                    @Override
                    public final void run() {
                        if ((ViewPager) MainTabFragment.this._$_findCachedViewById(R.id.viewPager) != null) {
                            ViewGroup group = (ViewPager) MainTabFragment.this._$_findCachedViewById(R.id.viewPager);
                            if (group.getChildCount() > page) {
                                ViewPager viewPager = (ViewPager) MainTabFragment.this._$_findCachedViewById(R.id.viewPager);
                                if (viewPager.getCurrentItem() != page) {
                                    ViewPager pager = (ViewPager) MainTabFragment.this._$_findCachedViewById(R.id.viewPager);
                                    pager.setCurrentItem(page);
                                }
                            }
                        }
                    }
                };
                // The retry runs on the main thread 100 ms later and repeats the same pager
                // checks. If they still fail it gives up, and nothing is posted again.
                com.blankj.utilcode.util.ThreadUtils.getMainHandler().postDelayed(retry, 100L);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout, so after this the next lookup searches the
        // new root instead.
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // Lookup order: the cache is checked first. On a miss, the fragment's root view is
        // searched and the result is stored, even when that result is null.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        View root;
        if(view == null) {
            root = this.getView();
            // Before a view exists or after it is destroyed there is no root. Null is returned and
            // nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onViewCreated() {
        this.tabEntities.clear();
        // Each entry in this array becomes one tab, while the pager always gets exactly two pages
        // below.
        String[] titles = this.getResources().getStringArray(R.array.tab_pdl);
        int i = 0;

        int length;
        ArrayList<CustomTabEntity> entities;
        for(length = titles.length; i < length; ++i) {
            entities = this.tabEntities;
            String title = titles[i];
            entities.add(new TabEntity(title, 0, 0));
        }

        List<Fragment> fragment = new ArrayList<>();
        fragment.add(new GroupBuyFragment());
        fragment.add(new CankListFragment());
        ViewPager viewPager = (ViewPager)this._$_findCachedViewById(R.id.viewPager);
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        viewPager.setAdapter(new FragmentListAdapter(childFragmentManager, fragment));
        ((ViewPager)this._$_findCachedViewById(R.id.viewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CommonTabLayout tabLayout = (CommonTabLayout)MainTabFragment.this._$_findCachedViewById(R.id.tabLayout);
                if (tabLayout.getCurrentTab() != position) {
                    CommonTabLayout currentTabLayout = (CommonTabLayout)MainTabFragment.this._$_findCachedViewById(R.id.tabLayout);
                    currentTabLayout.setCurrentTab(position);
                }

            }
        });
        ((CommonTabLayout)this._$_findCachedViewById(R.id.tabLayout)).setTabData(this.tabEntities);
        ((CommonTabLayout)this._$_findCachedViewById(R.id.tabLayout)).setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                ViewPager pager = (ViewPager)MainTabFragment.this._$_findCachedViewById(R.id.viewPager);
                if (pager.getCurrentItem() != position) {
                    ViewPager currentPager = (ViewPager)MainTabFragment.this._$_findCachedViewById(R.id.viewPager);
                    currentPager.setCurrentItem(position);
                }

            }
        });
        // Both views are set to position 0 once setup is done.
        CommonTabLayout tabLayout = (CommonTabLayout)this._$_findCachedViewById(R.id.tabLayout);
        tabLayout.setCurrentTab(0);
        ViewPager pager = (ViewPager)this._$_findCachedViewById(R.id.viewPager);
        pager.setCurrentItem(0);
    }

    @Override
    public void onViewVisible() {
    }

}
