// Stands in for io.reactivex.internal.functions.ObjectHelper (minified name s.a.m.b.b).
package s.a.m.b;

import io.reactivex.internal.functions.ObjectHelper;

public final class b {

    private b() {
    }

    /** ObjectHelper.verifyPositive. */
    public static int a(int value, String paramName) {
        return ObjectHelper.verifyPositive(value, paramName);
    }
}
