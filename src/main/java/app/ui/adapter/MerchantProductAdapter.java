/*
 * Binds Product records to rows from product_item_2_plain held by PlainHolder, filling image,
 * name, price and monthly sales, and setting a row click that carries the product. The inflater is
 * made from the first parent's context and reused.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.OuterLink;
import com.prinolor.pdl.beans.Product;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 商品列表适配器
 */
public final class MerchantProductAdapter extends RecyclerView.Adapter {

    public List<Product> products;

    public LayoutInflater inflater;

    public MerchantProductAdapter(@NotNull List<Product> mData) {
        this.products = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        LayoutInflater inflater = this.inflater;
        View view = inflater.inflate(R.layout.product_item_2_plain, parent, false);
        return new PlainHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        BaseViewHolder holder = (BaseViewHolder) _holder;
        PlainHolder plainHolder = (PlainHolder) holder;
        Product item = this.products.get(position);
        List<OuterLink> list = item.getOuterLinkLists();

        // The image comes from the first outer link; when the list is null or empty, the default
        // image is shown instead, both with radius 10.
        if (list != null && !item.getOuterLinkLists().isEmpty()) {
            String imageUrl = item.getOuterLinkLists().get(0).getImgUrl();
            if (imageUrl != null) {
                plainHolder.setRoundImageUrl(R.id.productLogo, imageUrl, 10);
            }
        } else {
            plainHolder.setRoundImageRes(R.id.productLogo, R.mipmap.image_default, 10);
        }

        plainHolder.setText(R.id.productName, item.getProductName());
        // The price shows as the prefix ¥ and a space, followed by the selling price as text.
        plainHolder.setText(R.id.productPrice, "¥ " + item.getSellingPrice());
        Integer sales = item.getSales();
        // A null sales count shows as 0, for example 月销量 0, instead of failing on unboxing.
        plainHolder.setText(R.id.sales, "月销量 " + (sales != null ? sales.intValue() : 0));
        View itemView = plainHolder.itemView;
        // A new listener holding this product replaces the row's earlier one on every bind.
        itemView.setOnClickListener(new ProductClickListener(item));
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }
}
