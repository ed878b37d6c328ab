package app.ui.adapter;

import android.view.View;

/**
 * Plain BaseViewHolder subtype. AttendAdapter2 creates and casts to this type, so both must stay
 * in step.
 */
public final class ReductionActivityHolder extends BaseViewHolder {
    public ReductionActivityHolder(View view) {
        super(view);
    }
}
