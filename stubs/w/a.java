// Stands in for retrofit2.BuiltInConverters (minified name w.a): a marker at the head of the
// converter list; the real Retrofit.Builder that w.d0 uses adds the built-in converters itself.
package w;

public final class a {

    public a() {
    }
}
