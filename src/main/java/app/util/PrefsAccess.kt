package app.util

import android.content.SharedPreferences
import g.e.a.b.e

/**
 * The app's preferences file of the given name.
 */
class PrefsAccess private constructor(val prefs: SharedPreferences) {
    companion object {
        fun getInstance(name: String) = PrefsAccess(e.a(name).a)
    }
}
