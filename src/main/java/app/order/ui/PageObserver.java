/*
 * Appends one page of orders to an order list fragment for each response. A non-empty page sets
 * the no-more-data flag from whether more pages exist, advances pageIndex, and inserts the items
 * at the end of the adapter's list with a ranged notification. An empty page changes nothing. On
 * error, the load-more ends as failed, the error goes to the shared parser, and the state view
 * switches to a retry screen that reloads the list.
 */
package app.order.ui;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Page2;
import com.prinolor.pdl.http.HttpUtils;
import com.prinolor.pdl.utils.PageDateUtils;
import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class PageObserver implements Observer {
    public final OrderListFragment view;

    public PageObserver(OrderListFragment view) {
        this.view = view;
    }

    @Override
    public void onComplete() {
        // Every lookup of the refresh layout is null-checked, so a response that arrives without
        // the layout skips it.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view._$_findCachedViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view._$_findCachedViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(false);
        }
        HttpUtils.Companion.parserError(e);
        // A new RetryStateListener is built for each error; its retry calls loadOrders(false).
        view.viewState.showRetry(new RetryStateListener(view));
    }

    @Override
    public void onNext(Object o) {
        final Page2 result = (Page2) o;
        Intrinsics.checkNotNullParameter(result, "result");
        if (PageDateUtils.Companion.isNotEmpty(result)) {
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view._$_findCachedViewById(R.id.refreshLayout);
            if (refreshLayout != null) {
                // The no-more-data flag is the negation of hasMore, so the last page disables
                // further load-more.
                refreshLayout.setNoMoreData(!PageDateUtils.Companion.hasMore(result));
            }
            // pageIndex advances only on a non-empty page, so an empty response leaves the next
            // request on the same page.
            view.pageIndex++;
            // start is read before addAll; with 10 existing orders and a page of 5, positions 10
            // to 14 are notified.
            int start = view.adapter.orders.size();
            view.adapter.orders.addAll(result.getContent());
            view.adapter.notifyItemRangeInserted(start, result.getContent().size());
        }
    }
}
