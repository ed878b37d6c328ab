// Stands in for androidx.lifecycle.Observer under the readable name OnValueListener, the same class
// as r.p.s_2; Kotlin callers build it from a lambda. Its callers observe raw cache entries, so it
// takes any value.
package r.p;

public interface OnValueListener extends s_2<Object> {
}
