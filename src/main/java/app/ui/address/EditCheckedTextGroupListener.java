/*
 * Gives single-choice behaviour to the checkable texts on the edit-address screen, in the same way
 * as the create screen's group listener. A checked text unchecks every other text in the list, and
 * an uncheck is ignored, so the group may end with none checked.
 */
package app.ui.address;

import android.widget.TextView;

import com.prinolor.pdl.ui.address.AddressEditActivity;
import com.prinolor.pdl.ui.views.CheckableText;

import java.util.List;

import app.ui.widgets.OnTextStateChangeListener;

public final class EditCheckedTextGroupListener implements OnTextStateChangeListener {
    public final List<CheckableText> textViews;

    public EditCheckedTextGroupListener(AddressEditActivity activity, List<CheckableText> textViews) {
        this.textViews = textViews;
    }

    @Override
    public void onTextStateChanged(boolean isCheck, TextView textView, int color) {
        if (isCheck) {
            for (CheckableText checkableText : textViews) {
                if (!textView.equals(checkableText)) {
                    checkableText.setChecked(false);
                }
            }
        }
    }
}
