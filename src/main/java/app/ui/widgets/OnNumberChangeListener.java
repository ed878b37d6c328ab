/*
 * Callback for a PlusReduceView's number, called with the new value after it is stored.
 */
package app.ui.widgets;

public interface OnNumberChangeListener
{
  public void onNumberChanged(int num);
}
