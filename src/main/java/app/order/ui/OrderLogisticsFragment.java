/*
 * Fragment that shows an order's logistics summary, created with the order id. On view creation it
 * registers the presenter as a lifecycle observer and starts two loads: the order info goes to an
 * OrderDetailFragmentObserver, and the logistics go to a LogisticsCallback that fills this
 * fragment's status and time views. Tapping the logistics layout opens the logistics action for
 * this order. Views come from a lazily filled id cache that is cleared when the view is destroyed.
 */
package app.order.ui;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Order;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.mvp.presenter.OrderPresenter;
import com.prinolor.pdl.ui.base.BaseFragment;
import com.prinolor.pdl.utils.ActionUtil;

import java.util.HashMap;

public final class OrderLogisticsFragment extends BaseFragment {
    public final int orderId;

    public final OrderPresenter presenter;

    public Order order;

    public OrderLogisticsFragment(int orderId) {
        // layout resource id
        super(R.layout.fragment_order_logistics);
        this.orderId = orderId;
        presenter = new OrderPresenter();
    }

    @Override
    public void onViewCreated() {
        addLifecycleObserver(presenter);
        presenter.loadOrderInfo(this.orderId, new OrderDetailFragmentObserver(this));
        // Issued right after the order-info request. Nothing here orders the two responses, so
        // either may arrive first.
        presenter.loadLogistics(this.orderId, new LogisticsCallback(this));
        ((ConstraintLayout) _$_findCachedViewById(R.id.layoutLogistics)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Bundle bundle = new Bundle();
                // The order id is passed under the key "id". ActionUtil receives it with
                // Action.Logistics.
                bundle.putInt("id", orderId);
                ActionUtil.Companion.dealAction(Action.Logistics, bundle);
            }
        });
    }

    @Override
    public void onViewVisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cached = (View) viewCache.get(Integer.valueOf(i));
        // On a miss the root view is searched. With no root yet, null is returned and nothing is
        // cached.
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
