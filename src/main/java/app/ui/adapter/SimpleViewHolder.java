/*
 * Holds a row view and only passes it to BaseViewHolder, adding nothing.
 */
package app.ui.adapter;

import android.view.View;

public final class SimpleViewHolder extends BaseViewHolder {

    public SimpleViewHolder(View view) {
        super(view);
    }
}
