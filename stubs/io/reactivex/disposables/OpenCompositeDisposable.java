// Stands in for io.reactivex.disposables.CompositeDisposable, whose clear() BaseBottomDialog
// inlines; the real class is final and that clear() reads its package-private state, so this one
// holds the same state in the open under the real names: disposed, resources, add and
// dispose(set).
package io.reactivex.disposables;

import io.reactivex.internal.util.OpenHashSet;

import java.util.Objects;

public final class OpenCompositeDisposable {

    public volatile boolean disposed;

    public OpenHashSet<Disposable> resources;

    public OpenCompositeDisposable() {
    }

    /** Holds the disposable; disposes it at once when this container is already disposed. */
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet<Disposable> set = this.resources;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        this.resources = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        disposable.dispose();
        return false;
    }

    /** Disposes every disposable in the set; a null set holds nothing. */
    public void dispose(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        for (Object element : set.keys()) {
            if (element instanceof Disposable) {
                ((Disposable) element).dispose();
            }
        }
    }
}
