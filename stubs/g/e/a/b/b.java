// Stand-in for blankj utilcode's KeyboardUtils (com.blankj.utilcode.util.KeyboardUtils) under its minified name.
package g.e.a.b;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

public final class b {
    private b() {
    }

    /** KeyboardUtils.hideSoftInput(Activity). */
    public static void a(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    /** KeyboardUtils.hideSoftInput(View). */
    public static void b(View view) {
        KeyboardUtils.hideSoftInput(view);
    }
}
