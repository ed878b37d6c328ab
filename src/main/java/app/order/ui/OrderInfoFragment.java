/*
 * Fragment that shows an order's information, created with the order id. When its view is created,
 * it registers the presenter as a lifecycle observer and loads the order into an
 * OrderDetailActivityObserver. Views are found through a lazily built id-to-view cache, which is
 * cleared when the view is destroyed so that stale views are not returned.
 */
package app.order.ui;

import com.prinolor.pdl.R;
import android.view.View;

import com.prinolor.pdl.beans.Order;
import com.prinolor.pdl.mvp.presenter.OrderPresenter;
import com.prinolor.pdl.ui.base.BaseFragment;

import java.util.HashMap;

public final class OrderInfoFragment extends BaseFragment {
    public final int orderId;

    public final OrderPresenter presenter;

    public Order order;

    public OrderInfoFragment(int orderId) {
        // layout resource id
        super(R.layout.fragment_order_info);
        this.orderId = orderId;
        presenter = new OrderPresenter();
    }

    @Override
    public void onViewCreated() {
        addLifecycleObserver(presenter);
        presenter.loadOrderInfo(this.orderId, new OrderDetailActivityObserver(this));
    }

    @Override
    public void onViewVisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views from the destroyed hierarchy. The next lookup rebuilds each entry
        // from the new view.
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public HashMap viewCache;

    @Override
    public View _$_findCachedViewById(int i) {
        // Created on the first lookup. A cleared map is reused, not replaced.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        // A miss with no fragment view returns null and caches nothing, so the same id is looked
        // up again once the view exists.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
