// Stands in for io.reactivex.disposables.Disposable (minified name s.a.j.b), wrapping a real one:
// a() is the minified dispose.
package s.a.j;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public final class b {

    private final Disposable disposable;

    public b(Disposable disposable) {
        this.disposable = Objects.requireNonNull(disposable, "disposable == null");
    }

    public void a() {
        this.disposable.dispose();
    }
}
