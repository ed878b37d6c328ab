/*
 * Appends a page of products to a MerchandiseFragment list when the returned page number is above
 * a threshold fixed at construction, and otherwise ends loading with no more data. The fragment's
 * page counter advances only after an append; failures finish the footer as unsuccessful and leave
 * the list and counter unchanged.
 */
package app.merchandise;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Page3;
import com.prinolor.pdl.utils.PageDateUtils;

import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class PagedLoadObserver implements Observer {

    public final MerchandiseFragment owner;
    /**
     * Only pages whose page number is greater than this value are appended; with a threshold of 1,
     * page 1 closes the footer and page 2 is added.
     */
    public final int pageThreshold;

    @Override
    public void onNext(Object result) {
        Page3 it = (Page3) result;
        Intrinsics.checkNotNullParameter(it, "result");
        if (it.getPageNumber() > this.pageThreshold) {
            // The last page closes the footer with "no more".
            ((SmartRefreshLayout) this.owner._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore(0, true, !PageDateUtils.hasMore(it));
            int position = this.owner.adapter.getItemCount();
            this.owner.adapter.products.addAll(it.getResults());
            // Only the new range is notified as inserted, starting at the old item count.
            this.owner.adapter.notifyItemRangeInserted(position, it.getResults().size());
            ++this.owner.page;
        } else {
            ((SmartRefreshLayout) this.owner._$_findCachedViewById(R.id.refreshLayout)).finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ((SmartRefreshLayout) this.owner._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore(false);
    }

    public PagedLoadObserver(MerchandiseFragment owner, int pageThreshold) {
        super();
        this.owner = owner;
        this.pageThreshold = pageThreshold;
    }
}
