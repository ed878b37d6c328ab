/*
 * Adapts the app's Observer to RxJava's Observer so an RxJava stream can feed it; the Disposable
 * given to onSubscribe is dropped, so the wrapped observer never receives it.
 */
package com.prinolor.pdl.service

import app.net.observer.Observer
import io.reactivex.disposables.Disposable

/**
 * Relays onNext, onError and onComplete to observer. onSubscribe does nothing.
 */
class ForwardingObserver<T>(private val observer: Observer<T>): io.reactivex.Observer<T> {

    override fun onError(e: Throwable) {
        observer.onError(e)
    }

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T & Any) {
        observer.onNext(t)
    }

    override fun onComplete() {
        observer.onComplete()
    }

}
