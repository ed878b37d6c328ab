/*
 * Shows one order. initView reads the status, id, creation time and payment method from the launch
 * bundle, then updateStatusButtons puts in a fragment for that status, sets the status text and
 * adds at most one bottom action. Each action is an OrderActionClickListener whose code picks pay,
 * reorder or comment. When payCheckPending is set, the next onResume clears it and reloads the
 * order. The status is matched by enum ordinal, so reordering the OrderStatus constants changes
 * which branch runs.
 */
package com.prinolor.pdl.ui.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.Utils;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Order;
import com.prinolor.pdl.constant.OrderStatus;
import com.prinolor.pdl.constant.PaymentPass;
import com.prinolor.pdl.mvp.presenter.OrderPresenter;
import com.prinolor.pdl.ui.base.BaseActivity;

import app.order.ui.CountdownRunnable;
import app.order.ui.OrderSummaryFragment;
import app.order.ui.OrderDetailFragment;
import app.order.ui.OrderDetailObserver;
import app.order.ui.OrderInfoFragment;
import app.order.ui.OrderLogisticsFragment;

import java.io.Serializable;
import java.util.HashMap;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 订单详情页面
 * 详情展示fragment，下方菜单栏，倒计时
 */

@Route(path = "/activity/order/detail")
public final class OrderDetailActivity extends BaseActivity {
    public int orderId;

    public Order order;

    /**
     * Only a non-null value starts the countdown in the unpaid branch.
     */
    public String createTime;

    public String payWay;

    public boolean refreshPending;

    /**
     * onResume clears this before reloading, so each time it is set gives exactly one check.
     */
    public boolean payCheckPending;

    public OrderDetailActivity() {
        // WeChat stays the method unless the bundle supplies payWay.
        payWay = PaymentPass.WE_CHAT.name();
    }

    @Override
    public int bindView() {
        return R.layout.activity_order_detail;
    }

    public final OrderPresenter orderPresenter = new OrderPresenter();

    /**
     * Stays ALL when the bundle has no orderStatus.
     */
    public OrderStatus status = OrderStatus.ALL;

    /**
     * 更新订单状态按钮
     */
    public final void updateStatusButtons() {
        ((LinearLayout) _$_findCachedViewById(R.id.bottomBar)).removeAllViews();

        View.OnClickListener listener;
        // The label starts as the comment action text and is kept for the cases that set only a
        // listener (ordinals 4 and 6).
        String text = "追加评价";

        // 根据订单状态，更改页面
        switch (status.ordinal()) {
            // Branches go by ordinal. Ordinal 2 and ordinals with no case return before any button
            // is added, so the bar cleared above stays empty.
            case 1:
                //未支付
                OrderDetailFragment mSummaryFragment = new OrderDetailFragment(orderId);
                FragmentUtils.replace(getSupportFragmentManager(), mSummaryFragment, R.id.fl_orderDetailContainer);
                TextView mStatusTxtView = (TextView) _$_findCachedViewById(R.id.tvStatus);
                mStatusTxtView.setText("下单成功,待支付");

                // The countdown is posted once, one second from now, on the main thread; with no
                // creation time no countdown starts.
                if (createTime != null) {
                    CountdownRunnable runnable = new CountdownRunnable(this);
                    com.blankj.utilcode.util.ThreadUtils.getMainHandler().postDelayed(runnable, 1000L);
                }

                listener = new OrderActionClickListener(0, this);
                text = "去支付";
                break;
            case 2:
                OrderInfoFragment mInfoFragment = new OrderInfoFragment(orderId);
                FragmentUtils.replace(getSupportFragmentManager(), mInfoFragment, R.id.fl_orderDetailContainer);
                TextView mStatusView = (TextView) _$_findCachedViewById(R.id.tvStatus);
                mStatusView.setText("已支付，待发货");
                return;
            case 3:
                OrderLogisticsFragment mLogisticsFragment = new OrderLogisticsFragment(orderId);
                FragmentUtils.replace(getSupportFragmentManager(), mLogisticsFragment, R.id.fl_orderDetailContainer);

                TextView mSummaryView = (TextView) _$_findCachedViewById(R.id.tvStatus);
                mSummaryView.setText("卖家已发货");

                // Shipped orders get code 2 and closed orders get code 1; both codes send the same
                // reorder request.
                listener = new OrderActionClickListener(2, this);
                text = "再来一单";
                break;
            case 4:
                OrderLogisticsFragment mLogisticsFragment2 = new OrderLogisticsFragment(orderId);
                FragmentUtils.replace(getSupportFragmentManager(), mLogisticsFragment2, R.id.fl_orderDetailContainer);

                TextView mSummaryView2 = (TextView) _$_findCachedViewById(R.id.tvStatus);
                mSummaryView2.setText("订单已完成，期待您的评价");

                // Ordinals 4 and 6 use codes 4 and 3, which both open the comment screen with this
                // order's goods.
                listener = new OrderActionClickListener(4, this);
                break;
            case 5:
                OrderSummaryFragment mClosedFragment = new OrderSummaryFragment(orderId);
                FragmentUtils.replace(getSupportFragmentManager(), mClosedFragment, R.id.fl_orderDetailContainer);

                TextView mSummaryView3 = (TextView) _$_findCachedViewById(R.id.tvStatus);
                mSummaryView3.setText("交易关闭");

                listener = new OrderActionClickListener(1, this);
                text = "再来一单";
                break;
            case 6:
                OrderLogisticsFragment mLogisticsFragment4 = new OrderLogisticsFragment(orderId);
                FragmentUtils.replace(getSupportFragmentManager(), mLogisticsFragment4, R.id.fl_orderDetailContainer);

                TextView mSummaryView4 = (TextView) _$_findCachedViewById(R.id.tvStatus);
                mSummaryView4.setText("交易成功");

                listener = new OrderActionClickListener(3, this);
                break;

            default:
                return;
        }

        addBottomButton(text, listener);
    }

