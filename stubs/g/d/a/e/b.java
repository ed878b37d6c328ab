// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview.view.BasePickerView) under its minified
// name; no registry serves the library. The code's inlined show() reads and writes these fields.
package g.d.a.e;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.animation.Animation;

import g.d.a.b.a;

public class b {
    /** The options the picker was built from. */
    public final a i;
    /** The dialog holding the picker when it shows as one, else null. */
    public Dialog n;
    /** Whether the picker is showing over the content view. */
    public boolean m;
    /** Full-size layer added to the content view; a touch on it outside the picker dismisses. */
    public ViewGroup g_4;
    /** The picker panel itself, at the bottom of g_4. */
    public ViewGroup f;
    /** The animation the panel comes in with. */
    public Animation l;

    protected b(a options) {
        this.i = options;
    }

    /** Whether the picker shows over the content view. */
    public boolean c() {
        if (this.i.A) {
            return false;
        }
        return this.g_4.getParent() != null || this.m;
    }

    /** Takes the picker away. */
    protected void dismiss() {
        if (this.i.A) {
            if (this.n != null) {
                this.n.dismiss();
            }
            return;
        }
        if (this.g_4.getParent() != null) {
            ((ViewGroup) this.g_4.getParent()).removeView(this.g_4);
        }
        this.m = false;
    }
}
