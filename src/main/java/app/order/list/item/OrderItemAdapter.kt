/*
 * Lists orders as rows that can be edited. Each bind fills the store name, freight and price texts
 * and a nested goods list, and attaches to the remarks field a text watcher tied to the order the
 * row currently shows.
 */
package app.order.list.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Goods
import com.prinolor.pdl.beans.Order
import com.prinolor.pdl.utils.MyLinearLayoutManager

/**
 * Keeps the list given at construction; getItemCount and each bind read orders directly.
 */
class OrderItemAdapter(mData: List<Order>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var orders: List<Order> = mData

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ListItemHolder) {
            val order = orders[position]
            // The store name comes only from the first goods entry, and the step is skipped when
            // goods is null or empty.
            if (!order.goods.isNullOrEmpty()) {
                val product = order.goods[0].commodity
                product?.vo?.storeName.run { setText(R.id.order_item_store_name, this) }
            }
            // A freight of 12 shows "快递¥12"; a freight of zero or less shows "免邮费".
            setText(
                R.id.order_item_freight,
                (
                    if (order.freight > 0) "快递\u00a5" + order.freight
                    else "免邮费"
                    )
            )
            setText(R.id.order_item_purchase_price, "商品金额:￥" + order.purchasePrice)
            (findView(R.id.item_product_rlv) as RecyclerView?)?.let {
                it.layoutManager = MyLinearLayoutManager(itemView.context)
                // The cast needs goods to actually be an ArrayList, or it throws
                // ClassCastException; a null goods list shows no goods.
                it.adapter = GoodsAdapter(order.goods as ArrayList<Goods>? ?: arrayListOf())
            }
            (findView(R.id.order_item_remarks) as EditText?)?.run {
                // A recycled row drops the watcher of the order it showed before.
                (tag as? OrderRemarkWatcher)?.let { removeTextChangedListener(it) }
                // Keeping the new watcher in the view's tag lets the next bind of this view find
                // it and remove it.
                tag = OrderRemarkWatcher(order).also { addTextChangedListener(it) }
            }
        }
    }

    /**
     * viewType is ignored, so every row uses the same holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ListItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.rlv_item_order_item, parent, false))

    override fun getItemCount() = orders.size

}
