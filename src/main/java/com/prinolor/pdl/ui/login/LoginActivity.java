/*
 * Runs the login screen, where switchPage swaps one fragment container among the password login,
 * SMS login, retrieve, code and reset pages, and only the two login modes put a text button on the
 * title bar. initView attaches the presenter and opens mode 0. onNewIntent takes a "code" from the
 * intent's "bundle" extra, shows loading and hands the code to WeChatUtils with a
 * WeChatLoginObserver bound to this activity. Every switchPage call looks up views through a
 * shared id-to-View cache that is built on first use.
 */
package com.prinolor.pdl.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinolor.pdl.R;
import com.prinolor.pdl.mvp.presenter.LoginPresenter;
import com.prinolor.pdl.ui.base.BaseActivity;
import com.prinolor.pdl.ui.base.BaseFragment;
import com.prinolor.pdl.ui.views.TitleBar;
import com.prinolor.pdl.utils.WeChatUtils;

import app.login.LoginFragment;
import app.login.SmsLoginFragment;
import app.login.RetrievePasswordFragment;
import app.login.ResetPasswordFragment;
import app.login.VerifyCodeFragment;
import app.login.RetrievePasswordCodeFragment;
import app.login.WeChatLoginObserver;

import java.util.HashMap;

import com.blankj.utilcode.util.FragmentUtils;

@Route(path = "/activity/login")
public final class LoginActivity extends BaseActivity {
    /**
     * Mode number of the password login page, the same value that initView passes as the literal
     * 0.
     */
    public static final int defaultMode = 0;
    public final LoginPresenter presenter = new LoginPresenter();
    public HashMap cachedViews;

    @Override
    public void initView() {
        // The presenter is tied to this activity's lifecycle before any page is shown.
        this.addAsLifeCycleOwner(this.presenter);
        this.switchPage(0, null, null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String code;
        // A null intent, a missing "bundle" extra or a missing "code" entry all leave code null,
        // and then nothing further happens.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                code = bundle.getString("code");
            } else {
                code = null;
            }
        } else {
            code = null;
        }

        if (code != null) {
            this.showLoading();
            WeChatLoginObserver observer = new WeChatLoginObserver(this);
            WeChatUtils.Companion.getAccessToken(code, observer);
        }

    }

    @Override
    public int bindView() {
        return R.layout.activity_login;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Only the entries are removed; the map itself stays, so later lookups fill it again.
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created on first use. Each id goes through findViewById once and is served
        // from the map after that, as the title bar is on the second switchPage call. A null
        // result is stored too, but it reads back as null, so that id is searched again on the
        // next call.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View)this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    /**
     * mode 0 and mode 1 swap between LoginFragment and SmsLoginFragment and set a title-bar button
     * that toggles to the other one. Modes 2 to 5 show register, the two verify-code pages and
     * reset password, and clear that button. Any other mode changes nothing.
     */
    public final void switchPage(int mode, String phone, String code) {
        TitleBar titleBar;
        int textRes;
        ModeClickListener listener;
        FragmentManager fragmentManager;
        BaseFragment fragment;
        switch(mode) {
            case 0:
                FragmentUtils.replace(this.getSupportFragmentManager(), new LoginFragment(), R.id.fragmentContainer);
                titleBar = (TitleBar)this._$_findCachedViewById(R.id.titleBar);
                textRes = R.string.login_by_sms;
                // phone is not given to the login fragments. It is kept only in the toggle
                // listener, so it is carried to the next switchPage call and back again.
                listener = new ModeClickListener(0, this, phone);
                titleBar.setTextButton(textRes, listener);
                // Returning here skips the clearTextButton call at the end, which is what keeps
                // the toggle button showing in modes 0 and 1.
                return;
            case 1:
                FragmentUtils.replace(this.getSupportFragmentManager(), new SmsLoginFragment(), R.id.fragmentContainer);
                titleBar = (TitleBar)this._$_findCachedViewById(R.id.titleBar);
                textRes = R.string.login_by_password;
                listener = new ModeClickListener(1, this, phone);
                titleBar.setTextButton(textRes, listener);
                return;
            case 2:
                FragmentUtils.replace(this.getSupportFragmentManager(), new RetrievePasswordFragment(), R.id.fragmentContainer);

                break;
            case 3:
                fragmentManager = this.getSupportFragmentManager();
                fragment = new VerifyCodeFragment(phone);
                FragmentUtils.replace(fragmentManager, fragment, R.id.fragmentContainer);
                break;
            case 4:
                fragmentManager = this.getSupportFragmentManager();
                fragment = new RetrievePasswordCodeFragment(phone);
                FragmentUtils.replace(fragmentManager, fragment, R.id.fragmentContainer);
                break;
            case 5:
                FragmentUtils.replace(this.getSupportFragmentManager(), new ResetPasswordFragment(phone, code), R.id.fragmentContainer);
                break;
            // An unknown mode returns before clearTextButton, so the current page and the title
            // button stay as they were.
            default:
                return;
        }
        ((TitleBar)_$_findCachedViewById(R.id.titleBar)).clearTextButton();

    }

}
