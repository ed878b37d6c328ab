package com.prinolor.pdl.service

import app.net.observer.Observer
import s.a.f
import s.a.j.b

/**
 * Relays onNext, onError and onComplete to observer. b does nothing.
 */
class ForwardingObserver<T>(private val observer: Observer<T>): f<T> {

    override fun onError(e: Throwable) {
        observer.onError(e)
    }

    override fun b(d: b) {}

    override fun onNext(t: T) {
        observer.onNext(t)
    }

    override fun onComplete() {
        observer.onComplete()
    }

}
