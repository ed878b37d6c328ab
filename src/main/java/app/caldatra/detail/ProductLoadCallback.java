/*
 * Fills the bargain product page from a loaded page of products. The first entry becomes
 * activity.product, the SKU manager is initialised from it and filtered by the stored activity
 * group, and its outer links are split into banner pictures and detail pictures. The banner then
 * autoplays its list, and the text views show price, name, collect state, delivery address,
 * postage, sales and attribute lines. The detail pictures feed a RecyclerView. Each product read
 * is guarded, so the views are still set when the page is empty.
 */
package app.caldatra.detail;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.OuterLink;
import com.prinolor.pdl.beans.Page4;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.beans.ProductAttribute;
import com.prinolor.pdl.ui.cank.CankProductDetailActivity;
import com.prinolor.pdl.utils.GalleyPageTransformer;
import com.prinolor.pdl.utils.MyLinearLayoutManager;
import com.prinolor.pdl.utils.SkuManager;

import app.net.observer.Observer;
import app.ui.adapter.ImageSetAdapter;
import text.span.SpanBuilder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品信息加载回调
 *
 * 功能:
 * 1. 保存商品数据 (Product)。
 * 2. 初始化 SkuManager (规格管理)。
 * 3. 设置 Banner (轮播图) 和详情图列表。
 * 4. 更新价格、收藏、地址、运费、销量等文本信息。
 */
public final class ProductLoadCallback implements Observer {
    public final CankProductDetailActivity activity;

