package app.merchant.products;

import android.view.View;

import com.prinolor.pdl.ui.merchants.ApplyActivity;

/**
 * The commit button of a reset merchant application form: a tap submits the form again.
 */
public final class CommitClickListener implements View.OnClickListener {
    public final ApplyActivity activity;

    public CommitClickListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ApplyActivity.submitApplication(this.activity);
    }
}
