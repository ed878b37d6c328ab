// Stand-in for R8's outline helper (com.android.tools.r8.GeneratedOutlineSupport) under its minified name: each
// static method does the short job its callers had lifted out of them.
package g.c.a.a;

import android.widget.EditText;
import android.widget.TextView;

import com.prinolor.pdl.beans.Order;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;

import java.util.Objects;

public final class a {
    private a() {
    }

    /** A builder that starts with text. */
    public static StringBuilder s(String text) {
        return new StringBuilder().append(text);
    }

    /** Appends the order's freight to sb and gives the whole text. */
    public static String B(Order order, StringBuilder sb) {
        return sb.append(order.getFreight()).toString();
    }

    /** Checks that the view named name is there, then gives an empty builder. */
    public static StringBuilder p(TextView view, String name) {
        Objects.requireNonNull(view, name);
        return new StringBuilder();
    }

    /** Checks that the view named name is there, then gives a builder that starts with prefix. */
    public static StringBuilder r(TextView view, String name, String prefix) {
        Objects.requireNonNull(view, name);
        return new StringBuilder().append(prefix);
    }

    /** The ApiService of the shared RxHttpClient. */
    public static ApiService y(RxHttpClient.Companion companion) {
        return Objects.requireNonNull(companion.getInstance().getApiService(), "apiService");
    }

    /** Checks that the view named name is there, then gives its text. */
    public static String z(EditText view, String name) {
        Objects.requireNonNull(view, name);
        return view.getText().toString();
    }
}
