/*
 * Screen listing bank cards. initView attaches a BankCardAdapter over the bankCards field, then
 * shows or hides the empty tip based on whether that list has any entries.
 */
package com.prinolor.pdl.ui.bank;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.BankCard;
import com.prinolor.pdl.ui.base.BaseActivity;

import app.ui.adapter.BankCardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/activity/bank/list")
public final class MyBankCardActivity extends BaseActivity {
    public HashMap _$_findViewCache;
    /**
     * Final list passed to the adapter in initView; it starts with no entries.
     */
    public final List<BankCard> bankCards = new ArrayList();

    @Override
    public int bindView() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    public void initView() {
        RecyclerView recyclerBankList = (RecyclerView) _$_findCachedViewById(R.id.recvBankList);
        recyclerBankList.setAdapter(new BankCardAdapter(this.bankCards));
        TextView tvEmptyTip = (TextView) _$_findCachedViewById(R.id.tvEmptyTip);
        // The tip is VISIBLE when there are no cards and GONE when there are one or more. GONE
        // rather than INVISIBLE means the hidden tip takes no layout space.
        tvEmptyTip.setVisibility(this.bankCards.isEmpty() ? View.VISIBLE : View.GONE);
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
