/*
 * Click handler for a comment item's add-photo control. It opens the activity's multiple photo
 * selector with a limit of 9 and appends the picked paths to the shared ImageAddAdapter. When a
 * pick is non-empty, it hides the item's empty view and attaches the adapter to the item's image
 * RecyclerView if that list has none yet. Cancelling does nothing.
 */
package app.order.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.order.OrderCommentActivity;
import com.prinolor.pdl.utils.ImagePickerUtils;

import app.ui.adapter.ImageAddAdapter;

import java.util.List;

public final class PhotoPickClickListener implements View.OnClickListener {
    public final OrderCommentActivity activity;
    public final View view;
    public final ImageAddAdapter adapter;

    @Override
    public final void onClick(final View view) {
        // The limit is a fixed 9 here, while PhotoSelectCallback passes 9 minus the images already
        // in the adapter.
        this.activity.selectorPhotoMultiple(9, new OnResultCallbackListener<LocalMedia>() {

            @Override
            public void onResult(List<LocalMedia> list) {
                List<String> fillPath = ImagePickerUtils.Companion.getPaths(list);
                // An empty pick returns before any view changes, so the empty view stays visible.
                if (fillPath.isEmpty()) {
                    return;
                }

                View emptyView = PhotoPickClickListener.this.view.findViewById(R.id.emptyView);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }

                boolean needUpdateAdapter = true;
                RecyclerView recyclerView = PhotoPickClickListener.this.view.findViewById(R.id.commentImageRecycleView);
                // An adapter that is already set is kept, so later picks append to the same list
                // instead of resetting it.
                if ((recyclerView != null ? recyclerView.getAdapter() : null) != null) {
                    needUpdateAdapter = false;
                }
                if (needUpdateAdapter && recyclerView != null) {
                    recyclerView.setAdapter(PhotoPickClickListener.this.adapter);
                }

                List<String> images = PhotoPickClickListener.this.adapter.images;
                // Read before addAll so the notified range starts at the first new item, e.g. 2
                // existing images and 3 picked notify positions 2 to 4.
                int positionStart = images.size();

                PhotoPickClickListener.this.adapter.images.addAll(fillPath);
                PhotoPickClickListener.this.adapter.notifyItemRangeInserted(positionStart, fillPath.size());
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public PhotoPickClickListener(OrderCommentActivity activity, View view, ImageAddAdapter adapter) {
        this.activity = activity;
        this.view = view;
        this.adapter = adapter;
    }
}
