/*
 * Profile tab fragment. onViewCreated sets the two icon menus and the wallet, sign-in and
 * order-list shortcuts. onViewVisible fills in user data from LoginCache, first restoring it from
 * shared preferences when it is empty. The fragment keeps its own id-to-view cache. That cache is
 * cleared in onDestroyView so a recreated view never returns views from the old layout.
 */
package app.groupbuy.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.ui.base.BaseFragment;
import com.prinolor.pdl.utils.image.ImageLoader;

import app.config.LoginCache;
import app.ui.adapter.IconMenuAdapter;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Profile tab. It wires up the menus and shortcuts, then, on each resume, shows the logged-in
 * user's avatar, name and balances.
 */
public final class MineFragment extends BaseFragment {
    /**
     * Maps view ids to views found in the current view. It is created lazily and emptied when the
     * view is destroyed.
     */
    public HashMap _$_findViewCache;

    /**
     * Sets BaseFragment's flag before each resume, so that onViewVisible also shows a sign-in made
     * while the tab was away.
     */
    @Override
    public void onResume() {
        setFirstLoad(true);
        super.onResume();
    }

    public MineFragment() {
        super(R.layout.fragment_mine);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout, so they must be dropped before the view is
        // created again.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.menuRecv1);
        // The two menus differ only by the constructor argument, 0 or 1, passed to
        // IconMenuAdapter.
        recyclerView.setAdapter(new IconMenuAdapter(0));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.menuRecv2);
        recyclerView2.setAdapter(new IconMenuAdapter(1));
        ((TextView) _$_findCachedViewById(R.id.goWallet)).setOnClickListener(ActionClick.walletClick);
        ((TextView) _$_findCachedViewById(R.id.tvNickName)).setOnClickListener(ActionClick.loginClick);
        ((TextView) _$_findCachedViewById(R.id.btnOrderList)).setOnClickListener(ActionClick.orderListClick);
    }

    @Override
    public void onViewVisible() {
        // The login result is stored as JSON under "key_login_info". The default is empty, so with
        // nothing stored the cache stays null, the fields keep their layout values and the
        // nickname still leads to sign-in.
        if (LoginCache.loginResult == null) {
            String loginInfo = SPUtils.getInstance("sp_login_info").getString("key_login_info", "");
            if (loginInfo.length() > 0) {
                LoginCache.loginResult = new Gson().fromJson(loginInfo, LoginResult.class);
            }
        }
        LoginResult loginResult = LoginCache.loginResult;
        if (loginResult != null) {
            Context context = getContext();
            if (context != null) {
                ImageLoader.Companion companion = ImageLoader.Companion;
                String headPortrait = loginResult.getUser().getHeadPortrait();
                ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivAvatar);
                companion.loadAvatar(context, headPortrait, imageView);
                TextView textView = (TextView) _$_findCachedViewById(R.id.tvNickName);
                textView.setText(loginResult.getUser().getName());
                TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvNickName);
                // Once signed in, the nickname stops opening the login action set in
                // onViewCreated.
                textView2.setOnClickListener(null);
                TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvBalance);
                // Rounding is half-up to two places, then converted back to double, so 3.456 shows
                // "3.46" but 5 shows "5.0", not "5.00".
                textView3.setText(String.valueOf(new BigDecimal(loginResult.getUser().getBalance()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                TextView textView4 = (TextView) _$_findCachedViewById(R.id.tvUnSettleAmount);
                textView4.setText(String.valueOf(new BigDecimal(loginResult.getUser().getBalanceFst()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            }
        }
    }

    @Override // com.prinolor.pdl.ui.base.BaseFragment
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // com.prinolor.pdl.ui.base.BaseFragment
    public View _$_findCachedViewById(int i) {
        // Both a cache hit and a stored miss end in a lookup. A null from findViewById is cached,
        // but because the get also returns null the search simply runs again.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // Before the view exists or after it is gone this returns null without caching, so
            // callers must be able to handle null.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
