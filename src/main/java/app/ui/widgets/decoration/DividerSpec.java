/*
 * Holds the drawable and the inset sizes that DividerDecoration paints with. The colour is forced
 * opaque unless its alpha is 0, in which case it is kept as given and stays fully transparent.
 */
package app.ui.widgets.decoration;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class DividerSpec {

  public final Drawable drawable;
  public final int horizontalInset;
  public final int verticalInset;

  public DividerSpec(int color, int horizontalSpacing, int verticalSpacing) {
    this.drawable = new ColorDrawable((Color.alpha(color) == 0 ?
        color : Color.argb(255, Color.red(color), Color.green(color), Color.blue(color))));
    this.horizontalInset = horizontalSpacing;
    this.verticalInset = verticalSpacing;
  }

}
