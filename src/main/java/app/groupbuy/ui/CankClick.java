/*
 * Click handler for the top bargain card. It opens the product detail screen for the activity it
 * was built with. The handler sets that screen's static activity id before dispatching the action,
 * then passes the first item's goods id in the bundle.
 */
package app.groupbuy.ui;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Item;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.cank.CankProductDetailActivity;
import com.prinolor.pdl.utils.ActionUtil;

import java.util.List;

public final class CankClick implements View.OnClickListener {
    public final ActivityInfo activityInfo;

    public CankClick(CankObserver cankObserver, ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    @Override
    public final void onClick(View view) {
        // This is set before dispatching so the detail screen can read the id when it starts. The
        // group must be non-null here, because only the items list is checked.
        CankProductDetailActivity.activityId = this.activityInfo.getGroup().getActiveId();
        Bundle bundle = new Bundle();
        List<Item> items = this.activityInfo.getGroup().getItems();
        // The goods id of the first item is used. It stays 0 when items is null or empty or that
        // item is null.
        int goodsId = 0;
        if (items != null && !items.isEmpty()) {
            Item item = items.get(0);
            if (item != null) {
                goodsId = item.getGoodsId();
            }
        }
        bundle.putInt("id", goodsId);
        ActionUtil.Companion.dealAction(Action.Cank_Product, bundle);
    }
}
