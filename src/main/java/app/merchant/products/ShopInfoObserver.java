/*
 * Pre-fills the merchant application form from an existing shop record and sets the commit button
 * for the shop's audit status. A null shop, or audit status 0, leaves the form and button
 * untouched. Otherwise the shop is stored on the ApplyActivity, the shop name, address, ID card
 * and phone fields and both photo views are filled, and the button gets a label and enabled state
 * by status. Statuses 2 and 4 also attach a ClickRouter built with this observer. The loader stops
 * on both error and completion.
 */
package app.merchant.products;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Shop;
import com.prinolor.pdl.beans.response.BaseResponse;
import com.prinolor.pdl.ui.merchants.ApplyActivity;
import com.prinolor.pdl.utils.image.ImageLoader;

import unnamed.ClickRouter;
import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ShopInfoObserver implements Observer {
    @Override public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.activity.stopLoading();
    }
    @Override public void onComplete() {
        this.activity.stopLoading();
    }
    @Override public void onNext(Object r) {
        BaseResponse response = ( BaseResponse ) r;
        Intrinsics.checkNotNullParameter(response, "result");
        Shop shop = ( Shop ) response.getData();
        // Status 0 is treated the same as no shop, so the form keeps its current contents.
        if (shop != null && shop.getAuditStatus() != 0) {
            this.activity.shop = shop;
            ((EditText)this.activity._$_findCachedViewById(R.id.etShopName)).setText(shop.getMerchantsShortName());
            ((EditText)this.activity._$_findCachedViewById(R.id.etAddressDetail)).setText(shop.getMerchantContactAddress());
            ((EditText)this.activity._$_findCachedViewById(R.id.etIdCard)).setText(shop.getIdcard());
            ((EditText)this.activity._$_findCachedViewById(R.id.etPhoneNum)).setText(shop.getMerchantsContactPhone());
            ImageLoader.Companion companion = ImageLoader.Companion;
            ApplyActivity activity = this.activity;
            String imgHead = shop.getImgHead();
            ImageView ivPhotoOfDoor = (ImageView)this.activity._$_findCachedViewById(R.id.ivPhotoOfDoor);
            Intrinsics.checkNotNullExpressionValue(ivPhotoOfDoor, "ivPhotoOfDoor");
            companion.loadImage(activity, imgHead, ivPhotoOfDoor);

            String imgBusiness = shop.getImgBusiness();
            ImageView ivPhotoOfLicense = (ImageView)this.activity._$_findCachedViewById(R.id.ivPhotoOfLicense);
            Intrinsics.checkNotNullExpressionValue(ivPhotoOfLicense, "ivPhotoOfLicense");
            companion.loadImage(activity, imgBusiness, ivPhotoOfLicense);

            TextView btnCommit = (TextView)this.activity._$_findCachedViewById(R.id.btnCommit);
            Intrinsics.checkNotNullExpressionValue(btnCommit, "btnCommit");
            String text;
            // Status 1 shows "under review" and 3 shows "approved", both disabled. Status 2 shows
            // "rejected, tap to reapply" and 4 shows "not approved, tap to reapply", both enabled.
            // Any other non-zero value, e.g. 5, shows "submit application", enabled, and no click
            // listener is set here.
            switch (shop.getAuditStatus()) {
            case 1 :
                TextView btnCommit1 = (TextView)this.activity._$_findCachedViewById(R.id.btnCommit);
                Intrinsics.checkNotNullExpressionValue(btnCommit1, "btnCommit");
                btnCommit1.setEnabled(false);
                text = "审核中";
                break;
            case 2 :
                TextView btnCommit2 = (TextView)this.activity._$_findCachedViewById(R.id.btnCommit);
                Intrinsics.checkNotNullExpressionValue(btnCommit2, "btnCommit");
                btnCommit2.setEnabled(true);
                ((TextView)this.activity._$_findCachedViewById(R.id.btnCommit)).setOnClickListener(new ClickRouter(0, this));
                text = "被驳回，点击重新发起申请";
                break;
            case 3 :
                TextView btnCommit3 = (TextView)this.activity._$_findCachedViewById(R.id.btnCommit);
                Intrinsics.checkNotNullExpressionValue(btnCommit3, "btnCommit");
                btnCommit3.setEnabled(false);
                text = "审核通过";
                break;
            case 4 :
                TextView btnCommit4 = (TextView)this.activity._$_findCachedViewById(R.id.btnCommit);
                Intrinsics.checkNotNullExpressionValue(btnCommit4, "btnCommit");
                btnCommit4.setEnabled(true);
                ((TextView)this.activity._$_findCachedViewById(R.id.btnCommit)).setOnClickListener(new ClickRouter(1, this));
                text = "审核不通过,点击重新发起申请";
                break;
            default :
                TextView btnCommit5 = (TextView)this.activity._$_findCachedViewById(R.id.btnCommit);
                Intrinsics.checkNotNullExpressionValue(btnCommit5, "btnCommit");
                btnCommit5.setEnabled(true);
                text = "提交申请";
                break;
            }
            // The label is applied once after the switch, through the view looked up before it.
            btnCommit.setText(text);

        }

    }
    public ShopInfoObserver( ApplyActivity activity) {
        this.activity = activity;
    }
    public final ApplyActivity activity;
}
