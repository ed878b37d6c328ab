/*
 * Handles the add action of the comment page's ImageAddAdapter. It opens the activity's multiple
 * photo selector, limited to the room left under 9 images, and appends the picked paths, notifying
 * only the inserted range. Cancelling or an empty pick leaves the adapter unchanged.
 */
package app.order.ui;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.prinolor.pdl.ui.order.OrderCommentActivity;
import com.prinolor.pdl.utils.ImagePickerUtils;

import app.ui.adapter.ImageAddAdapter;

import java.util.List;

public final class PhotoSelectCallback implements ImageAddAdapter.OnAddListener {
    public final OrderCommentActivity activity;

    public final ImageAddAdapter adapter;

    public PhotoSelectCallback(OrderCommentActivity orderCommentActivity, ImageAddAdapter imageAddAdapter) {
        activity = orderCommentActivity;
        adapter = imageAddAdapter;
    }

    @Override
    public void onAdd() {
        // The limit shrinks as images are added, e.g. with 4 images already present the selector
        // is asked for at most 5.
        activity.selectorPhotoMultiple(9 - adapter.images.size(), new OnResultCallbackListener<LocalMedia>() {

            @Override
            public void onResult(List<LocalMedia> list) {
                ImagePickerUtils.Companion companion = ImagePickerUtils.Companion;
                List<String> fillPaths = companion.getPaths(list);
                if (fillPaths.isEmpty()) {
                    return;
                }
                // Taken before addAll: with 4 existing and 2 picked, an insertion of 2 items at
                // position 4 is notified.
                int positionStart = PhotoSelectCallback.this.adapter.images.size();
                PhotoSelectCallback.this.adapter.images.addAll(fillPaths);
                PhotoSelectCallback.this.adapter.notifyItemRangeInserted(positionStart, fillPaths.size());
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
