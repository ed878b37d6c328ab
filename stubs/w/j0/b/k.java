// Stands in for retrofit2.converter.scalars.ScalarsConverterFactory (minified name w.j0.b.k): a
// converter factory handing on to the real one.
package w.j0.b;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class k extends Converter.Factory {

    private final ScalarsConverterFactory factory = ScalarsConverterFactory.create();

    public k() {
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
