/*
 * Fills OrderSummaryFragment's views from a loaded Order: consignee name, phone and address from
 * its logistics record, the goods list, price lines, store name, order number and creation time.
 * The order is stored on the fragment first, so OrderSummaryCopyListener on tvCopy and a hosting
 * OrderDetailActivity can read it. Completion and errors do nothing, so the views keep whatever
 * they showed before.
 */
package app.order.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Goods
import com.prinolor.pdl.beans.Order
import com.prinolor.pdl.ui.order.OrderDetailActivity
import com.prinolor.pdl.utils.MyLinearLayoutManager
import com.prinolor.pdl.utils.TimeUtils
import com.prinolor.pdl.utils.image.ImageLoader
import app.order.list.item.GoodsAdapter
import app.net.observer.Observer
import java.text.SimpleDateFormat
import java.util.Date

class LogisticsInfoCallback(private val fragment: OrderSummaryFragment) : Observer<Order> {
    override fun onNext(obj: Order) {
        val order = obj as Order
        // Stored before any view is filled, so the copy listener and the activity below see this
        // order.
        fragment.order = order
        // With no logistics record, the name, phone and address views keep their previous text.
        order.logistics?.run {
            fragment.requireView().findViewById<TextView>(R.id.tvNameAndPhone).apply {
                text = "$nameConsignee  $phoneConsignee"
            }
            fragment.requireView().findViewById<TextView>(R.id.tvAddress).text = addressConsignee.toString()
        }
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            // If the fragment has no context, the layout manager is set to null.
            layoutManager = fragment.context?.let { MyLinearLayoutManager(it) }
            adapter = GoodsAdapter(order.goods as ArrayList<Goods>)
        }
        fragment.requireView().findViewById<ImageView>(R.id.ivStore).run {
            ImageLoader.loadAvatar(fragment.context, "", this)
        }

        // Sums price times number over the goods: items of 2.5 × 2 and 10 × 1 give 15.0, shown as
        // ¥15.0. It is computed separately from purchasePrice, which is shown in tvPayFare.
        val totalPrice = order.goods.fold(0.0, { total, goods -> total + goods.price * goods.number })
        fragment.requireView().findViewById<TextView>(R.id.tvProductPriceCount).text = "\u00a5$totalPrice"
        fragment.requireView().findViewById<TextView>(R.id.tvPayFare).apply {
            text = "\u00a5${order.purchasePrice}"
        }
        fragment.requireView().findViewById<TextView>(R.id.tvShippingFare).apply {
            // Freight above zero is shown with the fullwidth yen sign; zero or less shows a fixed
            // label.
            text = if (order.freight > 0) "\uffe5${order.freight}" else "免运费"
        }
        fragment.requireView().findViewById<TextView>(R.id.tvStoreName).apply {
            text = "${(order.goods[0].commodity?.vo)?.storeName}"
        }

        fragment.requireView().findViewById<TextView>(R.id.tvOrderNum).apply {
            text = "订单编号：${order.orderNumber}"
        }
        fragment.requireView().findViewById<TextView>(R.id.orderDate).apply {
            // The value from TimeUtils.formatDateString is passed to Date as epoch milliseconds
            // and printed in the device's default time zone.
            text = "创建时间：" + SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss"
                ).format(Date(TimeUtils.formatDateString(order.createTime)))
        }

        fragment.requireView().findViewById<TextView>(R.id.tvCopy).setOnClickListener(
            OrderSummaryCopyListener(
                fragment
            )
        )
        // The order is pushed to the activity only when the host is an OrderDetailActivity; other
        // hosts are skipped.
        if (fragment.activity is OrderDetailActivity) {
            (fragment.activity as OrderDetailActivity).order = fragment.order
        }

    }

    override fun onComplete() {}
    override fun onError(throwable: Throwable) {}
}
