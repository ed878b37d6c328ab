/*
 * Callback contract with one method each for a result, completion and failure.
 */
package app.net.observer;

public interface Observer<T> {

    void onNext(T result);

    void onComplete();

    void onError(Throwable e);


}
