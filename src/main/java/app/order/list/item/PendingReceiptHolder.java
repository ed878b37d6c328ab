/*
 * View holder for an order awaiting receipt. bindReceiveOrder fills the store name, state label,
 * freight and amount paid. It wires the menu button to a ReceiptMenuClickListener that forwards
 * picks to this holder's listener, and the logistics button to open that order's logistics.
 */
package app.order.list.item;

import com.prinolor.pdl.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.beans.CommodityInfo;
import com.prinolor.pdl.beans.Goods;
import com.prinolor.pdl.beans.Order;
import com.prinolor.pdl.beans.Product;

import app.ui.adapter.BaseViewHolder;

public final class PendingReceiptHolder extends BaseViewHolder {
    public OrderAdapter.MenuItemClickListener listener;

    public PendingReceiptHolder(View view) {
        super(view);
        RecyclerView childList = (RecyclerView) this.findView(R.id.recyclerView);
    }

    public final void bindReceiveOrder(Order order) {
        this.setAvatar(R.id.ivStore, "");
        // The store name comes only from the first goods entry; a missing commodity or product
        // sets null text.
        CommodityInfo commodity = ((Goods) order.getGoods().get(0)).getCommodity();
        Product vo;
        if (commodity != null) {
            vo = commodity.getVo();
        } else {
            vo = null;
        }

        String storeName = vo != null ? vo.getStoreName() : null;
        this.setText(R.id.tvStoreName, storeName);
        this.setText(R.id.tvOrderState, "待收货");
        // Any positive freight shows the fare, while zero or less shows the free-shipping text.
        this.setText(R.id.tvShippingFare, order.getFreight() > 0 ? "含运费￥" + order.getFreight() : "免运费");
        this.setText(R.id.tvRealPayment, "实付款￥" + order.getPurchasePrice());
        View moreView = this.findView(R.id.btnMenu);
        if (moreView != null) {
            moreView.setOnClickListener(new ReceiptMenuClickListener(moreView, this, order));
        }

        View logisticsView = this.findView(R.id.btnGetLogistics);
        if (logisticsView != null) {
            logisticsView.setOnClickListener(new LogisticsClickListener(order));
        }

    }

}
