/*
 * Drives the bargain screens end to end under Robolectric. Each test starts the app through
 * AppHost against the in-process ShopServer, signs in by calling the server's password login over
 * HTTP and putting the answer into LoginCache, then walks the main tab, bargain list, product,
 * my-bargain and help-cut screens by clicking views and settling the main looper. Assertions read
 * the shown texts and the activities' fields, and the server's own state is checked through its
 * order endpoints with a freshly fetched token. setUp clears the static fields that outlive a
 * screen; host stays null until a helper starts the app, and later sign-ins only switch the user.
 */
package com.prinolor.pdl.cank;

import static com.prinolor.pdl.AppHost.edited;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.CankDetail;
import com.prinolor.pdl.beans.Page2;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.WeChatApp;
import com.prinolor.pdl.ui.cank.CankProductDetailActivity;
import com.prinolor.pdl.ui.cank.HelpCutActivity;
import com.prinolor.pdl.ui.cank.OriginCankActivity;
import com.prinolor.pdl.ui.login.LoginActivity;
import com.prinolor.pdl.ui.order.SingleOrderConfirmActivity;
import com.prinolor.pdl.utils.ShareUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.cache.TagCache;
import app.caldatra.detail.CutDownDetailCallback;
import app.config.LoginCache;
import app.groupbuy.ui.CankListFragment;
import app.ui.adapter.ActivityAdapter;
import backend.ShopServer;

/**
 * Bargains, from the app's start against the backend stand-in. The seed data has two
 * running bargain deals (翡翠吊坠 with the specs 平安扣 / 如意, 手镯) and one running bargain of
 * user 1 on the 手镯 (399.0, cut 12.5 by user 2, floor 259.0).
 */
@RunWith(RobolectricTestRunner.class)
public class BargainTest {
    /**
     * The two seeded accounts; the password helpers choose a password by comparing a phone with
     * USER1, so any other number gets the second account's password.
     */
    private static final String USER1 = "13800000001";
    private static final String USER2 = "13800000002";

    /**
     * Reset to its seed data in setUp; its port is used to build every HTTP call that the tests
     * make themselves.
     */
    private ShopServer server;
    /**
     * Null at the start of every test, because JUnit makes a new instance each time; signIn and
     * openBargainList start the app only while it is null.
     */
    private AppHost host;

    @Before
    public void setUp() {
        server = AppHost.backend();
        server.reset();
        LoginCache.loginResult = null;
        // Both bargain pages keep a static reference to their open page, which would otherwise
        // leak into the next test.
        OriginCankActivity.cankActivity = null;
        HelpCutActivity.currentCankActivity = null;
        // awaitWeChatHandOver ends at the first "sendReq" log entry, so an entry left by an
        // earlier test would end the wait too soon.
        ShadowLog.clear();
    }

    // ---- jobs ---------------------------------------------------------------------------------

    @Test
    public void browseBargainDeals() {
        // Signed out: the deal list shows without a sign-in.
        CankListFragment list = openBargainList(null);
        List<String> rows = texts(list.requireView().findViewById(R.id.recyclerView));
        assertTrue(rows.toString(), rows.contains("看客砍价·冰种翡翠吊坠"));
        assertTrue(rows.toString(), rows.contains("¥ 1280.0 起"));
        assertTrue(rows.toString(), rows.contains("看客砍价·足银999手镯"));

        // A pull reloads the deals and closes the header.
        RecyclerView deals = list.requireView().findViewById(R.id.recyclerView);
        // The adapter's list object is kept so that the reload can be proven by a different list
        // object afterwards, not by equal content.
        List<?> shown = ((ActivityAdapter) deals.getAdapter()).activities;
        SmartRefreshLayout refresh = list.requireView().findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // The pull's work runs in delayed steps, so the clock moves twice before the adapter and
        // the header state are read.
        host.advance(2000);
        host.advance(2000);
        assertNotSame(shown, ((ActivityAdapter) deals.getAdapter()).activities);
        assertEquals(RefreshState.None, refresh.getState());

        // A row bound again to a deal whose group has no items shows no price of another deal.
        TagCache.getOrCreate("/activity/cank_list").setValue(edited(TagCache.getOrCreate("/activity/cank_list").getValue(),
                new TypeToken<Page2<ActivityInfo>>() { }.getType(),
                page -> page.getAsJsonArray("content").get(0).getAsJsonObject().getAsJsonObject("group").add("items", new JsonArray())));
        // Setting the cached page rebinds the rows; settling lets that rebind run before the texts
        // are read.
        host.settle();
        // With the first deal's items removed, only the second deal's price 399.0 may be shown, so
        // a reused row must not keep the 1280.0 of another deal.
        assertEquals(List.of("¥ 399.0 起"), texts(deals).stream().filter(t -> t.startsWith("¥ ")).collect(Collectors.toList()));
    }

