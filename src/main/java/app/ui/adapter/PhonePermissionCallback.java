package app.ui.adapter;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * 实现拨打电话权限回调
 */
public final class PhonePermissionCallback implements PermissionUtils.a {

    /**
     * Holds the number until the permission result comes back. On denial it is never used.
     */
    public PhonePermissionCallback(String phone) {
        this.phone = phone;
    }

    @Override
    public void b() {
        // 权限授予失败
    }

    @Override
    @SuppressLint("MissingPermission")
    public void a() {
        // 权限授予成功, 调用拨号
        r.x.t_2.Z0(r.x.t_2.J(this.phone));
    }

    public final String phone;
}
