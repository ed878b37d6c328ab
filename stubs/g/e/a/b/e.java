// Stand-in for blankj utilcode's SPUtils (com.blankj.utilcode.util.SPUtils) under its minified name; the code
// reads its SharedPreferences as the public field a, which the real SPUtils keeps private.
package g.e.a.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public final class e {
    /** The preferences file this instance reads and writes. */
    public final SharedPreferences a;

    private e(String spName, int mode) {
        this.a = Utils.getApp().getSharedPreferences(spName, mode);
    }

    /** SPUtils.getInstance(String): private mode. */
    public static e a(String spName) {
        return b(spName, Context.MODE_PRIVATE);
    }

    /** SPUtils.getInstance(String, int): a blank name means the default file, "spUtils". */
    public static e b(String spName, int mode) {
        if (spName == null || spName.trim().isEmpty()) {
            spName = "spUtils";
        }
        return new e(spName, mode);
    }
}
