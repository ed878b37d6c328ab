package app.util

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * The app's preferences file of the given name.
 */
class PrefsAccess private constructor(val prefs: SharedPreferences) {
    companion object {
        fun getInstance(name: String) = PrefsAccess(Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
