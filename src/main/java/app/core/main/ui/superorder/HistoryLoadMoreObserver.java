package app.core.main.ui.superorder;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Page2;
import com.prinolor.pdl.ui.superorder.GroupByHistoryActivity;
import com.prinolor.pdl.utils.PageDateUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Objects;

import app.net.observer.Observer;

/**
 * Appends the next page of past super-order deals and moves the activity's page on; an empty page
 * ends loading more, and an error leaves the page where it was so the next pull asks again.
 */
public final class HistoryLoadMoreObserver implements Observer<Page2<ActivityInfo>> {

    public final GroupByHistoryActivity activity;

    public HistoryLoadMoreObserver(GroupByHistoryActivity activity) {
        this.activity = Objects.requireNonNull(activity, "activity");
    }

    @Override
    public void onNext(Page2<ActivityInfo> page) {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout);
        if (page.getNumberOfElements() > 0) {
            int position = this.activity.adapter.getItemCount();
            this.activity.adapter.activities.addAll(page.getContent());
            this.activity.adapter.notifyItemRangeInserted(position, page.getContent().size());
            ++this.activity.currentPage;
            if (PageDateUtils.hasMore(page)) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        ((SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore(false);
    }
}
