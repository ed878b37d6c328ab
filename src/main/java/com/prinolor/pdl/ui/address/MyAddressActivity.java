/*
 * Screen at the list route that shows the address list with AddressAdapter. Its setup order
 * matches the choose screen: lifecycle registration, state view binding, the title bar add button,
 * layout manager, then adapter. It then switches to the loading state and asks the presenter for
 * the list, passing a MyAddressObserver built on this activity.
 */
package com.prinolor.pdl.ui.address;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.nukc.stateview.StateView;
import com.prinolor.pdl.R;
import com.prinolor.pdl.mvp.presenter.AddressPresenter;
import com.prinolor.pdl.ui.base.BaseActivity;
import com.prinolor.pdl.ui.views.TitleBar;
import com.prinolor.pdl.utils.ViewStateUtils;

import app.ui.adapter.AddressAdapter;
import app.ui.address.MyAddressObserver;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/activity/address/list")
public final class MyAddressActivity extends BaseActivity {
    public HashMap _$_findViewCache;
    public AddressAdapter addressAdapter = new AddressAdapter(new ArrayList());
    public final AddressPresenter addressPresenter = new AddressPresenter();
    public final ViewStateUtils stateUtils = new ViewStateUtils();

    @Override
    public int bindView() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView() {
        // Added before the load so the presenter is tied to this activity's lifecycle when the
        // request starts.
        addAsLifeCycleOwner(this.addressPresenter);
        ViewStateUtils viewStateUtils = this.stateUtils;
        StateView stateView = (StateView) _$_findCachedViewById(R.id.stateView);
        viewStateUtils.with(stateView);
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).setTextButtonClickListener(MyAddressAddClickListener.instance);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_AddressList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rv_AddressList);
        recyclerView2.setAdapter(this.addressAdapter);
        // The loading state is shown first, so the request below starts with the state view
        // already in loading.
        this.stateUtils.loading();
        this.addressPresenter.loadAddressList(new MyAddressObserver(this));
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
