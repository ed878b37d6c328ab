/*
 * Base for all presenters: subscribe runs an API Observable on the io scheduler, moves its events
 * to the Android main thread and forwards them to the app's own Observer type. Every
 * subscription's Disposable is collected, and when the owning lifecycle reports ON_DESTROY all of
 * them are disposed, so callbacks stop reaching a destroyed screen. This works only once the
 * presenter is added as an observer of that lifecycle.
 */
package com.prinolor.pdl.mvp.presenter;

import app.net.observer.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.OpenObserveOnObserver;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class Presenter implements LifecycleEventObserver {
    /**
     * Entries are added on each subscription and never removed, so after ON_DESTROY the list still
     * holds the disposed handles.
     */
    public final List<Disposable> disposables = new ArrayList();

    /**
     * Only ON_DESTROY acts; every other lifecycle event is ignored.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // the destroy event disposes every subscription
        if (event == Lifecycle.Event.ON_DESTROY) {
            Iterator iterator = this.disposables.iterator();

            while(iterator.hasNext()) {
                Disposable disposable = (Disposable)iterator.next();
                disposable.dispose();
            }
        }

    }

    public final <T> void subscribe(Observable<T> observable, Observer<? super T> observer) {
        // The upstream work, such as the HTTP call, is moved to the io thread pool.
        Observable upstream = observable.subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(scheduler, "scheduler == null");
        // The queue between the io thread and the main thread is sized by RxJava's default buffer
        // size; verifyPositive throws if it is not positive.
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // forwards the events to the observer and keeps each disposable for cleanup
        io.reactivex.Observer wrapper = new io.reactivex.Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Stored before any item arrives, so a destroy during the request still cancels
                // it.
                Presenter.this.disposables.add(disposable);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }
        };

        try {
            // subscribe directly for this scheduler type, otherwise through a worker
            if (scheduler instanceof TrampolineScheduler) {
                upstream.subscribe(wrapper);
            } else {
                Scheduler.Worker worker = scheduler.createWorker();
                // The main-thread worker drains the queued events into the wrapper, which mirrors
                // what observeOn does, using the buffer size computed above.
                upstream.subscribe(new OpenObserveOnObserver(wrapper, worker, false, bufferSize));
            }

        } catch (NullPointerException npe) {
            // A NullPointerException passes through unchanged, as the Observable subscribe
            // contract allows.
            throw npe;
        } catch (Throwable throwable) {
            // Fatal errors are rethrown at once; any other error is reported to the global RxJava
            // error handler, then thrown as a NullPointerException whose cause is the original.
            Exceptions.throwIfFatal(throwable);
            RxJavaPlugins.onError(throwable);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(throwable);
            throw wrapped;
        }

    }
}
