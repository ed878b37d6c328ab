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

        // 使用已有的详情信息
        CankDetail detail = activity.cankDetail;
        // If the detail has not loaded, no coroutine starts. Loading still stops in onComplete.
        if (detail != null) {
            // The lifecycle scope cancels the coroutine when the activity is destroyed.
            new HelpCutShareCoroutine(LifecycleOwnerKt.getLifecycleScope(activity), activity, detail).share();
        }
    }

    @Override public void onError(Throwable e) {
        // Loading stops before the error toast. On success onComplete stops it instead.
        activity.stopLoading();
        activity.toastError(e);
    }

    @Override public void onComplete() { activity.stopLoading(); }
}
