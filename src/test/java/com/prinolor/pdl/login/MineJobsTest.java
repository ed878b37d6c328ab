/*
 * Exercises the Mine tab and the wallet, bank-card, settings and support screens it leads to. Most
 * tests sign in through AppHost before starting on the main screen, so the tab is built already
 * holding a session; the rest start signed out to check what gated entries do. Screens are reached
 * by tapping labels and ids, dialogs are found as fragments of the top activity or as
 * Robolectric's latest dialog, and outgoing intents are read from AppHost's handedOver list. The
 * phone-bind tests read SMS codes back from the backend and advance the clock past the code
 * button's one-minute countdown.
 */
package com.prinolor.pdl.login;

import static com.prinolor.pdl.AppHost.textView;
import static com.prinolor.pdl.AppHost.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.bank.BankCardAddActivity;
import com.prinolor.pdl.ui.bank.MoneyTakeOutActivity;
import com.prinolor.pdl.ui.bank.MyBankCardActivity;
import com.prinolor.pdl.ui.login.LoginActivity;
import com.prinolor.pdl.ui.order.OrderListActivity;
import com.prinolor.pdl.ui.settings.SettingsActivity;
import com.prinolor.pdl.ui.settings.bind.PhoneBindActivity;
import com.prinolor.pdl.ui.settings.bind.PhoneRestActivity;
import com.prinolor.pdl.ui.settings.bind.RealIdVerifyActivity;
import com.prinolor.pdl.ui.wallet.FlowDetailActivity;
import com.prinolor.pdl.ui.wallet.MyWalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.LoginCache;
import app.settings.phonebind.PhoneBindFragment;
import app.ui.dialog.BankCardDialog;
import app.ui.dialog.OptionDialog;
import backend.ShopServer;

