// Stands in for io.reactivex.disposables.CompositeDisposable (minified name s.a.j.a), whose clear()
// the app inlines: f is the disposed flag, e the set of held disposables, d(..) the minified add
// and f(set) the minified dispose of a set taken out of it.
package s.a.j;

import java.util.Objects;

public final class a {

    public volatile boolean f;

    public s.a.m.h.b<b> e;

    public a() {
    }

    /** Holds the disposable; disposes it at once when this container is already disposed. */
    public boolean d(b disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (!this.f) {
            synchronized (this) {
                if (!this.f) {
                    s.a.m.h.b<b> resources = this.e;
                    if (resources == null) {
                        resources = new s.a.m.h.b<>();
                        this.e = resources;
                    }
                    resources.add(disposable);
                    return true;
                }
            }
        }
        disposable.a();
        return false;
    }

    /** Disposes every disposable in the set; a null set holds nothing. */
    public void f(s.a.m.h.b<b> resources) {
        if (resources == null) {
            return;
        }
        for (Object element : resources.keys()) {
            if (element instanceof b) {
                ((b) element).a();
            }
        }
    }
}
