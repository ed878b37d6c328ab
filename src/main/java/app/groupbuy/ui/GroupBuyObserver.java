/*
 * Live-data observer that fills the group-buy card on the home fragment from an ActivityInfo. It
 * loads the product image and writes the group name, participant count, completion percentage and
 * progress. It then sets the first item's price and attaches an ActivityInfoClick so a tap opens
 * that activity's detail.
 */
package app.groupbuy.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Item;
import com.prinolor.pdl.utils.image.ImageLoader;

import java.util.List;

public final class GroupBuyObserver implements Observer {
    public final HomeFragment2 host;

    public GroupBuyObserver(HomeFragment2 homeFragment) {
        this.host = homeFragment;
    }

    @Override
    public void onChanged(Object o) {
        Context context;
        ActivityInfo activityInfo2 = (ActivityInfo) o;
        // Nothing changes when the value is null or the fragment has no context.
        if (activityInfo2 != null && (context = this.host.getContext()) != null) {
            ImageLoader.Companion companion = ImageLoader.Companion;
            String cover = activityInfo2.getCover();
            ImageView imageView = (ImageView) this.host._$_findCachedViewById(R.id.ivGroupBuyProduct);
            companion.loadImage(context, cover, imageView);
            TextView textView = (TextView) this.host._$_findCachedViewById(R.id.tvGroupProductDesc);
            textView.setText(activityInfo2.getGroup().getName());
            TextView textView2 = (TextView) this.host._$_findCachedViewById(R.id.tvGroupBuy_UserCount);
            // The label comes first, then the count: 8 users shows as "参与人数8".
            textView2.setText(new StringBuilder("参与人数").append(activityInfo2.getUserNumber()).toString());
            TextView textView3 = (TextView) this.host._$_findCachedViewById(R.id.tvGroupBuy_Progress);
            // The speed is cast to int in both the text and the bar, so 66.7 shows as "已完成66%" and
            // progress 66.
            textView3.setText(new StringBuilder("已完成").append((int) activityInfo2.getSpeed()).append('%').toString());
            ProgressBar progressBar = (ProgressBar) this.host._$_findCachedViewById(R.id.progress_group_buy);
            progressBar.setProgress((int) activityInfo2.getSpeed());
            List<Item> items = activityInfo2.getGroup().getItems();
            // With no items the price shows "¥ 0". Otherwise it shows the first item's price after
            // "¥ ".
            if (items == null || items.isEmpty()) {
                TextView textView4 = (TextView) this.host._$_findCachedViewById(R.id.tb_group_buy_price);
                textView4.setText("¥ 0");
            } else {
                TextView textView5 = (TextView) this.host._$_findCachedViewById(R.id.tb_group_buy_price);
                textView5.setText(new StringBuilder("¥ ").append(activityInfo2.getGroup().getItems().get(0).getPrice()).toString());
            }
            ((ConstraintLayout) this.host._$_findCachedViewById(R.id.layoutTopTalneRia)).setOnClickListener(new ActivityInfoClick(this, activityInfo2));
        }
    }
}
