// Stand-in for blankj utilcode's ToastUtils (com.blankj.utilcode.util.ToastUtils) under its minified name.
package g.e.a.b;

import com.blankj.utilcode.util.ToastUtils;

public final class j {
    private j() {
    }

    /** The text size, in sp, of the default toast. */
    public static void a(int textSize) {
        ToastUtils.getDefaultMaker().setTextSize(textSize);
    }

    /** Shows text: 0 (Toast.LENGTH_SHORT) short, anything else long. */
    public static void b(CharSequence text, int duration) {
        if (duration == 0) {
            ToastUtils.showShort(text);
        } else {
            ToastUtils.showLong(text);
        }
    }
}
