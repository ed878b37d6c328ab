/*
 * Handles a click on a shop row by dispatching Action.Merchants_Info with a Bundle holding the
 * shop's id under "id".
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.beans.Shop;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

public final class MerchantsInfoClickListener implements View.OnClickListener {


    /**
     * Captured when the row is bound, so a click always refers to the shop that was bound to that
     * row.
     */
    public final Shop shop;

    public MerchantsInfoClickListener(Shop shop) {
        this.shop = shop;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", shop.getId());
        ActionUtil.Companion.dealAction(Action.Merchants_Info, bundle);
    }

}
