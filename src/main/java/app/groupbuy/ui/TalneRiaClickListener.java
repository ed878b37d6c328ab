/*
 * Opens the detail screen for an activity's goods when a view is clicked. It takes the goods id of
 * the group's first item and stores the ActivityInfo in TalneRiaActivity's static field. It then
 * dispatches the TalneRia_Detail action with that id under the key "id".
 */
package app.groupbuy.ui;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Group;
import com.prinolor.pdl.beans.Item;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.talneria.TalneRiaActivity;
import com.prinolor.pdl.utils.ActionUtil;

import java.util.List;

public final class TalneRiaClickListener implements View.OnClickListener {
    public final ActivityInfo activityInfo;

    public TalneRiaClickListener(TopActivityObserver factory, ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    @Override
    public final void onClick(View view) {
        Group group = activityInfo.getGroup();
        // Nothing happens when the group, its items or the first item is null, or the items are empty.
        if (group != null) {
            List<Item> list = group.getItems();
            if (list != null && !list.isEmpty()) {
                Item item = list.get(0);
                if (item != null) {
                    int goodId = item.getGoodsId();
                    // The static field is set before dispatch, while the bundle carries only the
                    // integer goods id.
                    TalneRiaActivity.activityInfo = activityInfo;
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", goodId);
                    ActionUtil.Companion.dealAction(Action.TalneRia_Detail, bundle);
                }
            }
        }
    }
}