    public ProductLoadCallback(CankProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        Page4 products = (Page4) obj;

        // 1. 保存数据：取列表中的第一个商品
        Product product = null;
        // An empty page leaves product null; the later steps then show null text, 0 sales, 免邮费 and
        // the uncollected icon.
        if (!products.getData().isEmpty()) {
             product = (Product) products.getData().get(0);
        }
        activity.product = product;

        // 2. 初始化 SKU 管理器并过滤
        activity.skuManager.init(activity.product);

        SkuManager skuManager = activity.skuManager;
        ActivityInfo info = activity.activityInfo;
        // filterCankItems runs after init has loaded the product and receives null when no
        // activity info is stored on the page.
        skuManager.filterCankItems(info != null ? info.getGroup() : null);

        // 3. 收集 Banner 图片 URL
        List<String> bannerList = new ArrayList<>();
        // LinkedHashSet keeps the detail pictures in link order and drops repeated URLs, while the
        // banner list keeps duplicates.
        Set<String> imageList = new LinkedHashSet<>();
        // 是否存在 type 3 的链接
        boolean isVideoMain = false;
        // When several type 3 links carry a picture, the last one wins, since each one overwrites
        // firstImageUrl.
        String firstImageUrl = null;

        if (product != null && product.getOuterLinkLists() != null) {
            // 遍历 OuterLinkLists，筛选不同类型的 Link
            for (OuterLink outerLink : product.getOuterLinkLists()) {
                // Each link is checked against all three types independently. Links with a null or
                // empty imgUrl add no picture, but a type 3 link without a picture still sets
                // isVideoMain.
                if (outerLink.getType() == 3) {
                    isVideoMain = true;
                    if (!(outerLink.getImgUrl() == null || outerLink.getImgUrl().length() == 0)) {
                        firstImageUrl = outerLink.getImgUrl();
                    }
                }
                // type 1: 轮播图
                if (outerLink.getType() == 1) {
                    if (!(outerLink.getImgUrl() == null || outerLink.getImgUrl().length() == 0)) {
                         bannerList.add(outerLink.getImgUrl());
                    }
                }
                // type 2: 详情图
                if (outerLink.getType() == 2) {
                    if (!(outerLink.getImgUrl() == null || outerLink.getImgUrl().length() == 0)) {
                         imageList.add(outerLink.getImgUrl());
                    }
                }
            }
        }

        // type 3 的图片放在第一页
        if (firstImageUrl != null) {
            // Prepended after the loop, so it becomes page 0 wherever its link appeared; for
            // example, links [1:a, 3:v, 1:b] give pages [v, a, b].
            bannerList.add(0, firstImageUrl);
        }

        // 4. 设置 Banner
        Banner banner = (Banner) activity._$_findCachedViewById(R.id.banner);
        // Pages change every 3000 ms, and setPages hands both the list and the isVideoMain flag to
        // BannerImageHolder before start().
        banner.setAutoPlay(true)
              .setPageTransformer(false, new GalleyPageTransformer())
              .setBannerAnimation(Transformer.Scale)
              .setDelayTime(3000)
              .setPages(bannerList, new BannerImageHolder<>(isVideoMain))
              .start();

        // 5. 更新文本

        // 价格
        TextView tvPrice = (TextView) activity._$_findCachedViewById(R.id.tvPrice);
        StringBuilder priceBuilder = new StringBuilder();
        priceBuilder.append("¥ ");
        // The selling price is appended as returned, so its own string form decides the digits
        // shown; the buy-now button below repeats it above a second line.
        priceBuilder.append(product != null ? product.getSellingPrice() : null);
        tvPrice.setText(priceBuilder.toString());

        // "现在购买"按钮价格
        Button btnBuyNow = (Button) activity._$_findCachedViewById(R.id.btnBuyNow);
        StringBuilder sbBtn = new StringBuilder();
        sbBtn.append((char) 165); // '¥'
        sbBtn.append(product != null ? product.getSellingPrice() : null);
        sbBtn.append("\n现在购买");
        btnBuyNow.setText(sbBtn.toString());

        // 商品名
        TextView tvName = (TextView) activity._$_findCachedViewById(R.id.tvMerchandiseName);
        tvName.setText(product != null ? product.getProductName() : null);

        // 收藏状态
        TextView tvCollect = (TextView) activity._$_findCachedViewById(R.id.tvCollect);
        SpanBuilder spanBuilder2 = new SpanBuilder(tvCollect);
        // 已收藏 / 未收藏图标资源
        int icon = ((product != null && product.isCollect()) ? R.drawable.icon_collected : R.drawable.icon_uncollected);
        spanBuilder2.reset();
        spanBuilder2.imagePosition = 1;
        spanBuilder2.imageResId = icon;
        spanBuilder2.imagePadding = 0;
        String text = (product != null && product.isCollect()) ? "取消收藏" : "收藏";
        spanBuilder2.append(text);

        // 地址
        TextView tvAddr = (TextView) activity._$_findCachedViewById(R.id.tvDeliverAddress);
        tvAddr.setText(product != null ? product.getDeliverAddress() : null);

        // 运费
        TextView tvExpress = (TextView) activity._$_findCachedViewById(R.id.tvExpressPrice);
        String shippingInfo = "免邮费";
        if (product != null) {
            // Only a positive postFee is shown, as String.valueOf of the fee with no currency
            // sign; zero, a negative fee or a missing product all show 免邮费.
            if (product.getPostFee() > 0) {
                shippingInfo = String.valueOf(product.getPostFee());
            } else {
                shippingInfo = "免邮费";
            }
        }
        tvExpress.setText(shippingInfo);

        // 销量
        TextView tvSales = (TextView) activity._$_findCachedViewById(R.id.tvMonthSales);
        int sales = (product != null && product.getSales() != null) ? product.getSales() : 0;
        tvSales.setText(String.valueOf(sales));

        // 属性/保障
        StringBuilder sb = new StringBuilder();
        // index counts the newlines written and advances only when one is added, so attributes [A,
        // B, C] give A\nB\nC with no trailing newline.
        int index = 0;
        if (product != null && product.getProductAttributes() != null) {
            for (ProductAttribute productAttribute : product.getProductAttributes()) {
                sb.append(productAttribute.getName());
                List<ProductAttribute> productAttributes = product.getProductAttributes();
                // 除最后一项外换行
                if (index < productAttributes.size() - 1) {
                    sb.append("\n");
                    index++;
                }
            }
        }
        TextView tvGuarantee = (TextView) activity._$_findCachedViewById(R.id.tvGuarantee);
        tvGuarantee.setText(sb);

        // 6. 初始化详情图 RecyclerView
        RecyclerView rvImages = (RecyclerView) activity._$_findCachedViewById(R.id.imageListView);

        Context context = rvImages.getContext();

        // A new layout manager and adapter are set on every load, so a reload replaces the earlier
        // detail pictures with this product's set.
        rvImages.setLayoutManager(new MyLinearLayoutManager(context));

        rvImages.setAdapter(new ImageSetAdapter(imageList));
    }

    /**
     * An error is shown as a toast; the page keeps any earlier product data.
     */
    @Override public void onError(Throwable e) { activity.toastError(e); }
    @Override public void onComplete() {}
}
