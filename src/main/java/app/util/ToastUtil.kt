package app.util

import g.e.a.b.j

/**
 * Shows a short (0) or long (1) toast; a null text shows nothing.
 */
object ToastUtil {
    @JvmStatic
    fun show(msg: String?, duration: Int) {
        j.b(msg, duration)
    }
}
