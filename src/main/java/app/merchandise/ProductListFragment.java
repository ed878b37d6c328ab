/*
 * Shows one category's products in a two-column staggered grid and pages through them.
 * onViewCreated wires the presenter to the lifecycle, sets up the grid, requests the first page
 * with ProductListObserver and registers a pull-up listener that requests further pages with
 * ListLoadMoreObserver, which advances currentPage after each successful append. Views are looked
 * up through a per-fragment cache that is cleared when the view is destroyed.
 */
package app.merchandise;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.prinolor.pdl.R;
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter;
import com.prinolor.pdl.ui.base.BaseFragment;

import app.ui.adapter.ProductAdapter;
import app.ui.widgets.decoration.DividerDecoration;
import com.blankj.utilcode.util.SizeUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductListFragment extends BaseFragment {

    /**
     * Map from view id to found view, created on first lookup.
     */
    public HashMap cachedViews;
    /**
     * Category passed to every search; the no-argument constructor uses an empty one.
     */
    public final String classifyId;
    public final MerchandisePresenter presenter;
    public final ProductAdapter adapter;
    /**
     * Last page loaded; starts at 1 and is advanced by ListLoadMoreObserver.
     */
    public int currentPage;
    /**
     * Items per request, 20 by default.
     */
    public int pageSize;

    @Override
    public void onViewVisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops views of the destroyed hierarchy so a recreated view is
        // searched afresh.
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }

    }

    @Override
    public void onViewCreated() {
        // The presenter is added as a lifecycle observer before any request is made.
        this.addLifecycleObserver(this.presenter);
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        // Span count 2 and orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setAdapter(this.adapter);
        // 15 dp converted to pixels for the item spacing.
        int spacing = SizeUtils.dp2px(15.0F);
        ((RecyclerView) this._$_findCachedViewById(R.id.recyclerView)).addItemDecoration(new DividerDecoration(0, spacing, spacing));
        // Pulling up loads the next page
        ((SmartRefreshLayout) this._$_findCachedViewById(R.id.refreshLayout))
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public final void onLoadMore(RefreshLayout it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        ProductListFragment fragment = ProductListFragment.this;
                        // The next page is derived from currentPage rather than stored, so a
                        // failed load asks for the same page again.
                        int nextPage = fragment.currentPage + 1;
                        fragment.presenter.searchProductsInCategory(nextPage, fragment.pageSize, "", fragment.classifyId, new ListLoadMoreObserver(fragment));
                    }
                });
        // The first request passes a null keyword, while later pages pass an empty string.
        this.presenter.searchProductsInCategory(this.currentPage, this.pageSize, (String) null, this.classifyId, new ProductListObserver(this));
    }

    public ProductListFragment() {
        this("");
    }

    public ProductListFragment(String classifyId) {
        super(R.layout.fragment_product_list);
        Intrinsics.checkNotNullParameter(classifyId, "classifyId");
        this.classifyId = classifyId;
        this.presenter = new MerchandisePresenter();
        this.adapter = new ProductAdapter(new ArrayList<>());
        this.currentPage = 1;
        this.pageSize = 20;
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
        // The cache map is created lazily on first use.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view exists or after it is gone, lookups return null and nothing is
            // cached.
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);
            // A missing id stores null, which reads as absent, so it is searched again on the next
            // call.
            this.cachedViews.put(id, found);
            view = found;
        }

        return view;
    }
}
