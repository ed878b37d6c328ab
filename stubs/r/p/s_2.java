// Stands in for androidx.lifecycle.Observer (minified name r.p.s_2): a(value) is the minified
// onChanged, and the real onChanged hands on to it, so an s_2 also serves real LiveData.
package r.p;

import androidx.lifecycle.Observer;

public interface s_2<T> extends Observer<T> {

    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
