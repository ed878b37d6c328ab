// Stands in for retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory (minified name w.i0.a.g_2):
// it answers service methods returning s.a.d<T> (the stand-in Observable) by asking the real
// factory, made with the same arguments, for an io.reactivex.Observable<T> and wrapping what that
// adapter returns.
package w.i0.a;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import s.a.d;

public final class g_2 extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory factory;

    /** scheduler: what calls subscribe on (none: the caller's); isAsync: enqueue, not execute. */
    public g_2(s.a.g_2 scheduler, boolean isAsync) {
        if (scheduler != null) {
            this.factory = RxJava2CallAdapterFactory.createWithScheduler(scheduler.scheduler);
        } else if (isAsync) {
            this.factory = RxJava2CallAdapterFactory.createAsync();
        } else {
            this.factory = RxJava2CallAdapterFactory.create();
        }
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != d.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("d return type must be parameterized as d<Foo> or d<? extends Foo>");
        }
        Type itemType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type observableType = TypeToken.getParameterized(Observable.class, itemType).getType();
        CallAdapter<?, ?> adapter = this.factory.get(observableType, annotations, retrofit);
        return wrap(adapter);
    }

    private static <R> CallAdapter<R, Object> wrap(CallAdapter<R, ?> adapter) {
        return new CallAdapter<R, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object adapt(Call<R> call) {
                return new d<>((Observable<Object>) adapter.adapt(call));
            }
        };
    }
}
