/*
 * Handles the result of a bargain-detail request by storing the CankDetail on the owning
 * OriginCankActivity and then filling that activity's views from it: the cut-down state text, the
 * invite button label, the product cover and an end-time countdown. Later steps read the detail
 * back through the activity field set first, so that assignment must come before them. The text is
 * built from the original price, the reduction price and the total reduction, each rounded to two
 * places. onError and onComplete only null-check and change nothing.
 */
package app.caldatra.detail;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.CankDetail;
import com.prinolor.pdl.ui.cank.OriginCankActivity;
import com.prinolor.pdl.utils.TimeUtils;
import com.prinolor.pdl.utils.image.ImageLoader;

import java.math.BigDecimal;

import app.net.observer.Observer;
import g.e.a.b.f;
import kotlin.jvm.internal.Intrinsics;

public final class CankDetailObserver implements Observer {
    @Override public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");

    }
    @Override public void onComplete() {
    }
    @Override public void onNext(Object r) {
        CankDetail detail = ( CankDetail ) r;
        Intrinsics.checkNotNullParameter(detail, "result");
        // Stored first because every later step, including the checkNotNull calls, reads the
        // detail back from this field rather than from the local.
        this.activity.cankDetail = detail;
        Double originalPrice = detail.getLaunch().getOriginalPrice();
        // A missing original price gives a null cut price, and the rounding below then turns it
        // into 0.0.
        Double cutPrice = originalPrice != null ? originalPrice - detail.getLaunch().getReductionPrice() : null;
        // Rounded to two places half-up: 100.0 - 87.456 = 12.544 becomes 12.54.
        double reductionPrice = new BigDecimal(cutPrice != null ? cutPrice.doubleValue() : 0.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // "already cut X yuan, can still drop Y to get the discount"
        f span = new f((TextView)this.activity._$_findCachedViewById(R.id.tvCutDownState));
        span.a("已砍");
        span.j = 15;
        span.k = true;
        span.d = this.activity.priceColor;
        span.a(String.valueOf(reductionPrice));
        span.j = 22;
        span.k = true;
        span.d = this.activity.accentColor;
        span.n = true;
        span.a("元, 还可降价");
        span.j = 15;
        span.k = true;
        span.d = this.activity.priceColor;
        Intrinsics.checkNotNull(this.activity.cankDetail);
        Double totalPriceReduction = this.activity.cankDetail.getLaunch().getTotalPriceReduction();
        // Remaining drop is the total reduction minus the rounded amount already cut, e.g. 30.0 -
        // 12.54, rounded the same way. It shows 0.0 when the total is missing.
        span.a(String.valueOf(totalPriceReduction != null ? new BigDecimal(totalPriceReduction.doubleValue() - reductionPrice).setScale(2, 4).doubleValue() : 0.0));
        span.j = 22;
        span.k = true;
        span.d = this.activity.accentColor;
        span.n = true;
        span.a("优惠拿");
        span.j = 15;
        span.k = true;
        span.d = this.activity.priceColor;
        span.c();
        Intrinsics.checkNotNull(this.activity.cankDetail);
        // When the flag is false, the invite button shows "already the lowest price" instead of
        // its default text.
        if (!this.activity.cankDetail.getWhetherSurePriceReduction()) {
            Button btnInvite = (Button)this.activity._$_findCachedViewById(R.id.btnInvite);
            Intrinsics.checkNotNullExpressionValue(btnInvite, "btnInvite");
            btnInvite.setText("已是最低价");
        }

        ImageLoader.Companion companion = ImageLoader.Companion;
        OriginCankActivity activity = this.activity;
        Intrinsics.checkNotNull(this.activity.cankDetail);
        // A null active product leaves both the cover and the end time null.
        ActivityInfo activeProduct = this.activity.cankDetail.getLaunch().getActiveProduct();
        String cover = activeProduct != null ? activeProduct.getCover() : null;
        ImageView ivProduct = (ImageView)this.activity._$_findCachedViewById(R.id.ivProduct);
        Intrinsics.checkNotNullExpressionValue(ivProduct, "ivProduct");
        companion.loadImage(activity, cover, ivProduct);

        Intrinsics.checkNotNull(this.activity.cankDetail);
        String endTime = activeProduct != null ? activeProduct.getEndTime() : null;
        // The countdown is started only when the product has an end time, so the countdown view
        // keeps its old text otherwise.
        if (endTime != null) {
            TimeUtils.Companion.formatTimeByNow(endTime, (TextView)this.activity._$_findCachedViewById(R.id.tvCountDown)).c();
        }

    }
    public CankDetailObserver( OriginCankActivity activity) {
        this.activity = activity;
    }
    public final OriginCankActivity activity;
}
