package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Item;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.talneria.TalneRiaActivity;
import com.prinolor.pdl.utils.ActionUtil;

import java.util.List;

public final class ActivityClickListener implements View.OnClickListener {
   public final ActivityInfo activityInfo;

   @Override
   public final void onClick(View view) {
      // The goods id comes from the first item. It stays 0 when the items list is null or empty
      // or its first entry is null.
      final var bundle = new Bundle();
      final List<Item> good = this.activityInfo.getGroup().getItems();
      int goodsId = 0;
      if (good != null && !good.isEmpty()) {
         final Item item = good.get(0);
         if (item != null) {
            goodsId = item.getGoodsId();
         }
      }
      bundle.putInt("id", goodsId);
      // The static field must be set before dealAction, so the detail screen can read it.
      TalneRiaActivity.activityInfo = this.activityInfo;
      ActionUtil.Companion.dealAction(Action.TalneRia_Detail, bundle);
   }

   public ActivityClickListener(ActivityInfo activityInfo) {
      this.activityInfo = activityInfo;
   }
}
