/*
 * Input connection wrapper that sends delete input to VerifyCodeEditText.onDeleteKey once a
 * listener is set. A delete key-down event, or any deleteSurroundingText call, is consumed there
 * and returns true. Everything else, and all input while no listener is set, passes to the wrapped
 * connection.
 */
package app.ui.widgets.pwd;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.prinolor.pdl.ui.views.pwd.VerifyCodeEditText;

public class DeleteKeyInputConnection extends InputConnectionWrapper {

  public interface OnDeleteKeyListener {
  }

  public OnDeleteKeyListener listener;

  public DeleteKeyInputConnection(InputConnection target, boolean mutable) {
    super(target, mutable);
  }

  @Override
  public boolean sendKeyEvent(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (listener != null) {
        // The listener must be a VerifyCodeDeleteListener, because its editText is what
        // onDeleteKey receives.
        VerifyCodeEditText.onDeleteKey(((VerifyCodeDeleteListener) listener).editText);
        return true;
      }
    }
    return super.sendKeyEvent(event);
  }

  @Override
  public boolean deleteSurroundingText(int beforeLength, int afterLength) {
    if (listener != null) {
      VerifyCodeEditText.onDeleteKey(((VerifyCodeDeleteListener) listener).editText);
      // Both lengths are ignored, so any surrounding-text delete counts as one delete key press.
      return true;
    }
    return super.deleteSurroundingText(beforeLength, afterLength);
  }
}
