package com.prinolor.pdl.mvp.presenter;

import app.net.observer.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import r.x.t_2;

import s.a.d;
import s.a.f;
import s.a.j.b;
import s.a.m.e.b.c;

/**
 * Base for all presenters. Requests go through subscribe, and every subscription is disposed when
 * the lifecycle source reports the destroy event.
 */
public abstract class Presenter implements LifecycleEventObserver {
    /**
     * Gets one entry per subscription made through subscribe; all entries are disposed on destroy.
     */
    public final List<b> disposables = new ArrayList();

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ordinal 5 is the destroy event: dispose every subscription
        if (event.ordinal() == 5) {
            Iterator iterator = this.disposables.iterator();

            while(iterator.hasNext()) {
                b disposable = (b)iterator.next();
                disposable.a();
            }
        }

    }

    public final <T> void subscribe(d<T> observable, Observer<? super T> observer) {
        d upstream = observable.c(s.a.n.a.a_4);
        s.a.g_2 scheduler = s.a.i.a.a.a_4;
        Objects.requireNonNull(scheduler, "scheduler == null");
        int bufferSize = s.a.b.a;
        s.a.m.b.b.a(bufferSize, "bufferSize");
        // forwards the events to the observer and keeps each disposable for cleanup
        f wrapper = new f<T>() {
            @Override
            public void b(b disposable) {
                // Recorded when the subscription starts, so a destroy arriving during the request
                // can still dispose it.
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
            if (scheduler instanceof s.a.m.g.j) {
                upstream.a(wrapper);
            } else {
                s.a.g_2.b worker = scheduler.a();
                upstream.a(new c(wrapper, worker, false, bufferSize));
            }

        } catch (NullPointerException npe) {
            throw npe;
        } catch (Throwable throwable) {
            t_2.f1(throwable);
            t_2.E0(throwable);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(throwable);
            throw wrapped;
        }

    }
}
