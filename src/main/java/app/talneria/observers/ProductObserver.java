/*
 * Fetches the product for the SKU dialog. onNext stores the first data item of the Page4 result,
 * or null, on the activity, reinitialises the SKU manager with it and opens the dialog. onError
 * and onComplete both end the activity's loading state.
 */
package app.talneria.observers;

import com.prinolor.pdl.beans.Page4;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.ui.talneria.TalneRiaActivity;

import app.net.observer.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ProductObserver implements Observer {

  public final TalneRiaActivity activity;

  public ProductObserver(TalneRiaActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(Object t) {
    Page4 result = (Page4) t;
    Intrinsics.checkNotNullParameter(result, "result");
    activity.product = (result.getData() == null || result.getData().isEmpty()) ? null : (Product) result.getData().get(0);
    activity.skuManager.init(activity.product);
    // The dialog opens after init, so it sees the newly loaded product.
    activity.showSkuDialog();
  }

  @Override
  public void onError(Throwable t) {
    Intrinsics.checkNotNullParameter(t, "e");
    activity.stopLoading();
  }

  @Override
  public void onComplete() {
    activity.stopLoading();
  }

}
