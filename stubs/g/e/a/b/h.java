// Stand-in for blankj utilcode's TimeUtils (com.blankj.utilcode.util.TimeUtils) under its minified name: the
// per-thread SimpleDateFormat that the code's inlined millis-to-string reads and fills.
package g.e.a.b;

import java.text.SimpleDateFormat;

public final class h {
    public static final ThreadLocal<SimpleDateFormat> a = new ThreadLocal<>();

    private h() {
    }
}
