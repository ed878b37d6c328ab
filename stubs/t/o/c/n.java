// Stands in for kotlin.jvm.internal.Ref.LongRef (minified name t.o.c.n): e is its element.
package t.o.c;

public final class n {

    public long e;

    public n() {
    }
}
