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

public final class ActivityInfoClick implements View.OnClickListener {
    public final ActivityInfo activityInfo;

    public ActivityInfoClick(GroupBuyObserver groupBuyObserver, ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The goods id of the group's first item is used. It stays 0 when the group, its items or
        // that item is null, or the items are empty.
        Group group = this.activityInfo.getGroup();
        int goodsId = 0;
        if (group != null) {
            List<Item> items = group.getItems();
            if (items != null && !items.isEmpty()) {
                Item item = items.get(0);
                if (item != null) {
                    goodsId = item.getGoodsId();
                }
            }
        }
        bundle.putInt("id", goodsId);
        // The static field is set before dealAction so the detail screen can read this activity's
        // info.
        TalneRiaActivity.activityInfo = this.activityInfo;
        ActionUtil.Companion.dealAction(Action.TalneRia_Detail, bundle);
    }
}
