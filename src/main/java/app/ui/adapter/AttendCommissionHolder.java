package app.ui.adapter;

import android.view.View;

/**
 * Plain BaseViewHolder subtype. AttendCommissionAdapter creates and casts to it, so both must stay
 * in step.
 */
public final class AttendCommissionHolder extends BaseViewHolder {
    public AttendCommissionHolder(View view) {
        super(view);
    }
}
