/*
 * Click handler for icon menu actions. The Service action looks up the customer service phone in
 * GlobalConfig.systemConfigs and asks in a MessageDialog whether to call it. Every other action
 * goes to ActionUtil.dealAction.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.prinolor.pdl.beans.response.SystemConfig;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

import java.util.Collection;
import java.util.Objects;

import app.config.GlobalConfig;
import app.ui.dialog.MessageDialog;

public final class ServiceActionClickListener implements View.OnClickListener {

    public final IconMenuViewHolder holder;
    public final Action action;

    public ServiceActionClickListener(IconMenuViewHolder holder, Action action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // 客服动作为拨打客服电话
        if (this.action == Action.Service) {
            Collection configs = GlobalConfig.systemConfigs;
            // With no configs loaded, the click does nothing.
            if (configs == null || configs.isEmpty()) {
                return;
            }
            // The loop does not stop at a match, so each config with this code opens its own
            // dialog; with no match, nothing is shown.
            for (SystemConfig config : GlobalConfig.systemConfigs) {
                if (Objects.equals(config.getCode(), "CUSTOMER_SERVICE_PHONE")) {
                    String phone = config.getValue();
                    Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                    // The dialog is built on the current top activity.
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setMessage("是否拨打电话：" + phone);
                    dialog.setConfirmListener(new CallPermissionClickListener(this.holder, phone));
                    dialog.show();
                }
            }
        } else {
            ActionUtil.Companion.dealAction(this.action);
        }
    }
}
