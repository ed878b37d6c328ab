package unnamed;

import android.view.View;
import android.widget.EditText;

import app.ui.widgets.OnNumberChangeListener;

import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.views.PlusReduceView;

/**
 * The plus (kind 0) and minus (kind 1) buttons of a PlusReduceView: one step within the view's
 * bounds; a change is shown and reported as an edit is.
 */
public final class StepClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public StepClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PlusReduceView view = (PlusReduceView) this.owner;
        int newNumber = this.kind == 0 ? view.getNum() + 1 : view.getNum() - 1;
        newNumber = newNumber > view.getMaxNum() ? view.getMaxNum() : newNumber;
        newNumber = newNumber < view.getMinNum() ? view.getMinNum() : newNumber;
        if (view.getNum() != newNumber) {
            view.setNum(newNumber);
            ((EditText) view.findCachedView(R.id.etCount)).setText(String.valueOf(newNumber));
            OnNumberChangeListener onNumberChange = view.getOnNumberChange();
            if (onNumberChange != null) {
                onNumberChange.onNumberChanged(newNumber);
            }
        }
    }
}
