// Stands in for kotlin.jvm.internal.Ref.BooleanRef (minified name t.o.c.m): e is its element.
package t.o.c;

public final class m {

    public boolean e;

    public m() {
    }
}
