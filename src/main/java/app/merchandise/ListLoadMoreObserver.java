/*
 * Handles one load-more page for ProductListFragment, appending results to its adapter while the
 * server total exceeds what is held. The fragment's pull-up listener asks for currentPage + 1, and
 * currentPage advances only here after an append, so a failed or exhausted request leaves the next
 * pull asking for the same page.
 */
package app.merchandise;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Page3;

import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ListLoadMoreObserver implements Observer {

    public final ProductListFragment fragment;

    @Override
    public void onNext(Object result) {
        Page3 it = (Page3) result;
        Intrinsics.checkNotNullParameter(it, "result");
        // Compared before appending: a total of 45 against 40 held products appends, while 40
        // against 40 closes the footer with no more data.
        if (it.getTotal() > this.fragment.adapter.products.size()) {
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.fragment._$_findCachedViewById(R.id.refreshLayout);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }

            // The old item count is read before the append so it marks where the new range begins.
            int position = this.fragment.adapter.getItemCount();
            this.fragment.adapter.products.addAll(it.getResults());
            // Only the new range is notified as inserted. With 40 existing and 5 new items, that is
            // positions 40 to 44.
            this.fragment.adapter.notifyItemRangeInserted(position, it.getResults().size());
            ++this.fragment.currentPage;
        } else {
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.fragment._$_findCachedViewById(R.id.refreshLayout);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.fragment._$_findCachedViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            // Marks the load as failed without touching the list or the page counter.
            refreshLayout.finishLoadMore(false);
        }

    }

    public ListLoadMoreObserver(ProductListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
