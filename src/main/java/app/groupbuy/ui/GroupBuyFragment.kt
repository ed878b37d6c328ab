/*
 * Shows the running group-buy activities and a top activity card with a live countdown.
 * onViewCreated registers the presenter, fills the list from the group_buy tag and hands
 * top_activity values to TopActivityObserver, which calls showCountDown. The countdown re-posts
 * itself on the main handler once a second, guarded by isActive, which onStart sets and onDestroy
 * clears.
 */
package app.groupbuy.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.TagCache
import app.ui.adapter.ActivityListAdapter
import com.blankj.utilcode.util.Utils
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.ActivityInfo
import com.prinolor.pdl.beans.Page2
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter
import com.prinolor.pdl.ui.base.BaseFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class GroupBuyFragment : BaseFragment(R.layout.fragment_group_buy) {

    private val merchandisePresenter = MerchandisePresenter()

    private val groupBuyAdapter = ActivityListAdapter(ArrayList())

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated() {
        addLifecycleObserver(merchandisePresenter)
        requireView().findViewById<RecyclerView>(R.id.rv_current_being_activities).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_current_being_activities).adapter = groupBuyAdapter
        requireView().findViewById<TextView>(R.id.btnGoHistory).setOnClickListener(HistoryClickListener)

        TagCache.with<Page2<ActivityInfo>>("/activity/group_buy").observe(viewLifecycleOwner, Observer {
            // Only a page with elements replaces the list; an empty page keeps what is already
            // shown.
            if (it.numberOfElements > 0) {
                groupBuyAdapter.activities = it.content as MutableList<ActivityInfo>
                groupBuyAdapter.notifyDataSetChanged()
            }
        })
        TagCache.with<ActivityInfo>("/activity/top_activity").observe(viewLifecycleOwner, TopActivityObserver(this))
    }

    /**
     * Checked before each redraw, so a tick posted before onDestroy still fires but does nothing.
     */
    var isActive = true

    // The pending tick; a countdown started again replaces it, so only one chain runs.
    private var tick: Runnable? = null

    // Shows the remaining time and re-schedules itself every second while active
    fun showCountDown(countDown: Long) {
        // A zero or negative remainder shows the ended text and schedules no further tick, which
        // ends the chain.
        if (countDown <= 0) {
            view?.findViewById<TextView>(R.id.tvCountDown)?.text = "已结束"
            return
        }
        var timeInMillis = countDown
        // The loop body runs at most once and then breaks. It is skipped entirely when isActive is
        // false.
        worker@ while (isActive) {
            // Whole days go into a prefix and the rest is formatted as a UTC time of day. For
            // example, 90,061,000 ms gives day 1 and shows 1天 01:01:01.
            val day = timeInMillis / (1000 * 60 * 60 * 24)
            val dayPrefix = if (day > 0) "${day}天 " else ""
            view?.findViewById<TextView>(R.id.tvCountDown)?.text =
                "距结束: $dayPrefix${ SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(timeInMillis))}"
            timeInMillis -= 1 * 1000
            // Removing the previous tick before posting keeps a single chain even when a new value
            // restarts the countdown.
            tick?.let { com.blankj.utilcode.util.ThreadUtils.getMainHandler().removeCallbacks(it) }
            tick = Runnable {
                if (isActive) {
                    showCountDown(timeInMillis)
                }
            }.also { com.blankj.utilcode.util.ThreadUtils.getMainHandler().postDelayed(it, 1 * 1000) }
            break@worker
        }
    }

    override fun onViewVisible() {
    }

    companion object {
        /** The countdown of the given page, in the static form ScrollRunnable calls. */
        @JvmStatic
        fun showCountDown(owner: GroupBuyFragment, countDown: Long) {
            owner.showCountDown(countDown)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = false
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        isActive = true
    }

    override fun onStop() {
        super.onStop()
    }

}
