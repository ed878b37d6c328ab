// Stands in for retrofit2.converter.gson.GsonConverterFactory (minified name w.j0.a.a): a
// converter factory handing on to the real one, made with the Gson inside the g.j.c.k it is given.
package w.j0.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import g.j.c.k;

public final class a extends Converter.Factory {

    private final GsonConverterFactory factory;

    public a(k gson) {
        Objects.requireNonNull(gson, "gson == null");
        this.factory = GsonConverterFactory.create(gson.gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return this.factory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return this.factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
