/*
 * Stateless click listener shared through a single static instance: every click, from whichever
 * view, hands Action.Address_Add to ActionUtil.
 */
package com.prinolor.pdl.ui.address;

import android.view.View;

import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

public final class ChooseAddClickListener implements View.OnClickListener {
    public static final ChooseAddClickListener instance = new ChooseAddClickListener();

    @Override
    public final void onClick(View view) {
        ActionUtil.Companion.dealAction(Action.Address_Add);
    }
}
