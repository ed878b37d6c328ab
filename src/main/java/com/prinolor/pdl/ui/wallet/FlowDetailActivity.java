/*
 * Screen for the wallet flow route that inflates the flow detail layout and opens a year-month
 * picker when the transaction-type view is tapped. Views are found through a HashMap keyed by view
 * id, which is created and filled on first lookup.
 */
package com.prinolor.pdl.ui.wallet;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.base.BaseActivity;
import com.prinolor.pdl.utils.PickerUtils;

import java.util.HashMap;

@Route(path = "/activity/wallet/flow")
public final class FlowDetailActivity extends BaseActivity {

    @Override
    public void initView() {
        ((TextView) _$_findCachedViewById(R.id.tvChooseTransactionType)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PickerUtils.Companion.pickYearMonth(FlowDetailActivity.this);
            }
        });
    }

    @Override
    public int bindView() {
        return R.layout.activity_flow_detail;
    }

    public HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap localHashMap = this._$_findViewCache;
        if (localHashMap != null) {
            localHashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The map is created on the first lookup, so clearing the cache before any lookup does
        // nothing.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // On a miss the view comes from findViewById and is stored. A null is stored too when the
        // id is not in the layout, but the get above returns null for it, so that id is searched
        // again on every call.
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