/** The Mine tab, wallet, bank cards and settings, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Source of the SMS codes the bind tests type in.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        this.server = AppHost.backend();
        this.server.reset();
        // Cleared so tests that never sign in start signed out.
        LoginCache.loginResult = null;
    }

    /** Signed in as the first seeded user, on the Mine tab. */
    private static View mine(AppHost host) {
        // Only fetches the tab page; each test does its own signing in beforehand, and tests that
        // skip it get the signed-out tab.
        return Steps.mineTab(host);
    }

    /**
     * Scans only the top activity's own fragments, not their children, and returns the first
     * instance whether or not it has a view; null when none is left, which tests use to show a
     * dialog closed.
     */
    private static <T extends Fragment> T shown(AppHost host, Class<T> type) {
        FragmentActivity top = host.top();
        for (Fragment fragment : top.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static View content(AppHost host) {
        // Looked up again on every call, so it follows whichever activity is on top after the last
        // tap.
        Activity top = host.top();
        return top.findViewById(android.R.id.content);
    }

    @Test
    public void mineTabShowsTheProfileAndMenus() {
        // Signing in before the start means the tab reads the session when it is first built.
        AppHost.signIn("13800000001", "pdl123456");
        AppHost host = AppHost.startOnMain();
        View mine = mine(host);
        assertEquals("林小满", ((android.widget.TextView) mine.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals("128.5", ((android.widget.TextView) mine.findViewById(R.id.tvBalance)).getText().toString());
        assertEquals("20.0", ((android.widget.TextView) mine.findViewById(R.id.tvUnSettleAmount)).getText().toString());
        // Each menu label must exist as a text view; the label doubles as the failure message.
        for (String menu : new String[]{"待付款", "待发货", "待收货", "评价", "商家", "服务商", "地址管理", "商品收藏", "消息",
                "联系客服", "我的分享", "设置"}) {
            assertNotNull(menu, textView(mine, menu));
        }
        // Signed in, the name is no way to the login screen.
        assertFalse(mine.findViewById(R.id.tvNickName).hasOnClickListeners());
        // The order shortcut opens the orders screen (tested with the orders).
        mine.findViewById(R.id.btnOrderList).performClick();
        Intent orders = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
    }

    @Test
    public void walletShowsTheBalance() {
        AppHost.signIn("13800000001", "pdl123456");
        AppHost host = AppHost.startOnMain();
        host.tap(mine(host), "我的钱包");
        assertTrue(host.top() instanceof MyWalletActivity);
        assertEquals("128.5", host.text(R.id.tvBalance));
        assertEquals("20.0", host.text(R.id.mUnSettleAmount));
    }

    @Test
    public void statementOffersAYearMonthPicker() {
        AppHost.signIn("13800000001", "pdl123456");
        AppHost host = AppHost.startOnMain();
        host.tap(mine(host), "我的钱包");
        host.tap(R.id.tvShowAll);
        assertTrue(host.top() instanceof FlowDetailActivity);
        // The transaction-type button opens a year-month picker, detected by its date title text.
        host.tap(R.id.tvChooseTransactionType);
        assertNotNull(textView(content(host), "日期"));
        host.tap(content(host), "确定");
        // Confirming closes the picker, so its title is gone from the content.
        assertNull(textView(content(host), "日期"));
    }

    @Test
    public void withdrawChoosesACardOrAddsOne() {
        AppHost.signIn("13800000001", "pdl123456");
        AppHost host = AppHost.startOnMain();
        host.tap(mine(host), "我的钱包");
        host.tap(R.id.btnTakeOut);
        assertTrue(host.top() instanceof MoneyTakeOutActivity);
        host.tap(R.id.btnChooseBank);
        // The bottom sheet is a fragment on the top activity, so shown can find it and later prove
        // it gone.
        BankCardDialog cards = shown(host, BankCardDialog.class);
        assertEquals("选择到账银行卡", ((android.widget.TextView) cards.requireView().findViewById(R.id.tvTitle)).getText().toString());
        // No card yet: the one row adds a card.
        host.tap(cards.requireView(), "添加银行卡");
        assertTrue(host.top() instanceof BankCardAddActivity);
        // Going back from the add-card screen must not bring the card dialog back.
        host.back();
        assertNull(shown(host, BankCardDialog.class));
    }

    @Test
    public void addCardOffersTheCardTypes() {
        AppHost.signIn("13800000001", "pdl123456");
        AppHost host = AppHost.startOnMain();
        host.tap(mine(host), "我的钱包");
        host.tap(R.id.btnTakeOut);
        host.tap(R.id.btnChooseBank);
        host.tap(shown(host, BankCardDialog.class).requireView(), "添加银行卡");
        host.tap(R.id.tvChooseCardType);
        OptionDialog options = shown(host, OptionDialog.class);
        View sheet = options.requireView();
        assertNotNull(textView(sheet, "选择卡类型"));
        // Each option's row is the parent of its label, and its check mark is looked up inside
        // that row.
        View debit = (View) textView(sheet, "储蓄卡").getParent();
        View credit = (View) textView(sheet, "信用卡").getParent();
        // Debit starts selected: its mark is visible and credit's is INVISIBLE, still taking space
        // in the row.
        assertEquals(View.VISIBLE, ((ImageView) debit.findViewById(R.id.ivCheckFlag)).getVisibility());
        assertEquals(View.INVISIBLE, ((ImageView) credit.findViewById(R.id.ivCheckFlag)).getVisibility());
        host.tap(sheet, "信用卡");
        // Picking an option closes the sheet and writes the chosen label into the card-type field.
        assertNull(shown(host, OptionDialog.class));
        assertEquals("信用卡", host.text(R.id.tvChooseCardType));
    }

    @Test
    public void bankCardListOpensByItsRoute() {
        AppHost.signIn("13800000001", "pdl123456");
        AppHost host = AppHost.startOnMain();
        // Opens the list by its ARouter path instead of a tap, checking the route leads to the
        // card list.
        ARouter.getInstance().build("/activity/bank/list").navigation();
        host.settle();
        assertTrue(host.top() instanceof MyBankCardActivity);
        // A fresh account has no cards, so the empty tip shows and offers the add-card row.
        assertEquals(View.VISIBLE, ((Activity) host.top()).findViewById(R.id.tvEmptyTip).getVisibility());
        host.tap(content(host), "添加银行卡");
        assertTrue(host.top() instanceof BankCardAddActivity);
    }

    @Test
    public void settingsShowTheAccountStatus() {
        AppHost.signIn("13800000001", "pdl123456");
        AppHost host = AppHost.startOnMain();
        host.tap(mine(host), "设置");
        assertTrue(host.top() instanceof SettingsActivity);
        // The first seeded account has a bound phone and a verified identity.
        assertEquals("已绑定", host.text(R.id.tvBindPhone));
        assertEquals("已认证", host.text(R.id.tvBindId));
    }

    @Test
    public void bindAPhoneNumber() {
        // An account made through the WeChat API has no phone, so settings show unbound and the
        // bind row opens the bind screen.
        AppHost.signIn(api().thirdLogin("WE_CHAT", "openid-bind", true));
        AppHost host = AppHost.startOnMain();
        host.tap(mine(host), "设置");
        assertEquals("未绑定", host.text(R.id.tvBindPhone));
        host.tap(R.id.tvBindPhone);
        assertTrue(host.top() instanceof PhoneBindActivity);

        host.type(R.id.etPhoneNum, "1390000");
        host.tap(R.id.btnGetCode);
        assertEquals("请输入合法的手机号", AppHost.lastToast());

        refuseTakenNumberThenSendCode(host);
        Activity bind = host.top();
        // Once a code is sent, the button is disabled for the countdown.
        assertFalse(bind.findViewById(R.id.btnGetCode).isEnabled());
        host.advance(2_000);
        // Two seconds into the 60-second countdown the label reads 58 seconds, or 57 if a tick
        // lands on the boundary; the label is the failure message.
        assertTrue(host.text(R.id.btnGetCode), host.text(R.id.btnGetCode).matches("5[78]S"));
        // Past the full minute the button re-enables and its label goes back to the request text.
        host.advance(61_000);
        assertTrue(bind.findViewById(R.id.btnGetCode).isEnabled());
        assertEquals("获取验证码", host.text(R.id.btnGetCode));

        host.type(R.id.etCode, this.server.lastSmsCode("13900000009"));
        host.tap(R.id.btnConfirm);
        assertEquals("绑定成功", AppHost.lastToast());
        assertEquals("13900000009", LoginCache.loginResult.getUser().getPhone());
        // checkPhoneExists on the API confirms the binding reached the server, not only the local
        // session.
        assertTrue(AppHost.call(api().checkPhoneExists("13900000009")));
    }

    /**
     * On a bind page: a number that another account holds is refused; the code button counts down
     * a minute before it sends a code to 13900000009.
     */
    private void refuseTakenNumberThenSendCode(AppHost host) {
        // The second seeded account's number is already taken, so the server refuses the bind even
        // with its valid code.
        host.type(R.id.etPhoneNum, "13800000002");
        host.tap(R.id.btnGetCode);
        host.type(R.id.etCode, this.server.lastSmsCode("13800000002"));
        host.tap(R.id.btnConfirm);
        assertEquals("该手机号已被其他账号绑定", AppHost.lastToast());
        // Waits out the countdown started by the first send; without it the code button would
        // still be disabled.
        host.advance(61_000);
        host.type(R.id.etPhoneNum, "13900000009");
        host.tap(R.id.btnGetCode);
        assertEquals("已发送验证码到您的手机，请注意查收", AppHost.lastToast());
    }

    @Test
    public void changeTheBoundNumberStartsByShowingIt() {
        AppHost.signIn("13800000001", "pdl123456");
        AppHost host = AppHost.startOnMain();
        host.tap(mine(host), "设置");
        host.tap(R.id.tvBindPhone);
        // A bound account opens the change-number screen rather than the plain bind screen.
        assertTrue(host.top() instanceof PhoneRestActivity);
        // The old number is masked, keeping its first three and last four digits.
        assertEquals("请验证已绑定的手机号：138****0001", host.text(R.id.tvOldPhone));
        host.tap(R.id.tvConfirm);
        FragmentActivity top = host.top();
        // Confirming the old number swaps the bind fragment into the container on the same
        // activity.
        assertTrue(top.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PhoneBindFragment);

        // The new number's step: another account's number and a wrong code are refused.
        refuseTakenNumberThenSendCode(host);
        String code = this.server.lastSmsCode("13900000009");
        // Same trick as the login test: all zeros, or all ones if the real code starts with 0, so
        // the guess is always wrong.
        host.type(R.id.etCode, code.startsWith("0") ? "111111" : "000000");
        host.tap(R.id.btnConfirm);
        assertEquals("验证码错误或已过期", AppHost.lastToast());
        host.type(R.id.etCode, code);
        host.tap(R.id.btnConfirm);
        assertEquals("绑定成功", AppHost.lastToast());
        assertTrue(AppHost.call(api().checkPhoneExists("13900000009")));
        host.back();
        host.tap(R.id.tvBindPhone);
        // Back in settings, the change screen now shows the new number masked the same way.
        assertEquals("请验证已绑定的手机号：139****0009", host.text(R.id.tvOldPhone));
    }

    @Test
    public void realNameScreenOpensWhileUnverified() {
        // The second seeded account has not verified its identity, so the row is tappable.
        AppHost.signIn("13800000002", "pdl654321");
        AppHost host = AppHost.startOnMain();
        host.tap(mine(host), "设置");
        assertEquals("未认证", host.text(R.id.tvBindId));
        host.tap(R.id.tvBindId);
        assertTrue(host.top() instanceof RealIdVerifyActivity);
    }

    @Test
    public void privacyPolicyOpensOutsideTheApp() {
        AppHost host = AppHost.startOnMain();
        host.tap(mine(host), "设置");
        host.tap(R.id.btnPrivacy);
        // The policy link is handed to the system as a view intent with the URL from resources,
        // not opened in the app.
        Intent view = host.handedOver.get(host.handedOver.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(AppHost.app().getString(R.string.privacy_policy_url), view.getDataString());
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        AppHost.signIn("13800000001", "pdl123456");
        AppHost host = AppHost.startOnMain();
        host.tap(mine(host), "设置");
        host.tap(R.id.tvLogOut);
        assertNull(LoginCache.loginResult);
        // The stored session is overwritten with an empty string, not removed; a missing key would
        // read back as the none default.
        assertEquals("", SPUtils.getInstance("sp_login_info").getString("key_login_info", "none"));
        assertTrue(host.top() instanceof LoginActivity);
        // Login is the only screen left after logging out, so backing out of it leaves nothing on
        // top.
        host.back();
        assertNull(host.top());
    }

    @Test
    public void signedOutSettingsOfferLogin() {
        AppHost host = AppHost.startOnMain();
        host.tap(mine(host), "设置");
        host.tap(R.id.tvBindPhone);
        // Signed out, the phone-bind row only toasts, and the log-out button reads as a log-in
        // button.
        assertEquals("请先登陆", AppHost.lastToast());
        assertEquals("登陆", host.text(R.id.tvLogOut));
        host.tap(R.id.tvLogOut);
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void customerServiceDialsTheConfiguredNumber() {
        // CALL_PHONE is granted up front so confirming can hand over a call intent without asking
        // for the permission.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppHost host = AppHost.startOnMain();
        host.tap(mine(host), "联系客服");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The prompt must show the same configured number that the handed-over tel: URI dials.
        assertNotNull(textView(dialog.getWindow().getDecorView(), "是否拨打电话：400-820-8820"));
        host.tap(dialog.getWindow().getDecorView(), "确定");
        Intent call = host.handedOver.get(host.handedOver.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-820-8820", call.getDataString());
    }

    @Test
    public void menusWithoutAScreenSayItIsUnavailable() {
        AppHost.signIn("13800000001", "pdl123456");
        AppHost host = AppHost.startOnMain();
        View mine = mine(host);
        // Each menu opens a notice dialog that is dismissed before the next tap, so the latest
        // dialog always belongs to the menu just tapped.
        for (String menu : new String[]{"消息", "我的分享"}) {
            host.tap(mine, menu);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(menu, textView(dialog.getWindow().getDecorView(), "功能暂不可用"));
            dialog.dismiss();
        }
    }
}
