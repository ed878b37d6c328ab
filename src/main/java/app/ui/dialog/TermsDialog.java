/*
 * A dialog fragment that the user can't cancel, holding the terms text and two buttons. Both
 * buttons dismiss the dialog and finish the hosting activity. Only the agree button first saves
 * the preference flag and dispatches the main action.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.prinolor.pdl.R;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;
import com.prinolor.pdl.utils.TermsPrivacyUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Shown on the first launch: the terms and privacy policy. Accepting stores firstLaunch false
 * and opens the main screen as the launcher otherwise does; declining closes the app.
 */
public final class TermsDialog extends DialogFragment {

    public TermsDialog() {
        // With the dialog not cancelable, back presses and outside taps do nothing, so the user
        // has to press one of the two buttons.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_terms, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared utility fills the text view's content; the layout doesn't supply it.
        TermsPrivacyUtils.Companion.updateText((TextView) view.findViewById(R.id.tvTermsAndPrivacy));
        view.findViewById(R.id.btnAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before anything else, so it is already set by the time the
                // host activity finishes a few lines later.
                SPUtils.getInstance().put("firstLaunch", false);
                dismiss();
                ActionUtil.Companion.dealAction(Action.Main);
                // The main action has just been dispatched, so finishing the host leaves that
                // screen in its place instead of this one.
                requireActivity().finish();
            }
        });
        view.findViewById(R.id.btnDisagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                requireActivity().finish();
            }
        });
    }
}
