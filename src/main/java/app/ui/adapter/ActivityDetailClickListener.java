/*
 * Opens the detail screen for an activity tapped in a product list. It puts the first item's goods
 * id under "id" in a bundle, stores the activity in a static field on TalneRiaActivity, and then
 * dispatches the TalneRia_Detail action.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.talneria.TalneRiaActivity;
import com.prinolor.pdl.utils.ActionUtil;

public final class ActivityDetailClickListener implements View.OnClickListener {
   public final ActivityInfo activityInfo;

   @Override
   public final void onClick(View view) {
      final var bundle = new Bundle();
      // The bundle carries the first item's goods id, as ActivityClickListener does; 0 without items.
      final var items = this.activityInfo.getGroup().getItems();
      bundle.putInt("id", items == null || items.isEmpty() ? 0 : items.get(0).getGoodsId());
      // The static field is set before the dispatch, so the screen the action opens can read the
      // activity.
      TalneRiaActivity.activityInfo = this.activityInfo;
      ActionUtil.Companion.dealAction(Action.TalneRia_Detail, bundle);
   }

   public ActivityDetailClickListener(ActivityInfo activityInfo) {
      this.activityInfo = activityInfo;
   }
}
