/*
 * Holds a row view and only passes it to BaseViewHolder, adding nothing.
 */
package app.ui.adapter;

import android.view.View;

public final class CankHolder extends BaseViewHolder {

    public CankHolder(View view) {
        super(view);
    }
}
