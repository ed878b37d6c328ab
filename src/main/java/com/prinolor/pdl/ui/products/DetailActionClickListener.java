/*
 * Handles the detail screen's action clicks, chosen by a type code and bound to a target that
 * every handled type casts to DetailActivity. Type 0 flips the favourite state: it shows a loading
 * message, then sends a collect or uncollect request, whichever is the opposite of the product's
 * current state, through the activity's presenter. Types 1 and 2 both close the detail screen and
 * open the main screen with "changeTab" set to 3.
 */
package com.prinolor.pdl.ui.products;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.http.ApiService;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.utils.ActionUtil;

import app.merchandise.ToggleCollectObserver;

public final class DetailActionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Object the handler acts on; it must be a DetailActivity for the cast in each branch.
     */
    public final Object target;

    public DetailActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // 收藏
                DetailActivity activity = (DetailActivity) this.target;
                Product product = activity.product;
                // Nothing happens until the product detail has loaded, since there is no state to
                // flip yet.
                if (product != null) {
                    // Example: a product whose isCollect() is true gives collect false, so the
                    // loading text is "正在取消" and unCollectProduct is called with the id.
                    // ToggleCollectObserver receives the reply.
                    boolean collect = !product.isCollect();
                    activity.showLoading(collect ? "正在收藏" : "正在取消");
                    int productId = activity.productId;
                    ApiService apiService = RxHttpClient.Companion.getInstance().getApiService();
                    activity.presenter.subscribe(collect ? apiService.collectProduct(productId) : apiService.unCollectProduct(productId), new ToggleCollectObserver(activity));

                }
                break;
            case 1:
                ((DetailActivity) this.target).finish();
                Bundle bundle = new Bundle();
                bundle.putInt("changeTab", 3);
                ActionUtil.Companion.dealAction(Action.Main, bundle);
                break;
            case 2:
                ((DetailActivity) this.target).finish();
                Bundle cartBundle = new Bundle();
                cartBundle.putInt("changeTab", 3);
                ActionUtil.Companion.dealAction(Action.Main, cartBundle);
                break;

            default:
                throw null;
        }

    }
}
