/*
 * Live-data observer that fills the home fragment's top bargain card from an ActivityInfo. It
 * loads the cover image and sets the group name, the participant count and the progress bar. It
 * then builds the styled price line and attaches a CankClick holding the same ActivityInfo. Every
 * view is fetched through the host's cached lookup, so the host's view must exist when a change
 * arrives.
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

public final class CankObserver implements Observer {
    public final HomeFragment2 host;

    public CankObserver(HomeFragment2 homeFragment) {
        this.host = homeFragment;
    }

    @Override
    public void onChanged(Object o) {
        Context context;
        ActivityInfo activityInfo2 = (ActivityInfo) o;
        // A null value or a detached fragment skips the update, and the card keeps its last
        // content.
        if (activityInfo2 != null && (context = this.host.getContext()) != null) {
            ImageLoader.Companion companion = ImageLoader.Companion;
            String cover = activityInfo2.getCover();
            ImageView imageView = (ImageView) this.host._$_findCachedViewById(R.id.ivTopCank);
            companion.loadImage(context, cover, imageView);
            TextView textView = (TextView) this.host._$_findCachedViewById(R.id.tvTopCankName);
            textView.setText(activityInfo2.getGroup().getName());
            TextView textView2 = (TextView) this.host._$_findCachedViewById(R.id.tvTopCank_UserCount);
            // The count comes first and the label text after it, for example 12 gives "12人参与降价".
            textView2.setText(new StringBuilder().append(activityInfo2.getUserNumber()).append("人参与降价").toString());
            ProgressBar progressBar = (ProgressBar) this.host._$_findCachedViewById(R.id.progressBar);
            // The speed is truncated, not rounded: 42.9 shows as 42.
            progressBar.setProgress((int) activityInfo2.getSpeed());
            List<Item> items = activityInfo2.getGroup().getItems();
            // With no items the price part falls back to "¥0". Both branches make the same three
            // appends with the same settings and differ only in the middle text.
            if (items == null || items.isEmpty()) {
                TextView textView3 = (TextView) this.host._$_findCachedViewById(R.id.tvCankPrice);
                g.e.a.b.f spanBuilder = new g.e.a.b.f(textView3);
                spanBuilder.a("看客价");
                spanBuilder.d = this.host.getResources().getColor(R.color._grey_99);
                spanBuilder.j = 10;
                spanBuilder.k = true;
                spanBuilder.a("¥0");
                spanBuilder.d = this.host.getResources().getColor(R.color.red);
                spanBuilder.j = 14;
                spanBuilder.k = true;
                spanBuilder.n = true;
                spanBuilder.a(" 起");
                spanBuilder.d = this.host.getResources().getColor(R.color._grey_99);
                spanBuilder.j = 10;
                spanBuilder.k = true;
                spanBuilder.c();
            } else {
                TextView textView4 = (TextView) this.host._$_findCachedViewById(R.id.tvCankPrice);
                g.e.a.b.f spanBuilder2 = new g.e.a.b.f(textView4);
                spanBuilder2.a("看客价");
                spanBuilder2.d = this.host.getResources().getColor(R.color._grey_99);
                spanBuilder2.j = 10;
                spanBuilder2.k = true;
                // The first item's price is used, for example 9.9 gives "¥9.9".
                spanBuilder2.a(new StringBuilder().append('¥').append(activityInfo2.getGroup().getItems().get(0).getPrice()).toString());
                spanBuilder2.d = this.host.getResources().getColor(R.color.red);
                spanBuilder2.j = 14;
                spanBuilder2.k = true;
                spanBuilder2.n = true;
                spanBuilder2.a(" 起");
                spanBuilder2.d = this.host.getResources().getColor(R.color._grey_99);
                spanBuilder2.j = 10;
                spanBuilder2.k = true;
                spanBuilder2.c();
            }
            ((ConstraintLayout) this.host._$_findCachedViewById(R.id.layoutTopSuperCank)).setOnClickListener(new CankClick(this, activityInfo2));
        }
    }
}
