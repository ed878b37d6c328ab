/*
 * Keeps a PlusReduceView's number in step with its count field as the user types. After each edit
 * the text is parsed and clamped to the view's range, and a changed value is stored, written back
 * and reported to the listener. A null or empty field resets the number to 0. Writing the text
 * back fires this watcher again, and that pass stops once the text parses to the stored number.
 */
package app.ui.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.views.PlusReduceView;

public final class NumberTextWatcher implements TextWatcher {

  public final PlusReduceView view;

  public NumberTextWatcher(PlusReduceView view) {
    this.view = view;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    OnNumberChangeListener onNumberChange;
    if (s != null) {
      if (s.length() > 0) {
        int num = countOf(s);
        num = num > view.getMaxNum() ? view.getMaxNum() : num;
        num = num < view.getMinNum() ? view.getMinNum() : num;
        // This return ends the re-entry caused by setText below, because the rewritten text parses
        // to the number just stored. It also leaves text such as "007" untouched when the number
        // is already 7.
        if (view.getNum() == num) {
          return;
        }
        view.setNum(num);
        ((EditText)view.findCachedView(R.id.etCount)).setText(String.valueOf(view.getNum()));
        onNumberChange = view.getOnNumberChange();
        if (onNumberChange == null) {
          return;
        }
        onNumberChange.onNumberChanged(view.getNum());
        return;
      }
    }
    // Empty text skips the clamp here. The "0" written back re-enters this method and is clamped
    // on that pass.
    view.setNum(0);
    ((EditText)view.findCachedView(R.id.etCount)).setText("0");
    onNumberChange = view.getOnNumberChange();
    if (onNumberChange == null) {
      return;
    }
    onNumberChange.onNumberChanged(view.getNum());
  }

  /**
   * The typed count, for the clamp that follows: empty text counts as 0, digits beyond int range as
   * the largest int.
   */
  static int countOf(CharSequence s) {
    try {
      return Integer.parseInt(s.toString());
    } catch (NumberFormatException e) {
      return s.length() == 0 ? 0 : Integer.MAX_VALUE;
    }
  }
}
