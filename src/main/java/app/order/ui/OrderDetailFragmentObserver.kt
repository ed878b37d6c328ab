/*
 * Populates the order section of an OrderLogisticsFragment from an Order delivered to onNext. The
 * order is saved on the fragment before anything else because each later step reads it back
 * through owner.order!!. The method renders the address, goods, summed goods price, paid price,
 * freight, store, order number and creation time. It attaches OrderLogisticsCopyListener to the
 * copy button and shares the order with the activity if that activity is an OrderDetailActivity.
 * requireView throws when the fragment has no view.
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

class OrderDetailFragmentObserver constructor(val owner: OrderLogisticsFragment) : Observer<Order> {

    override fun onNext(result: Order) {
        owner.order = result as Order
        val address = owner.order!!.receivingAddress
        if (address != null) {
            owner.requireView().apply {
                findViewById<TextView>(R.id.tvNameAndPhone).text = "${address.name}  ${address.phone}"
                findViewById<TextView>(R.id.tvAddress).text = address.detailedAddress.toString()
            }
        }
        // Without a context the RecyclerView gets a null layout manager.
        owner.requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = owner.context?.let { it1 -> MyLinearLayoutManager(it1) }
        owner.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = GoodsAdapter(owner.order!!.goods as ArrayList<Goods>)
        val context = owner.context
        val viewById = owner.requireView().findViewById<ImageView>(R.id.ivStore)
        ImageLoader.loadAvatar(context, "", viewById)
        // Accumulates price × number per item; for example 4.0 × 3 and 10.0 × 1 total 22.0,
        // rendered as ¥22.0.
        var totalPrice = 0.0
        for (goods in owner.order!!.goods) {
            totalPrice += goods.price.times(goods.number.toDouble())
        }
        owner.requireView().findViewById<TextView>(R.id.tvProductPriceCount).text = "¥${totalPrice}"
        val vo = owner.order!!.goods.get(0).commodity?.vo
        owner.requireView().findViewById<TextView>(R.id.tvPayFare).text = "¥${owner.order!!.purchasePrice}"
        // Positive freight, e.g. 6.0, reads ￥6.0; zero or negative freight shows a fixed text.
        owner.requireView().findViewById<TextView>(R.id.tvShippingFare).text = if (owner.order!!.freight > 0) "￥${owner.order!!.freight}" else "免运费"
        owner.requireView().findViewById<TextView>(R.id.tvStoreName).text = (vo?.storeName).toString()
        owner.requireView().findViewById<TextView>(R.id.tvOrderNum).text = "订单编号：${owner.order!!.orderNumber}"
        // createTime passes through TimeUtils.formatDateString into a Date, then prints as
        // yyyy-MM-dd HH:mm:ss in the default locale.
        owner.requireView().findViewById<TextView>(R.id.orderDate).text = "创建时间：" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(TimeUtils.formatDateString(owner.order!!.createTime)))
        owner.requireView().findViewById<TextView>(R.id.tvCopy).setOnClickListener(OrderLogisticsCopyListener(owner))
        if(owner.activity is OrderDetailActivity){
            (owner.activity as OrderDetailActivity).order = owner.order
        }
    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }
}
