// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview.view.BasePickerView); no registry serves
// the library. The code's inlined show() reads and writes these fields.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    /** The options the picker was built from. */
    public final PickerOptions mPickerOptions;
    /** The dialog holding the picker when it shows as one, else null. */
    public Dialog mDialog;
    /** Whether the picker is showing over the content view. */
    public boolean isShowing;
    /** Full-size layer added to the content view; a touch on it outside the picker dismisses. */
    public ViewGroup rootView;
    /** The picker panel itself, at the bottom of rootView. */
    public ViewGroup contentContainer;
    /** The animation the panel comes in with. */
    public Animation inAnim;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
    }

    /** Whether the picker shows over the content view. */
    public boolean isShowing() {
        if (this.mPickerOptions.isDialog) {
            return false;
        }
        return this.rootView.getParent() != null || this.isShowing;
    }

    /** Takes the picker away. */
    protected void dismiss() {
        if (this.mPickerOptions.isDialog) {
            if (this.mDialog != null) {
                this.mDialog.dismiss();
            }
            return;
        }
        if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        this.isShowing = false;
    }
}
