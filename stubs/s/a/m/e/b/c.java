// Stands in for io.reactivex.internal.operators.observable.ObservableObserveOn.ObserveOnObserver
// (minified name s.a.m.e.b.c): an observer that re-posts each event to the worker it is given, so
// the downstream observer gets them in order on the worker's thread. Without delayError, an error
// drops the items still waiting behind it.
package s.a.m.e.b;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;

import java.util.Objects;

import s.a.f;
import s.a.g_2;

public final class c<T> implements f<T> {

    private final f<? super T> downstream;
    private final Scheduler.Worker worker;
    private final boolean delayError;
    private volatile boolean failed;

    /** bufferSize sized the real operator's queue; the worker's own queue takes its place. */
    public c(f<? super T> downstream, g_2.b worker, boolean delayError, int bufferSize) {
        this.downstream = Objects.requireNonNull(downstream, "downstream == null");
        this.worker = Objects.requireNonNull(worker, "worker == null").worker;
        this.delayError = delayError;
    }

    /** Passed on at once; disposing it disposes the upstream and the worker. */
    @Override
    public void b(s.a.j.b upstream) {
        this.downstream.b(new s.a.j.b(Disposables.fromAction(() -> {
            upstream.a();
            this.worker.dispose();
        })));
    }

    @Override
    public void onNext(T t) {
        this.worker.schedule(() -> {
            if (this.delayError || !this.failed) {
                this.downstream.onNext(t);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        this.failed = true;
        this.worker.schedule(() -> {
            this.downstream.onError(e);
            this.worker.dispose();
        });
    }

    @Override
    public void onComplete() {
        this.worker.schedule(() -> {
            this.downstream.onComplete();
            this.worker.dispose();
        });
    }
}
