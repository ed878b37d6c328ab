/*
 * Fills OrderDetailFragment's views from a loaded Order: receiver name, phone and detailed address
 * from its receiving address, the goods list, price lines, store name, order number and creation
 * time. The order is kept on the fragment before anything else, so OrderInfoCopyListener on tvCopy
 * and a hosting OrderDetailActivity read the same object. Completion and errors are ignored and
 * leave the views unchanged.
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

class OrderInfoCallback(private val fragment: OrderDetailFragment) : Observer<Order> {
    override fun onNext(obj: Order) {
        val order = obj as Order
        // Set first, so the copy listener and the activity hand-off below use this order.
        fragment.order = order
        // A missing receiving address leaves the name and address views as they were.
        order.receivingAddress?.run {
            fragment.requireView().findViewById<TextView>(R.id.tvNameAndPhone).apply {
                text = "$name  $phone"
            }
            fragment.requireView().findViewById<TextView>(R.id.tvAddress).text = detailedAddress.toString()
        }
        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            // A null context gives the list no layout manager.
            layoutManager = fragment.context?.let { MyLinearLayoutManager(it) }
            adapter = GoodsAdapter(order.goods as ArrayList<Goods>)
        }
        fragment.requireView().findViewById<ImageView>(R.id.ivStore).run {
            ImageLoader.loadAvatar(fragment.context, "", this)
        }

        // Total of price times number per goods item, e.g. 3.0 × 4 plus 1.5 × 2 gives 15.0, shown
        // as ¥15.0, independent of the purchasePrice in tvPayFare.
        val totalPrice = order.goods.fold(0.0, { total, goods -> total + goods.price * goods.number })
        fragment.requireView().findViewById<TextView>(R.id.tvProductPriceCount).text = "\u00a5$totalPrice"
        fragment.requireView().findViewById<TextView>(R.id.tvPayFare).apply {
            text = "\u00a5${order.purchasePrice}"
        }
        fragment.requireView().findViewById<TextView>(R.id.tvShippingFare).apply {
            // Positive freight is shown with the fullwidth yen sign; zero or negative freight
            // shows a fixed label.
            text = if (order.freight > 0) "\uffe5${order.freight}" else "免运费"
        }
        fragment.requireView().findViewById<TextView>(R.id.tvStoreName).apply {
            // Empty goods, or a first item with no commodity or vo, yields null, which the
            // TextView shows as empty text.
            text = order.goods.firstOrNull()?.commodity?.vo?.storeName
        }

        fragment.requireView().findViewById<TextView>(R.id.tvOrderNum).apply {
            text = "订单编号：${order.orderNumber}"
        }
        fragment.requireView().findViewById<TextView>(R.id.orderDate).apply {
            // createTime is turned into epoch milliseconds by TimeUtils.formatDateString and
            // formatted in the device's default time zone.
            text = "创建时间：" + SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss"
                ).format(Date(TimeUtils.formatDateString(order.createTime)))
        }

        fragment.requireView().findViewById<TextView>(R.id.tvCopy).setOnClickListener(
            OrderInfoCopyListener(
                fragment
            )
        )
        // Only an OrderDetailActivity host receives the order.
        if (fragment.activity is OrderDetailActivity) {
            (fragment.activity as OrderDetailActivity).order = fragment.order
        }

    }

    override fun onComplete() {}
    override fun onError(throwable: Throwable) {}
}
