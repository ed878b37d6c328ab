package app.ui.adapter;

import android.view.View;

/**
 * Plain BaseViewHolder subtype with no extra fields.
 */
public final class EmptyHolder extends BaseViewHolder {
    public EmptyHolder(View view) {
        super(view);
    }
}
