/*
 * Opens merchandise search on any marquee item tap, whatever the position.
 */
package app.groupbuy.ui

import android.view.View
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.ui.views.MarqueeView
import com.prinolor.pdl.utils.ActionUtil

class MarqueeClickListener : MarqueeView.ItemClickListener {
    override fun onItemClick(position: Int, textView: View) {
        ActionUtil.dealAction(Action.Merchandise_Search)
    }
}
