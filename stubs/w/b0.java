// Stands in for retrofit2.Response (minified name w.b0) as the app reads it from an HTTP error:
// c is the error body.
package w;

import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class b0<T> {

    public final ResponseBody c;

    public b0(Response<T> response) {
        Objects.requireNonNull(response, "response == null");
        this.c = response.errorBody();
    }
}
