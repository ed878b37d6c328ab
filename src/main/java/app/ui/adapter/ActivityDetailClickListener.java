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
      // The bundle carries the activity's own id, unlike ActivityClickListener, which sends the
      // first item's goods id.
      bundle.putInt("id", this.activityInfo.getGroup().getItems().get(0).getGoodsId());
      // Set before dealAction so the detail screen can read it.
      TalneRiaActivity.activityInfo = this.activityInfo;
      ActionUtil.Companion.dealAction(Action.TalneRia_Detail, bundle);
   }

   public ActivityDetailClickListener(ActivityInfo activityInfo) {
      this.activityInfo = activityInfo;
   }
}
