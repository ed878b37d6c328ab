/*
 * Fills the provider application form from an earlier application and sets the commit button to
 * match its audit status. Each onNext reads the response data, writes name and phone into the text
 * fields, loads the four card images, then chooses the button's label, enabled state and, for two
 * statuses, a click listener. Completion and errors leave the screen unchanged.
 */
package app.apply;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.response.BaseResponse;
import com.prinolor.pdl.beans.response.ProviderApplyResponse;
import com.prinolor.pdl.ui.provider.ApplyActivity;
import com.prinolor.pdl.utils.image.ImageLoader;

import app.net.observer.Observer;

import unnamed.ApplyClickListener;

public final class ApplyDetailObserver implements Observer {
    public final ApplyActivity activity;

    public ApplyDetailObserver(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onNext(Object obj) {
        // The emitted value must be a BaseResponse wrapping a ProviderApplyResponse; anything else
        // fails here with a ClassCastException.
        BaseResponse response = (BaseResponse) obj;
        ProviderApplyResponse it = (ProviderApplyResponse) response.getData();
        // With no data, both the form and the button stay as they were.
        if (it != null) {
            ((EditText) activity._$_findCachedViewById(R.id.etName)).setText(it.getRealName());
            ((EditText) activity._$_findCachedViewById(R.id.etPhoneNum)).setText(it.getPhone());
            // Each image goes into its matching card view: identity card front and back, then bank
            // card front and back.
            ImageLoader.Companion.loadImage(activity, it.getIdcardFront(), (ImageView) activity._$_findCachedViewById(R.id.ivIdCardFront));
            ImageLoader.Companion.loadImage(activity, it.getIdcardBack(), (ImageView) activity._$_findCachedViewById(R.id.ivIdCardBack));
            ImageLoader.Companion.loadImage(activity, it.getBankCardFront(), (ImageView) activity._$_findCachedViewById(R.id.ivBankCardFront));
            ImageLoader.Companion.loadImage(activity, it.getBankCardBack(), (ImageView) activity._$_findCachedViewById(R.id.ivBankCardBack));
            // Every case looks the button up again by the same id and ends in a return, so each
            // response applies exactly one state.
            TextView tvBtnCommit = (TextView) activity._$_findCachedViewById(R.id.btnCommit);
            // The commit button reflects the audit status of the existing application
            switch (it.getAuditStatus()) {
                // Status 1 (under review) and status 3 (approved) disable the button so no new
                // application can be started.
                case 1:
                    TextView tvBtnCommit1 = (TextView) activity._$_findCachedViewById(R.id.btnCommit);
                    tvBtnCommit1.setEnabled(false);
                    tvBtnCommit.setText("审核中");
                    return;
                // Statuses 2 and 4 re-enable the button and attach an ApplyClickListener holding
                // this observer; they differ only in the label and the index passed, 0 for status
                // 2 and 1 for status 4.
                case 2:
                    TextView tvBtnCommit2 = (TextView) activity._$_findCachedViewById(R.id.btnCommit);
                    tvBtnCommit2.setEnabled(true);
                    ((TextView) activity._$_findCachedViewById(R.id.btnCommit)).setOnClickListener(new ApplyClickListener(0, this));
                    tvBtnCommit.setText("被驳回，点击重新发起申请");
                    return;
                case 3:
                    TextView tvBtnCommit3 = (TextView) activity._$_findCachedViewById(R.id.btnCommit);
                    tvBtnCommit3.setEnabled(false);
                    tvBtnCommit.setText("审核通过");
                    return;
                case 4:
                    TextView tvBtnCommit4 = (TextView) activity._$_findCachedViewById(R.id.btnCommit);
                    tvBtnCommit4.setEnabled(true);
                    ((TextView) activity._$_findCachedViewById(R.id.btnCommit)).setOnClickListener(new ApplyClickListener(1, this));
                    tvBtnCommit.setText("审核不通过,点击重新发起申请");
                    return;
                // Any other status value enables the button with the plain submit label and sets
                // no listener here.
                default:
                    TextView tvBtnCommit5 = (TextView) activity._$_findCachedViewById(R.id.btnCommit);
                    tvBtnCommit5.setEnabled(true);
                    tvBtnCommit.setText("提交申请");
                    return;
            }
        }
    }
}