    @Test
    public void myRunningBargainShowsItsPriceAndOpensMyBargainPage() {
        CankListFragment list = openBargainList(USER1);
        View card = list.requireView().findViewById(R.id.cardView);
        assertEquals(View.VISIBLE, card.getVisibility());
        RecyclerView mine = list.requireView().findViewById(R.id.rv_my_cank_list);
        // Worked from the seed: 399.0 minus the 12.5 cut gives 386.5, and 386.5 minus the floor
        // 259.0 leaves 127.5.
        assertTrue(texts(mine).toString(), texts(mine).contains("当前价格386.5元"));
        assertTrue(texts(mine).toString(), texts(mine).contains("已降¥12.5元，还可降127.5元"));

        row(mine, 0).performClick();
        host.settle();
        OriginCankActivity page = host.top();
        // Launch 1 is the seeded bargain of user 1.
        assertEquals(1, page.cankDetail.getLaunch().getId());
    }

    @Test
    public void startBargainFromTheDealList() {
        CankListFragment list = openBargainList(USER1);
        RecyclerView deals = list.requireView().findViewById(R.id.recyclerView);
        // Tapping the row's title opens the spec dialog inside the list fragment's child fragment
        // manager, rather than the product page that a tap on the row opens.
        row(deals, 0).findViewById(R.id.title).performClick();
        host.settle();
        View dialog = dialogView(list.getChildFragmentManager());
        pickSpecAndJoin(dialog, "如意");

        OriginCankActivity page = host.top();
        assertEquals("如意", page.cankDetail.getLaunch().getSpecs().get(0).getValue());
        // 1680.0 is the price of the 如意 spec, which shows that the spec picked sets the bargain's
        // starting price.
        assertEquals(1680.0, page.cankDetail.getLaunch().getReductionPrice(), 0.001);
        // Counted on the server: the seeded bargain plus the one just started.
        assertEquals(2, myLaunches(USER1).size());
    }

