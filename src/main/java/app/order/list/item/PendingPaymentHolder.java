/*
 * View holder for an unpaid order row. bindUnpaidOrder fills the store name, state label, freight
 * and amount paid, and when a config is given it also fills a payment deadline message. It then
 * wires the menu button to a PayClickListener that forwards picks to this holder's listener.
 */
package app.order.list.item;

import com.prinolor.pdl.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.beans.CommodityInfo;
import com.prinolor.pdl.beans.Goods;
import com.prinolor.pdl.beans.Order;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.beans.response.OrderConfig;
import com.prinolor.pdl.utils.TimeUtils;

import app.ui.adapter.BaseViewHolder;

public final class PendingPaymentHolder extends BaseViewHolder {

    public OrderAdapter.MenuItemClickListener listener;


    public PendingPaymentHolder(View view) {
        super(view);
        RecyclerView childList = (RecyclerView) this.findView(R.id.recyclerView);
    }

    public final void bindUnpaidOrder(Order order, OrderConfig config) {
        this.setAvatar(R.id.ivStore, "");
        if (config != null) {
            TimeUtils.Companion timeUtils = TimeUtils.Companion;
            // Remaining ms is creation time plus the unpaid timeout in minutes times 60000, minus
            // now; with a 30-minute timeout on an order made 20 minutes ago that is 600000, so the
            // countdown shows, while zero or less shows the closed message.
            long remainTime = timeUtils.formatDateString(order.getCreateTime()) + config.getUnpaidOvertime() * 60 * 1000 - timeUtils.getNowMills();
            this.setText(R.id.tvTimeLimit, remainTime > 0L ? new StringBuilder("订单将在").append(timeUtils.getFriendTimeByNow(remainTime)).append("后关闭，建议尽快付款").toString() : "订单因超时关闭");
        }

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
        this.setText(R.id.tvOrderState, "待支付");
        this.setText(R.id.tvShippingFare, order.getFreight() > 0 ? "含运费￥" + order.getFreight() : "免运费");
        this.setText(R.id.tvRealPayment, "实付款￥" + order.getPurchasePrice());
        View moreView = this.findView(R.id.btnMenu);
        if (moreView != null) {
            moreView.setOnClickListener(new PayClickListener(moreView, this, order));
        }

    }

}
