/*
 * Loads the address list shown on the my-addresses screen from an address-list request. A
 * non-empty list replaces the adapter data and shows the content, and an empty list shows the
 * add-an-address hint. A failure shows a retry view.
 */
package app.ui.address;

import com.github.nukc.stateview.StateView;
import com.prinolor.pdl.beans.Address;
import com.prinolor.pdl.ui.address.MyAddressActivity;

import java.util.List;

import app.net.observer.Observer;

public final class MyAddressObserver implements Observer {
    public final MyAddressActivity activity;

    public MyAddressObserver(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The emitted value must be a non-null List, since isEmpty is called on it with no check.
        List<Address> result = (List<Address>) o;
        if (!result.isEmpty()) {
            activity.stateUtils.showContent();
            activity.addressAdapter.setAddresses(result);
            activity.addressAdapter.notifyDataSetChanged();
        } else {
            activity.stateUtils.showEmpty("快去添加收货地址吧");
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        activity.stateUtils.showRetry(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                activity.stateUtils.loading();
                // Retry returns to the loading state and subscribes a new observer of this type,
                // which repeats the same request.
                activity.addressPresenter.getAddressList(new MyAddressObserver(activity));
            }
        });
    }
}
