// Stands in for permissions.dispatcher.PermissionUtils (minified name v.a.b): a is the minified
// hasSelfPermissions, b verifyPermissions.
package v.a;

import android.content.Context;

import permissions.dispatcher.PermissionUtils;

public final class b {

    private b() {
    }

    public static boolean a(Context context, String... permissions) {
        return PermissionUtils.hasSelfPermissions(context, permissions);
    }

    public static boolean b(int... grantResults) {
        return PermissionUtils.verifyPermissions(grantResults);
    }
}
