/*
 * Handles the image the picker returns for a merchant application. It takes the first result's
 * path and converts a content URI into a file path. It then stores the path on ApplyActivity as
 * the door or license photo, depending on photoType, and shows it with rounded corners in the
 * matching view. Cancelling changes nothing.
 */
package app.merchant.products;

import android.net.Uri;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.prinolor.pdl.R;
import com.prinolor.pdl.constant.Scheme;
import com.prinolor.pdl.ui.merchants.ApplyActivity;
import com.prinolor.pdl.utils.image.ImageLoader;

import java.io.File;
import java.util.List;

import com.blankj.utilcode.util.UriUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoResultListener implements OnResultCallbackListener<LocalMedia> {
    @Override public void onResult(List<LocalMedia> result) {
        String path;
        // A null or empty result yields an empty path, which is still stored and loaded.
        if (result != null && !result.isEmpty()) {
            path = result.get(0).getPath();
            Intrinsics.checkNotNullExpressionValue(path, "result[0].path");
        } else {
            path = "";
        }

        // Only content-scheme paths are converted; any other path is used as given.
        if (Scheme.Companion.ofUri(path) == Scheme.CONTENT) {
            File file = UriUtils.uri2File(Uri.parse(path));
            Intrinsics.checkNotNullExpressionValue(file, "file");
            path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "file.path");
        }

        ImageLoader.Companion companion = ImageLoader.Companion;
        ApplyActivity activity = this.activity;
        int viewId;
        // photoType 1 selects the door photo; any other value, e.g. 0 or 2, selects the license
        // photo.
        if (this.photoType != 1) {
            activity.licensePhotoPath = path;
            viewId = R.id.ivPhotoOfLicense;
        } else {
            activity.doorPhotoPath = path;
            viewId = R.id.ivPhotoOfDoor;
        }
        companion.loadRoundCornerImage(activity, path, (ImageView)activity._$_findCachedViewById(viewId), 10);

    }
    @Override public void onCancel() {
    }
    public PhotoResultListener( ApplyActivity activity, int photoType) {
        this.activity = activity;
        this.photoType = photoType;
    }
    public final ApplyActivity activity;
    public final int photoType;
}
