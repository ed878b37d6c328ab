/*
 * Fragment that shows one order, created with that order's id. Once its view exists, it registers
 * its presenter as a lifecycle observer and asks the presenter to load the order, with results
 * handed to an OrderInfoCallback. Views are looked up through an id-to-view cache that is emptied
 * when the view is destroyed.
 */
package app.order.ui;

import com.prinolor.pdl.R;
import android.view.View;

import com.prinolor.pdl.beans.Order;
import com.prinolor.pdl.mvp.presenter.OrderPresenter;
import com.prinolor.pdl.ui.base.BaseFragment;

import java.util.HashMap;

public final class OrderDetailFragment extends BaseFragment {
    public final int orderId;

    public final OrderPresenter presenter;

    public Order order;

    public OrderDetailFragment(int orderId) {
        // layout resource id
        super(R.layout.fragment_order_detail);
        this.orderId = orderId;
        presenter = new OrderPresenter();
    }

    @Override
    public void onViewCreated() {
        addLifecycleObserver(presenter);
        presenter.loadOrderInfo(this.orderId, new OrderInfoCallback(this));
    }

    @Override
    public void onViewVisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so that views from the destroyed view hierarchy are not returned after a new
        // view is created.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public HashMap viewCache;

    @Override
    public View _$_findCachedViewById(int i) {
        // The cache map is created on first use.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cached = (View) viewCache.get(Integer.valueOf(i));
        // On a miss the view comes from getView(). With no view yet, the method returns null
        // without caching anything, so a later call can still find the view.
        if (cached == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            cached = view.findViewById(i);
            viewCache.put(i, cached);
        }
        return cached;
    }
}