    @Test
    public void viewBargainProductFromTheDealList() {
        CankProductDetailActivity page = openProductPage(USER1);
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("冰种翡翠吊坠"));
        assertTrue(shown.toString(), shown.contains("¥ 1280.0"));
        // The button's price and label are one text with a line break, so the match includes the
        // "\n".
        assertTrue(shown.toString(), shown.contains("¥1280.0\n邀看客降价"));
        assertTrue(shown.toString(), shown.contains("国检证书\n顺丰包邮"));
    }

    @Test
    public void startBargainFromTheProductPage() {
        CankProductDetailActivity product = openProductPage(USER1);
        product.findViewById(R.id.btnCankGo).performClick();
        host.settle();
        pickSpecAndJoin(dialogView(product.getSupportFragmentManager()), "平安扣");

        OriginCankActivity page = host.top();
        // Starting a bargain closes the product page it came from.
        assertTrue(product.isDestroyed());
        assertEquals(1280.0, page.cankDetail.getLaunch().getReductionPrice(), 0.001);
        assertEquals("平安扣", page.cankDetail.getLaunch().getSpecs().get(0).getValue());
    }

    @Test
    public void aDealWithoutItemsStartsNoBargain() {
        CankProductDetailActivity product = openProductPage(USER1);
        // The deal's group loses its items, so there is nothing to start a bargain on.
        product.activityInfo = edited(product.activityInfo, ActivityInfo.class,
                deal -> deal.getAsJsonObject("group").add("items", new JsonArray()));
        product.findViewById(R.id.btnCankGo).performClick();
        host.settle();
        pickSpecAndJoin(dialogView(product.getSupportFragmentManager()), "平安扣");
        // With no items the page stays on top, and the server count at 1 shows that no bargain was
        // created.
        assertEquals(product, host.top());
        assertEquals(1, myLaunches(USER1).size());
    }

    @Test
    public void buyBargainProductAtFullPrice() {
        CankProductDetailActivity product = openProductPage(USER1);
        product.findViewById(R.id.btnBuyNow).performClick();
        host.settle();
        pickSpecAndJoin(dialogView(product.getSupportFragmentManager()), "如意");

        Activity confirm = host.top();
        assertTrue(confirm instanceof SingleOrderConfirmActivity);
        // The full-price button keeps the price of the spec picked, 1680.0, not the 1280.0 shown
        // before.
        assertEquals("¥1680.0\n现在购买", ((TextView) product.findViewById(R.id.btnBuyNow)).getText().toString());
        assertTrue(texts(confirm.getWindow().getDecorView()).toString(),
                texts(confirm.getWindow().getDecorView()).contains("商品金额:￥1680.0"));
    }

    @Test
    public void trackMyBargain() {
        OriginCankActivity page = openMyBargain(USER1);
        TextView state = page.findViewById(R.id.tvCutDownState);
        // The same seed arithmetic: 12.5 cut so far, 127.5 left above the floor 259.0.
        assertEquals("已砍12.5元, 还可降价127.5优惠拿", state.getText().toString());
        List<String> helpers = texts(page.findViewById(R.id.rv_cank_record));
        assertTrue(helpers.toString(), helpers.contains("周晓岚"));
        assertTrue(helpers.toString(), helpers.contains("帮降12.5元"));
        // Only non-empty is checked, since the remaining time depends on the clock.
        assertFalse(((TextView) page.findViewById(R.id.tvCountDown)).getText().toString().isEmpty());
    }

    @Test
    public void inviteFriendsHandsTheCardToWeChat() {
        OriginCankActivity page = openMyBargain(USER1);
        page.findViewById(R.id.btnInvite).performClick();
        // The invite hands the card to WeChat on a background thread; the test passes once the
        // OpenSDK logs its request.
        awaitWeChatHandOver();
    }

    @Test
    public void buyAtTheBargainedPrice() {
        OriginCankActivity page = openMyBargain(USER1);
        page.findViewById(R.id.btnBuy).performClick();
        host.settle();
        Activity confirm = host.top();
        assertTrue(confirm instanceof SingleOrderConfirmActivity);
        assertTrue(texts(confirm.getWindow().getDecorView()).toString(),
                texts(confirm.getWindow().getDecorView()).contains("合计:￥386.5"));
    }

    /**
     * Two users: user 1 starts a bargain and shares it, user 2 (on a phone of their own) opens the
     * link, cuts and looks at the deal, user 1 sees the lower price.
     */
    @Test
    public void friendHelpsCutThroughTheSharedLink() {
        OriginCankActivity mine = openProductAndStartBargain(USER1);
        // The link is built from the share card's URL, as the H5 page would pass it on.
        String link = shareLink(mine);
        int launchId = mine.cankDetail.getLaunch().getId();

        signIn(USER2, "pdl654321");
        // This static product id is set by the first user's visit; clearing it keeps the second
        // user's screens from reusing it.
        CankProductDetailActivity.activityId = 0;
        HelpCutActivity help = openLink(link);
        assertEquals(launchId, help.cankDetail.getLaunch().getId());
        // A new bargain has no cuts yet, so 0.0 is cut and the whole range of 400.0 is left.
        assertEquals("已砍0.0元, 还可降价400.0元优惠拿", ((TextView) help.findViewById(R.id.tvCutDownState)).getText().toString());
        help.findViewById(R.id.btnHelpCut).performClick();
        host.settle();
        String result = ((TextView) dialogView(help.getSupportFragmentManager()).findViewById(R.id.tvCutPriceResult)).getText().toString();
        // The dialog's text must read as a successful cut and mention a commission.
        assertTrue(result, result.startsWith("成功帮好友砍下") && result.contains("佣金"));
        // Turned, the screen shows the same result again.
        help.recreate();
        host.settle();
        help = host.top();
        assertEquals(result, ((TextView) dialogView(help.getSupportFragmentManager()).findViewById(R.id.tvCutPriceResult)).getText().toString());
        double price = launch(USER1, launchId).get("reductionPrice").getAsDouble();
        // One cut lowers 1280.0 by between 5.0 and 60.0, so the server's price falls between
        // 1220.0 and 1275.0.
        assertTrue(String.valueOf(price), price <= 1275.0 && price >= 1220.0);
        // 去看看 opens the bargain product page of the deal just helped.
        dialogView(help.getSupportFragmentManager()).findViewById(R.id.btnInvite).performClick();
        host.settle();
        List<String> product = texts(((Activity) host.top()).getWindow().getDecorView());
        assertTrue(product.toString(), product.contains("冰种翡翠吊坠") && product.contains("¥1280.0\n邀看客降价"));

        // The app is already running, so signing in again only swaps the cached login to user 1.
        signIn(USER1, "pdl123456");
        OriginCankActivity again = openLink(link);
        String state = ((TextView) again.findViewById(R.id.tvCutDownState)).getText().toString();
        // money() rounds the difference to cents, as the page shows it; for example 1280.0 −
        // 1254.37 gives 25.629999…, which becomes "25.63".
        assertTrue(state, state.startsWith("已砍" + money(1280.0 - price) + "元"));
        // Counted on name: the helper's row appears exactly once, so the cut was recorded once.
        assertEquals(1, texts(again.findViewById(R.id.rv_cank_record)).stream().filter(t -> t.equals("周晓岚")).count());
    }

    @Test
    public void startMyOwnBargainFromAFriendsPage() {
        // With WeChat registered, the OpenSDK goes on to hand the card over.
        WeChatApp.install();
        signIn(USER2, "pdl654321");
        HelpCutActivity help = openLink(link(1, 1));
        help.findViewById(R.id.btnShareToInvite).performClick();
        host.settle();
        // Sharing from a friend's page first starts the reader's own bargain, so user 2 now has
        // exactly one.
        assertEquals(1, myLaunches(USER2).size());
        JsonObject mine = myLaunches(USER2).get(0).getAsJsonObject();
        // The new bargain is on group item 51 of the seed data.
        assertEquals(51, mine.getAsJsonObject("activeProductGroupItem").get("id").getAsInt());
        // The card links to the bargain just started, with its owner.
        awaitWeChatHandOver();
        host.settle();
        // AppHost records each intent handed out; the last one carries the OpenSDK's webpage URL
        // extra.
        String card = host.handedOver.get(host.handedOver.size() - 1).getStringExtra("_wxwebpageobject_webpageUrl");
        // The card links to the new bargain's id with userid=2, its owner, not the friend whose
        // page it came from.
        assertTrue(card, card.endsWith("?type=cank&id=" + mine.get("id").getAsInt() + "&userid=2"));
    }

    @Test
    public void recommendedDealsOpenTheirProductPage() {
        signIn(USER2, "pdl654321");
        HelpCutActivity help = openLink(link(1, 1));
        RecyclerView recommend = help.findViewById(R.id.rv_cank_recommend);
        List<String> rows = texts(recommend);
        assertTrue(rows.toString(), rows.contains("1280.0起"));
        assertTrue(rows.toString(), rows.contains("看客砍价·足银999手镯"));
        // Four recommended deals are bound, whether or not they are laid out on screen.
        assertEquals(4, recommend.getAdapter().getItemCount());

        row(recommend, 2).performClick();
        host.settle();
        CankProductDetailActivity product = host.top();
        assertTrue(texts(product.getWindow().getDecorView()).contains("足银999手镯"));
    }

    /** The link opens login when signed out, my bargain when it is mine, the help-cut page when it is a friend's. */
    @Test
    public void sharedLinkOpensThePageForTheReader() {
        host = AppHost.start();
        agreeAndWait();
        // Signed out, the same link opens login rather than a bargain page.
        assertTrue(openLink(link(1, 1)) instanceof LoginActivity);

        signIn(USER1, "pdl123456");
        OriginCankActivity mine = openLink(link(1, 1));
        assertEquals(1, mine.cankDetail.getLaunch().getId());

        signIn(USER2, "pdl654321");
        HelpCutActivity friends = openLink(link(1, 1));
        assertEquals(1, friends.cankDetail.getLaunch().getId());
        // A price in cents leaves both amounts in cents.
        new CutDownDetailCallback(friends).onNext(edited(friends.cankDetail, CankDetail.class,
                detail -> detail.getAsJsonObject("launch").addProperty("reductionPrice", 386.96)));
        // A price of 386.96 gives 399.0 − 386.96 = 12.04 cut and 386.96 − 259.0 = 127.96 left,
        // both kept to cents.
        assertEquals("已砍12.04元, 还可降价127.96元优惠拿", ((TextView) friends.findViewById(R.id.tvCutDownState)).getText().toString());
    }

    @Test
    public void shareCardCarriesTheLinkAndTheCoverImage() {
        OriginCankActivity page = openMyBargain(USER1);
        SendMessageToWX.Req req = ShareUtils.shareCankWithImg(page.cankDetail);
        // Scene 0 is the OpenSDK's chat scene, so the card goes to a chat rather than to the
        // moments feed.
        assertEquals(0, req.scene);
        assertEquals("pdl-share-cank", req.transaction);
        assertEquals("看客砍价·足银999手镯", req.message.description);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("?type=cank&id=1&userid=1"));
        assertNotNull(req.message.thumbData);
        assertTrue(req.message.thumbData.length > 0);
    }

    /** A cover that is no image (refused as a device refuses it): the card goes without its picture. */
    @Test
    public void shareCardWithoutAnImageCover() {
        // Robolectric otherwise decodes any bytes into a bitmap; with this off, bytes that are no
        // image decode to nothing, as on a device.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        OriginCankActivity page = openMyBargain(USER1);
        // A JSON endpoint of the same server, so the download succeeds but yields no image.
        String notAnImage = "http://127.0.0.1:" + server.port() + "/mall/api/product/info/id_batch?id=104";
        SendMessageToWX.Req req = ShareUtils.shareCankWithImg(edited(page.cankDetail, CankDetail.class,
                detail -> detail.getAsJsonObject("launch").getAsJsonObject("activeProduct").addProperty("cover", notAnImage)));
        assertEquals("pdl-share-cank", req.transaction);
        // The card still goes out, only without a thumbnail.
        assertNull(req.message.thumbData);
    }

    // ---- rules and error paths ------------------------------------------------------------------

    @Test
    public void startingFromTheListSignedOutAsksToSignIn() {
        CankListFragment list = openBargainList(null);
        row(list.requireView().findViewById(R.id.recyclerView), 0).findViewById(R.id.title).performClick();
        host.settle();
        // Signed out, the tap gives this toast and opens no spec dialog.
        assertEquals("请先登陆", AppHost.lastToast());
        assertTrue(dialogs(list.getChildFragmentManager()).isEmpty());
    }

    @Test
    public void helpingTwiceIsRefusedWithTheServersReason() {
        signIn(USER2, "pdl654321");
        HelpCutActivity help = openLink(link(1, 1));
        help.findViewById(R.id.btnHelpCut).performClick();
        host.settle();
        assertEquals("您已经帮TA砍过价了", AppHost.lastToast());
        assertTrue(dialogs(help.getSupportFragmentManager()).isEmpty());
        // The refused second cut leaves the server's price at the seeded 386.5.
        assertEquals(386.5, launch(USER1, 1).get("reductionPrice").getAsDouble(), 0.001);
    }

    @Test
    public void aLinkWithoutItsOwnerOpensNothing() {
        signIn(USER1, "pdl123456");
        Activity before = host.top();
        // The link has no userid; the app opens nothing, and the top screen stays the same.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.example/?type=cank&id=1"));
        view.setComponent(view.resolveActivity(AppHost.app().getPackageManager()));
        AppHost.app().startActivity(view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        assertEquals(before, host.top());
        // Nor does a link of a type the app does not know.
        openLink("http://h5.example/?type=poster&id=1&userid=2");
        assertEquals(before, host.top());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Signs in through the server's password login and hands the result to the app's login cache. */
    private void signIn(String phone, String password) {
        // The same login the app uses; its JSON answer is read directly as the app's LoginResult.
        String answer = http("POST", "/member/api/user/login/" + phone + "/password/" + password, null);
        LoginCache.loginResult = new Gson().fromJson(answer, LoginResult.class);
        // Only the first sign-in of a test starts the app; later calls just change which user is
        // cached.
        if (host == null) {
            host = AppHost.start();
            agreeAndWait();
        }
    }

    private void agreeAndWait() {
        FragmentActivity launcher = host.top();
        // Clicks agree on any shown dialog that has the button; without a terms dialog nothing is
        // clicked.
        for (DialogFragment dialog : dialogs(launcher.getSupportFragmentManager())) {
            View agree = dialog.requireView().findViewById(R.id.btnAgree);
            if (agree != null) {
                agree.performClick();
            }
        }
        host.settle();
        // One second lets the launcher's delayed hand-over to the main screen run.
        host.advance(1000);
    }

    /** From the main screen: the bargain tab (main tab 2), then its second page. */
    private CankListFragment openBargainList(String phone) {
        if (phone != null) {
            // The password follows the account, as in token().
            signIn(phone, USER1.equals(phone) ? "pdl123456" : "pdl654321");
        } else {
            host = AppHost.start();
            agreeAndWait();
        }
        FragmentActivity main = host.top();
        // Main tab 2 holds MainTabFragment, whose own tab layout leads to the bargain list.
        clickTab(main.findViewById(R.id.tabLayout), 2);
        Fragment tabs = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.groupbuy.ui.MainTabFragment).findFirst().get();
        // The inner tab 1 is the second page, where the bargain list fragment is added to
        // MainTabFragment's child manager.
        clickTab(tabs.requireView().findViewById(R.id.tabLayout), 1);
        return (CankListFragment) tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CankListFragment).findFirst().get();
    }

    private CankProductDetailActivity openProductPage(String phone) {
        CankListFragment list = openBargainList(phone);
        row(list.requireView().findViewById(R.id.recyclerView), 0).performClick();
        host.settle();
        return host.top();
    }

    private OriginCankActivity openProductAndStartBargain(String phone) {
        CankProductDetailActivity product = openProductPage(phone);
        product.findViewById(R.id.btnCankGo).performClick();
        host.settle();
        pickSpecAndJoin(dialogView(product.getSupportFragmentManager()), "平安扣");
        return host.top();
    }

    /** My running bargain, from the "my bargains" card of the bargain list. */
    private OriginCankActivity openMyBargain(String phone) {
        CankListFragment list = openBargainList(phone);
        row(list.requireView().findViewById(R.id.rv_my_cank_list), 0).performClick();
        host.settle();
        return host.top();
    }

    /** The link of a share card, as the H5 page it leads to hands it on to the app. */
    private static String shareLink(OriginCankActivity page) {
        String card = ((WXWebpageObject) ShareUtils.shareCankWithImg(page.cankDetail).message.mediaObject).webpageUrl;
        // Only the query string is kept and put after the H5 host, so the manifest's intent
        // filters resolve it as they would a real link.
        return "http://h5.example/" + card.substring(card.indexOf('?'));
    }

    private static String link(int launchId, int userId) {
        return "http://h5.example/?type=cank&id=" + launchId + "&userid=" + userId;
    }

    /** Opens a link as the system does: resolved through the manifest's intent filters. */
    private <T extends Activity> T openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolving first and setting the component makes the start explicit; a link that nothing
        // takes fails in the next line instead of throwing.
        view.setComponent(view.resolveActivity(AppHost.app().getPackageManager()));
        assertNotNull("no activity takes " + link, view.getComponent());
        AppHost.app().startActivity(view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        return host.top();
    }

    /**
     * Picks the spec whose text matches, then confirms; each click is settled so the dialog sees
     * the choice before the join.
     */
    private void pickSpecAndJoin(View dialog, String value) {
        viewWithText(dialog, value).performClick();
        host.settle();
        dialog.findViewById(R.id.btnJoin).performClick();
        host.settle();
    }

    /** The share runs on a background thread; its end is the OpenSDK's answer (WeChat is not installed here). */
    private void awaitWeChatHandOver() {
        // Up to ten seconds of real time, because the background thread runs outside Robolectric's
        // clock.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idling the main looper runs whatever the background thread posted back, so the share
            // can reach the OpenSDK.
            shadowOf(Looper.getMainLooper()).idle();
            // The OpenSDK logs "sendReq" under this tag when it sends the request, which marks the
            // end of the share.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
                if (item.msg.startsWith("sendReq")) {
                    return;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("the share card never reached the OpenSDK");
    }

    private static void clickTab(View tabLayout, int index) {
        ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(index).performClick();
        // Idling runs the tab switch and the fragment transactions it starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<DialogFragment> dialogs(FragmentManager manager) {
        List<DialogFragment> list = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            // Only dialogs with a view count as shown; dialogs that were dismissed or never showed
            // are left out.
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                list.add((DialogFragment) fragment);
            }
        }
        return list;
    }

    private static View dialogView(FragmentManager manager) {
        List<DialogFragment> list = dialogs(manager);
        assertFalse("no dialog", list.isEmpty());
        // The last dialog in the list is the most recent one.
        return list.get(list.size() - 1).requireView();
    }

    /** The row at a position, laid out as the screen shows it. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView binds rows only while laying out, so without this step the holder lookup
        // finds nothing.
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void layOut(View view) {
        View root = view.getRootView();
        // Full phone width and up to 20000 pixels high, so even a long list lays out its later
        // rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    private static List<String> texts(View view) {
        // Only a RecyclerView needs laying out before its rows have any text to read.
        if (view instanceof RecyclerView) {
            layOut(view);
        }
        return AppHost.texts(view);
    }

    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // The miss fails only at the window's root; a subtree returns null, so that its siblings
        // are still searched.
        if (root == root.getRootView()) {
            throw new AssertionError("nothing shows " + text);
        }
        return null;
    }

    private static String money(double value) {
        // BigDecimal of the double rounds half up to two places, and String.valueOf drops trailing
        // zeros, so 12.50 prints "12.5".
        return String.valueOf(new java.math.BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue());
    }

    // ---- what the server holds ------------------------------------------------------------------

    private JsonArray myLaunches(String phone) {
        // Each server query logs in afresh, so it does not depend on the app's cached login.
        String token = token(phone);
        // The first page of 20 is enough for the few bargains that the seed and a test create.
        return new Gson().fromJson(http("GET", "/mall-order/api/spell_benefit/onlooker/order/current/participate?pageNum=1&pageSize=20", token),
                JsonObject.class).getAsJsonArray("content");
    }

    private JsonObject launch(String phone, int id) {
        return new Gson().fromJson(http("GET", "/mall-order/api/spell_benefit/onlooker/order/view/product/active/" + id, token(phone)),
                JsonObject.class).getAsJsonObject("launch");
    }

    private String token(String phone) {
        String answer = http("POST", "/member/api/user/login/" + phone + "/password/" + (USER1.equals(phone) ? "pdl123456" : "pdl654321"), null);
        return new Gson().fromJson(answer, JsonObject.class).get("token").getAsString();
    }

    private String http(String method, String path, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                // The server reads the signed-in user from the REMEMBER-ME header.
                c.setRequestProperty("REMEMBER-ME", token);
            }
            // Any status of 400 or more fails the test and names the path and the status.
            assertTrue(path + " answered " + c.getResponseCode(), c.getResponseCode() < 400);
            try (InputStream in = c.getInputStream()) {
                // The body is read whole and decoded as UTF-8, since the answers hold Chinese
                // text.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // IOException is checked, so it is wrapped to let callers use the answer directly.
            throw new IllegalStateException(e);
        }
    }
}
