/*
 * Click listener that acts as a back press on its context when that context is an Activity; with
 * any other context a click does nothing.
 */
package app.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class CloseActivityClickListener implements View.OnClickListener {

  public final Context context;

  public CloseActivityClickListener(Context context) {
    this.context = context;
  }

  @Override
  public final void onClick(View it) {
    if (context instanceof Activity) {
      ((Activity) context).onBackPressed();
    }
  }

}
