// Stands in for kotlin.collections.CollectionsKt (minified name t.l.b): f() is the minified
// throwIndexOverflow, reached from an inlined forEachIndexed.
package t.l;

import kotlin.collections.CollectionsKt;

public final class b {

    private b() {
    }

    public static void f() {
        CollectionsKt.throwIndexOverflow();
    }
}
