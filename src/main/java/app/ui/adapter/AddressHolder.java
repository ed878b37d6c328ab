/*
 * Holds a row view and only passes it to BaseViewHolder, adding nothing.
 */
package app.ui.adapter;

import android.view.View;

public final class AddressHolder extends BaseViewHolder {

    public AddressHolder(View view) {
        super(view);
    }
}
