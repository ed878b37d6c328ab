/*
 * Callbacks for the create-address request, bound to the screen that sent it. Any emitted item
 * counts as success: it shows a toast, reloads the addresses, broadcasts the address action and
 * closes the screen. An error is shown as a toast, and either terminal callback clears the loading
 * indicator.
 */
package app.ui.address;

import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.service.InitService;
import com.prinolor.pdl.ui.address.AddressCreateActivity;
import com.prinolor.pdl.utils.ActionUtil;

import app.net.observer.Observer;
import com.blankj.utilcode.util.ToastUtils;

public final class AddressCreateObserver<T> implements Observer<T> {
    public final AddressCreateActivity activity;

    public AddressCreateObserver(AddressCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        ToastUtils.showShort("添加成功");
        // The confirm screens preselect the default address, which this change may have changed.
        InitService.startGetAddress(this.activity);
        ActionUtil.Companion.dealAction(Action.Address);
        activity.finish();
    }

    @Override
    public void onComplete() {
        activity.stopLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.toastError(e);
        activity.stopLoading();
    }
}
