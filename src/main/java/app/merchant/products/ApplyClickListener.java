/*
 * Forwards every click to ApplyActivity.submitApplication for the activity given at construction.
 */
package app.merchant.products;

import android.view.View;

import com.prinolor.pdl.ui.merchants.ApplyActivity;

public final class ApplyClickListener implements View.OnClickListener {
    public ApplyClickListener( ApplyActivity activity) {
        this.activity = activity;
    }
    public final ApplyActivity activity;
    @Override public final void onClick(View it) {
        ApplyActivity.submitApplication(this.activity);
    }
}
