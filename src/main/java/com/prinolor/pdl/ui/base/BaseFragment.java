/*
 * Base for fragments inflated from a layout id. It provides one shared loading dialog, toasts,
 * error toasts from failed requests, phone calls and a one-off visible hook. onViewCreated
 * forwards to the subclass's no-argument onViewCreated, and onResume calls onViewVisible once
 * after firstLoad is set. onDestroyView closes any loading dialog and empties the view-lookup map.
 * Permission results go to BaseFragmentPermissionsDispatcher.
 */
package com.prinolor.pdl.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.prinolor.pdl.http.HttpResponseBody;
import com.prinolor.pdl.http.HttpUtils;
import com.prinolor.pdl.mvp.presenter.Presenter;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;

public abstract class BaseFragment extends Fragment {
    private HashMap _$_findViewCache;
    /**
     * False by default, so onViewVisible runs only after something calls setFirstLoad(true);
     * onResume resets it to false after the call.
     */
    private boolean firstLoad;
    private LoadingDialog loadingDialog;

    public abstract void onViewVisible();

    public abstract void onViewCreated();

    /**
     * The presenter observes this fragment's own lifecycle, not its view's lifecycle.
     */
    public final void addLifecycleObserver(Presenter presenter) {
        getLifecycle().addObserver(presenter);
    }

    public final boolean getFirstLoad() {
        return this.firstLoad;
    }

    public final void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    /**
     * Starts the call intent directly with no permission check; callWithPermissionCheck in
     * BaseFragmentPermissionsDispatcher adds that check in front.
     */
    public final void call(String str) {
        ActivityUtils.startActivity(IntentUtils.getCallIntent(str));
    }

    public final void showLoading() {
        showLoading("加载中");
    }

    public final void showLoading(String loadMessage) {
        // While a dialog exists only its text changes, and it is not shown again, so repeated
        // calls keep a single dialog.
        if (this.loadingDialog != null) {
            LoadingDialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.setLoadingText(loadMessage);
                return;
            }
            return;
        }
        // Built from the fragment's context, so it needs the fragment to be attached.
        LoadingDialog newDialog = new LoadingDialog(getContext());
        newDialog.setLoadingText(loadMessage);
        newDialog.setLoadSpeed(LoadingDialog.Speed.SPEED_TWO);
        this.loadingDialog = newDialog;
        LoadingDialog shownDialog = this.loadingDialog;
        if (shownDialog != null) {
            shownDialog.show();
        }
    }

    public final void stopLoading() {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.close();
        }
        // Clearing the field makes the next showLoading build and show a new dialog.
        this.loadingDialog = null;
    }

    public final void toastShort(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * The toast text is picked in order: the parsed body's message if non-empty, else its error if
     * non-empty, else the fixed fallback. A body with an empty message and error text X shows X. A
     * throwable that does not parse to a body also shows the fallback.
     */
    public final void toastError(Throwable e) {
        String str = "未知错误";
        HttpResponseBody body = HttpUtils.Companion.parserError(e);
        if (body != null) {
            CharSequence message = body.getMessage();
            if (!(message == null || message.length() == 0)) {
                str = body.getMessage();
            } else {
                CharSequence error = body.getError();
                if (!(error == null || error.length() == 0)) {
                    str = body.getError();
                }
            }
            ToastUtils.showShort(str);
            return;
        }
        ToastUtils.showShort("未知错误");
    }

    /**
     * The layout id goes to Fragment, which inflates it as this fragment's view.
     */
    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Calls the subclass hook once the view exists, so view lookups made inside it can find
        // their views.
        onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstLoad) {
            onViewVisible();
            this.firstLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the page's requests are disposed with it, so their onComplete cannot close its loading
        stopLoading();
        _$_clearFindViewByIdCache();
    }

    /**
     * Hands each permission result to the generated dispatcher, which goes on with the request
     * that waited for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BaseFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Stores each found view by id in a map created on first use. A stored null is not counted as
     * a hit, so a missing id is searched again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // With no fragment view, whether not yet created or already destroyed, this returns null
        // and caches nothing.
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
