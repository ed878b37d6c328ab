// Stands in for kotlin.text.StringsKt (minified name t.s.d). The methods with a trailing mask are
// the $default forms: bit 1 << i of the mask sets the i-th parameter after the receiver to its
// Kotlin default before the call is handed on.
package t.s;

import java.util.List;

import kotlin.text.StringsKt;

public final class d {

    private d() {
    }

    /** indexOf(string, startIndex = 0, ignoreCase = false). */
    public static int f(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }

    /** isBlank. */
    public static boolean g(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** split(vararg delimiters, ignoreCase = false, limit = 0). */
    public static List<String> m(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        if ((mask & 4) != 0) {
            limit = 0;
        }
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    /** startsWith(prefix, ignoreCase = false). */
    public static boolean o(String text, String prefix, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** trim. */
    public static CharSequence r(CharSequence text) {
        return StringsKt.trim(text);
    }
}
