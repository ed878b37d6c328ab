/*
 * Click listener shared by the wallet screen. Each of the two static instances carries a type
 * code, and the code chooses which action is sent through ActionUtil.
 */
package com.prinolor.pdl.ui.wallet;

import android.view.View;

import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

public final class WalletClickListener implements View.OnClickListener {

    public static final WalletClickListener flowListener = new WalletClickListener(0);
    public static final WalletClickListener takeOutListener = new WalletClickListener(1);

    public final int type;

    @Override
    public final void onClick(View it) {
        // Type 0 sends the wallet flow action and type 1 the withdraw action. Any other code
        // reaches throw null and fails with a NullPointerException, so build instances only with 0
        // or 1.
        switch (this.type) {
            case 0:
                ActionUtil.Companion.dealAction(Action.Wallet_Flow);
                return;
            case 1:
                ActionUtil.Companion.dealAction(Action.Wallet_TakeOut);
                return;
            default:
                throw null;
        }
    }

    public WalletClickListener(int type) {
        this.type = type;
    }
}
