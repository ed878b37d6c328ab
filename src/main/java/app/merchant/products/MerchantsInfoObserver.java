/*
 * Fills the merchant info screen when a Shop arrives. It sets the address and short-name text,
 * loads the head image with rounded corners, and stores the Shop on the MerchantsInfoActivity. If
 * the activity already holds a ShopInfoFragment, it gives the fragment the same Shop and refreshes
 * the fragment's address and license views where they exist. onError and onComplete only
 * null-check.
 */
package app.merchant.products;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Shop;
import com.prinolor.pdl.ui.merchants.MerchantsInfoActivity;
import com.prinolor.pdl.utils.image.ImageLoader;

import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class MerchantsInfoObserver implements Observer {
    @Override public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");

    }
    @Override public void onComplete() {
    }
    @Override public void onNext(Object r) {
        // Every later use casts the same result to Shop, so a result of another type throws a
        // ClassCastException here.
        Intrinsics.checkNotNullParameter(( Shop ) r, "result");
        ((TextView)this.activity._$_findCachedViewById(R.id.tvAddress)).setText((( Shop ) r).getMerchantContactAddress());
        ((TextView)this.activity._$_findCachedViewById(R.id.tvMerchantsName)).setText((( Shop ) r).getMerchantsShortName());
        ImageLoader.Companion.loadRoundCornerImage(this.activity, (( Shop ) r).getImgHead(), (ImageView)this.activity._$_findCachedViewById(R.id.imageView), 10);
        // Kept on the activity so other code there can read the loaded shop.
        this.activity.shop = ( Shop ) r;
        // A null fragment means none has been created yet; the fragment then gets the shop through
        // its constructor or field instead.
        ShopInfoFragment infoFragment = this.activity.infoFragment;
        if (infoFragment != null) {
            // Set before the view updates so that the fragment holds the shop whether or not its
            // views exist yet.
            infoFragment.shop = ( Shop ) r;
            // tvAddress and ivLicense are null-checked because the fragment lookup returns null
            // while it has no view.
            TextView tvAddress = (TextView)infoFragment._$_findCachedViewById(R.id.tvAddress);
            if (tvAddress != null) {
                tvAddress.setText((( Shop ) r).getMerchantContactAddress());
            }

            ImageLoader.Companion companion = ImageLoader.Companion;
            Context context = infoFragment.getContext();
            String imgBusiness = (( Shop ) r).getImgBusiness();
            ImageView ivLicense = (ImageView)infoFragment._$_findCachedViewById(R.id.ivLicense);
            // The fragment shows the shop itself when its view is made later.
            if (ivLicense != null) {
            companion.loadImage(context, imgBusiness, ivLicense);
            }

        }

    }
    public MerchantsInfoObserver( MerchantsInfoActivity activity) {
        this.activity = activity;
    }
    public final MerchantsInfoActivity activity;
}
