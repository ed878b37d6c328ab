/*
 * Handles the loaded bargain detail for HelpCutActivity and stores it on the activity. It works
 * out how much has been cut and how much can still be cut, then renders both into one styled line
 * in tvCutDownState. The cut amount is the original price minus the reduction price, falling back
 * to the active item's price when the original is missing. The remaining amount is the total
 * reduction minus the rounded cut. The product cover is then loaded into ivProduct.
 */
package app.caldatra.detail;

import android.widget.ImageView;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.CankActivity;
import com.prinolor.pdl.beans.CankDetail;
import com.prinolor.pdl.beans.Item;
import com.prinolor.pdl.ui.cank.HelpCutActivity;
import com.prinolor.pdl.utils.image.ImageLoader;

import app.net.observer.Observer;
import text.span.SpanBuilder;

import java.math.BigDecimal;

/**
 * 砍价详情加载回调
 *
 * 功能:
 * 1. 保存砍价详情数据 (CankDetail)。
 * 2. 计算并显示 "已砍" 和 "还可降价" 的金额。
 * 3. 显示商品主图。
 */
public final class CutDownDetailCallback implements Observer {
    public final HelpCutActivity activity;

    public CutDownDetailCallback(HelpCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        CankDetail detail = (CankDetail) obj;

        // Stored first because the fallback below reads the launch back through
        // activity.cankDetail, not through the local detail.
        activity.cankDetail = detail;

        // 1. 计算已砍金额，原价缺失时改用活动商品价格
        Double amountCutDown = detail.getLaunch().getOriginalPrice();
        if (amountCutDown != null) {
            // For example, an original price of 100.0 and a reduction price of 87.35 give a cut of
            // about 12.65, which is rounded below.
            amountCutDown = amountCutDown - detail.getLaunch().getReductionPrice();
        } else {
            CankActivity launch = activity.cankDetail != null ? activity.cankDetail.getLaunch() : null;
            if (launch != null) {
                Item item = launch.getActiveProductGroupItem();
                if (item != null) {
                     amountCutDown = item.getPrice() - activity.cankDetail.getLaunch().getReductionPrice();
                }
            }
        }

        // Stays 0.0 when neither the original price nor the active item is available, so the text
        // then reads 已砍0.0元.
        double roundedCut = 0.0;
        if (amountCutDown != null) {
            // 保留2位小数，四舍五入
            BigDecimal bigDecimal = new BigDecimal(amountCutDown).setScale(2, BigDecimal.ROUND_HALF_UP);
            roundedCut = bigDecimal.doubleValue();
        }

        // 2. 更新文本状态
        TextView tvState = (TextView) activity._$_findCachedViewById(R.id.tvCutDownState);
        SpanBuilder builder = new SpanBuilder(tvState);

        int color = activity.highlightColor;
        int priceColor = activity.priceColor;

        // Style fields are set between appends, alternating size 15 with priceColor and size 22
        // with highlightColor, all bold; build() at the end renders the whole line into tvState.
        builder.append("已砍");
        builder.textSize = 15;
        builder.bold = true;
        builder.color = priceColor;
        // Concatenation uses Double's string form, so a cut of 5 shows as 5.0元 and 12.65 as
        // 12.65元.
        builder.append(roundedCut + "元");
        builder.textSize = 22;
        builder.bold = true;
        builder.color = color;
        builder.append(", 还可降价");
        builder.textSize = 15;
        builder.bold = true;
        builder.color = priceColor;

        // 3. 还可降价金额 = 总降价额度 - 已砍金额
        double availableCut = 0.0;
        // For example, a total reduction of 30.0 and a rounded cut of 12.65 give 17.35, so the
        // line reads 已砍12.65元, 还可降价17.35元优惠拿.
        if (detail != null) {
             CankActivity launch = detail.getLaunch();
             if (launch != null) {
                  Double total = launch.getTotalPriceReduction();
                  if (total != null) {
                      // Subtracts the rounded cut and rounds the same way. A missing total shows
                      // 0.0.
                      availableCut = new BigDecimal(total - roundedCut).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                  }
             }
        }

        builder.append(availableCut + "元");
        builder.textSize = 22;
        builder.bold = true;
        builder.color = color;
        builder.append("优惠拿");
        builder.textSize = 15;
        builder.bold = true;
        builder.color = priceColor;
        builder.build();

        // 4. 加载图片
        String coverUrl = null;
        if (detail != null) {
            CankActivity launch = detail.getLaunch();
            if (launch != null) {
                ActivityInfo product = launch.getActiveProduct();
                if (product != null) {
                    coverUrl = product.getCover();
                }
            }
        }

        // The cover URL stays null when the launch or its active product is missing, and it is
        // still passed to the loader.
        ImageLoader.Companion companion = ImageLoader.Companion;
        ImageView ivProduct = (ImageView) activity._$_findCachedViewById(R.id.ivProduct);
        companion.loadImage(activity, coverUrl, ivProduct);
    }

    /**
     * Loading stops on both completion and error; an error is shown as a toast.
     */
    @Override public void onComplete() { activity.stopLoading(); }
    @Override public void onError(Throwable e) {
        activity.stopLoading();
        activity.toastError(e);
    }
}
