// Stand-in for Glide's entry class (com.bumptech.glide.Glide) under its minified name; hands on to the real Glide.
package g.f.a;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.util.Objects;

public final class b {
    private b() {
    }

    /** Glide.with(Context). */
    public static h d(Context context) {
        Objects.requireNonNull(context, "context");
        return new h(Glide.with(context));
    }
}
