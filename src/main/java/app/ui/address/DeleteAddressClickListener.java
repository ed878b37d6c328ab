/*
 * Sends the delete request for the address shown on the edit screen. It turns the loading
 * indicator on before subscribing, so that AddressDeleteObserver can turn it off again. The delete
 * call for that address id goes through the screen's presenter, and the observer handles the
 * Boolean result.
 */
package app.ui.address;

import android.view.View;

import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.Presenter;
import com.prinolor.pdl.ui.address.AddressEditActivity;

public final class DeleteAddressClickListener implements View.OnClickListener {
    public final AddressEditActivity activity;

    public DeleteAddressClickListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showLoading();
        Presenter addressPresenter = activity.presenter;
        int addressId = activity.address.getId();
        AddressDeleteObserver observer = new AddressDeleteObserver(activity);
        ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
        addressPresenter.subscribe(apiService.delAddress(addressId), observer);
    }
}
