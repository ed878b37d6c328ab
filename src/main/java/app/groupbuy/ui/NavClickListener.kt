/*
 * Maps home navigation taps to search, local or overseas merchandise actions.
 */
package app.groupbuy.ui

import android.view.View
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.utils.ActionUtil

class NavClickListener(private val type:Int) : View.OnClickListener {

    /**
     * Shared instances so that every view can reuse one listener per type.
     */
    companion object{
        val searchListener = NavClickListener(0)
        val localListener = NavClickListener(1)
        val outSeaListener = NavClickListener(2)
    }

    override fun onClick(view: View?) {
        // Types 0, 1 and 2 route to their actions, and any other type throws on click.
        when(type){
            0 -> {
                ActionUtil.dealAction(Action.Merchandise_Search)
            }
            1 -> {
                ActionUtil.dealAction(Action.Merchandise_Local)
            }
            2 -> {
                ActionUtil.dealAction(Action.Merchandise_OutSea)
            }
            else -> throw NullPointerException()
        }
    }
}
