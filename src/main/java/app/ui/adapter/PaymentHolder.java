/*
 * A BaseViewHolder that adds nothing; it only wraps the given row view.
 */
package app.ui.adapter;

import android.view.View;

public final class PaymentHolder extends BaseViewHolder {
    public PaymentHolder(View view) {
        super(view);
    }
}
