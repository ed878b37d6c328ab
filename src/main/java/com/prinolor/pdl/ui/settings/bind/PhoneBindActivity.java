/*
 * Screen where the user enters a phone number and a verification code. It wires the get-code and
 * confirm buttons to ButtonClickListener with indexes 0 and 1. It also supplies what that listener
 * needs from a PhoneBindPage: a cached view lookup and the LoginPresenter. Any countdown timer
 * stored here is cancelled when the activity is destroyed.
 */
package com.prinolor.pdl.ui.settings.bind;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinolor.pdl.R;
import com.prinolor.pdl.mvp.presenter.LoginPresenter;
import com.prinolor.pdl.ui.base.BaseActivity;

import java.util.HashMap;

import app.settings.phonebind.PhoneBindPage;

/**
 * 绑定手机号
 */
@Route(path = "/activity/settings/bind_phone")
public final class PhoneBindActivity extends BaseActivity implements PhoneBindPage {

    /**
     * Stays null until setCountDownTimer is called, which is why onDestroy checks it first.
     */
    public CountDownTimer countDownTimer;

    /**
     * Created on the first lookup and maps view ids to the views found for them.
     */
    public HashMap viewCache;

    public final LoginPresenter loginPresenter = new LoginPresenter();

    // PhoneCodeObserver reaches the countdown through these accessors.
    public CountDownTimer getCountDownTimer() {
        return this.countDownTimer;
    }

    public void setCountDownTimer(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    public LoginPresenter getLoginPresenter() {
        return this.loginPresenter;
    }

    /**
     * Empties the map but keeps it. Before the first lookup there is nothing to clear.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Checks the map first and falls back to findViewById, storing the result. A null result is
     * stored too, but get returns null for it, so that id is searched again next time.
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
        return R.layout.activity_phone_bind;
    }

    @Override
    public void initView() {
        // The presenter is handed to addAsLifeCycleOwner before the listeners exist, so it is
        // registered before any click can subscribe through it.
        addAsLifeCycleOwner(loginPresenter);
        // region 获取验证码
        ((TextView) _$_findCachedViewById(R.id.btnGetCode)).setOnClickListener(new ButtonClickListener(0, this));
        // endregion

        // region 绑定手机号
        ((TextView) _$_findCachedViewById(R.id.btnConfirm)).setOnClickListener(new ButtonClickListener(1, this));
        // endregion
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            // Stops a running countdown so it no longer ticks after the screen is gone.
            countDownTimer.cancel();
        }
    }
}
