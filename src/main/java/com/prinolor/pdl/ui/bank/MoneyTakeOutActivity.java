/*
 * Screen at the wallet takeout route whose initView wires a single row. Each tap on the bank
 * chooser builds a new bank card dialog and shows it through the activity's fragment manager.
 */
package com.prinolor.pdl.ui.bank;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.base.BaseActivity;

import app.ui.dialog.BankCardDialog;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/activity/wallet/takeout")
public final class MoneyTakeOutActivity extends BaseActivity {
    public HashMap _$_findViewCache;

    @Override
    public int bindView() {
        return R.layout.activity_money_take_out;
    }

    @Override
    public void initView() {
        ((ConstraintLayout) _$_findCachedViewById(R.id.btnChooseBank)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A fresh dialog with a new empty list and index 0 is built on every tap, so
                // nothing held by a previous dialog instance is reused. It is shown under an empty
                // tag.
                new BankCardDialog(new ArrayList(), true, 0).show(MoneyTakeOutActivity.this.getSupportFragmentManager(), "");
            }
        });
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
