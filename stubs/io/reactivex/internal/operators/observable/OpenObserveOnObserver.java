// Stands in for ObservableObserveOn.ObserveOnObserver, which is package-private: the observer that
// Observable.observeOn puts in front of the downstream one, and which the app's Presenter and
// InitService inline. Lying in the operator's package, it hands every event on to a real one.
package io.reactivex.internal.operators.observable;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public final class OpenObserveOnObserver<T> implements Observer<T> {

    private final Observer<T> observer;

    public OpenObserveOnObserver(Observer<? super T> downstream, Scheduler.Worker worker, boolean delayError,
                                 int bufferSize) {
        this.observer = new ObservableObserveOn.ObserveOnObserver<T>(downstream, worker, delayError, bufferSize);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.observer.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        this.observer.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        this.observer.onError(e);
    }

    @Override
    public void onComplete() {
        this.observer.onComplete();
    }
}
