/*
 * Shows one row per Product with an image, a name, a price and a monthly sales count. Clicking a
 * row opens the product through MerchandiseClickListener. The inflater is created on the first
 * call and then reused. onViewRecycled clears the Glide request on the row's image, so a recycled
 * row does not keep loading or showing the old product's picture.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.OuterLink;
import com.prinolor.pdl.beans.Product;

import java.util.List;

public final class ProductAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;

    public List<Product> products;

    /**
     * Only swaps the reference and does not call notifyDataSetChanged; rows change only after the
     * adapter is notified.
     */
    public final void setProducts(List<Product> products) {
        this.products = products;
    }


    public ProductAdapter(List<Product> products) {
        super();
        this.products = products;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        ProductHolder productHolder = (ProductHolder) baseViewHolder;
        Product product = products.get(position);
        // The image comes from the first outer link. If that link's imgUrl is null, the image is
        // not set at all. A null or empty link list shows the default drawable.
        if (product.getOuterLinkLists() != null && !product.getOuterLinkLists().isEmpty()) {
            OuterLink link = product.getOuterLinkLists().get(0);
            String imgUrl = link.getImgUrl();
            if (null != imgUrl) {
                productHolder.setTopRoundImage(R.id.iv_img, imgUrl, 10);
            }
        } else {
            productHolder.setRoundImageRes(R.id.iv_img, R.mipmap.ic_default_task, 10);
        }

        productHolder.setText(R.id.tv_product_title, product.getProductName());
        // For example, a selling price of 12.5 gives "¥ 12.5".
        productHolder.setText(R.id.tv_product_price, "¥ " + product.getSellingPrice());
        StringBuilder sb = (new StringBuilder()).append("月销量 ");
        Integer count = product.getSales();
        // A null sales count prints as 0, giving "月销量 0".
        productHolder.setText(R.id.tv_total_count, sb.append(count != null ? count.intValue() : 0).toString());
        productHolder.itemView.setOnClickListener(new MerchandiseClickListener(product));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        LayoutInflater inflater = this.inflater;
        View view = inflater.inflate(R.layout.item_product, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        ProductHolder productHolder = (ProductHolder) baseViewHolder;
        // findView may return null if the layout has no iv_img, so the clear is skipped in that
        // case.
        ImageView imageView = (ImageView) productHolder.findView(R.id.iv_img);
        if (imageView != null) {
            Glide.with(imageView).clear(imageView);
        }
    }
}
