/*
 * Routed screen that shows the activity_real_id_verify layout and provides the lazily built
 * id-to-view cache shared by these settings screens.
 */
package com.prinolor.pdl.ui.settings.bind;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.base.BaseActivity;

import java.util.HashMap;

@Route(path = "/activity/settings/verify_real_name")
public final class RealIdVerifyActivity extends BaseActivity {
    public HashMap viewCache;

    /**
     * Clears cached views but keeps the map. It does nothing before the first lookup.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Repeated lookups of one id return the view found the first time, and findViewById runs only
     * on a miss.
     */
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public int bindView() {
        return R.layout.activity_real_id_verify;
    }

    @Override
    public void initView() {

    }
}
