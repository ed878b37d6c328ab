/*
 * Base for bottom sheet dialogs that gathers subscriptions and drops them when its view is
 * destroyed. Subclasses hand subscriptions to addDispose, and onDestroyView disposes everything
 * gathered so far, then empties the view-lookup map. onCreate applies a frameless style with the
 * bottom dialog theme. onStart sets the window's animation, dimming, full-size layout and
 * outside-touch cancelling each time the dialog starts.
 */
package com.prinolor.pdl.ui.base;

import com.prinolor.pdl.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.OpenCompositeDisposable;
import io.reactivex.internal.util.OpenHashSet;

public abstract class BaseBottomDialog extends BottomSheetDialogFragment {
    private HashMap _$_findViewCache;
    private final OpenCompositeDisposable mCompositeDisposable = new OpenCompositeDisposable();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // drop the collected disposables while keeping the container usable
        OpenCompositeDisposable compositeDisposable = this.mCompositeDisposable;
        // The disposed flag is checked once without the lock as a quick exit, then read again
        // under the lock in case it changed in between.
        if (!compositeDisposable.disposed) {
            OpenHashSet<Disposable> resources = null;
            boolean disposed;
            synchronized (compositeDisposable) {
                disposed = compositeDisposable.disposed;
                if (!disposed) {
                    // The set is detached inside the lock and disposed after it, so the disposal
                    // work does not run while holding the container's monitor.
                    resources = compositeDisposable.resources;
                    compositeDisposable.resources = null;
                }
            }
            if (!disposed) {
                compositeDisposable.dispose(resources);
            }
        }
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns a stored view when one exists. When the fragment has no view it returns null without
     * storing anything, so the map only gains entries from a live view tree.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Subscriptions added here are disposed in the next onDestroyView.
     */
    public final void addDispose(Disposable disposable) {
        this.mCompositeDisposable.add(disposable);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Frameless style with the bottom dialog theme; it is set in onCreate, before the dialog
        // is created.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialogTheme);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (!(window == null || window.getAttributes() == null)) {
            WindowManager.LayoutParams windowAttributes = window.getAttributes();
            if (windowAttributes != null) {
                // Sets the animation style the window uses when it appears and disappears.
                windowAttributes.windowAnimations = R.style.BottomDialogAnimation;
            }
        }
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
        }
        if (window != null) {
            // The dim flag is what makes dimAmount take effect; 0.5 darkens the content behind to
            // half strength.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.5f;
            // Fills the screen, and the soft keyboard does not resize or pan the window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }
}
