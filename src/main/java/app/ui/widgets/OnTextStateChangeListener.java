/*
 * Callback reporting whether a text view's text is trimmed, with the view and its line limit.
 */
package app.ui.widgets;

import android.widget.TextView;

public interface OnTextStateChangeListener {
  void onTextStateChanged(boolean isTrim, TextView mTextView, int mTextMaxLine);
}
