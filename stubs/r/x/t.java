// Stands in for r.x.t, the merged static-helper class r.x.t_2 under its unsuffixed name.
package r.x;

import android.content.Intent;

public final class t {

    private t() {
    }

    /** ActivityUtils.startActivity. */
    public static boolean Z0(Intent intent) {
        return t_2.Z0(intent);
    }
}
