/*
 * Callbacks for the edit-address request, following the same steps as the create flow. Any emitted
 * item is treated as success, so the screen reloads addresses, broadcasts the address action and
 * finishes. An error is shown as a toast.
 */
package app.ui.address;

import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.service.InitService;
import com.prinolor.pdl.ui.address.AddressEditActivity;
import com.prinolor.pdl.utils.ActionUtil;

import app.net.observer.Observer;
import com.blankj.utilcode.util.ToastUtils;

public final class AddressEditObserver<T> implements Observer<T> {
    public final AddressEditActivity activity;

    public AddressEditObserver(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        ToastUtils.showShort("编辑成功");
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
