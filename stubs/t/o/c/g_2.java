// Stands in for kotlin.jvm.internal.Intrinsics (minified name t.o.c.g_2): e is the minified
// checkNotNullParameter, d checkNotNullExpressionValue, c checkNotNull, a areEqual.
package t.o.c;

import kotlin.jvm.internal.Intrinsics;

public final class g_2 {

    private g_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
