/*
 * Listener that carries the VerifyCodeEditText which DeleteKeyInputConnection passes to
 * onDeleteKey.
 */
package app.ui.widgets.pwd;

import com.prinolor.pdl.ui.views.pwd.VerifyCodeEditText;

public class VerifyCodeDeleteListener implements DeleteKeyInputConnection.OnDeleteKeyListener {
  public final VerifyCodeEditText editText;
  public VerifyCodeDeleteListener(VerifyCodeEditText editText) {
    this.editText = editText;
  }
}
