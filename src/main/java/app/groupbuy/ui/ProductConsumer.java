/*
 * Handles a page of products for a group-buy activity. The first product is stored on the
 * ActivityInfo, or null when the page is empty. A SkuManager is initialised from that product and
 * filtered by the activity's group, and the fragment then shows the sku selection dialog. Errors
 * and completion are ignored.
 */
package app.groupbuy.ui;

import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Page4;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.utils.SkuManager;

import app.net.observer.Observer;

import java.util.Collection;

public final class ProductConsumer implements Observer {
    public final CankListFragment fragment;
    public final ActivityInfo activityInfo ;

    public ProductConsumer(CankListFragment fragment,  ActivityInfo activityInfo) {
        this.fragment = fragment;
        this.activityInfo = activityInfo;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object o) {
        Page4 results = (Page4) o;
        ActivityInfo info = activityInfo;
        Collection data = results.getData();
        // Use the first product of the page, if any
        info.setProduct(data != null && !data.isEmpty() ? (Product) results.getData().get(0) : null);
        SkuManager skuManager = new SkuManager();
        skuManager.init(activityInfo.getProduct());
        skuManager.filterCankItems(activityInfo.getGroup());
        // The same ActivityInfo instance is passed on, so the dialog receives the product just
        // stored on it.
        CankListFragment.showSkuDialog(fragment,activityInfo.getProduct(), skuManager, activityInfo);
    }
}
