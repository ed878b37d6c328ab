/*
 * Opens the address edit action with this address passed as the parcelable "obj" extra, then
 * finishes the row's Activity when its context is one.
 */
package app.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.prinolor.pdl.beans.Address
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.utils.ActionUtil

class AddressEditListener(val holder: AddressHolder, val address: Address) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putParcelable("obj", address)
        ActionUtil.dealAction(Action.Address_Edit, bundle)
        if (holder.itemView.context is Activity) (holder.itemView.context as Activity).finish()
    }
}
