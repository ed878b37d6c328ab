/*
 * Builds a WeChat share request for a CankDetail off the main thread, then shares it from
 * OriginCankActivity. share() shows loading and launches ShareLinkJob in the activity's
 * lifecycleScope; run() awaits DeferredShareRequest on Dispatchers.IO, stops loading, and calls
 * ShareUtils.share only when a request came back.
 */
package app.caldatra.detail

import androidx.lifecycle.lifecycleScope
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.prinolor.pdl.beans.CankDetail
import com.prinolor.pdl.ui.cank.OriginCankActivity
import com.prinolor.pdl.utils.ShareUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 分享带图片的砍价链接
 */
class OriginCankShareCoroutine(
    private val scope: CoroutineScope,
    private val activity: OriginCankActivity,
    private val detail: CankDetail
) {
    fun share() {
        activity.showLoading()
        // Bound to the activity lifecycle, so destroying the activity cancels the job before
        // stopLoading or sharing runs.
        activity.lifecycleScope.launch {
            ShareLinkJob(this).run()
        }
    }

    inner class ShareLinkJob(private val scope: CoroutineScope) {
        suspend fun run() {
            val deferred: Deferred<SendMessageToWX.Req?> = scope.async(Dispatchers.IO) {
                DeferredShareRequest(this).request()
            }
            val req = deferred.await()
            // Loading stops before the null check, so a null request still clears the loading
            // state.
            activity.stopLoading()
            req?.let {
                ShareUtils.share(activity, it)
            }
        }

        inner class DeferredShareRequest(private val scope: CoroutineScope) {
            fun request(): SendMessageToWX.Req? {
                // Called inside async(Dispatchers.IO), so blocking work here stays off the main
                // thread.
                return ShareUtils.shareCankWithImg(detail)
            }
        }
    }
}
