/*
 * Commits the typed count of a PlusReduceView when the keyboard's Done action fires. It hides the
 * keyboard and clamps the parsed text into the view's min and max. Only when the result differs
 * from the current number does it store it, rewrite the text and notify the change listener.
 */
package app.ui.widgets;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.views.PlusReduceView;

import kotlin.jvm.internal.Intrinsics;

public final class NumberEditorActionListener implements TextView.OnEditorActionListener {

  public final PlusReduceView view;

  public NumberEditorActionListener(PlusReduceView view) {
    this.view = view;
  }

  @Override
  public final boolean onEditorAction(TextView $this$apply, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      KeyboardUtils.hideSoftInput((EditText) view.findCachedView(R.id.etCount));
      EditText etCount = (EditText) view.findCachedView(R.id.etCount);
      Intrinsics.checkNotNullExpressionValue(etCount, "etCount");
      int txtNumber = NumberTextWatcher.countOf(etCount.getText());
      int newNumber = txtNumber > view.getMaxNum()
          ? view.getMaxNum() : txtNumber;
      // Min is applied after max, so min wins when it exceeds max. For example, text "250" with
      // max 99 and min 1 becomes 99.
      newNumber = newNumber < view.getMinNum()
          ? view.getMinNum() : newNumber;
      if (view.getNum() != newNumber) {
        view.setNum(newNumber);
        ((EditText)view.findCachedView(R.id.etCount)).setText(String.valueOf(view.getNum()));
        final OnNumberChangeListener onNumberChange = view.getOnNumberChange();
        if (onNumberChange != null) {
          onNumberChange.onNumberChanged(newNumber);
        }
      }
    }
    // Returning false leaves the action unconsumed, so the default Done handling still runs after
    // this.
    return false;
  }
}
