// Stands in for io.reactivex.Observer (minified name s.a.f): b is the minified onSubscribe.
package s.a;

public interface f<T> {

    void b(s.a.j.b disposable);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
