/*
 * Takes the first product from a paged product result and stores it on the owning
 * OriginCankActivity. It then initialises the activity's SKU manager with that product and calls
 * confirmBargainOrder. Errors go to the activity's toastError.
 */
package app.caldatra.detail;

import com.prinolor.pdl.beans.Page4;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.ui.cank.OriginCankActivity;

import java.util.Collection;

import app.net.observer.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class CankProductObserver implements Observer {
    @Override public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.activity.toastError(e);
    }
    @Override public void onComplete() {
    }
    @Override public void onNext(Object r) {
        Page4 page = ( Page4 ) r;
        Intrinsics.checkNotNullParameter(page, "result");
        Collection data = page.getData();
        // Null or empty data stores a null product, and the SKU manager is still initialised with
        // that null.
        this.activity.product = data != null && !data.isEmpty() ? ( Product ) page.getData().get(0) : null;
        this.activity.skuManager.init(this.activity.product);
        // Runs only after the product and SKU manager are set, because it uses the activity's
        // state.
        OriginCankActivity.confirmBargainOrder(this.activity);

    }
    public CankProductObserver( OriginCankActivity activity) {
        this.activity = activity;
    }
    public final OriginCankActivity activity;
}
