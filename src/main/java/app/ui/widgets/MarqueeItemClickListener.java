/*
 * Per-item click listener for a MarqueeView. It captures an item's position and view when it is
 * created and forwards them to the marquee's itemClickListener on each click. While that listener
 * is null, a click does nothing.
 */
package app.ui.widgets;

import android.view.View;

import com.prinolor.pdl.ui.views.MarqueeView;

public final class MarqueeItemClickListener implements View.OnClickListener {

  public final MarqueeView marqueeView;
  public final int position;
  public final View itemView;

  public MarqueeItemClickListener(MarqueeView marqueeView, int position, View itemView) {
    this.marqueeView = marqueeView;
    this.position = position;
    this.itemView = itemView;
  }

  @Override
  public final void onClick(View it) {
    if(marqueeView.itemClickListener != null) {
      marqueeView.itemClickListener.onItemClick(position, itemView);
    }
  }

}
