/*
 * Hosts the main five-tab screen: a ViewPager of five fragments paired by index with a
 * CommonTabLayout built from titles and on/off icons. initView fills the tab entities and the
 * fragment list in the same order, attaches the adapter and links the two views both ways, so a
 * tab selection moves the pager and a page selection moves the tab. onNewIntent reads a
 * "changeTab" value and uses selectTab to jump to that tab. A back press sends the whole task to
 * the background instead of closing the screen.
 */
package com.prinolor.pdl.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.TabEntity;
import com.prinolor.pdl.ui.base.BaseActivity;

import app.cart.CartFragment;
import app.groupbuy.ui.FragmentListAdapter;
import app.groupbuy.ui.MineFragment;
import app.groupbuy.ui.HomeFragment2;
import app.groupbuy.ui.MainTabFragment;
import app.groupbuy.ui.MerchantsFragment;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.blankj.utilcode.util.BarUtils;

/**
 * 首页
 */
@Route(path = "/activity/main")
public final class MainActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener {

    /**
     * Icons for the selected state, indexed by tab position. They must line up entry for entry
     * with unselectedIcons, the titles and the fragment list.
     */
    public final int[] selectedIcons;
    public final int[] unselectedIcons;
    public final List<Fragment> fragments;
    public final ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities;
    /**
     * id-to-View cache that _$_findCachedViewById fills on demand and _$_clearFindViewByIdCache
     * empties without discarding.
     */
    public HashMap cachedViews;

    public MainActivity() {
        this.selectedIcons = new int[]{R.mipmap.tab_home_on,
                R.mipmap.tab_shops_on, R.mipmap.tab_pdl_on,
                R.mipmap.tab_cart_on, R.mipmap.tab_mine_on};
        this.unselectedIcons = new int[]{
                R.mipmap.tab_home_off, R.mipmap.tab_shops_off,
                R.mipmap.tab_pdl_off, R.mipmap.tab_cart_off,
                R.mipmap.tab_mine_off};
        this.fragments = new ArrayList<>();
        this.tabEntities = new ArrayList<>();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Each id goes through findViewById only on its first request, and later requests read the
        // map. A null result reads back as null, so that id is searched again each time.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }
        return view;
    }

    public final void selectTab(int position) {
        CommonTabLayout tabLayout = (CommonTabLayout) this._$_findCachedViewById(R.id.tabLayout);
        // Only the upper bound is checked here: with five tabs, position 4 selects the last tab
        // and 5 is ignored. Negative values never arrive from onNewIntent, which calls this only
        // with values above -1.
        if (tabLayout.getTabCount() > position) {
            tabLayout = (CommonTabLayout) this._$_findCachedViewById(R.id.tabLayout);
            tabLayout.setCurrentTab(position);
            ViewPager viewPager = (ViewPager) this._$_findCachedViewById(R.id.mainViewPager);
            // The pager is moved only when it differs from the requested position, so a call that
            // already matches stops here.
            if (viewPager.getCurrentItem() != position) {
                viewPager = (ViewPager) this._$_findCachedViewById(R.id.mainViewPager);
                viewPager.setCurrentItem(position);
            }

        }
    }

    @Override
    public int bindView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        String[] titles = new String[]{this.getString(R.string.tab_home),
                this.getString(R.string.tab_shops), this.getString(R.string.tab_pdl),
                this.getString(R.string.tab_shopping_cart), this.getString(R.string.tab_mine)};

        // The bound of 5 assumes titles, selectedIcons and unselectedIcons each hold at least five
        // entries. Index i joins the title, on icon and off icon of one tab.
        for (int i = 0; i < 5; ++i) {
            ArrayList<com.flyco.tablayout.listener.CustomTabEntity> entities = this.tabEntities;
            String title = titles[i];
            int selectedIcon = this.selectedIcons[i];
            int unselectedIcon = this.unselectedIcons[i];
            entities.add(new TabEntity(title, selectedIcon, unselectedIcon));
        }

        ((ViewPager) this._$_findCachedViewById(R.id.mainViewPager)).addOnPageChangeListener(this);
        // Clearing first keeps the list at exactly five fragments. Their order here must match the
        // title order, because the adapter and the tab layout both work by index.
        this.fragments.clear();
        this.fragments.add(new HomeFragment2());
        this.fragments.add(new MerchantsFragment());
        this.fragments.add(new MainTabFragment());
        this.fragments.add(new CartFragment());
        this.fragments.add(new MineFragment());
        ViewPager viewPager = (ViewPager) this._$_findCachedViewById(R.id.mainViewPager);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        List<Fragment> fragmentList = this.fragments;
        viewPager.setAdapter(new FragmentListAdapter(supportFragmentManager, fragmentList));
        ((CommonTabLayout) this._$_findCachedViewById(R.id.tabLayout)).setTabData(this.tabEntities);
        ((CommonTabLayout) this._$_findCachedViewById(R.id.tabLayout)).setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ViewPager pager = (ViewPager) MainActivity.this._$_findCachedViewById(R.id.mainViewPager);
                // Moving the pager only when it differs stops the two listeners from driving each
                // other. A tab tap moves the pager, then onPageSelected finds the tab already
                // matching and does nothing.
                if (pager.getCurrentItem() != position) {
                    pager = (ViewPager) MainActivity.this._$_findCachedViewById(R.id.mainViewPager);
                    pager.setCurrentItem(position);
                }

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        CommonTabLayout tabLayout = (CommonTabLayout) this._$_findCachedViewById(R.id.tabLayout);
        // Both views start on index 0, so the tab strip and the pager agree before any user input.
        tabLayout.setCurrentTab(0);
        ViewPager mainViewPager = (ViewPager) this._$_findCachedViewById(R.id.mainViewPager);
        mainViewPager.setCurrentItem(0);
    }

    @Override
    public void intWindow() {
        super.intWindow();
        // This runs after the base window setup, so the white status bar color is applied last.
        BarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.white));

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        CommonTabLayout tabLayout = (CommonTabLayout) this._$_findCachedViewById(R.id.tabLayout);
        // This mirrors the tab listener's check. A swipe updates the tab, while a page change
        // caused by a tab tap finds the tab already set.
        if (tabLayout.getCurrentTab() != position) {
            tabLayout = (CommonTabLayout) this._$_findCachedViewById(R.id.tabLayout);
            tabLayout.setCurrentTab(position);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        // Passing true sends the task to the background even when this activity is not its root,
        // and the activity is not finished.
        this.moveTaskToBack(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.getBundle();
        Integer changeTab;
        // getInt gives -1 when the key is missing, so a null intent, a missing "bundle" extra or a
        // missing "changeTab" key all leave the tab unchanged. With changeTab 3, selectTab(3)
        // shows the cart fragment.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                changeTab = bundle.getInt("changeTab", -1);
            } else {
                changeTab = null;
            }
        } else {
            changeTab = null;
        }
        if (changeTab != null) {
            int tab = changeTab.intValue();
            if (tab > -1) {
                this.selectTab(tab);
            }
        }

    }
}
