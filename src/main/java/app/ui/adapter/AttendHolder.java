/*
 * Holds a row view and only passes it to BaseViewHolder, adding nothing.
 */
package app.ui.adapter;

import android.view.View;

public final class AttendHolder extends BaseViewHolder {


    public AttendHolder(View view) {
        super(view);
    }
}
