/*
 * Callbacks for the delete-address request started from the edit screen. The emitted value must be
 * a non-null Boolean. True reloads the addresses, broadcasts the address action and closes the
 * screen. False only shows a failure toast and leaves the screen open.
 */
package app.ui.address;

import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.service.InitService;
import com.prinolor.pdl.ui.address.AddressEditActivity;
import com.prinolor.pdl.utils.ActionUtil;

import app.net.observer.Observer;
import com.blankj.utilcode.util.ToastUtils;

public final class AddressDeleteObserver implements Observer {
    public final AddressEditActivity activity;

    public AddressDeleteObserver(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        boolean result = (Boolean) o;
        if (result) {
            ToastUtils.showShort("删除成功");
            // The confirm screens preselect the default address, which this change may have changed.
            InitService.startGetAddress(this.activity);
            ActionUtil.Companion.dealAction(Action.Address);
            activity.finish();
        } else {
            ToastUtils.showShort("删除失败");
        }
    }

    @Override
    public void onComplete() {
        activity.stopLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.stopLoading();
    }
}
