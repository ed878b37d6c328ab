/*
 * Click listener for three fixed navigation actions. Each instance keeps a type code set at
 * construction, and a click sends the matching action to ActionUtil. The three shared static
 * instances cover every supported code.
 */
package app.groupbuy.ui;

import android.view.View;

import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

public final class ActionClick implements View.OnClickListener {
    public final int type;
    public static final ActionClick walletClick = new ActionClick(0);
    public static final ActionClick loginClick = new ActionClick(1);
    public static final ActionClick orderListClick = new ActionClick(2);

    public ActionClick(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(View view) {
        // The type fixed at construction picks the action: 0 is Wallet, 1 is Login and 2 is
        // Order_List.
        int i = this.type;
        if (i == 0) {
            ActionUtil.Companion.dealAction(Action.Wallet);
        } else if (i == 1) {
            ActionUtil.Companion.dealAction(Action.Login);
        } else if (i == 2) {
            ActionUtil.Companion.dealAction(Action.Order_List);
        } else {
            throw null;
        }
    }
}
