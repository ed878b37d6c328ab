package unnamed;

import android.view.View;
import android.widget.TextView;

import app.apply.ApplyDetailObserver;

import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.provider.ApplyActivity;

/**
 * The commit button of a service provider application that was turned down: 0 after a rejection
 * (status 2), 1 after a failed audit (status 4). Either tap clears the form and turns the button
 * back into the submit button.
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public ApplyClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
            case 1:
                ApplyActivity activity = ((ApplyDetailObserver) this.owner).activity;
                ApplyActivity.Companion.resetForm(activity);
                TextView btnCommit = activity.findViewById(R.id.btnCommit);
                btnCommit.setText("提交申请");
                btnCommit.setOnClickListener(new ApplyActivity.ClickListener(4, activity));
                return;
            default:
                throw new NullPointerException();
        }
    }
}
