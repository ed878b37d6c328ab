/*
 * Observes an Address for the multiple-order confirm activity. Each new value is stored on the
 * activity. When the value is non-null, the address prompt is swapped for the address block, which
 * is filled with the name, phone and detailed address.
 */
package app.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Address;
import com.prinolor.pdl.ui.order.MultipleOrderConfirmActivity;

public final class AddressChangeListener implements Observer {
    public final MultipleOrderConfirmActivity activity;

    public AddressChangeListener(MultipleOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        Address address = (Address) obj;
        // Assigned before the null check, so a null value clears the activity's address while the
        // views keep whatever they last showed.
        activity.address = address;
        if (address != null) {
            TextView textView = (TextView) activity._$_findCachedViewById(R.id.tvChooseReceiveAddress);
            // 8 is View.GONE and the 0 below is View.VISIBLE, so the choose-address prompt is
            // hidden and the address layout is shown in its place.
            textView.setVisibility(8);
            View view = activity._$_findCachedViewById(R.id.layoutAddress);
            view.setVisibility(0);
            TextView textView2 = (TextView) activity._$_findCachedViewById(R.id.tvNameAndPhone);
            StringBuilder nameAndPhone = new StringBuilder();
            nameAndPhone.append(address.getName());
            // Three spaces separate the two parts, e.g. name "Li" and phone "123" display as "Li
            // 123".
            nameAndPhone.append("   ");
            nameAndPhone.append(address.getPhone());
            textView2.setText(nameAndPhone.toString());
            TextView textView3 = (TextView) activity._$_findCachedViewById(R.id.tvAddress);
            textView3.setText(address.getDetailedAddress());
        }
    }
}
