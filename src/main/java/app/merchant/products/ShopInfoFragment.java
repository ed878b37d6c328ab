/*
 * Shows a shop's address and business license image and offers a call button. The Shop comes
 * either through the constructor or through the public field, which MerchantsInfoObserver sets
 * later. onViewCreated shows whatever shop is present at that point. Views are looked up through a
 * cache keyed by id that fills lazily from the fragment's root view and is cleared when the view
 * is destroyed.
 */
package app.merchant.products;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Shop;
import com.prinolor.pdl.ui.base.BaseFragment;
import com.prinolor.pdl.ui.base.BaseFragmentPermissionsDispatcher;
import com.prinolor.pdl.utils.image.ImageLoader;

import java.util.HashMap;

public final class ShopInfoFragment extends BaseFragment {
    public ShopInfoFragment( Shop shop) {
        super(R.layout.fragment_shop_info);
        this.shop = shop;
    }
    /**
     * May be null until a shop is loaded, so every reader checks it first.
     */
    public Shop shop;
    @Override public void onViewCreated() {
        ((ImageView)this._$_findCachedViewById(R.id.ivCall)).setOnClickListener(( View.OnClickListener ) new View.OnClickListener() {
            @Override public final void onClick(View it) {
                Shop shop = ShopInfoFragment.this.shop;
                String phone = shop != null ? shop.getMerchantsContactPhone() : null;
                // A null or empty phone shows "merchant has no number"; otherwise the call goes
                // through the permission-checking dispatcher with that number.
                if (phone == null || (phone.length() == 0)) {
                    ShopInfoFragment.this.toastShort("商家暂无号码");

                } else {
                    BaseFragmentPermissionsDispatcher.callWithPermissionCheck(ShopInfoFragment.this, phone);
                }

            }
        });
        // The shop may have arrived before this view was made.
        if (this.shop != null) {
            ((TextView) this._$_findCachedViewById(R.id.tvAddress)).setText(this.shop.getMerchantContactAddress());
            ImageLoader.Companion.loadImage(getContext(), this.shop.getImgBusiness(), (ImageView) this._$_findCachedViewById(R.id.ivLicense));
        }

    }
    @Override public void onViewVisible() {
    }
    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache means that after the view is recreated, lookups search the new root
        // instead of returning views from the old one.
        HashMap cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }

    }
    @Override public void _$_clearFindViewByIdCache() {
        HashMap cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }

    }
    @Override public View _$_findCachedViewById(int i) {
        // The cache is created on first lookup, so it is null until then and both clear methods
        // check for that.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View)this.cachedViews.get(i);
        if (view == null) {
            View root = getView();
            // With no root view, null is returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(i);
            // An id missing from the layout caches null, and because a null entry counts as a
            // miss, the next call searches again.
            this.cachedViews.put(i, view);
        }

        return view;
    }
    public HashMap cachedViews;
}
