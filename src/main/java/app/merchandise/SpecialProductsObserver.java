/*
 * Appends pages of products to a LocalSpecialProductsActivity list while the reported total
 * exceeds the adapter's item count, showing content and advancing the activity's page counter on
 * each append. When the total is reached only the no-more-data flag is set; the load-more footer
 * is finished in onComplete on success and in onError on failure.
 */
package app.merchandise;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Page3;
import com.prinolor.pdl.ui.products.LocalSpecialProductsActivity;

import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class SpecialProductsObserver implements Observer {

    public final LocalSpecialProductsActivity activity;

    @Override
    public void onNext(Object result) {
        Page3 it = (Page3) result;
        Intrinsics.checkNotNullParameter(it, "result");
        // For example a total of 50 against 50 items marks no more data, while 50 against 40
        // appends the page.
        if (it.getTotal() <= this.activity.adapter.getItemCount()) {
            ((SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout)).setNoMoreData(true);
        } else {
            this.activity.viewState.showContent();
            ++this.activity.page;
            ((SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout)).setNoMoreData(false);
            this.activity.adapter.products.addAll(it.getResults());
            this.activity.adapter.notifyDataSetChanged();
        }

    }

    public SpecialProductsObserver(LocalSpecialProductsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        ((SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore(true);
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ((SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore(false);
    }
}
