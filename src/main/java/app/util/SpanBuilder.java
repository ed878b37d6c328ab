package app.util;

import android.widget.EditText;
import android.widget.TextView;

import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;

import g.c.a.a.a;

/**
 * Small helpers that checked callers use to start a text or reach the API.
 */
public final class SpanBuilder {

    public static StringBuilder copyInitialBasicValues(TextView view, String name) {
        return a.p(view, name);
    }

    public static StringBuilder builderWithChar(TextView view, String name, char c) {
        return a.r(view, name, String.valueOf(c));
    }

    public static ApiService apiServiceOf(RxHttpClient.Companion companion) {
        return a.y(companion);
    }

    public static String textOf(EditText view, String name) {
        return a.z(view, name);
    }
}
