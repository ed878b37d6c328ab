package app.caldatra.detail;

import androidx.lifecycle.LifecycleOwnerKt;

import com.prinolor.pdl.beans.CankActivity;
import com.prinolor.pdl.beans.CankDetail;
import com.prinolor.pdl.ui.cank.HelpCutActivity;

import app.net.observer.Observer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 参与砍价回调
 *
 * 成功后在页面的生命周期作用域中启动 HelpCutShareCoroutine。
 */
public final class HelpCutSubmitCallback implements Observer {
    public final HelpCutActivity activity;

    public HelpCutSubmitCallback(HelpCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        CankActivity result = (CankActivity) obj;

        // The card links to the bargain just started (the answer) and its owner, not to the
        // friend's one shown on this page.
        CankDetail detail = new CankDetail(result, true);
        // The lifecycle scope cancels the coroutine when the activity is destroyed.
        new HelpCutShareCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), activity, detail).share();
    }

    @Override public void onError(Throwable e) {
        // Loading stops before the error toast. On success onComplete stops it instead.
        activity.stopLoading();
        activity.toastError(e);
    }

    @Override public void onComplete() { activity.stopLoading(); }
}
