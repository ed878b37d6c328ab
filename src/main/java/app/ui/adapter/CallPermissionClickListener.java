/*
 * Click handler that asks for the phone permission group and, through PhonePermissionCallback,
 * dials the stored number once the permission is granted; a denial ends the flow.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;

/**
 * 拨打电话权限申请处理类
 */
final public class CallPermissionClickListener implements View.OnClickListener {

    public final IconMenuViewHolder holder;
    public final String phone;

    public CallPermissionClickListener(IconMenuViewHolder holder, String phone) {
        this.holder = holder;
        this.phone = phone;
    }

    @Override
    public final void onClick(View v) {
        String phone = this.phone;
        String[] permissions = {com.blankj.utilcode.constant.PermissionConstants.PHONE};
        // A request is issued on every click; the callback gets the number read from the field.
        PermissionUtils.permission(permissions).callback(new PhonePermissionCallback(phone)).request();
    }
}