    @Override
    public void onResume() {

        super.onResume();
        if (payCheckPending) {
            // The flag is cleared before the request, so a second resume doesn't start another
            // check.
            payCheckPending = false;
            // 完成支付
            showLoading("检查支付结果");
            orderPresenter.loadOrderInfo(orderId, new OrderDetailObserver(this));
        }
    }

    /**
     *
     * 初始化view
     * 获取订单信息
     * 更新状态按钮
     */
    @Override
    public void initView() {
        // Ties the presenter to this screen's lifecycle before any request is made.
        addAsLifeCycleOwner(orderPresenter);
        // Each key is read on its own; without a bundle every field keeps its default.
        Bundle bundle = getBundle();
        if (bundle != null) {
            Serializable orderStatus = bundle.getSerializable("orderStatus");
            if (orderStatus != null) {
                OrderStatus orderStatusEnum = (OrderStatus) orderStatus;
                status = orderStatusEnum;
            }
        }

        Bundle bundle2 = getBundle();
        if (bundle2 != null) {
            // getInt returns 0 when the key is missing, so orderId is then 0.
            orderId = bundle2.getInt("orderId");
        }

        Bundle bundle3 = getBundle();
        if (bundle3 != null) {
            String time = bundle3.getString("createTime");
            if (time != null) {
                createTime = time;
            }
        }


        Bundle bundle4 = getBundle();
        if (bundle4 != null) {
            String payWayName = bundle4.getString("payWay");
            if (payWayName != null) {
                payWay = payWayName;
            }
        }
        // Called only after every bundle value is read, because the branches use orderId and
        // createTime.
        updateStatusButtons();

    }

    public HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Same caching as in the comment screen: a null lookup result is stored and then looked up
        // again on the next call.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }


    /**
     * Builds a wrap-width button 30dp high. Text size 14 is in sp, the default unit for
     * setTextSize. The right margin and the padding are raw pixels, not dp. Gravity 17 is
     * Gravity.CENTER.
     */
    public final void addBottomButton(String text, View.OnClickListener listener) {
        TextView btnTextView = new TextView(this);
        btnTextView.setText(text);
        btnTextView.setBackgroundResource(R.drawable.bg_order_button);
        btnTextView.setTextColor(getResources().getColor(R.color.order_button_text));
        btnTextView.setTextSize(14.0F);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(30.0F));
        params.rightMargin = 10;
        btnTextView.setLayoutParams(params);
        btnTextView.setGravity(17);
        btnTextView.setPadding(15, 0, 15, 0);
        btnTextView.setOnClickListener(listener);
        ((LinearLayout) _$_findCachedViewById(R.id.bottomBar)).addView(btnTextView);
    }
}
