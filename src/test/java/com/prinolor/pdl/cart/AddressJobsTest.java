/*
 * Drives the delivery address screens under Robolectric. Each test resets the backend, signs in
 * the shopper, opens the address list through the same action the Mine menu sends, and acts on it
 * with the Shopper helpers. Every result is checked in two places: on screen, through row texts,
 * toasts and view visibility, and on the server, through the shopper's address list read as JSON.
 * The list starts with two addresses, ids 1 and 2, and the first is the default.
 */
package com.prinolor.pdl.cart;

import static com.prinolor.pdl.AppHost.texts;
import static com.prinolor.pdl.cart.Shopper.find;
import static com.prinolor.pdl.cart.Shopper.row;
import static com.prinolor.pdl.cart.Shopper.tap;
import static com.prinolor.pdl.cart.Shopper.text;
import static com.prinolor.pdl.cart.Shopper.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.ui.address.AddressCreateActivity;
import com.prinolor.pdl.ui.address.AddressEditActivity;
import com.prinolor.pdl.ui.address.MyAddressActivity;
import com.prinolor.pdl.utils.ActionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.config.LoginCache;
import com.prinolor.pdl.beans.LoginResult;

/** Delivery addresses: the list the Mine menu opens, adding, editing and deleting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class AddressJobsTest {
    private Shopper shopper;

    @Before
    public void setUp() {
        // The reset comes before signing in, so every test starts with the same two addresses. The
        // counts 2 and 4 and the ids 1 and 2 below depend on this, whatever earlier tests added or
        // deleted.
        AppHost.backend().reset();
        this.shopper = Shopper.signIn(Shopper.PHONE, Shopper.PASSWORD);
    }

    /** The Mine menu's "地址管理" dispatches this action. */
    private static AppHost openAddresses() {
        // The app is started before the action is dispatched, and settle runs the pending launch
        // and list load, so top() is the address list when its type is checked.
        AppHost host = Shopper.startApp();
        ActionUtil.Companion.dealAction(Action.Address);
        host.settle();
        assertTrue(host.top() instanceof MyAddressActivity);
        return host;
    }

    private static RecyclerView list(AppHost host) {
        return find(host.top(), R.id.rv_AddressList);
    }

    /** Picks province, city and district in the region picker the region line opens. */
    private static void pickRegion(AppHost host, String... names) {
        tap(host, R.id.tvRegion);
        host.pickRegion(names);
    }

    /**
     * Searches the server-side list linearly by its name field and returns null when no address
     * has that name. A caller that chains get on the result then throws instead of failing an
     * assertion.
     */
    private JsonObject addressNamed(String name) {
        for (JsonElement a : this.shopper.addresses()) {
            if (name.equals(a.getAsJsonObject().get("name").getAsString())) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void myAddressesAreListedWithTheDefaultMarked() {
        AppHost host = openAddresses();
        // Fixture rows show the region parts separated by spaces, so they are found by that spaced
        // text.
        View home = row(list(host), "地址：云南省 昆明市 五华区青年路88号3栋201");
        View office = row(list(host), "地址：浙江省 杭州市 西湖区文三路90号");
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvDefault).getVisibility());
        // Only the default row shows its badge; the other row's badge is GONE, so it takes no
        // space.
        assertEquals(View.GONE, office.findViewById(R.id.tvDefault).getVisibility());
        assertTrue(texts(home).contains("电话：13800000001"));
    }

    @Test
    public void aFailedLoadOffersRetryAndNoAddressShowsTheEmptyState() {
        // Both addresses are removed first, so once the retried load succeeds the list is empty
        // and the empty-state hint appears.
        this.shopper.deleteAddress(1);
        this.shopper.deleteAddress(2);
        AppHost host = Shopper.startApp();
        // A session the server no longer knows: the load fails and the retry view shows.
        LoginCache.loginResult = new LoginResult("stale-token", this.shopper.login.getUser());
        ActionUtil.Companion.dealAction(Action.Address);
        host.settle();
        // The retry view is the parent of the retry text, so its visibility is checked on that
        // container.
        View retry = (View) find(host.top(), R.id.tvRetry).getParent();
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Putting the real session back before the click is what lets the retried load succeed.
        LoginCache.loginResult = this.shopper.login;
        retry.performClick();
        host.settle();
        assertTrue(texts(host.top().getWindow().getDecorView()).contains("快去添加收货地址吧"));
    }

    @Test
    public void twoAddressesAreAddedAndAnEmptyFieldIsRefused() {
        AppHost host = openAddresses();
        tap(host, R.id.textBtn);
        assertTrue(host.top() instanceof AddressCreateActivity);
        // Each commit reports only the first problem it finds, in this order: phone missing, phone
        // malformed (after 12345), region not chosen, detail empty.
        tap(host, R.id.btnCommit);
        assertEquals("请输入手机号", AppHost.lastToast());
        type(host, R.id.etPhoneNum, "12345");
        tap(host, R.id.btnCommit);
        assertEquals("请输入合法的手机号", AppHost.lastToast());
        type(host, R.id.etPhoneNum, "13912345678");
        type(host, R.id.etName, "林大满");
        tap(host, R.id.btnCommit);
        assertEquals("请选择收货区域", AppHost.lastToast());
        pickRegion(host, "云南省", "昆明市", "盘龙区");
        assertEquals("云南省昆明市盘龙区", text(host.top(), R.id.tvRegion));
        tap(host, R.id.btnCommit);
        assertEquals("请输入详细收货地址", AppHost.lastToast());
        // None of the refused commits reached the server, which still holds only the two starting
        // addresses.
        assertEquals(2, this.shopper.addresses().size());
        // The spaces around the detail are trimmed. detailedAddress is stored as the region text
        // 云南省昆明市盘龙区 followed directly by 北京路1号.
        type(host, R.id.etAddressDetail, " 北京路1号 ");
        // Turning default on for the new address takes it away from the previous default, as the
        // assertions after the commit check.
        tap(host, R.id.switchIsDefault);
        tap(host, R.id.btnCommit);
        assertEquals("添加成功", AppHost.lastToast());

        assertTrue(host.top() instanceof MyAddressActivity);
        JsonObject added = addressNamed("林大满");
        assertEquals(530103, added.get("countyId").getAsInt());
        assertEquals("云南省昆明市盘龙区北京路1号", added.get("detailedAddress").getAsString());
        assertTrue(added.get("setDefault").getAsBoolean());
        assertFalse(addressNamed("林小满").get("setDefault").getAsBoolean());
        assertEquals(View.VISIBLE, row(list(host), "林大满").findViewById(R.id.tvDefault).getVisibility());

        tap(host, R.id.textBtn);
        type(host, R.id.etPhoneNum, "13700000000");
        type(host, R.id.etName, "林二满");
        // This second add leaves the default switch off. Its row shows the stored joined string,
        // not the spaced form the fixture rows use.
        pickRegion(host, "北京市", "北京市", "海淀区");
        type(host, R.id.etAddressDetail, "中关村大街1号");
        tap(host, R.id.btnCommit);
        assertEquals(4, this.shopper.addresses().size());
        assertTrue(texts(list(host)).contains("地址：北京市北京市海淀区中关村大街1号"));
    }

    @Test
    public void anAddressIsEdited() {
        AppHost host = openAddresses();
        // Tapping a row opens the edit screen with its fields filled from that address.
        row(list(host), "地址：浙江省 杭州市 西湖区文三路90号").performClick();
        host.settle();
        AddressEditActivity edit = host.top();
        assertEquals("编辑收货地址", text(edit, R.id.title));
        assertEquals("林小满", text(edit, R.id.etName));
        type(host, R.id.etName, "林老师");
        type(host, R.id.etAddressDetail, "文三路100号");
        pickRegion(host, "浙江省", "杭州市", "拱墅区");
        tap(host, R.id.btnCommit);
        assertEquals("编辑成功", AppHost.lastToast());
        assertTrue(host.top() instanceof MyAddressActivity);
        JsonObject edited = addressNamed("林老师");
        // The edited record keeps id 2, so saving updates the address instead of adding a new one.
        assertEquals(2, edited.get("id").getAsInt());
        assertEquals(330105, edited.get("countyId").getAsInt());
        assertEquals("浙江省杭州市拱墅区文三路100号", edited.get("detailedAddress").getAsString());
        assertTrue(texts(list(host)).contains("林老师"));
    }

    @Test
    public void anAddressIsDeletedAfterConfirming() {
        AppHost host = openAddresses();
        row(list(host), "地址：浙江省 杭州市 西湖区文三路90号").performClick();
        host.settle();
        // Delete first asks for confirmation, and nothing is removed until the dialog's confirm
        // button is clicked.
        tap(host, R.id.btnDel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> asked = texts(dialog.getWindow().getDecorView());
        assertTrue(asked.toString(), asked.contains("是否删除这个地址?"));
        dialog.findViewById(R.id.btnConfirm).performClick();
        host.settle();
        assertEquals("删除成功", AppHost.lastToast());
        JsonArray left = this.shopper.addresses();
        // Only the other address, id 1, is left, and the list is reloaded to show that single row.
        assertEquals(1, left.size());
        assertEquals(1, left.get(0).getAsJsonObject().get("id").getAsInt());
        assertTrue(host.top() instanceof MyAddressActivity);
        assertEquals(1, list(host).getAdapter().getItemCount());
    }
}
