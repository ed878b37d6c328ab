/*
 * Records each address emitted for a single-order confirmation screen on that activity. When the
 * value is non-null, it hides the address-choice prompt, shows the address block, and fills it
 * with name, phone and detailed address.
 */
package app.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Address;
import com.prinolor.pdl.ui.order.SingleOrderConfirmActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AddressConsumer implements Observer {
    /**
     * Screen whose address field and cached views this observer writes.
     */
    public final SingleOrderConfirmActivity activity;

    public AddressConsumer(SingleOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        final Address value = (Address) o;
        // The field is assigned before the null check, so a null emission clears the stored
        // address but leaves the views showing whatever they showed before.
        this.activity.address = value;
        if (value != null) {
            TextView tvChooseReceiveAddress = (TextView) this.activity._$_findCachedViewById(R.id.tvChooseReceiveAddress);
            // Kotlin's non-null check throws at once if the layout lacks this view, rather than
            // failing later on setVisibility.
            Intrinsics.checkNotNullExpressionValue(tvChooseReceiveAddress, "tvChooseReceiveAddress");
            tvChooseReceiveAddress.setVisibility(View.GONE);
            View layoutAddress = this.activity._$_findCachedViewById(R.id.layoutAddress);
            Intrinsics.checkNotNullExpressionValue(layoutAddress, "layoutAddress");
            layoutAddress.setVisibility(View.VISIBLE);
            TextView tvNameAndPhone = (TextView) this.activity._$_findCachedViewById(R.id.tvNameAndPhone);
            Intrinsics.checkNotNullExpressionValue(tvNameAndPhone, "tvNameAndPhone");
            // Name and phone share one line, separated by three spaces; name N and phone P give "N
            // P".
            tvNameAndPhone.setText(new StringBuilder()
                    .append(value.getName())
                    .append("   ")
                    .append(value.getPhone())
                    .toString()
            );
            TextView tvAddress = (TextView) this.activity._$_findCachedViewById(R.id.tvAddress);
            Intrinsics.checkNotNullExpressionValue(tvAddress, "tvAddress");
            tvAddress.setText(value.getDetailedAddress());
        }
    }
}
