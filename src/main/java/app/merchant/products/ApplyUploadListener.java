/*
 * Drives the upload phase of a merchant application. It shows a "submitting" loader on start.
 * After each file finishes, it records that file's remote path as the tag of the matching photo
 * view. Once all files finish, it reads the form fields, those tags and the activity's location,
 * and subscribes the merchantApply call on the activity's presenter, with ApplyObserver handling
 * the reply. The view tags are the state shared between onFinishOne and onFinishAll. An upload
 * error stops the loader and toasts the exception message.
 */
package app.merchant.products;

import com.blankj.utilcode.util.ToastUtils;
import android.location.Location;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.mvp.presenter.Presenter;
import com.prinolor.pdl.ui.merchants.ApplyActivity;
import com.prinolor.pdl.utils.FileUploadUtils;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyUploadListener implements FileUploadUtils.OnFileUploadListener {
    @Override public void onError(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.activity.stopLoading();
        ToastUtils.showShort(exception.getMessage());

    }
    @Override public void onStart() {
        this.activity.showLoading("正在提交");
    }
    @Override public void onFinishOne(int index, String remotePath) {
        Intrinsics.checkNotNullParameter(remotePath, "remotePath");
        // Index 0 is the door photo and index 1 is the license photo; any other index is ignored.
        if (index != 0) {
            if (index != 1) {
                return;
            }
            ((ImageView)this.activity._$_findCachedViewById(R.id.ivPhotoOfLicense)).setTag(remotePath);
        } else {
            ((ImageView)this.activity._$_findCachedViewById(R.id.ivPhotoOfDoor)).setTag(remotePath);
        }

    }
    @Override public void onFinishAll() {
        Presenter presenter = this.activity.merchantsPresenter;
        String shopName = ((EditText)this.activity._$_findCachedViewById(R.id.etShopName)).getText().toString();
        TextView tvRegion = (TextView)this.activity._$_findCachedViewById(R.id.tvRegion);
        Intrinsics.checkNotNullExpressionValue(tvRegion, "tvRegion");
        EditText etAddressDetail = (EditText)this.activity._$_findCachedViewById(R.id.etAddressDetail);
        Intrinsics.checkNotNullExpressionValue(etAddressDetail, "etAddressDetail");
        // The region text and the detail text are joined with one space, e.g. region "AB" and
        // detail "12" give "AB 12".
        String address = new StringBuilder().append(tvRegion.getText()).append(' ').append((Object)etAddressDetail.getEditableText()).toString();
        String idCard = ((EditText)this.activity._$_findCachedViewById(R.id.etIdCard)).getText().toString();
        String phone = ((EditText)this.activity._$_findCachedViewById(R.id.etPhoneNum)).getText().toString();
        // Both tags must have been set by onFinishOne, or getTag() returns null and toString()
        // throws a NullPointerException.
        String doorImage = ((ImageView)this.activity._$_findCachedViewById(R.id.ivPhotoOfDoor)).getTag().toString();
        String licenseImage = ((ImageView)this.activity._$_findCachedViewById(R.id.ivPhotoOfLicense)).getTag().toString();
        Location location = this.activity.location;
        // The activity's location must be known before uploads finish; a null location throws here
        // and the request is never sent.
        Intrinsics.checkNotNull(location);
        ApplyObserver applyObserver = new ApplyObserver(this.activity);
        Objects.requireNonNull(presenter);
        // Latitude and longitude are taken from the same Location object and passed together with
        // the text fields and the two remote image paths.
        presenter.subscribe(RxHttpClient.Companion.getInstance().getApiService().merchantApply(shopName, address, idCard, phone, doorImage, licenseImage, location.getLatitude(), location.getLongitude()), applyObserver);

    }
    public ApplyUploadListener( ApplyActivity activity) {
        this.activity = activity;
    }
    public final ApplyActivity activity;
}
