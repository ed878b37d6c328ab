/*
 * Handles a click on a product row by dispatching Action.Merchandise with a Bundle holding the
 * product's id under "id".
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

public final class MerchandiseClickListener implements View.OnClickListener {


    /**
     * Captured when the row is bound, so a click always refers to the product that was bound to
     * that row.
     */
    public final Product product;

    public MerchandiseClickListener(Product product) {
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", product.getId());
        ActionUtil.Companion.dealAction(Action.Merchandise, bundle);
    }

}
