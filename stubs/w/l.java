// Stands in for retrofit2.HttpException (minified name w.l): a real HttpException, made from the
// one Retrofit raised; e is the response, whose error body the app reads.
package w;

import retrofit2.HttpException;

public final class l extends HttpException {

    public final b0 e;

    public l(HttpException cause) {
        super(cause.response());
        this.e = new b0<>(cause.response());
        initCause(cause);
    }
}
