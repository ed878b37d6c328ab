/*
 * On any click, runs the Merchandise action through ActionUtil with a Bundle holding the product's
 * id under "id"; the clicked view is not used.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

public final class ProductClickListener implements View.OnClickListener {
    public final Product product;

    @Override
    public final void onClick(View it) {
        Bundle params = new Bundle();
        params.putInt("id", this.product.getId());
        ActionUtil.Companion.dealAction(Action.Merchandise, params);
    }

    public ProductClickListener(Product product) {
        this.product = product;
    }
}
