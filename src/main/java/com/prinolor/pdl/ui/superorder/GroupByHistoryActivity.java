/*
 * Shows a paged history list in a RecyclerView. initView asks MerchandisePresenter for page 1 with
 * pageSize items. Each load-more gesture on the SmartRefreshLayout asks for the page after
 * currentPage. The first page goes to HistoryLoadObserver and later pages go to
 * HistoryLoadMoreObserver, both given this activity. The ActivityListAdapter starts empty, and the
 * ViewStateUtils helper is set to loading before the first request.
 */
package com.prinolor.pdl.ui.superorder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ActivityListAdapter;
import app.core.main.ui.superorder.HistoryLoadMoreObserver;
import app.core.main.ui.superorder.HistoryLoadObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.nukc.stateview.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.prinolor.pdl.R;
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter;
import com.prinolor.pdl.ui.base.BaseActivity;
import com.prinolor.pdl.utils.ViewStateUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/activity/super_order/history")
public final class GroupByHistoryActivity extends BaseActivity {

    public HashMap viewCache;

    /**
     * Passed to addAsLifeCycleOwner in initView before any request is made through it.
     */
    public final MerchandisePresenter merchandisePresenter = new MerchandisePresenter();

    /**
     * This class only reads it. With it at 1, load-more asks for page 2.
     */
    public int currentPage = 1;

    /**
     * The same size is used for the first page and every later page.
     */
    public final int pageSize = 20;

    public final ViewStateUtils viewStateUtils = new ViewStateUtils();

    /**
     * Starts with an empty list, and the observers receive the activity from which they can reach
     * it.
     */
    public final ActivityListAdapter adapter =  new ActivityListAdapter(new ArrayList<>());

    @Override
    public int bindView() {
        return R.layout.activity_group_buy_history;
    }

    @Override
    public void initView() {
        addAsLifeCycleOwner(merchandisePresenter);
        viewStateUtils.loading();
        // The first request names page 1 directly rather than reading currentPage.
        merchandisePresenter.loadTalneRiaActivities(1, pageSize,
                new HistoryLoadObserver(this));
        viewStateUtils.with(
                (StateView) _$_findCachedViewById(R.id.stateView)
        );
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "it");
                // With currentPage 1, nextPage is 2 and the request is for page 2 with 20 items.
                int nextPage = currentPage + 1;
                merchandisePresenter.loadTalneRiaActivities(nextPage, pageSize,
                        new HistoryLoadMoreObserver(GroupByHistoryActivity.this));
            }
        });
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_group_buy_history);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_group_buy_history");
        // A LinearLayoutManager with default arguments lays the rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The second lookup of the same id is served from viewCache.
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rv_group_buy_history);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_group_buy_history");
        recyclerView2.setAdapter(adapter);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
