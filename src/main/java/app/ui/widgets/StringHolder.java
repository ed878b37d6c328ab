package app.ui.widgets;

/**
 * Mutable holder for a string. The no-argument constructor leaves value null.
 */
public final class StringHolder {

  public String value = null;

  public StringHolder() {

  }
  public StringHolder (String v) {
    value = v;
  }

  /** The held string, under the name the marquee items read. */
  public String getText() {
    return value;
  }
}
