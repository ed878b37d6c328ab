/*
 * Handles clicks on the settings phone row. SettingsActivity picks mode 0 when no phone is stored,
 * which dispatches the bind-phone action, and mode 1 when a phone exists, which dispatches the
 * reset-phone action.
 */
package com.prinolor.pdl.ui.settings;

import android.view.View;

import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

public final class SettingsPhoneClickListener implements View.OnClickListener {
    /**
     * 0 binds a phone, 1 resets it.
     */
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
                ActionUtil.Companion.dealAction(Action.Settings_Bind_Phone);
                break;
            case 1:
                ActionUtil.Companion.dealAction(Action.Settings_Reset_Phone);
                break;
            default:
                throw null;
        }

    }

    public SettingsPhoneClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
