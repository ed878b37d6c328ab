/*
 * Singleton click listener that sends every click to the history action through ActionUtil.
 */
package app.groupbuy.ui

import android.view.View
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.utils.ActionUtil

object HistoryClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ActionUtil.dealAction(Action.TalneRia_History)
    }

}
