/*
 * Permission callback that starts a call to its stored number once the phone permission is granted
 * and does nothing when the permission is denied.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PermissionUtils;

/**
 * 实现拨打电话权限回调
 */
public final class PhonePermissionCallback implements PermissionUtils.SimpleCallback {

    public PhonePermissionCallback(String phone) {
        this.phone = phone;
    }

    @Override
    public void onDenied() {
        // 权限授予失败
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onGranted() {
        // 权限授予成功, 调用拨号
        ActivityUtils.startActivity(IntentUtils.getCallIntent(this.phone));
    }

    public final String phone;
}
