// Stand-in for blankj utilcode's LogUtils (com.blankj.utilcode.util.LogUtils) under its minified name.
package g.e.a.b;

import com.blankj.utilcode.util.LogUtils;

public final class c {
    private c() {
    }

    /** LogUtils.d(Object...). */
    public static void a(Object... contents) {
        LogUtils.d(contents);
    }

    /** LogUtils.e(Object...). */
    public static void b(Object... contents) {
        LogUtils.e(contents);
    }
}
