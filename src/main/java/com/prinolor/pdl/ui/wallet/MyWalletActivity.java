/*
 * Wallet screen that connects the show-all and withdraw controls to shared click listeners and
 * shows the user's two balances from the login result. If memory holds no login result, it is
 * first restored from the JSON saved in shared preferences. Views come from the same lazy cache
 * keyed by id that the flow detail screen uses.
 */
package com.prinolor.pdl.ui.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.beans.User;
import com.prinolor.pdl.ui.base.BaseActivity;

import app.config.LoginCache;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/activity/myWallet")
public final class MyWalletActivity extends BaseActivity {

    @Override
    public void initView() {
        ((TextView) _$_findCachedViewById(R.id.tvShowAll)).setOnClickListener(WalletClickListener.flowListener);
        ((Button) _$_findCachedViewById(R.id.btnTakeOut)).setOnClickListener(WalletClickListener.takeOutListener);

        // The stored JSON is parsed only while no login result is in memory, and the parsed result
        // is then kept in LoginCache. An empty stored string leaves it null, and both balance
        // views keep their layout text.
        if (LoginCache.loginResult == null) {
            String loginResultJson = SPUtils.getInstance("sp_login_info").getString("key_login_info", "");
            Intrinsics.checkNotNullExpressionValue(loginResultJson, "loginResultJson");
            if (loginResultJson.length() > 0) {
                LoginCache.loginResult = new Gson().fromJson(loginResultJson, LoginResult.class);
            }
        }
        LoginResult loginResult = LoginCache.loginResult;
        if (loginResult != null) {
            User user = loginResult.getUser();
            if (user != null) {
                TextView mUnSettleAmount = (TextView) _$_findCachedViewById(R.id.mUnSettleAmount);
                Intrinsics.checkNotNullExpressionValue(mUnSettleAmount, "mUnSettleAmount");
                // The value is rounded half up to two decimals and then converted to double, so
                // trailing zeros are dropped. A balance of 12.5 shows as 12.5, not 12.50, and
                // 3.456 shows as 3.46.
                mUnSettleAmount.setText(String.valueOf(new BigDecimal(user.getBalanceFst()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                TextView tvBalance = (TextView) _$_findCachedViewById(R.id.tvBalance);
                Intrinsics.checkNotNullExpressionValue(tvBalance, "tvBalance");
                // The main balance goes through the same rounding and display steps as the
                // unsettled amount above.
                tvBalance.setText(String.valueOf(new BigDecimal(user.getBalance()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            }
        }
    }

    @Override
    public int bindView() {
        return R.layout.activity_my_wallet;
    }

    public HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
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
        // A miss falls back to findViewById and caches the result, including null for ids that are
        // not in the layout.
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
