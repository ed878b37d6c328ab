/*
 * Fills the order detail screen of an OrderInfoFragment when an Order reaches onNext. The order is
 * stored on the fragment first, so every later owner.order!! read sees the value just set. The
 * method then writes the address, goods list, totals, store, order number and creation time into
 * the fragment's view. It wires the copy button and last hands the same order to the hosting
 * activity when that activity is an OrderDetailActivity. Each lookup goes through requireView, so
 * results must arrive while the fragment's view exists.
 */
package app.order.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.observer.Observer
import app.order.list.item.GoodsAdapter
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Goods
import com.prinolor.pdl.beans.Order
import com.prinolor.pdl.ui.order.OrderDetailActivity
import com.prinolor.pdl.utils.MyLinearLayoutManager
import com.prinolor.pdl.utils.TimeUtils
import com.prinolor.pdl.utils.image.ImageLoader
import java.text.SimpleDateFormat
import java.util.Date

class OrderDetailActivityObserver constructor(val owner: OrderInfoFragment) : Observer<Order> {

    override fun onNext(result: Order) {
        owner.order = result as Order
        val address = owner.order!!.receivingAddress
        // The name, phone and address rows are left untouched when the order has no receiving
        // address.
        if (address != null) {
            owner.requireView().apply {
                findViewById<TextView>(R.id.tvNameAndPhone).text = "${address.name}  ${address.phone}"
                findViewById<TextView>(R.id.tvAddress).text = address.detailedAddress.toString()
            }
        }
        // A null context leaves the RecyclerView with a null layout manager.
        owner.requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = owner.context?.let { it1 -> MyLinearLayoutManager(it1) }
        owner.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = GoodsAdapter(owner.order!!.goods as ArrayList<Goods>)
        val context = owner.context
        val viewById = owner.requireView().findViewById<ImageView>(R.id.ivStore)
        ImageLoader.loadAvatar(context, "", viewById)
        // Sums price times number over all goods, e.g. 12.5 × 2 plus 3.0 × 1 gives 28.0, shown as
        // ¥28.0.
        var totalPrice = 0.0
        for (goods in owner.order!!.goods) {
            totalPrice += goods.price.times(goods.number.toDouble())
        }
        owner.requireView().findViewById<TextView>(R.id.tvProductPriceCount).text = "¥${totalPrice}"
        val vo = owner.order!!.goods.get(0).commodity?.vo
        owner.requireView().findViewById<TextView>(R.id.tvPayFare).text = "¥${owner.order!!.purchasePrice}"
        // Freight of zero or less shows a fixed label instead of an amount.
        owner.requireView().findViewById<TextView>(R.id.tvShippingFare).text = if (owner.order!!.freight > 0) "￥${owner.order!!.freight}" else "免运费"
        // If the first item has no commodity or vo, the text becomes the string null.
        owner.requireView().findViewById<TextView>(R.id.tvStoreName).text = (vo?.storeName).toString()
        owner.requireView().findViewById<TextView>(R.id.tvOrderNum).text = "订单编号：${owner.order!!.orderNumber}"
        owner.requireView().findViewById<TextView>(R.id.orderDate).text = "创建时间：" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(TimeUtils.formatDateString(owner.order!!.createTime)))
        owner.requireView().findViewById<TextView>(R.id.tvCopy).setOnClickListener(CopyOrderNumClickListener(owner))
        if(owner.activity is OrderDetailActivity){
            (owner.activity as OrderDetailActivity).order = owner.order
        }
    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }
}
