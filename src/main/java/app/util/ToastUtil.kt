package app.util

import com.blankj.utilcode.util.ToastUtils

/**
 * Shows a short (0) or long (1) toast; a null text shows nothing.
 */
object ToastUtil {
    @JvmStatic
    fun show(msg: String?, duration: Int) {
        if (duration == 0) ToastUtils.showShort(msg) else ToastUtils.showLong(msg)
    }
}
