/*
 * Binds Shop records to item_shop rows held by ShopViewHolder, filling the avatar, short name and
 * address and setting a row click that carries the shop. The inflater is made from the first
 * parent's context and reused.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Shop;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 商家列表适配器
 */
public final class ShopAdapter extends RecyclerView.Adapter {

    public List<Shop> shops;

    public LayoutInflater inflater;

    public ShopAdapter(@NotNull List<Shop> mData) {
        this.shops = mData;
    }

    @Override
    public int getItemCount() {
        return this.shops.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        LayoutInflater inflater = this.inflater;
        View view = inflater.inflate(R.layout.item_shop, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int position) {
        BaseViewHolder holder = (BaseViewHolder) _holder;
        ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
        final Shop shop = this.shops.get(position);
        String imgHead = shop.getImgHead();
        // Null and empty header URLs both fall back to the default image, so an empty string never
        // reaches the URL loader.
        boolean noImgHead = imgHead == null || imgHead.length() == 0;
        if (noImgHead) {
            shopViewHolder.setRoundImageRes(R.id.shopAvatar, R.mipmap.image_default, 10);
        } else {
            shopViewHolder.setRoundImageUrl(R.id.shopAvatar, shop.getImgHead(), 10);
        }
        View itemView = shopViewHolder.itemView;
        // A new listener holding this shop is set on each bind, replacing the previous one.
        itemView.setOnClickListener(new MerchantsInfoClickListener(shop));

        shopViewHolder.setText(R.id.shopName, shop.getMerchantsShortName());
        String address = shop.getMerchantContactAddress();
        // Only null is replaced by the placeholder text; an empty address is shown as empty.
        if (address == null) {
            address = "暂无地址";
        }
        shopViewHolder.setText(R.id.shopAddress, address);
    }
}
