// Stands in for kotlin.jvm.internal.DefaultConstructorMarker (minified name t.o.c.e): only a
// parameter type, always given null.
package t.o.c;

public final class e {

    private e() {
    }
}
