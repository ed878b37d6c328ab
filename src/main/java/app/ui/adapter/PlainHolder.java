/*
 * A BaseViewHolder with no fields or behavior of its own.
 */
package app.ui.adapter;

import android.view.View;

public final class PlainHolder extends BaseViewHolder {
    public PlainHolder(View view) {
        super(view);
    }
}
