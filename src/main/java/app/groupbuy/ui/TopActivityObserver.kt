/*
 * Fills the top activity card of a GroupBuyFragment each time an ActivityInfo is emitted. Nothing
 * happens when the fragment has no context or the value is null. Otherwise it starts the countdown
 * to the end time or shows the ended text. It then sets the cover, description, price, progress,
 * sales and participant counts, and up to six avatars. The price view's click listener receives
 * this observer and the activity.
 */
package app.groupbuy.ui

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AttendAdapter
import com.blankj.utilcode.util.SpanUtils
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.ActivityInfo
import com.prinolor.pdl.beans.Attend
import com.prinolor.pdl.utils.TimeUtils
import com.prinolor.pdl.utils.image.ImageLoader

class TopActivityObserver<T>(val groupBuyFragment: GroupBuyFragment) : Observer<T> {
    override fun onChanged(it: T) {
        val context = groupBuyFragment.context ?: return
        // T is unchecked, so a non-null value that is not an ActivityInfo throws
        // ClassCastException here.
        val activityInfo = it as ActivityInfo? ?: return
        // Remaining time in milliseconds. For example, an end 10,000 ms ahead passes 10000 to
        // showCountDown, which shows 00:00:10.
        val delta = TimeUtils.formatDateString(activityInfo.endTime) - System.currentTimeMillis()
        if (delta > 0) {
            groupBuyFragment.showCountDown(delta)
        } else {
            groupBuyFragment.requireView().findViewById<TextView>(R.id.tvCountDown).text = "活动已结束"
        }
        ImageLoader.loadRoundCornerImage(
            context,
            activityInfo.cover,
            groupBuyFragment.view?.findViewById<ImageView>(R.id.ivProductCover),
            10
        )
        groupBuyFragment.requireView().findViewById<TextView>(R.id.tvProductDesc).text = activityInfo.group?.name
        groupBuyFragment.requireView().findViewById<TextView>(R.id.tvProductPrice)
            .setOnClickListener(TalneRiaClickListener(this, activityInfo))
        // The price view gets two spans: the label at 13 dp, and the first item's price at 16 dp
        // in bold.
        val spanBuilder = SpanUtils.with(
            groupBuyFragment.requireView().findViewById<TextView>(R.id.tvProductPrice)
        )
        spanBuilder.append("万人团价 ¥ ")
        spanBuilder.setFontSize(13, true)
            .append(
                activityInfo.group?.items?.firstOrNull()?.price.toString()
            )
            .setFontSize(16, true)
            .setBold()
            .create()
        groupBuyFragment.requireView().findViewById<ProgressBar>(R.id.progressBar).progress = activityInfo.speed.toInt()
        groupBuyFragment.requireView().findViewById<TextView>(R.id.tvPresent).text = "${activityInfo.speed.toInt()}%"
        groupBuyFragment.requireView().findViewById<TextView>(R.id.tvSellsCount).text =
            "已售" + (activityInfo.salesVolume ?: "0") + '件'
        groupBuyFragment.requireView().findViewById<TextView>(R.id.tvJoinedUserCount).text =
            "${activityInfo.userNumber}人参与"
        // Avatars of at most six participants
        val activityList = activityInfo.attends
        if (!activityList.isNullOrEmpty()) {
            // subList is a view of the original list, not a copy. Nine attends give the first six,
            // which fill one row of the six-column grid.
            val incompleteList = if (activityList.size > 6) {
                activityList.subList(0, 6)
            } else {
                activityList
            }
            groupBuyFragment.requireView().findViewById<RecyclerView>(R.id.rv_user_avatars).layoutManager =
                GridLayoutManager(context, 6)
            groupBuyFragment.requireView().findViewById<RecyclerView>(R.id.rv_user_avatars).adapter =
                AttendAdapter(incompleteList as MutableList<Attend>)
        }
    }

}
