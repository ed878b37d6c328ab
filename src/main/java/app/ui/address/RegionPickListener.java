/*
 * Handles the region picker on the create-address screen. The chosen province, city and district
 * names are concatenated into the region text, and the district id is stored on the screen as
 * countyId.
 */
package app.ui.address;

import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.address.AddressCreateActivity;

public final class RegionPickListener extends OnCityItemClickListener {
    public final AddressCreateActivity activity;

    public RegionPickListener(AddressCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
        TextView tvRegion = (TextView) activity._$_findCachedViewById(R.id.tvRegion);
        StringBuilder builder = new StringBuilder();
        // No separator is inserted, so names P, C and D show as PCD.
        builder.append(province.getName()).append(city.getName()).append(district.getName());

        tvRegion.setText(builder.toString());
        // 区县 id 为空时记为 -1
        activity.countyId = district.getId().isEmpty() ? -1 : Integer.parseInt(district.getId());
    }

    @Override
    public void onCancel() {
    }
}
