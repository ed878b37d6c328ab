/*
 * Takes the result of an image picker for one of the four card photos on the application screen.
 * The type given at construction picks the slot. The first picked path is turned into a file path
 * when it is a content URI, stored through the matching ApplyActivity setter, and shown as a
 * rounded image in the matching view.
 */
package app.apply;

import android.net.Uri;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.prinolor.pdl.R;
import com.prinolor.pdl.constant.Scheme;
import com.prinolor.pdl.ui.provider.ApplyActivity;
import com.prinolor.pdl.utils.image.ImageLoader;

import java.io.File;
import java.util.List;

import com.blankj.utilcode.util.UriUtils;

public final class ApplyImagePickCallback implements OnResultCallbackListener<LocalMedia> {
    public final ApplyActivity activity;
    /**
     * Slot selector: 1 is the identity card front, 2 its back, 3 the bank card front, 4 its back;
     * any other value is handled like 1.
     */
    public final int type;

    public ApplyImagePickCallback(ApplyActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Only the first picked item is used; a null or empty result leaves the empty string,
        // which is still stored and loaded below.
        String source = "";
        if (!(result == null || result.isEmpty())) {
            LocalMedia localMedia = result.get(0);
            String path = localMedia.getPath();
            source = path;
        }
        // Content URIs are resolved to a local file path first
        if (Scheme.Companion.ofUri(source) == Scheme.CONTENT) {
            // A path with the content scheme is parsed to a Uri, converted to a File by UriUtils
            // and replaced by that file's path; other schemes pass through unchanged.
            File file = UriUtils.uri2File(Uri.parse(source));
            source = file.getPath();
        }
        ImageLoader.Companion imageLoader = ImageLoader.Companion;
        ApplyActivity applyActivity = activity;
        // Each branch both records the path on the activity and displays it, passing 10 as the
        // corner argument for every slot.
        switch (type) {
            case 1:
                activity.setIdCardFrontPath(source);
                imageLoader.loadRoundCornerImage(applyActivity, source, (ImageView) activity._$_findCachedViewById(R.id.ivIdCardFront), 10);
                return;
            case 2:
                activity.setIdCardBackPath(source);
                imageLoader.loadRoundCornerImage(applyActivity, source, (ImageView) activity._$_findCachedViewById(R.id.ivIdCardBack), 10);
                return;
            case 3:
                activity.setBankCardFrontPath(source);
                imageLoader.loadRoundCornerImage(applyActivity, source, (ImageView) activity._$_findCachedViewById(R.id.ivBankCardFront), 10);
                return;
            case 4:
                activity.setBankCardBackPath(source);
                imageLoader.loadRoundCornerImage(applyActivity, source, (ImageView) activity._$_findCachedViewById(R.id.ivBankCardBack), 10);
                return;
            default:
                activity.setIdCardFrontPath(source);
                imageLoader.loadRoundCornerImage(applyActivity, source, (ImageView) activity._$_findCachedViewById(R.id.ivIdCardFront), 10);
                return;
        }
    }
}
