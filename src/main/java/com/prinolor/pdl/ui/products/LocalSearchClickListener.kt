/*
 * Routes a tap on the local products search box to the shared merchandise search action.
 */
package com.prinolor.pdl.ui.products

import android.view.View
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.utils.ActionUtil

object LocalSearchClickListener : View.OnClickListener {
    override fun onClick(it: View?) {
        ActionUtil.dealAction(Action.Merchandise_Search)
    }
}
