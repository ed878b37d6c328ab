/*
 * Handles clicks on the add-bank-card entry by dispatching Action.Bank_Add through ActionUtil,
 * without looking at the clicked view.
 */
package app.ui.adapter;

import android.view.View;

import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

public final class BankAddClickListener implements View.OnClickListener {


    /**
     * The listener keeps no state, so this one instance is shared by every row that binds it.
     */
    public static final BankAddClickListener INSTANCE = new BankAddClickListener();

    @Override
    public final void onClick(View view) {
        ActionUtil.Companion.dealAction(Action.Bank_Add);
    }
}
