// Stands in for kotlin.jvm.internal.Intrinsics under its real simple name in the minified package
// t.o.c, the same class as t.o.c.g_2: c, d and e are its minified members. The files that reach it
// through this name also call areEqual and checkNotNull by their real names.
package t.o.c;

public final class Intrinsics {

    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return g_2.a(first, second);
    }

    public static void checkNotNull(Object value) {
        g_2.c(value);
    }

    public static void c(Object value) {
        g_2.c(value);
    }

    public static void d(Object value, String expression) {
        g_2.d(value, expression);
    }

    public static void e(Object value, String paramName) {
        g_2.e(value, paramName);
    }
}
