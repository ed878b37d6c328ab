/*
 * Fills OriginCankActivity's record list from one page of Attend entries, switching viewStateUtils
 * between content, empty and retry states. Each non-empty page installs a new
 * AttendCommissionAdapter on rv_cank_record, replacing any earlier one.
 */
package app.caldatra.detail

import androidx.recyclerview.widget.RecyclerView
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Attend
import com.prinolor.pdl.beans.Page2
import com.prinolor.pdl.ui.cank.OriginCankActivity
import app.ui.adapter.AttendCommissionAdapter
import app.net.observer.Observer

class OriginCankResultObserver(private val activity: OriginCankActivity) : Observer<Page2<Attend>> {
    override fun onError(e: Throwable) {
        // Any failure switches the screen to its retry state.
        activity.viewStateUtils.showRetry()
    }

    override fun onNext(t: Page2<Attend>) {
        val cankDetail = t as Page2<Attend>
        val size = cankDetail.numberOfElements
        // Decided by numberOfElements, not content: a page reporting 0 shows the empty state even
        // if content holds entries.
        if (size > 0) {
            activity.viewStateUtils.showContent()
            val adapter = AttendCommissionAdapter(cankDetail.content as MutableList<Attend>)
            activity.findViewById<RecyclerView>(R.id.rv_cank_record).adapter = adapter
        } else {
            activity.viewStateUtils.showEmpty("暂无数据")
        }
    }

    override fun onComplete() {
    }
}
