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
        String[] permissions = {"android.permission-group.PHONE"};
        PermissionUtils utils = new PermissionUtils(permissions);
        utils.a_4 = new PhonePermissionCallback(phone);
        utils.d = new ArrayList<>();
        utils.c = new ArrayList<>();
        // Before API 23 permissions are granted at install, so every requested entry goes straight
        // to the granted list.
        if (Build.VERSION.SDK_INT < 23) {
            utils.d.addAll(utils.b);
        } else {
            // 区分已授予与待申请的权限
            for (String permission : utils.b) {
                (PermissionUtils.b(permission) ? utils.d : utils.c).add(permission);
            }
            // If any entry is still ungranted, a separate permission screen is started and this
            // method returns at once.
            if (!utils.c.isEmpty()) {
                utils.e = new ArrayList<>();
                utils.f = new ArrayList<>();
                Context context = Utils.a();
                int activityType = PermissionUtils.PermissionActivity.e;
                Intent intent = new Intent(context, PermissionUtils.PermissionActivity.class);
                // NEW_TASK lets the screen start from a context that may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("TYPE", 1);
                context.startActivity(intent);
                return;
            }
        }
        utils.e();
    }
}
