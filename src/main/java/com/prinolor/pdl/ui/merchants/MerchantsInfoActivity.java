/*
 * Shows one merchant. initView reads the merchant id from the activity bundle and asks the API for
 * that merchant's details through the presenter, with a MerchantsInfoObserver bound to this
 * activity. It then builds a two-page ViewPager of products and shop info under a
 * SlidingTabLayout. The product page is built from merchantId, and the info page from whatever
 * shop holds when initView runs.
 */
package com.prinolor.pdl.ui.merchants;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Shop;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.MerchantsPresenter;
import com.prinolor.pdl.ui.base.BaseActivity;

import app.groupbuy.ui.FragmentListAdapter;
import app.merchant.products.MerchantProductsFragment;
import app.merchant.products.MerchantsInfoObserver;
import app.merchant.products.ShopInfoFragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.blankj.utilcode.util.BarUtils;

/**
 * 商家详情
 */
@Route(path = "/activity/merchants/detail")
public final class MerchantsInfoActivity extends BaseActivity {
    public final MerchantsPresenter presenter = new MerchantsPresenter();
    /**
     * This stays -1 when the activity opens without a bundle. In that case no request is made and
     * the product fragment is created with -1.
     */
    public int merchantId = -1;
    public Shop shop;
    public ShopInfoFragment infoFragment;
    public MerchantProductsFragment productFragment;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public FragmentListAdapter pagerAdapter;
    public HashMap cachedViews;

    @Override
    public int bindView() {
        return R.layout.activity_merchants_info;
    }


    @Override
    public void intWindow() {
        super.intWindow();
        BarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.white));
    }

    @Override
    public void initView() {
        this.addAsLifeCycleOwner(this.presenter);
        Bundle bundle = this.getBundle();
        if (bundle != null) {
            // Bundle.getInt gives 0 when "id" is absent, so a bundle without an id requests
            // merchant 0.
            int id = bundle.getInt("id");
            this.merchantId = id;
            MerchantsPresenter merchantsPresenter = this.presenter;
            MerchantsInfoObserver observer = new MerchantsInfoObserver(this);

            ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
            // The presenter is added as a lifecycle owner above, before this subscription is made.
            merchantsPresenter.subscribe(apiService.getMerchantsInfo(id), observer);
        }

        // The list is rebuilt from empty each time, so it holds exactly the two pages: products at
        // index 0 and info at index 1, in the same order as titles.
        this.fragments.clear();
        String[] titles = {"商家优品", "商家信息"};
        int shopId = this.merchantId;
        this.productFragment = new MerchantProductsFragment(shopId);
        Shop currentShop = this.shop;
        // shop is read as it stands at this moment, so the fragment gets that value, which is null
        // if nothing has set it yet.
        this.infoFragment = new ShopInfoFragment(currentShop);
        this.fragments.add(this.productFragment);
        this.fragments.add(this.infoFragment);
        // An adapter is created only when none exists yet. Once made, the same adapter is set on
        // the pager again on later calls.
        if (this.pagerAdapter == null) {
            FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            ArrayList<Fragment> fragmentList = this.fragments;
            this.pagerAdapter = new FragmentListAdapter(supportFragmentManager, fragmentList);
        }

        ViewPager viewPager = (ViewPager) this._$_findCachedViewById(R.id.viewPager);
        // The adapter goes on before the tab layout is bound, and setViewPager then labels the
        // tabs by position from titles. So the two titles must stay in the same order as the two
        // fragments.
        viewPager.setAdapter(this.pagerAdapter);
        ((SlidingTabLayout) this._$_findCachedViewById(R.id.tabLayout))
                .setViewPager((ViewPager) this._$_findCachedViewById(R.id.viewPager), titles);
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
        // This is the same on-demand cache as in the other activities: one findViewById per id,
        // after which the map answers. For example, viewPager is found once and reused when the
        // tab layout is bound.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View)this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }
}
