package unnamed;

import android.view.View;

import app.ui.adapter.ImageAddAdapter;

/**
 * Clicks in an ImageAddAdapter grid: kind 0 is an image's delete flag (value is the image's
 * position), kind 1 is a row (value is 1 on the trailing add entry, which asks the adapter's
 * listener for more images, and 0 on an image, where a click does nothing).
 */
public final class ImageItemClickListener implements View.OnClickListener {
    public final int kind;
    public final int value;
    public final ImageAddAdapter adapter;

    public ImageItemClickListener(int kind, int value, ImageAddAdapter adapter) {
        this.kind = kind;
        this.value = value;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (this.kind == 0) {
            this.adapter.images.remove(this.value);
            // Every row holds its position in its listeners, so all rows are bound again.
            this.adapter.notifyDataSetChanged();
        } else if (this.value == 1 && this.adapter.listener != null) {
            this.adapter.listener.onAdd();
        }
    }
}
