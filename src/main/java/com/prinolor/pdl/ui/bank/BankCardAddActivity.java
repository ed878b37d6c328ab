/*
 * Screen for adding a bank card, where initView wires the card type picker. Tapping the type text
 * opens an option dialog over two fixed type labels, with the label currently shown preselected.
 * The chosen label is then written back into that same text view.
 */
package com.prinolor.pdl.ui.bank;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.base.BaseActivity;

import app.ui.dialog.OptionDialog;
import app.util.consumer.IndexedConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

@Route(path = "/activity/bank/add")
public final class BankCardAddActivity extends BaseActivity {
    public HashMap _$_findViewCache;

    @Override
    public int bindView() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    public void initView() {
        final ArrayList<String> cardTypes = new ArrayList();
        // Order matters: the last entry is the one compared with the shown text below.
        cardTypes.add("储蓄卡");
        cardTypes.add("信用卡");
        ((TextView) _$_findCachedViewById(R.id.tvChooseCardType)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String last = (String) cardTypes.get(cardTypes.size() - 1);
                TextView tvChooseCardType = (TextView) BankCardAddActivity.this._$_findCachedViewById(R.id.tvChooseCardType);
                // The preselected index is 1 only when the shown text equals the last label, and 0
                // otherwise. With the two labels, a screen showing the second label reopens on 1,
                // while the first label or the layout's initial text gives 0.
                OptionDialog dialog = new OptionDialog("选择卡类型", cardTypes, true, Objects.equals(last, tvChooseCardType.getText()) ? 1 : 0);
                dialog.onItemClickListener = new IndexedConsumer<String>() {
                    @Override
                    public void accept(int index, String item) {
                        // Only the label is used and the index is ignored; the text set here
                        // drives the preselection on the next tap.
                        tvChooseCardType.setText(item);
                    }
                };
                // Shown through the activity's fragment manager under the tag bankCard.
                dialog.show(BankCardAddActivity.this.getSupportFragmentManager(), "bankCard");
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
