/*
 * Handles a click on an activity row. It stores the group's active id in a static field of
 * CankProductDetailActivity, puts the goods id of the group's first item into a Bundle under "id",
 * and dispatches Action.Cank_Product with that bundle.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Item;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.cank.CankProductDetailActivity;
import com.prinolor.pdl.utils.ActionUtil;

import java.util.List;

public final class CankProductClickListener implements View.OnClickListener {

    public final ActivityInfo activityInfo;

    public CankProductClickListener(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    @Override
    public final void onClick(View view) {
        // Stays 0 when the item list is null or empty or its first entry is null, so the bundle
        // always carries an "id".
        int id = 0;
        // The static field is assigned before the action is dispatched, so it already holds this
        // group's id when dealAction runs.
        CankProductDetailActivity.activityId = activityInfo.getGroup().getActiveId();

        Bundle bundle = new Bundle();
        List<Item> items = activityInfo.getGroup().getItems();
        if (items != null && !items.isEmpty()) {
            Item item = items.get(0);
            if (null != item) {
                id = item.getGoodsId();
            }
        }
        bundle.putInt("id", id);

        ActionUtil.Companion.dealAction(Action.Cank_Product, bundle);
    }

}
