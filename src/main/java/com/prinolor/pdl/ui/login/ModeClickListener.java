/*
 * Handles a click on the login title-bar button by flipping LoginActivity between modes 0 and 1
 * and passing the stored phone along.
 */
package com.prinolor.pdl.ui.login;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(View v) {
        // Mode 0 moves to page 1 and mode 1 moves to page 0; any other mode ignores the click.
        // target must be a LoginActivity and argument a String or null, or the casts throw.
        int mode = this.mode;
        LoginActivity activity;
        String phone;
        switch(mode) {
            case 0:
                activity = (LoginActivity)this.target;
                phone = (String)this.argument;

                activity.switchPage(1, phone, null);
                break;
            case 1:
                activity = (LoginActivity)this.target;
                phone = (String)this.argument;

                activity.switchPage(0, phone, null);
        }

    }

    public ModeClickListener(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }
}
