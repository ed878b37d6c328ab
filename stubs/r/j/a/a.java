// Stands in for androidx.core.app.ActivityCompat (minified name r.j.a.a).
package r.j.a;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class a {

    private a() {
    }

    /** ActivityCompat.requestPermissions. */
    public static void e(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
