/*
 * Fills the collected-products list of a ProductCollectionsActivity from one page of entries. A
 * page with content shows the list, unwraps each entry's product, appends them, ends a running
 * pull-to-refresh and sets the load-more footer from whether more pages exist. An empty page
 * clears the list, shows an empty message and disables load-more. Errors change no view state.
 */
package app.merchandise;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Page2;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.ui.products.ProductCollectionsActivity;
import com.prinolor.pdl.utils.PageDateUtils;

import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class ProductCollectionsObserver implements Observer {

    public final ProductCollectionsActivity activity;

    @Override
    public void onNext(Object result) {
        Page2 it = (Page2) result;
        Intrinsics.checkNotNullParameter(it, "result");
        ((SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout)).setEnableRefresh(true);
        if (PageDateUtils.Companion.isNotEmpty(it)) {
            this.activity.viewStateUtils.showContent();
            // Entries without a product are skipped, so five entries with one missing product add
            // four items.
            ArrayList products = new ArrayList();
            Iterator iterator = ((Iterable) it.getContent()).iterator();

            while (iterator.hasNext()) {
                ActivityInfo info = (ActivityInfo) iterator.next();
                Product product = info.getProduct();
                if (product != null) {
                    products.add(product);
                }
            }

            // The products are appended to what the adapter already holds, not substituted for it.
            this.activity.collectionAdapter.products.addAll(products);
            this.activity.collectionAdapter.notifyDataSetChanged();
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout);
            Intrinsics.checkNotNullExpressionValue(refreshLayout, "refreshLayout");
            // finishRefresh is called only while a refresh is in progress, so a load-more result
            // does not end a refresh that is not running.
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                ((SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout)).finishRefresh(true);
            }

            ((SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(true);
            ((SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout)).setNoMoreData(PageDateUtils.Companion.hasMore(it) ^ true);
        } else {
            this.activity.collectionAdapter.products.clear();
            this.activity.collectionAdapter.notifyDataSetChanged();
            // The message shown says that no products have been collected yet.
            this.activity.viewStateUtils.showEmpty("暂无收藏任何商品");
            ((SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(false);
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout);
            Intrinsics.checkNotNullExpressionValue(refreshLayout, "refreshLayout");
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                ((SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout)).finishRefresh(true);
            }
        }

    }

    public ProductCollectionsObserver(ProductCollectionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
