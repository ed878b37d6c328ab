package common.util

import android.content.Context
import android.util.TypedValue

object FileUtils {
    /** dp to whole pixels on this context's screen. */
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
