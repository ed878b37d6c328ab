/*
 * Binds a list of ordered goods to rows inflated from item_goods, one row per entry in the goods
 * list. Each bind fills the product image, unit price, name, spec summary and quantity. It also
 * attaches a GoodsItemClickListener that reports the row's position and item to itemListener. The
 * image is first taken from the product's outer links, then replaced by the matched SKU's own
 * image when that one is present and not blank.
 */
package app.order.list.item;

import com.prinolor.pdl.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.beans.CommodityInfo;
import com.prinolor.pdl.beans.Goods;
import com.prinolor.pdl.beans.OuterLink;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.beans.ProductSku;
import com.prinolor.pdl.beans.Spec;
import com.prinolor.pdl.utils.OrderUtils;
import com.prinolor.pdl.utils.SkuManager;

import app.util.consumer.IndexedConsumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called with the clicked position and item; while null, row clicks do nothing.
     */
    public IndexedConsumer<Goods> itemListener;
    /**
     * Backs getItemCount and is read again by the click listeners at click time.
     */
    public ArrayList<Goods> goods;

    public GoodsAdapter(ArrayList<Goods> mData) {
        super();
        this.goods = mData;
    }

    @Override
    public int getItemCount() {
        return this.goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsHolder walletHolder = (GoodsHolder) holder;
        Goods item = this.goods.get(position);
        Goods goods = item;
        CommodityInfo commodity = goods.getCommodity();
        if (commodity != null) {
            Product product = commodity.getVo();
            if (product != null) {
                Iterable<OuterLink> outerLinks = product.getOuterLinks();
                if (outerLinks != null) {
                    // Every link of type 1 sets the image, so with two such links the later one is
                    // what stays shown.
                    for (OuterLink link : outerLinks) {
                        if (link.getType() == 1) {
                            walletHolder.setRoundImageUrl(R.id.ivProduct, link.getImgUrl(), 10);
                        }
                    }
                }
            }
        }

        walletHolder.setText(R.id.tvUnitPrice, new StringBuilder("¥ ").append(goods.getPrice()).toString());
        SkuManager skuManager = new SkuManager();
        List<Spec> specs = goods.getSpecs();
        CommodityInfo commodityInfo = goods.getCommodity();
        Product vo;
        List<ProductSku> productSkus;
        if (commodityInfo != null && (vo = commodityInfo.getVo()) != null) {
            productSkus = vo.getProductSkus();
        } else {
            productSkus = null;
        }

        // The SKU is matched from the item's specs against the product's SKU list; a missing
        // commodity or product passes null for that list.
        ProductSku sku = skuManager.findSkuByItemSpec(specs, productSkus);
        if (sku != null) {
            String imgUrl = ((OuterLink) sku.getOuterLinkList().get(0)).getImgUrl();
            boolean blank;
            // A null URL counts as blank, so only a SKU whose first link has real text replaces
            // the image set above.
            if (imgUrl != null) {
                blank = StringsKt.isBlank(imgUrl);
            } else {
                blank = true;
            }

            if (!blank) {
                walletHolder.setRoundImageUrl(R.id.ivProduct, ((OuterLink) sku.getOuterLinkList().get(0)).getImgUrl(), 10);
            }
        }

        walletHolder.setText(R.id.tvProduceDesc, goods.getGoodsName());
        walletHolder.setText(R.id.tvProductPrams, OrderUtils.Companion.buildSpecString(goods.getSpecs()));
        walletHolder.setText(R.id.tvItemCount, "x " + goods.getNumber());
        // The listener keeps this bind's position and looks the item up again when clicked.
        holder.itemView.setOnClickListener(new GoodsItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new GoodsHolder(view);
    }
}
