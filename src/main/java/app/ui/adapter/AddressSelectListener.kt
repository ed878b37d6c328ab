/*
 * Publishes the chosen address on the "/user/addressL_current" TagCache entry, then finishes the
 * row's Activity when its context is one.
 */
package app.ui.adapter

import android.app.Activity
import android.view.View
import app.cache.TagCache
import com.prinolor.pdl.beans.Address

class AddressSelectListener(val holder: SimpleViewHolder, val address: Address) : View.OnClickListener {

    override fun onClick(v: View?) {
        TagCache.getOrCreate("/user/addressL_current").publish(address)
        if (holder.itemView.context is Activity) (holder.itemView.context as Activity).finish()
    }
}
