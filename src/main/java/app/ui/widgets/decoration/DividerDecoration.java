/*
 * Spaces RecyclerView items and paints the gaps in one colour. Each item gets half of each
 * requested spacing on every side, so two neighbours together leave the full spacing between them.
 * onDraw then fills a band of that half width along each child's four edges using the DividerSpec
 * drawable.
 */
package app.ui.widgets.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

  public final int horizontalSpacing;
  public final int verticalSpacing;
  public final DividerSpec divider;

  public DividerDecoration(int color, int horizontalSpacing, int verticalSpacing) {
    // Halving rounds to the nearest int. A spacing of 5 becomes round(2.5) = 3 per side, so
    // neighbours end up 6 apart, not 5.
    this.horizontalSpacing = Math.round(horizontalSpacing / 2.0f);
    this.verticalSpacing = Math.round(verticalSpacing / 2.0f);
    this.divider = new DividerSpec(color, this.horizontalSpacing, this.verticalSpacing);
  }

  @Override
  public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    c.save();

    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    // Children come from the layout manager, so only items currently laid out get painted.
    int childCount = layoutManager.getChildCount();
    for (int i = 0; i < childCount; ++i) {
      View item = layoutManager.getChildAt(i);
      // left edge
      divider.drawable.setBounds(item.getLeft() - divider.horizontalInset, item.getTop() - divider.verticalInset,
          item.getLeft(), item.getBottom() + divider.verticalInset);
      divider.drawable.draw(c);
      // top edge
      divider.drawable.setBounds(item.getLeft() - divider.horizontalInset, item.getTop() - divider.verticalInset,
          item.getRight() + divider.horizontalInset, item.getTop());
      divider.drawable.draw(c);
      // right edge
      divider.drawable.setBounds(item.getRight(), item.getTop() - divider.verticalInset,
          item.getRight() + divider.horizontalInset, item.getBottom() + divider.verticalInset);
      divider.drawable.draw(c);
      // bottom edge
      divider.drawable.setBounds(item.getLeft() - divider.horizontalInset, item.getBottom(),
          item.getRight() + divider.horizontalInset, item.getBottom() + divider.verticalInset);
      divider.drawable.draw(c);
    }
    c.restore();
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    // Every item gets the same inset on all four sides, the first and last included, so the list
    // also shows half a spacing at its outer edges.
    outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
  }
}
