// Stands in for io.reactivex.Observable (minified name s.a.d), wrapping a real one: c is the
// minified subscribeOn, a the minified subscribe. Errors reach the observer under the minified
// types the app tests for: retrofit2.HttpException as w.l, Gson's JsonSyntaxException as g.j.c.y.
// Written in Kotlin so that T is covariant, as ApiService's calls (declared Deferred<T>) need
// when an observer takes a wider type, such as a raw List.
package s.a

import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import retrofit2.HttpException

class d<out T>(private val observable: Observable<out T>) {

    fun c(scheduler: g_2): d<T> = d(observable.subscribeOn(scheduler.scheduler))

    fun a(observer: f<in T>) {
        observable.subscribe(
            { observer.onNext(it) },
            { observer.onError(translate(it)) },
            { observer.onComplete() },
            { observer.b(s.a.j.b(it)) }
        )
    }

    private companion object {

        fun translate(e: Throwable): Throwable = when {
            e is HttpException && e !is w.l -> w.l(e)
            e is JsonSyntaxException -> g.j.c.y(e)
            else -> e
        }
    }
}
