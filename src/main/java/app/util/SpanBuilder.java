/*
 * Static helpers that throw a NullPointerException, with the given name as its message, when the
 * view or API service is null. Otherwise they return a new builder, the API service or the field's
 * text.
 */
package app.util;

import android.widget.EditText;
import android.widget.TextView;

import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;

import java.util.Objects;

/**
 * Small helpers that checked callers use to start a text or reach the API.
 */
public final class SpanBuilder {

    /**
     * The view is only checked, never read, and the returned builder starts empty.
     */
    public static StringBuilder copyInitialBasicValues(TextView view, String name) {
        Objects.requireNonNull(view, name);
        return new StringBuilder();
    }

    public static StringBuilder builderWithChar(TextView view, String name, char c) {
        Objects.requireNonNull(view, name);
        return new StringBuilder().append(c);
    }

    public static ApiService apiServiceOf(RxHttpClient.Companion companion) {
        // The client instance is looked up again on every call.
        return Objects.requireNonNull(companion.getInstance().getApiService(), "apiService");
    }

    public static String textOf(EditText view, String name) {
        Objects.requireNonNull(view, name);
        return view.getText().toString();
    }
}
