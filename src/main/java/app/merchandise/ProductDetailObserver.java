/*
 * Renders a product detail page on a DetailActivity from a Page4 result. The first product in the
 * data, or null when there is none, becomes the activity's product, takes the activity's collected
 * flag and initialises the SKU manager. Its outer links are then split into banner pictures, an
 * optional video cover and a set of detail images. The banner, price, name, collect button,
 * delivery address, postage, monthly sales and attribute text are filled in, and the detail images
 * go to the image list's adapter. Errors are ignored.
 */
package app.merchandise;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.OuterLink;
import com.prinolor.pdl.beans.Page4;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.beans.ProductAttribute;
import com.prinolor.pdl.ui.products.DetailActivity;
import com.prinolor.pdl.utils.GalleyPageTransformer;
import com.prinolor.pdl.utils.MyLinearLayoutManager;

import app.net.observer.Observer;
import app.ui.adapter.ImageSetAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ProductDetailObserver implements Observer {

    public final DetailActivity activity;

    @Override
    public void onNext(Object result) {
        Page4 products = (Page4) result;
        Intrinsics.checkNotNullParameter(products, "products");
        Collection data = products.getData();
        boolean isEmpty = data == null || data.isEmpty();
        // Only the first element is used; further products in the page are ignored.
        this.activity.product = isEmpty ? null : (Product) products.getData().get(0);
        Product product = this.activity.product;
        if (product != null) {
            // The collected flag may already have been set by CollectStateObserver, so it is
            // copied into the new product rather than read from it.
            product.setCollect(this.activity.collected);
        }

        // The SKU manager is initialised with the product before any view is filled, and receives
        // null when the data is empty.
        this.activity.skuManager.init(this.activity.product);
        List<String> imageUrls = new ArrayList<>();
        // A LinkedHashSet keeps the link order and drops repeated URLs, so two type 2 links with
        // the same image yield one entry.
        Set<String> imageSet = new LinkedHashSet<>();
        String videoCoverImg = null;
        boolean containsVideo = false;
        product = this.activity.product;
        Iterable outerLinks;
        if (product != null && (outerLinks = product.getOuterLinkLists()) != null) {
            // Each link is checked against all three types independently; null or empty image URLs
            // are never added, and links of other types are skipped.
            for (OuterLink it : (Iterable<OuterLink>) outerLinks) {
                // Type 3 marks a video, its image becomes the first banner page
                if (it.getType() == 3) {
                    String imgUrl = it.getImgUrl();
                    boolean isBlank = imgUrl == null || imgUrl.length() == 0;
                    if (!isBlank) {
                        // When several type 3 links carry images, the last one's image becomes the
                        // cover.
                        videoCoverImg = it.getImgUrl();
                    }
                    // The video flag is set whether or not the link has an image.
                    containsVideo = true;
                }

                if (it.getType() == 1) {
                    String imgUrl = it.getImgUrl();
                    boolean isBlank = imgUrl == null || imgUrl.length() == 0;

                    if (!isBlank) {
                        imageUrls.add(it.getImgUrl());
                    }
                }

                if (it.getType() == 2) {
                    String imgUrl = it.getImgUrl();
                    boolean isBlank = imgUrl == null || imgUrl.length() == 0;

                    if (!isBlank) {
                        imageSet.add(it.getImgUrl());
                    }
                }
            }
        }

        // Prepended after the loop so the cover leads the banner wherever the video link sits:
        // links type 1 a, type 3 v, type 1 b give pages v, a, b.
        if (videoCoverImg != null) {
            Intrinsics.checkNotNull(videoCoverImg);
            imageUrls.add(0, videoCoverImg);
        }

        ((Banner) this.activity._$_findCachedViewById(R.id.banner))
                .setAutoPlay(true)
                .setPageTransformer(false, new GalleyPageTransformer())
                .setBannerAnimation(Transformer.Scale)
                .setDelayTime(3000)
                .setPages(imageUrls, new BannerImageHolder<>(containsVideo)).start();
        // The price text is the currency sign and a space followed by the selling price.
        TextView priceView = (TextView) this.activity._$_findCachedViewById(R.id.tvPrice);
        Intrinsics.checkNotNullExpressionValue(priceView, "tvPrice");
        StringBuilder priceText = new StringBuilder("¥ ");
        product = this.activity.product;
        priceView.setText(priceText.append(product != null ? product.getSellingPrice() : null).toString());
        TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tvMerchandiseName);
        Intrinsics.checkNotNullExpressionValue(textView, "tvMerchandiseName");
        product = this.activity.product;
        textView.setText(product != null ? product.getProductName() : null);
        // The collect button is redrawn with the flag copied into the product above.
        DetailActivity.refreshCollectButton(this.activity);
        textView = (TextView) this.activity._$_findCachedViewById(R.id.tvDeliverAddress);
        Intrinsics.checkNotNullExpressionValue(textView, "tvDeliverAddress");
        product = this.activity.product;
        textView.setText(product != null ? product.getDeliverAddress() : null);
        textView = (TextView) this.activity._$_findCachedViewById(R.id.tvExpressPrice);
        Intrinsics.checkNotNullExpressionValue(textView, "tvExpressPrice");
        product = this.activity.product;
        String postFeeText;
        // A positive fee is shown through String.valueOf, so 8.0 displays as "8.0"; a zero or
        // negative fee, or no product, shows the free-postage label.
        if (product != null && Double.valueOf(product.getPostFee()) != null) {
            product = this.activity.product;
            Intrinsics.checkNotNull(product);
            if (product.getPostFee() > 0) {
                product = this.activity.product;
                postFeeText = String.valueOf(product != null ? Double.valueOf(product.getPostFee()) : (Double) null);
            } else {
                postFeeText = "免邮费";
            }
        } else {
            postFeeText = "免邮费";
        }
        textView.setText(postFeeText);
        textView = (TextView) this.activity._$_findCachedViewById(R.id.tvMonthSales);
        Intrinsics.checkNotNullExpressionValue(textView, "tvMonthSales");
        product = this.activity.product;
        Integer sales;
        int salesCount;
        // A missing product or a null sales figure shows 0.
        if (product != null && (sales = product.getSales()) != null) {
            salesCount = sales;
        } else {
            salesCount = 0;
        }
        textView.setText(String.valueOf(salesCount));
        StringBuilder sb = new StringBuilder();
        // index counts the newlines written; a newline follows every name except the last, so
        // attributes A, B and C give three lines with no trailing newline.
        int index = 0;
        product = this.activity.product;
        if (product != null) {
            Iterable attributes = product.getProductAttributes();
            if (attributes != null) {
                for (ProductAttribute e : (Iterable<ProductAttribute>) attributes) {
                    sb.append(e.getName());
                    Product current = this.activity.product;
                    Intrinsics.checkNotNull(current);
                    List<ProductAttribute> attributeList = current.getProductAttributes();
                    Intrinsics.checkNotNull(attributeList);
                    // With three attributes the test passes at index 0 and 1 and fails at 2, which
                    // stops a third newline.
                    if (index < attributeList.size() - 1) {
                        sb.append("\n");
                        index++;
                    }
                }
            }
        }

        textView = (TextView) this.activity._$_findCachedViewById(R.id.tvGuarantee);
        Intrinsics.checkNotNullExpressionValue(textView, "tvGuarantee");
        textView.setText(sb);
        RecyclerView imageListView = (RecyclerView) this.activity._$_findCachedViewById(R.id.imageListView);
        Intrinsics.checkNotNullExpressionValue(imageListView, "imageListView");
        RecyclerView contextView = (RecyclerView) this.activity._$_findCachedViewById(R.id.imageListView);
        Intrinsics.checkNotNullExpressionValue(contextView, "imageListView");
        Context context = contextView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageListView.context");
        // The layout manager is built from the image list's own context.
        imageListView.setLayoutManager(new MyLinearLayoutManager(context));
        imageListView = (RecyclerView) this.activity._$_findCachedViewById(R.id.imageListView);
        Intrinsics.checkNotNullExpressionValue(imageListView, "imageListView");
        // The detail image set reaches the adapter in link order.
        imageListView.setAdapter(new ImageSetAdapter(imageSet));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    public ProductDetailObserver(DetailActivity activity) {
        super();
        this.activity = activity;
    }
}
