/*
 * Walks each sign-in route of the login screen end to end: password, SMS code, the WeChat
 * hand-over and password reset, plus the screens that demand a session first. Each test opens the
 * app on its main screen, reaches the login screen from the Mine tab, types into real views and
 * taps them through AppHost, then checks the toast, the page fragment now shown and LoginCache's
 * session. setUp resets the ShopServer backend and clears the session, so every test starts signed
 * out with the seeded accounts; SMS codes are read back from the server rather than guessed.
 */
package com.prinolor.pdl.login;

import static com.prinolor.pdl.login.Steps.agree;
import static com.prinolor.pdl.login.Steps.loginPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.WeChatApp;
import com.prinolor.pdl.ui.login.LoginActivity;
import com.prinolor.pdl.ui.views.pwd.VerifyCodeEditText;
import com.prinolor.pdl.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.LoginCache;
import app.login.LoginFragment;
import app.login.SmsLoginFragment;
import app.login.RetrievePasswordFragment;
import app.login.ResetPasswordFragment;
import app.login.VerifyCodeFragment;
import app.login.RetrievePasswordCodeFragment;
import backend.ShopServer;

/** Signing in, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Kept so tests can read the last SMS code the backend issued for a number.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        this.server = AppHost.backend();
        this.server.reset();
        LoginCache.loginResult = null;
    }

    /** Signed out, the Mine tab's name line opens the login screen. */
    private AppHost openLogin() {
        AppHost host = AppHost.startOnMain();
        // The name line carries this label and opens login only while signed out, as the signed-in
        // checks below show.
        host.tap(Steps.mineTab(host), "登录/注册");
        assertTrue(host.top() instanceof LoginActivity);
        return host;
    }

    private static void enterCode(AppHost host, String code) {
        // Looked up on whichever LoginActivity is on top, and the text goes straight into the
        // box's inner EditText instead of key by key.
        LoginActivity login = host.top();
        ((VerifyCodeEditText) login.findViewById(R.id.verifyCodeInputView)).editText.setText(code);
    }

    @Test
    public void passwordLoginOpensMainAndSurvivesRestart() {
        AppHost host = openLogin();
        assertTrue(loginPage(host) instanceof LoginFragment);
        host.type(R.id.etPhoneNum, "13800000001");
        host.type(R.id.etPassword, "pdl123456");
        agree(host);
        host.tap(R.id.btnLogin);

        assertTrue(Steps.onMain(host));
        assertEquals("林小满", LoginCache.loginResult.getUser().getName());
        // The Mine tab it started from shows the user now, and its name opens no login screen.
        View mine = Steps.mineTab(host);
        assertEquals("林小满", ((android.widget.TextView) mine.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals("128.5", ((android.widget.TextView) mine.findViewById(R.id.tvBalance)).getText().toString());
        // Having no click listener is how the test tells the signed-in header from the signed-out
        // one.
        assertFalse(mine.findViewById(R.id.tvNickName).hasOnClickListeners());

        // A cold start: nothing in memory, the launcher restores the session from storage.
        LoginCache.loginResult = null;
        AppHost again = AppHost.startOnMain();
        assertEquals("林小满", LoginCache.loginResult.getUser().getName());
        assertEquals("林小满", ((android.widget.TextView) Steps.mineTab(again).findViewById(R.id.tvNickName)).getText().toString());
    }

    @Test
    public void passwordLoginRefusesWhatItChecks() {
        AppHost host = openLogin();
        // Each tap stops at the first check still unmet, so fields are filled one at a time to
        // walk the order: account, then password, then the terms box.
        host.tap(R.id.btnLogin);
        assertEquals("请输入账号", AppHost.lastToast());

        host.type(R.id.etPhoneNum, "13800000001");
        host.tap(R.id.btnLogin);
        assertEquals("请输入密码", AppHost.lastToast());

        host.type(R.id.etPassword, "wrong-password");
        host.tap(R.id.btnLogin);
        assertEquals("请仔细阅读隐私政策和服务条款，并勾选", AppHost.lastToast());

        agree(host);
        host.tap(R.id.btnLogin);
        // Only now does a request reach the server, which rejects the wrong password; the login
        // screen stays and no session is stored.
        assertEquals("账号或密码错误", AppHost.lastToast());
        assertTrue(host.top() instanceof LoginActivity);
        assertNull(LoginCache.loginResult);
    }

    @Test
    public void smsCodeLogin() {
        AppHost host = openLogin();
        host.tap(R.id.textBtn);
        assertTrue(loginPage(host) instanceof SmsLoginFragment);
        // Seven digits fail the phone-number check, so no code request is made.
        host.type(R.id.etPhoneNum, "1380000");
        agree(host);
        host.tap(R.id.btnGetCode);
        assertEquals("请输入合法的手机号", AppHost.lastToast());

        host.type(R.id.etPhoneNum, "13800000002");
        host.tap(R.id.btnGetCode);
        assertEquals("已发送验证码到您的手机，请注意查收", AppHost.lastToast());
        assertTrue(loginPage(host) instanceof VerifyCodeFragment);
        // The sending page's loading dialog must be closed once the code page replaces it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("13800000002", host.text(R.id.tvPhoneNum));

        String code = this.server.lastSmsCode("13800000002");
        // A six-digit code sure to differ from the real one: all zeros, unless the real code
        // starts with 0, then all ones; a real 042719 gives 111111.
        String wrong = code.startsWith("0") ? "111111" : "000000";
        // Only five characters go in first, and confirm must stay disabled while the code is
        // incomplete.
        enterCode(host, wrong.substring(0, 5));
        LoginActivity login = host.top();
        assertFalse(login.findViewById(R.id.btnConfirm).isEnabled());
        enterCode(host, wrong.substring(5));
        host.tap(R.id.btnConfirm);
        assertEquals("验证码错误或已过期", AppHost.lastToast());
        assertNull(LoginCache.loginResult);

        // The delete key empties the boxes one by one.
        VerifyCodeEditText input = login.findViewById(R.id.verifyCodeInputView);
        // Six presses, one per box, take a full six-digit input down to empty.
        for (int i = 0; i < 6; i++) {
            VerifyCodeEditText.onDeleteKey(input);
        }
        assertEquals("", input.getInputValue());
        // The real code, entered after a wrong try, is still accepted, so one failure does not
        // void it.
        enterCode(host, code);
        assertTrue(login.findViewById(R.id.btnConfirm).isEnabled());
        host.tap(R.id.btnConfirm);
        assertTrue(Steps.onMain(host));
        assertEquals("周晓岚", LoginCache.loginResult.getUser().getName());
    }

    @Test
    public void codePageWithoutANumberShowsNoLoadingThatNeverEnds() {
        AppHost host = openLogin();
        ((LoginActivity) host.top()).switchPage(3, null, null);
        host.settle();
        enterCode(host, "123456");
        host.tap(R.id.btnConfirm);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Passes if no dialog was ever made or the latest one is closed; a loading left showing
        // fails here.
        assertTrue(loading == null || !loading.isShowing());
    }

    @Test
    public void titleButtonSwitchesPasswordAndSmsLogin() {
        AppHost host = openLogin();
        // The title button names the other mode, so its label flips with each switch.
        assertEquals("验证码登录", host.text(R.id.textBtn));
        host.tap(R.id.textBtn);
        assertTrue(loginPage(host) instanceof SmsLoginFragment);
        assertEquals("密码登录", host.text(R.id.textBtn));
        host.tap(R.id.textBtn);
        assertTrue(loginPage(host) instanceof LoginFragment);
        assertEquals("验证码登录", host.text(R.id.textBtn));
    }

    @Test
    public void weChatLoginHandsOverAndSignsInWithTheOpenId() {
        AppHost host = openLogin();
        host.tap(R.id.btnLoginWithWeChat);
        // The terms check runs before WeChat is looked for, so this tap only toasts.
        assertEquals("请仔细阅读隐私政策和服务条款，并勾选", AppHost.lastToast());
        agree(host);
        host.tap(R.id.btnLoginWithWeChat);
        // The OpenSDK finds no WeChat app on this device, so nothing is sent.
        assertEquals("请安装微信App", AppHost.lastToast());
        // With WeChat installed, the sign-in request (SendAuth, command 1) is handed to it.
        WeChatApp.install();
        host.tap(R.id.btnLoginWithWeChat);
        // The last handed-over intent is taken as the one this tap produced.
        Intent toWeChat = host.handedOver.get(host.handedOver.size() - 1);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The extra defaults to 0, so a missing command type fails the comparison instead of
        // throwing.
        assertEquals(1, toWeChat.getIntExtra("_wxapi_command_type", 0));

        // WeChat answers through WXEntryActivity; a granted sign-in goes to the login screen.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp denied = new SendAuth.Resp();
        // -2 is the OpenSDK's user-cancel code, answered with a toast and no sign-in.
        denied.errCode = -2;
        entry.onResp(denied);
        assertEquals("您取消了登陆操作", AppHost.lastToast());
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = 0;
        granted.code = "wx-auth-code";
        entry.onResp(granted);
        // WeChat's token service (its stand-in) turns the code into an openid; a new one signs up.
        host.settleUntil(() -> Steps.onMain(host));
        LoginResult first = LoginCache.loginResult;
        // A first WeChat sign-in creates an account with a default name prefix; the name itself is
        // the failure message.
        assertTrue(first.getUser().getName(), first.getUser().getName().startsWith("微信用户"));

        // Signed out, the same WeChat user signs in to the same account.
        host.tap(Steps.mineTab(host), "设置");
        host.tap(R.id.tvLogOut);
        // The same granted response is replayed after logging out, so it yields the same openid
        // and must find the account created above.
        entry.onResp(granted);
        host.settleUntil(() -> Steps.onMain(host));
        assertEquals(first.getUser().getId(), LoginCache.loginResult.getUser().getId());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        AppHost host = openLogin();
        host.tap(R.id.tvForgetPwd);
        assertTrue(loginPage(host) instanceof RetrievePasswordFragment);
        host.type(R.id.etPhoneNum, "13900000000");
        host.tap(R.id.btnGetCode);
        // Reset is refused for a number with no account before any code page opens.
        assertEquals("该手机号未注册", AppHost.lastToast());

        host.type(R.id.etPhoneNum, "13800000002");
        host.tap(R.id.btnGetCode);
        assertTrue(loginPage(host) instanceof RetrievePasswordCodeFragment);
        // The sending page's loading closed with it; the next page is not covered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("13800000002", host.text(R.id.tvPhoneNum));
        enterCode(host, this.server.lastSmsCode("13800000002"));
        host.tap(R.id.btnConfirm);
        assertTrue(loginPage(host) instanceof ResetPasswordFragment);
        // Each page change must leave no loading dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        host.tap(R.id.btnLogin);
        // An empty password fails first; then five characters fail the six-character minimum, and
        // the reset page stays.
        assertEquals("密码不合法", AppHost.lastToast());
        host.type(R.id.etNewPassword, "12345");
        host.tap(R.id.btnLogin);
        assertEquals("密码至少6位", AppHost.lastToast());
        assertTrue(loginPage(host) instanceof ResetPasswordFragment);
        host.type(R.id.etNewPassword, "fresh-pass-1");
        host.tap(R.id.btnLogin);
        assertTrue(Steps.onMain(host));
        assertEquals("周晓岚", LoginCache.loginResult.getUser().getName());

        // The server now takes the new password.
        LoginCache.loginResult = null;
        // AppHost.signIn goes to the server directly, proving the new password was stored, not
        // just accepted by the screen.
        assertEquals("周晓岚", AppHost.signIn("13800000002", "fresh-pass-1").getUser().getName());
    }

    @Test
    public void screensThatNeedASessionOpenLoginFirst() {
        AppHost host = AppHost.startOnMain();
        View mine = Steps.mineTab(host);
        host.tap(mine, "我的钱包");
        assertTrue(host.top() instanceof LoginActivity);
        // After going back, the same Mine view found earlier is tapped again, so each gated menu
        // is checked separately.
        host.back();
        host.tap(mine, "地址管理");
        assertTrue(host.top() instanceof LoginActivity);
    }
}
