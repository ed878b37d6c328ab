/*
 * Handles a region choice in the merchant application. It writes the province, city and district
 * names into the region text view, which ApplyUploadListener later reads to build the submitted
 * address. Cancelling does nothing.
 */
package app.merchant.products;

import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.merchants.ApplyActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RegionPickListener extends OnCityItemClickListener {
    @Override public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(district, "district");
        TextView tvRegion = (TextView)this.activity._$_findCachedViewById(R.id.tvRegion);
        Intrinsics.checkNotNullExpressionValue(tvRegion, "tvRegion");
        // The names are joined with no separator, e.g. "A", "B" and "C" give "ABC".
        tvRegion.setText(new StringBuilder().append(province.getName()).append(city.getName())
                .append(district.getName()).toString());
        ApplyActivity activity = this.activity;
        CharSequence districtId = district.getId();
        Intrinsics.checkNotNullExpressionValue(districtId, "district.id");
        // An empty district id skips the parse; a non-empty id that is not a decimal integer
        // throws a NumberFormatException here.
        if (districtId.length() != 0) {
            String id = district.getId();
            Intrinsics.checkNotNullExpressionValue(id, "district.id");
            Integer.parseInt(id);
        }
        Objects.requireNonNull(activity);

    }
    @Override public void onCancel() {
    }
    public RegionPickListener( ApplyActivity activity) {
        super();
        this.activity = activity;
    }
    public final ApplyActivity activity;
}
