/*
 * Shows a list of orders in which each row's layout and holder are chosen by the order's status.
 * getItemViewType turns the status string into an OrderStatus ordinal. onCreateViewHolder maps
 * that ordinal to a holder class and layout, and onBindViewHolder casts the holder back using the
 * same ordinal, so the cases in the two when blocks have to stay in step. After the per-status
 * binding, every row gets a nested goods list, a row click handler and four optional button
 * handlers, and each of these captures the adapter and the position at bind time. Removal requests
 * from row menus pass through menuListener to actionListener.
 */
package app.order.list.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseViewHolder
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Goods
import com.prinolor.pdl.beans.Order
import com.prinolor.pdl.beans.response.OrderConfig
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.constant.OrderStatus
import com.prinolor.pdl.utils.ActionUtil
import com.prinolor.pdl.utils.MyLinearLayoutManager
import unnamed.OrderButtonClickListener

/**
 * Takes the shown list as its constructor argument; orderConfig and actionListener are set
 * afterwards and may stay null.
 */
class OrderAdapter(orders: List<Order>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and every bind read this directly, so after the list is replaced or changed the
     * caller has to notify the adapter before the rows reflect it.
     */
    @JvmField
    var orders: List<Order> = orders

    /**
     * Passed only to bindUnpaidOrder, for ordinal 1 and the fallback case; a null value is passed
     * through unchanged.
     */
    @JvmField
    var orderConfig: OrderConfig? = null

    /**
     * While this is null, menu selections go nowhere.
     */
    var actionListener: OrderActionListener? = null

    /**
     * Set on the holders of ordinals 1, 2, 3, 7 and the fallback case; it ignores the menu item
     * and asks actionListener to remove the row at the given position.
     */
    var menuListener: MenuItemClickListener = object : MenuItemClickListener {
        override fun onMenuItemSelected(item: MenuItem, position: Int) {
            actionListener?.onItemRemove(position)
        }
    }

    // View types are OrderStatus ordinals
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder  as BaseViewHolder).apply {
            // Converts the view type back to the enum: for a status whose constant has ordinal 4,
            // the view type is 4, and the case below casts to OrderReceiptHolder, matching what
            // onCreateViewHolder built for 4.
            val status = OrderStatus.values()[getItemViewType(position)]
            when (status.ordinal) {
                // Ordinals 2, 4, 5 and 6 bind inline and read goods[0], so their orders need at
                // least one goods entry or the index access throws.
                2 -> {
                    with(holder as ActionHolder) {
                        val order = orders[position]
                        setAvatar(R.id.item_avatar, "")
                        setText(R.id.order_item_store_name, order.goods[0].commodity?.vo?.storeName)
                        setText(R.id.item_subtitle, "待发货")
                        // A freight of 8 shows "含运费￥8"; a freight of zero or less shows "免运费".
                        setText(R.id.item_info, if (order.freight > 0) "含运费￥" + order.freight else "免运费")
                        setText(R.id.item_price, "实付款￥" + order.purchasePrice)
                        // This name shadows the enum status only inside this block; the listeners
                        // after the when still receive the OrderStatus.
                        val status = findView<View>(R.id.item_status)
                        status?.setOnClickListener(OrderMenuClickListener(status, this, order))
                        // The menu click listener gets the status view, this holder and the order,
                        // and the holder then forwards menu selections to menuListener.
                        this.listener = menuListener
                    }
                }
                // Ordinals 5 and 6 inflate the same layout but use different holder classes, and
                // only their subtitle text differs.
                5 -> {
                    with(holder as ShippingListHolder) {
                        val order = orders[position]
                        setAvatar(R.id.item_avatar, "")
                        setText(R.id.order_item_store_name, order.goods[0].commodity?.vo?.storeName)
                        setText(R.id.item_subtitle, "订单关闭")
                        setText(R.id.item_info, if (order.freight > 0) "含运费￥" + order.freight else "免运费")
                        setText(R.id.item_price, "实付款￥" + order.purchasePrice)
                    }

                }
                1 -> {
                    with(holder as PendingPaymentHolder) {
                        bindUnpaidOrder(orders[position], orderConfig)
                        this.listener = menuListener
                    }
                }
                3 -> {
                    with(holder as PendingReceiptHolder) {
                        bindReceiveOrder(orders[position])
                        this.listener = menuListener
                    }
                }
                // Ordinal 7 shares its holder class, layout and binding with ordinal 3.
                7 -> {
                    with(holder as PendingReceiptHolder) {
                        bindReceiveOrder(orders[position])
                        this.listener = menuListener
                    }
                }
                4 -> {
                    with(holder as OrderReceiptHolder) {
                        val order = orders[position]
                        setAvatar(R.id.item_avatar, "")
                        setText(R.id.order_item_store_name, order.goods[0].commodity?.vo?.storeName)
                        setText(R.id.item_subtitle, "待评价")
                        setText(R.id.item_info, if (order.freight > 0) "含运费￥" + order.freight else "免运费")
                        setText(R.id.item_price, "实付款￥" + order.purchasePrice)
                    }
                }
                6 -> {
                    with(holder as NestedListHolder) {
                        val order = orders[position]
                        setAvatar(R.id.item_avatar, "")
                        setText(R.id.order_item_store_name, order.goods[0].commodity?.vo?.storeName)
                        setText(R.id.item_subtitle, "订单完成")
                        setText(R.id.item_info, if (order.freight > 0) "含运费￥" + order.freight else "免运费")
                        setText(R.id.item_price, "实付款￥" + order.purchasePrice)
                    }
                }
                else -> {
                    // Ordinal 0 and any ordinal above 7 fall back to the bindUnpaidOrder binding,
                    // matching the fallback in onCreateViewHolder.
                    with(holder as PendingPaymentHolder) {
                        bindUnpaidOrder(orders[position], orderConfig)
                        this.listener = menuListener
                    }
                }
            }
            // Only layouts that contain item_product_rlv get a goods list. A new layout manager
            // and GoodsAdapter are created on each bind, and the cast needs goods to be a real
            // ArrayList or it throws ClassCastException.
            itemView.findViewById<RecyclerView>(R.id.item_product_rlv)?.let {
                it.layoutManager = MyLinearLayoutManager(itemView.context)
                it.adapter = GoodsAdapter(orders[position].goods as ArrayList<Goods>)
                (it.adapter as GoodsAdapter).itemListener = OrderStatusItemCallback(this@OrderAdapter, this, position, status)
            }
            // A click on the whole row carries the enum status and the bind-time position.
            itemView.setOnClickListener(StatusClickListener(this@OrderAdapter, status, position))
            // Each button is looked up by id and skipped when the layout lacks it; pay, confirm,
            // comment and cancel pass codes 0 to 3 respectively.
            itemView.findViewById<View>(R.id.order_btn_pay)?.setOnClickListener(OrderButtonClickListener(0, position, this@OrderAdapter))
            itemView.findViewById<View>(R.id.order_btn_confirm)?.setOnClickListener(OrderButtonClickListener(1, position, this@OrderAdapter))
            itemView.findViewById<View>(R.id.order_btn_comment)?.setOnClickListener(OrderButtonClickListener(2, position, this@OrderAdapter))
            itemView.findViewById<View>(R.id.order_btn_cancel)?.setOnClickListener(OrderButtonClickListener(3, position, this@OrderAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Indexing values() and then taking ordinal gives back viewType itself, so the cases
        // compare the raw view type; an out-of-range viewType throws
        // ArrayIndexOutOfBoundsException.
        return when (OrderStatus.values()[viewType].ordinal) {
            1 -> {
                PendingPaymentHolder(LayoutInflater.from(parent.context).inflate(R.layout.rlv_item_order_action, parent, false))
            }
            2 -> {
                ActionHolder(LayoutInflater.from(parent.context).inflate(R.layout.rlv_item_order_simple, parent, false))
            }
            3 -> {
                PendingReceiptHolder(LayoutInflater.from(parent.context).inflate(R.layout.rlv_item_order_action_item, parent, false))
            }
            4 -> {
                OrderReceiptHolder(LayoutInflater.from(parent.context).inflate(R.layout.rlv_item_order_receipt, parent, false))
            }
            5 -> {
                ShippingListHolder(LayoutInflater.from(parent.context).inflate(R.layout.rlv_item_order_action_list, parent, false))
            }
            6 -> {
                NestedListHolder(LayoutInflater.from(parent.context).inflate(R.layout.rlv_item_order_action_list, parent, false))
            }
            7 -> {
                PendingReceiptHolder(LayoutInflater.from(parent.context).inflate(R.layout.rlv_item_order_action_item, parent, false))
            }
            else -> {
                PendingPaymentHolder(LayoutInflater.from(parent.context).inflate(R.layout.rlv_item_order_action, parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun getItemViewType(position: Int): Int {
        // The status string must exactly match an OrderStatus constant name, or valueOf throws
        // IllegalArgumentException. Using the ordinal as the view type means RecyclerView reuses
        // holders only between rows with the same status.
        return OrderStatus.valueOf(orders[position].status).ordinal
    }

    companion object {
        /**
         * Puts the status and the order's id, creation time and paymentPass into a bundle under
         * fixed keys, then dispatches Action.Order_Detail through ActionUtil.
         */
        @JvmStatic
        fun openOrderDetail(adapter: OrderAdapter, status: OrderStatus, order: Order) {
            val bundle = Bundle()
            bundle.putSerializable("orderStatus", status)
            bundle.putSerializable("orderId", order.id)
            bundle.putSerializable("createTime", order.createTime)
            bundle.putSerializable("payWay", order.paymentPass)
            ActionUtil.dealAction(Action.Order_Detail, bundle)
        }
    }

    interface MenuItemClickListener {

        fun onMenuItemSelected(item: MenuItem, position: Int)
    }

    interface OrderActionListener {

        fun onCommentAction(position: Int, orderId: String)

        fun onPayAction(type: Int, orderId: String)

        fun onItemAction(type: Int, orderId: String)

        /**
         * menuListener calls this with the adapter position of the row whose menu item was
         * selected.
         */
        fun onItemRemove(position: Int)
    }
}
