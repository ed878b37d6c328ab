// Stands in for androidx.lifecycle.Observer under the readable name OnValueListener, the same class
// as r.p.s_2; Kotlin callers build it from a lambda.
package r.p;

public interface OnValueListener<T> extends s_2<T> {
}
