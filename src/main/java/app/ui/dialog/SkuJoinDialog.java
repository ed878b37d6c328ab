/*
 * Bottom sheet for choosing a SKU and a quantity of a product. On creation it shows the product
 * image and price and disables the join button. The SKU selector then reports changes: each
 * concrete SKU updates the image, price and stock state and attaches a JoinClickListener that
 * passes the SKU and count to the ConfirmListener. Views are found through an id-keyed cache that
 * is cleared when the view is destroyed.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.OuterLink;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.ui.base.BaseBottomDialog;
import com.prinolor.pdl.ui.views.PlusReduceView;
import com.prinolor.pdl.ui.views.sku.SkuSelectScrollView;
import com.prinolor.pdl.utils.SkuManager;
import com.prinolor.pdl.utils.image.ImageLoader;

import app.ui.widgets.OnNumberChangeListener;
import app.sku.callback.Sku;
import app.sku.callback.SkuActionListener;
import com.blankj.utilcode.util.ToastUtils;
import app.skumodel.SkuAttribute;

import java.util.HashMap;
import java.util.List;

//SKU弹出窗
public final class SkuJoinDialog extends BaseBottomDialog {
    /**
     * Receives the chosen SKU and the quantity when the join button is clicked.
     */
    public interface ConfirmListener {
        void onConfirm(Sku item, int count);
    }

    /**
     * Set by the caller and may stay null; in that case a join click only dismisses the dialog.
     */
    public ConfirmListener listener;

    public SkuJoinDialog(Product merchandise, SkuManager skuManager, boolean limitOne) {
        this.merchandise = merchandise;
        this.skuManager = skuManager;
        this.limitOne = limitOne;
    }

    public final Product merchandise;

    public final SkuManager skuManager;

    public final boolean limitOne;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_sku_join, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();

        // Without a context, the initial image, price and button setup is skipped, but the
        // listeners below are still attached.
        if (context != null) {
            boolean hasImg = false;
            List<OuterLink> outerLinks = merchandise.getOuterLinkLists();
            if (outerLinks != null) {
                // Each type-1 link starts a load into the same ImageView, one after another.
                for (OuterLink link : outerLinks) {
                    if (link.getType() == 1) {
                        ImageLoader.Companion.loadImage(context, link.getImgUrl(), (ImageView) _$_findCachedViewById(R.id.ivSku));
                        hasImg = true;
                    }
                }
            }
            // The first SKU's image is used only when no type-1 link exists at all, even if a
            // matching link has an empty URL.
            if (!hasImg && !skuManager.getSkuList().isEmpty()) {
                String imgUrl = ((Sku) skuManager.getSkuList().get(0)).mainImage;
                ImageLoader.Companion.loadImage(context, imgUrl, (ImageView) _$_findCachedViewById(R.id.ivSku));
            }
            TextView tvSkuPrice = (TextView) _$_findCachedViewById(R.id.tvSkuPrice);
            tvSkuPrice.setText(new StringBuilder().append('¥').append(merchandise.getSellingPrice()).toString());
            TextView btnJoin = (TextView) _$_findCachedViewById(R.id.btnJoin);
            // The button stays disabled until the selector reports a concrete SKU.
            btnJoin.setEnabled(false);
            btnJoin.setText("选择");
        }

        ((PlusReduceView) _$_findCachedViewById(R.id.plusView)).setOnNumberChange(new OnNumberChangeListener() {
            @Override
            public void onNumberChanged(int count) {
                if (!limitOne && count > 1) {
                    ToastUtils.showShort("活动商品限购一件");
                    ((PlusReduceView) _$_findCachedViewById(R.id.plusView)).setNumValue(1);
                }
                // A count below 1 is reset to 1 and a toast is shown.
                if (count < 1) {
                    ToastUtils.showShort("商品购买数量不能小于1");
                    ((PlusReduceView) _$_findCachedViewById(R.id.plusView)).setNumValue(1);
                }
            }
        });
        ((SkuSelectScrollView) _$_findCachedViewById(R.id.skuSelectScrollView)).setListener(new SkuActionListener() {
            @Override
            public void onSkuSelected(SkuAttribute attribute) {
                ((TextView) _$_findCachedViewById(R.id.btnJoin)).setOnClickListener(null);
                Context ctx = getContext();
                if (ctx != null) {
                    // Image and price go back to the product-level values, and the button is
                    // disabled again.
                    List<OuterLink> outerLinks = merchandise.getOuterLinkLists();
                    if (outerLinks != null) {
                        for (OuterLink link : outerLinks) {
                            if (link.getType() == 1) {
                                ImageLoader.Companion.loadImage(ctx, link.getImgUrl(), (ImageView) _$_findCachedViewById(R.id.ivSku));
                            }
                        }
                    }
                    TextView tvSkuPrice = (TextView) _$_findCachedViewById(R.id.tvSkuPrice);
                    tvSkuPrice.setText(new StringBuilder().append('¥').append(merchandise.getSellingPrice()).toString());
                    TextView btnJoin = (TextView) _$_findCachedViewById(R.id.btnJoin);
                    btnJoin.setEnabled(false);
                    btnJoin.setText("立即参与");
                }
            }

            @Override
            public void onSkuDeselected(SkuAttribute attribute) {

            }

            @Override
            public void onSkuChanged(Sku item) {
                ((TextView) _$_findCachedViewById(R.id.btnJoin)).setOnClickListener(new JoinClickListener(SkuJoinDialog.this, item));
                Context ctx = getContext();
                if (ctx != null) {
                    String imgUrl = item != null ? item.mainImage : null;
                    // The flag is true when the SKU's URL is null or empty. In that case the last
                    // type-1 link supplies the URL; with no such link, the null or empty value is
                    // still passed to the loader.
                    boolean hasImg = imgUrl == null || imgUrl.length() == 0;
                    // 规格没有图片时改用商品外链图片
                    if (hasImg) {
                        List<OuterLink> outerLinks = merchandise.getOuterLinkLists();
                        if (outerLinks != null) {
                            for (OuterLink link : outerLinks) {
                                if (link.getType() == 1) {
                                    imgUrl = link.getImgUrl();
                                }
                            }
                        }
                    }
                    ImageLoader.Companion.loadImage(ctx, imgUrl, (ImageView) _$_findCachedViewById(R.id.ivSku));
                    TextView tvSkuPrice = (TextView) _$_findCachedViewById(R.id.tvSkuPrice);
                    // Price and stock come from the SKU itself. In stock enables the button, and
                    // out of stock disables it and shows the shortage label.
                    tvSkuPrice.setText("¥" + item.sellingPrice);
                    TextView btnJoin = (TextView) _$_findCachedViewById(R.id.btnJoin);
                    btnJoin.setText(item.inStock ? "选择" : "库存不足");
                    btnJoin.setEnabled(item.inStock);
                }
            }
        });
        if (skuManager.getSkuList() != null) {
            ((SkuSelectScrollView) _$_findCachedViewById(R.id.skuSelectScrollView)).setSkuList(skuManager.getSkuList());
        }
    }

    /**
     * Maps a view id, boxed as an Integer, to its view; it is created lazily on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        // Clearing the cache stops views of the destroyed hierarchy from being returned if the
        // view is created again.
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // On a miss the view is looked up through getView(). Before the view exists or after it is
        // gone, null is returned and nothing is cached. A null stored from findViewById counts as
        // a miss on the next call.
        if (view == null) {
            View viewById = getView();
            if (viewById == null) {
                return null;
            } else {
                view = viewById.findViewById(id);
                viewCache.put(id, view);
                return view;
            }
        } else {
            return view;
        }
    }
}
