/*
 * Click listener for marquee items that opens merchandise search, seeded with the tapped
 * hot-search word when there is one.
 */
package app.groupbuy.ui;

import android.os.Bundle;
import android.view.View;

import com.prinolor.pdl.beans.HotSearchItem;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.views.MarqueeView;
import com.prinolor.pdl.utils.ActionUtil;

import java.util.List;

public final class MarqueeClick implements MarqueeView.ItemClickListener {
    public final List<HotSearchItem> items;

    public MarqueeClick(List<HotSearchItem> list) {
        this.items = list;
    }

    @Override
    public void onItemClick(int position, View view) {
        // A negative position opens search with no keywords. A non-negative position must index
        // the list given at construction.
        if (position > -1) {
            Bundle bundle = new Bundle();
            bundle.putString("keywords", this.items.get(position).getWord());
            ActionUtil.Companion.dealAction(Action.Merchandise_Search, bundle);
            return;
        }
        ActionUtil.Companion.dealAction(Action.Merchandise_Search);
    }
}
