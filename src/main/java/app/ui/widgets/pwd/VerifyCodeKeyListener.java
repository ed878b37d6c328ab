/*
 * Key listener counterpart of DeleteKeyInputConnection. A delete key-down goes to
 * VerifyCodeEditText.onDeleteKey and is consumed. A delete key-up and every other key return false
 * and get default handling.
 */
package app.ui.widgets.pwd;

import android.view.KeyEvent;
import android.view.View;

import com.prinolor.pdl.ui.views.pwd.VerifyCodeEditText;

public class VerifyCodeKeyListener implements View.OnKeyListener {
  public final VerifyCodeEditText editText;
  public VerifyCodeKeyListener(VerifyCodeEditText editText) {
    this.editText = editText;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
      VerifyCodeEditText.onDeleteKey(editText);
      return true;
    }
    return false;
  }
}
