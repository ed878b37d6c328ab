/*
 * Shows the signed-in user's collected products in a two-column grid that scrolls vertically.
 * initView sets up the presenter, the state view and the list before it requests page 1 of the
 * collection list. The request goes through the presenter, and a ProductCollectionsObserver built
 * with this activity receives the result. The adapter starts with an empty list.
 */
package com.prinolor.pdl.ui.products;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.nukc.stateview.StateView;
import com.prinolor.pdl.R;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter;
import com.prinolor.pdl.ui.base.BaseActivity;
import com.prinolor.pdl.utils.ViewStateUtils;

import app.ui.adapter.ProductAdapter;
import app.merchandise.ProductCollectionsObserver;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/activity/product/collect")
public final class ProductCollectionsActivity extends BaseActivity {
    public final MerchandisePresenter presenter = new MerchandisePresenter();
    public final ViewStateUtils viewStateUtils = new ViewStateUtils();
    public final ProductAdapter collectionAdapter = new ProductAdapter(new ArrayList());
    /**
     * Page size sent with every collection request; initView asks for page 1 with 20 items.
     */
    public int pageSize = 20;

    /**
     * Cache from view id to View, created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public int bindView() {
        return R.layout.activity_product_collections;
    }

    @Override
    public void initView() {
        // The presenter is registered as a lifecycle participant before any request is subscribed
        // through it.
        this.addAsLifeCycleOwner(this.presenter);
        this.viewStateUtils.with((StateView)this._$_findCachedViewById(R.id.stateView));
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rv_collect_list);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_collect_list");
        // Two spans; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rv_collect_list);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_collect_list");
        recyclerView.setAdapter(this.collectionAdapter);
        // The loading state is shown before the request is issued.
        this.viewStateUtils.loading();
        // Loads the first page of the user's product collections
        ProductCollectionsObserver observer = new ProductCollectionsObserver(this);
        ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
        Intrinsics.checkNotNull(apiService);
        // Page 1 with pageSize, for example page 1 of 20 items; the observer receives the
        // response.
        this.presenter.subscribe(apiService.getProductCollectionList(1, this.pageSize), observer);
    }
}
