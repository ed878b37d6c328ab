/*
 * Observer that fills two category tiles on the home fragment from a list of ProductClassify
 * entries. Each entry's tag picks its tile. The tile gets the entry's subtitle and up to two
 * rounded images, taken from the entry's comma-separated cover string. Entries whose tag matches
 * neither known value are passed over.
 */
package app.groupbuy.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ProductClassify;
import com.prinolor.pdl.utils.image.ImageLoader;

import java.util.List;

import kotlin.text.StringsKt;

public final class ClassifyObserver implements Observer {
    public final HomeFragment2 host;

    public ClassifyObserver(HomeFragment2 homeFragment) {
        this.host = homeFragment;
    }

    @Override
    public void onChanged(Object o) {
        List<ProductClassify> classifies = (List<ProductClassify>) o;
        if (classifies != null && this.host.getContext() != null) {
            for (ProductClassify productClassify : classifies) {
                // The cover string is split on commas, so "a.jpg,b.jpg" gives two URLs. A single
                // URL gives a size of 1, and then the tile's images are not loaded at all.
                List covers = StringsKt.split(productClassify.getCover(), new String[]{","}, false, 0);
                String tag = productClassify.getTag();
                // The hash comparison only narrows the choice. The equals calls decide the match,
                // so a tag whose hash collides still falls through.
                int hashCode = tag.hashCode();
                if (hashCode != 1312649432) {
                    if (hashCode == 1650642696 && tag.equals("LOCAL_SPECIALTIES")) {
                        TextView textView = (TextView) this.host._$_findCachedViewById(R.id.tv01);
                        textView.setText(productClassify.getSubTitle());
                        if (covers.size() > 1) {
                            // Both images use a corner radius of 10. Covers beyond the second are
                            // ignored.
                            ImageLoader.Companion.loadRoundCornerImage(this.host.requireContext(), (String) covers.get(0), (ImageView) this.host._$_findCachedViewById(R.id.ivLocal01), 10);
                            ImageLoader.Companion.loadRoundCornerImage(this.host.requireContext(), (String) covers.get(1), (ImageView) this.host._$_findCachedViewById(R.id.ivLocal02), 10);
                        }
                    }
                } else if (tag.equals("OVERSEAS")) {
                    TextView textView2 = (TextView) this.host._$_findCachedViewById(R.id.tv02);
                    textView2.setText(productClassify.getSubTitle());
                    if (covers.size() > 1) {
                        ImageLoader.Companion.loadRoundCornerImage(this.host.requireContext(), (String) covers.get(0), (ImageView) this.host._$_findCachedViewById(R.id.ivOverSea01), 10);
                        ImageLoader.Companion.loadRoundCornerImage(this.host.requireContext(), (String) covers.get(1), (ImageView) this.host._$_findCachedViewById(R.id.ivOverSea02), 10);
                    }
                }
            }
        }
    }
}
