package unnamed;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.beans.Group;
import com.prinolor.pdl.beans.Item;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.cank.CankProductDetailActivity;
import com.prinolor.pdl.utils.ActionUtil;

import app.ui.adapter.ItemAdapter;

/**
 * A tap on a recommended bargain item, on its title (kind 0) or on its row (kind 1): both open
 * the bargain product page of the item's activity, as the home bargain cards do.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final Object owner;

    public ItemActionClickListener(int kind, int position, Object owner) {
        this.kind = kind;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Item item = ((ItemAdapter) this.owner).items.get(this.position);
        Group group = item.getGroup();
        // The page reads its activity from the static field and its product from the bundle.
        if (group != null) {
            CankProductDetailActivity.activityId = group.getActiveId();
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.getGoodsId());
            ActionUtil.Companion.dealAction(Action.Cank_Product, bundle);
        }
    }
}
