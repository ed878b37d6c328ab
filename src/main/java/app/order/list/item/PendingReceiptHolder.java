package app.order.list.item;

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
        RecyclerView childList = (RecyclerView) this.findView(2131296780);
    }

    /**
     * Same layout as the unpaid row but without a countdown, plus a logistics button. Needs at
     * least one goods entry.
     */
    public final void bindReceiveOrder(Order order) {
        this.setAvatar(2131296619, "");
        // Only the first goods entry is read. An empty goods list throws
        // IndexOutOfBoundsException.
        CommodityInfo commodity = ((Goods) order.getGoods().get(0)).getCommodity();
        Product vo;
        if (commodity != null) {
            vo = commodity.getVo();
        } else {
            vo = null;
        }

        String storeName = vo != null ? vo.getStoreName() : null;
        this.setText(2131297081, storeName);
        this.setText(2131297038, "待收货");
        this.setText(2131297066, order.getFreight() > 0 ? g.c.a.a.a.B(order, g.c.a.a.a.s("含运费￥")) : "免运费");
        this.setText(2131297058, "实付款￥" + order.getPurchasePrice());
        View moreView = this.findView(2131296399);
        if (moreView != null) {
            // Listeners are replaced on every bind so a recycled holder acts on the order now
            // shown.
            moreView.setOnClickListener(new ReceiptMenuClickListener(moreView, this, order));
        }

        View logisticsView = this.findView(2131296389);
        if (logisticsView != null) {
            logisticsView.setOnClickListener(new LogisticsClickListener(order));
        }

    }

}
