/*
 * Shows the user's orders on five pages, one per status filter, in a ViewPager kept in step with a
 * CommonTabLayout. initView reads an optional OrderStatus from the launch bundle. It builds the
 * tabs from a string array and the pages from OrderListFragment instances, then wires each control
 * to move the other. Selecting a tab sets the pager item, and a page change sets the current tab.
 * Each listener first compares against the current position, so it only moves the other control
 * when the two differ.
 */
package com.prinolor.pdl.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.TabEntity;
import com.prinolor.pdl.constant.OrderStatus;
import com.prinolor.pdl.ui.base.BaseActivity;

import app.groupbuy.ui.FragmentListAdapter;
import app.order.ui.OrderListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/activity/order/list")
public final class OrderListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Filled in initView with one entry per title. The tab count follows the array length while
     * the page count is fixed at five, so tab i matches page i only while the array lists five
     * titles in the page order below.
     */
    public final ArrayList<CustomTabEntity> tabEntities = new ArrayList();
    /**
     * Page to open on; stays ALL unless the bundle carries an "orderStatus" value.
     */
    public OrderStatus orderStatus = OrderStatus.ALL;
    /**
     * Lazily created map from view id to the view found for it; see _$_findCachedViewById.
     */
    public HashMap viewCache;

    public void initView() {
        String[] titles = getResources().getStringArray(R.array.tab_order_status);
        Bundle bundle = this.getBundle();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("orderStatus");
            if (serializable != null) {
                // The cast expects the serialized value under "orderStatus" to be an OrderStatus;
                // any other type throws ClassCastException here.
                this.orderStatus = (OrderStatus) serializable;
            }
        }

        ((ImageView) _$_findCachedViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OrderListActivity.this.onBackPressed();
            }
        });
        // 获取选项数量
        int itemCount = titles.length;
        // 添加选项卡
        for (int i = 0; i < itemCount; ++i) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }

        // 页面参数
        List<Fragment> list = new ArrayList<>();
        // 全部订单
        list.add(new OrderListFragment(OrderStatus.ALL));
        // 待付款
        list.add(new OrderListFragment(OrderStatus.WAIT_PAYMENT));
        // 待配送
        list.add(new OrderListFragment(OrderStatus.PAYMENT));
        // 待收货
        list.add(new OrderListFragment(OrderStatus.TO_BE_RECEIVED));
        // 待评价
        list.add(new OrderListFragment(OrderStatus.TO_BE_EVALUATED));
        // 添加View事件
        ((ViewPager) _$_findCachedViewById(R.id.vp_orders)).addOnPageChangeListener(this);
        ViewPager orders = (ViewPager) _$_findCachedViewById(R.id.vp_orders);
        FragmentManager manager = getSupportFragmentManager();
        // The adapter keeps the fragments in the order they were added, so page index i is the
        // i-th fragment above: 0 all, 1 wait payment, 2 payment, 3 to be received, 4 to be
        // evaluated.
        FragmentListAdapter adapter = new FragmentListAdapter(manager, list);
        // 填充页面
        orders.setAdapter(adapter);

        CommonTabLayout tabLayout = (CommonTabLayout) _$_findCachedViewById(R.id.tabLayout);
        tabLayout.setTabData(tabEntities);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                ViewPager orders = (ViewPager) _$_findCachedViewById(R.id.vp_orders);
                // The pager is only moved when it shows another page. Its page-change callback
                // then reaches onPageSelected, which leaves the tab alone because it already
                // matches.
                if (orders.getCurrentItem() != position) {
                    ViewPager orders2 = (ViewPager) _$_findCachedViewById(R.id.vp_orders);
                    orders2.setCurrentItem(position);
                }
            }
        });

        int i;
        // Maps the status ordinal to a page index. Ordinals 0, 1, 2 and 4 keep their own number,
        // ordinal 7 maps to page 3 (the TO_BE_RECEIVED fragment), and any other ordinal falls back
        // to page 0, the all-orders page.
        switch (this.orderStatus.ordinal()) {
            case 0:
            default:
                i = 0;
                break;
            case 1:
                i = 1;
                break;
            case 2:
                i = 2;
                break;
            case 4:
                i = 4; // 待评价
                break;
            case 7:
                i = 3; // 待收货
                break;
        }

        CommonTabLayout commonTabLayout = (CommonTabLayout) _$_findCachedViewById(R.id.tabLayout);
        commonTabLayout.setCurrentTab(i);

        ViewPager orders2 = (ViewPager) _$_findCachedViewById(R.id.vp_orders);

        // A fresh pager already shows page 0, so for the default status no page change is made.
        if (orders2.getCurrentItem() != i) {
            ViewPager orders3 = (ViewPager) _$_findCachedViewById(R.id.vp_orders);
            orders3.setCurrentItem(i);
        }

    }

    public int bindView() {
        return R.layout.activity_order_list;
    }

    /**
     * Empties the cache so later lookups call findViewById again; does nothing if no lookup has
     * created it yet.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Calls findViewById only when the cache has no non-null entry for id, then stores the result.
     * A null result is stored too, but get returns null again, so that id is looked up anew on
     * each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void onPageScrollStateChanged(int state) {

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tab in step when the user swipes. The check skips the call when onTabSelect
     * already moved the pager to this tab.
     */
    public void onPageSelected(int position) {
        CommonTabLayout commonTabLayout = (CommonTabLayout) _$_findCachedViewById(R.id.tabLayout);
        if (commonTabLayout.getCurrentTab() != position) {
            CommonTabLayout commonTabLayout2 = (CommonTabLayout) _$_findCachedViewById(R.id.tabLayout);
            commonTabLayout2.setCurrentTab(position);
        }

    }
}
