package app.order.list.item

import android.text.Editable
import android.text.TextWatcher
import com.prinolor.pdl.beans.Order

/**
 * Keeps the message typed for one store's order in that order's leaveMsg; an empty field leaves
 * no message.
 */
class OrderRemarkWatcher(private val order: Order) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        order.leaveMsg = if (s.isNullOrEmpty()) null else s.toString()
    }
}
