/*
 * Shows the first page of past activities in GroupByHistoryActivity and resets the paging state
 * that HistoryLoadMoreObserver builds on. onNext puts currentPage back to 1 and replaces the
 * adapter's list, then either shows the content with load-more on or shows the empty view with
 * load-more off. onError puts up a retry view that reloads page 1 through the presenter with a new
 * observer of this type.
 */
package app.core.main.ui.superorder;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Page2;
import com.prinolor.pdl.ui.superorder.GroupByHistoryActivity;
import com.prinolor.pdl.utils.PageDateUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

import app.net.observer.Observer;

/**
 * Shows the first page of past super-order deals: the list with load-more while pages remain, the
 * empty view when there are none, and a retry view that loads the first page again on an error.
 */
public final class HistoryLoadObserver implements Observer<Page2<ActivityInfo>> {

    public final GroupByHistoryActivity activity;

    public HistoryLoadObserver(GroupByHistoryActivity activity) {
        this.activity = Objects.requireNonNull(activity, "activity");
    }

    @Override
    public void onNext(Page2<ActivityInfo> page) {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.activity._$_findCachedViewById(R.id.refreshLayout);
        // Reset before the empty check, so the first load-more after any reload asks for page 2.
        this.activity.currentPage = 1;
        if (PageDateUtils.isNotEmpty(page)) {
            this.activity.viewStateUtils.showContent();
            // A new list, because HistoryLoadMoreObserver later appends to this one.
            this.activity.adapter.activities = new ArrayList<>(page.getContent());
            this.activity.adapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(true);
            // A single page with nothing after it sets no-more at once, so pulling up asks for
            // nothing.
            refreshLayout.setNoMoreData(!PageDateUtils.hasMore(page));
        } else {
            this.activity.adapter.activities = new ArrayList<>();
            this.activity.adapter.notifyDataSetChanged();
            this.activity.viewStateUtils.showEmpty("暂无往期活动");
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        this.activity.viewStateUtils.showRetry(() -> {
            this.activity.viewStateUtils.loading();
            // Page 1 again with the same pageSize, so a second failure shows the retry view once
            // more.
            this.activity.merchandisePresenter.loadTalneRiaActivities(1, this.activity.pageSize,
                    new HistoryLoadObserver(this.activity));
        });
    }
}
