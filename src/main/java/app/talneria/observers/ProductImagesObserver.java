/*
 * Loads the activity's product from a Page4 result and shows its images. The first data item
 * becomes activity.product, or null when there is none, and the SKU manager is reinitialised with
 * it. Image URLs from its outer links of type 2 then fill an ImageSetAdapter on rv_product_images.
 * The adapter is set even when no image is found, which replaces any earlier list with an empty
 * one.
 */
package app.talneria.observers;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.OuterLink;
import com.prinolor.pdl.beans.Page4;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.ui.talneria.TalneRiaActivity;

import app.net.observer.Observer;
import app.ui.adapter.ImageSetAdapter;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

public final class ProductImagesObserver implements Observer {

  public final TalneRiaActivity activity;

  public ProductImagesObserver(TalneRiaActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(Object t) {
    Page4 result = (Page4) t;
    Intrinsics.checkNotNullParameter(result, "result");

    activity.product = (result.getData() == null || result.getData().isEmpty()) ? null : (Product) result.getData().get(0);
    // init is called with null as well when the result holds no data.
    activity.skuManager.init(activity.product);

    // The HashSet drops duplicate URLs, and its iteration order is not the order of the outer
    // links.
    HashSet<String> imgUrlSet = new HashSet<>();
    // images
    if (activity.product != null && activity.product.getOuterLinkLists() != null) {
      for (OuterLink outerLink : activity.product.getOuterLinkLists()) {
        if (outerLink.getImgUrl() != null && outerLink.getType() == 2) {
          imgUrlSet.add(outerLink.getImgUrl());
        }
      }
    }
    RecyclerView recyclerView = (RecyclerView) activity._$_findCachedViewById(R.id.rv_product_images);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_product_images");
    recyclerView.setAdapter(new ImageSetAdapter(imgUrlSet));

  }

  @Override
  public void onError(Throwable t) {
    Intrinsics.checkNotNullParameter(t, "e");
  }

  @Override
  public void onComplete() {

  }

}
