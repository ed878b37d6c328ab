// Stand-in for blankj utilcode's RegexUtils (com.blankj.utilcode.util.RegexUtils) under its minified name.
package g.e.a.b;

import com.blankj.utilcode.util.RegexUtils;

public final class d {
    private d() {
    }

    /** RegexUtils.isMobileExact(CharSequence). */
    public static boolean a(CharSequence input) {
        return RegexUtils.isMobileExact(input);
    }
}
