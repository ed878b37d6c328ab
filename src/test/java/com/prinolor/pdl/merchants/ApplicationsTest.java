/*
 * Drives the merchant and service-provider application forms end to end under Robolectric, with
 * the PlaceGeocoder shadow answering address lookups. Each test signs in, starts on the main
 * screen and opens a form from a menu on the Mine tab. It then taps commit repeatedly, fixing one
 * field at a time, so every toast names the single check that failed before the next one is
 * reached. After a successful submit the test leaves the form and opens it again, so the reopened
 * page shows what the server stored rather than what the form still held. One account starts with
 * no applications; the other starts with a rejected merchant one and a failed provider one.
 */
package com.prinolor.pdl.merchants;

import static com.prinolor.pdl.merchants.Steps.locate;
import static com.prinolor.pdl.merchants.Steps.pickPhoto;
import static com.prinolor.pdl.merchants.Steps.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;

import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.PlaceGeocoder;
import com.prinolor.pdl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.groupbuy.ui.MineFragment;

/** Applying to become a merchant or a service provider, from the Mine tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class ApplicationsTest {

    @Before
    public void setUp() {
        // Each test starts from a fresh process so that no sign-in or screen is left over from
        // another test.
        AppHost.freshProcess();
        // Location permission is granted before the app starts, so the position requests the forms
        // and tabs make can go ahead without a prompt.
        AppHost.grantLocation();
    }

    /** Opens one of the Mine tab's menus ("商家" or "服务商"). */
    private static void openFromMine(AppHost host, String menu) {
        // Index 4 is the fifth tab, which holds MineFragment; tab() throws an AssertionError if
        // that fragment is not shown. The menu is then found and tapped by its visible label.
        host.tap(tab(host, 4, MineFragment.class), menu);
    }

    /**
     * Looks in whichever activity is on top at call time, so it must run after the form has
     * opened.
     */
    private static boolean enabled(AppHost host, int id) {
        return ((android.app.Activity) host.top()).findViewById(id).isEnabled();
    }

    /**
     * Fills every field the merchant form checks, both photos included; the region field has to be
     * tapped to open the picker before a province, city and district can be chosen.
     */
    private static void fillMerchantForm(AppHost host) {
        host.type(R.id.etShopName, "小满鲜花");
        host.tap(R.id.tvRegion);
        host.pickRegion("云南省", "昆明市", "五华区");
        host.type(R.id.etAddressDetail, "青年路100号");
        host.type(R.id.etIdCard, "530102199202021234");
        host.type(R.id.etPhoneNum, "13800000001");
        pickPhoto(host, R.id.ivPhotoOfDoor, "door");
        pickPhoto(host, R.id.ivPhotoOfLicense, "licence");
    }

    @Test
    public void merchantApplication() {
        AppHost.signIn("13800000001", "pdl123456");
        AppHost host = AppHost.startOnMain();
        openFromMine(host, "商家");
        assertTrue(host.top() instanceof com.prinolor.pdl.ui.merchants.ApplyActivity);
        // The address button shows its waiting label as soon as the form opens, before any
        // position has arrived.
        assertEquals("正在获取定位信息", host.text(R.id.btnGetAddress));
        // Steps.locate registers the place with the geocoder before it moves the phone; once the
        // button switches to its retry label, the address lookup has finished.
        locate(host, 25.0460, 102.7100, "昆明市", "云南省昆明市五华区青年路100号");
        host.settleUntil(() -> "重新获取".equals(host.text(R.id.btnGetAddress)));
        assertEquals("云南省昆明市五华区青年路100号", host.text(R.id.etAddressDetail));

        // Committing an empty form stops at the first check, which is the shop name.
        host.tap(R.id.btnCommit);
        assertEquals("请输入商家名称", AppHost.lastToast());
        host.type(R.id.etShopName, "小满鲜花");
        host.tap(R.id.tvRegion);
        host.pickRegion("云南省", "昆明市", "五华区");
        assertEquals("云南省昆明市五华区", host.text(R.id.tvRegion));
        host.type(R.id.etAddressDetail, "青年路100号");
        host.type(R.id.etIdCard, "530102199202021234");
        // A seven-digit number fails the phone check, so the commit stops there even though name,
        // region, address and ID card are all set.
        host.type(R.id.etPhoneNum, "1380000");
        host.tap(R.id.btnCommit);
        assertEquals("请输入合法的手机号", AppHost.lastToast());
        host.type(R.id.etPhoneNum, "13800000001");
        host.tap(R.id.btnCommit);
        // The photos are checked last: the door photo first, then the licence.
        assertEquals("请上传门头照片", AppHost.lastToast());
        pickPhoto(host, R.id.ivPhotoOfDoor, "door");
        host.tap(R.id.btnCommit);
        assertEquals("请上传营业执照", AppHost.lastToast());
        pickPhoto(host, R.id.ivPhotoOfLicense, "licence");
        host.tap(R.id.btnCommit);
        assertEquals("您的申请已提交成功", AppHost.lastToast());

        // The server holds the application: the form shows it under review the next time.
        host.back();
        // Opening the form again reads the application back from the server. The commit button is
        // disabled and labelled as under review, and the address field joins the region and the
        // street with a space.
        openFromMine(host, "商家");
        assertEquals("审核中", host.text(R.id.btnCommit));
        assertFalse(enabled(host, R.id.btnCommit));
        assertEquals("小满鲜花", host.text(R.id.etShopName));
        assertEquals("云南省昆明市五华区 青年路100号", host.text(R.id.etAddressDetail));
        assertEquals("13800000001", host.text(R.id.etPhoneNum));
        // The location reached the server under its own keys.
        assertEquals(102.7100, AppHost.call(AppHost.api().getMerchantsApplyInfo()).getData().getLongitude(), 1e-9);
    }

    @Test
    public void providerApplication() {
        AppHost.signIn("13800000001", "pdl123456");
        AppHost host = AppHost.startOnMain();
        openFromMine(host, "服务商");
        assertTrue(host.top() instanceof com.prinolor.pdl.ui.provider.ApplyActivity);

        // The provider form checks the name first, and once name and phone are set it checks the
        // ID card front photo.
        host.tap(R.id.btnCommit);
        assertEquals("请输入姓名", AppHost.lastToast());
        host.type(R.id.etName, "林小满");
        host.type(R.id.etPhoneNum, "13800000001");
        host.tap(R.id.btnCommit);
        assertEquals("请上传身份证正面照片", AppHost.lastToast());
        pickPhoto(host, R.id.ivIdCardFront, "id-front");
        pickPhoto(host, R.id.ivIdCardBack, "id-back");
        pickPhoto(host, R.id.ivBankCardFront, "bank-front");
        host.tap(R.id.btnCommit);
        // With three of the four photos set, the commit stops on the bank card back, so the photo
        // checks run in a fixed order.
        assertEquals("请上传银行卡反面照片", AppHost.lastToast());
        pickPhoto(host, R.id.ivBankCardBack, "bank-back");
        host.tap(R.id.btnCommit);
        assertEquals("您的申请已经提交", AppHost.lastToast());

        host.back();
        openFromMine(host, "服务商");
        assertEquals("审核中", host.text(R.id.btnCommit));
        assertFalse(enabled(host, R.id.btnCommit));
        assertEquals("林小满", host.text(R.id.etName));
    }

    /**
     * A rejected merchant application is cleared for a new one; with the phone's location off the
     * address is typed by hand, and the form waits for a position before it sends anything.
     */
    @Test
    public void rejectedMerchantApplicationIsMadeAgainOnceLocated() {
        // This account starts with a rejected merchant application, so the form opens filled in
        // from the server with its button enabled for a new attempt.
        AppHost.signIn("13800000002", "pdl654321");
        AppHost host = AppHost.startOnMain();
        openFromMine(host, "商家");
        assertEquals("晓岚茶铺", host.text(R.id.etShopName));
        assertEquals("被驳回，点击重新发起申请", host.text(R.id.btnCommit));
        assertTrue(enabled(host, R.id.btnCommit));

        LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        // Turning GPS off while the form is open makes the location attempt fail. The detail field
        // shows the failure text and stays editable so an address can be typed by hand.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        host.settle();
        assertEquals("定位信息获取失败,请手动输入", host.text(R.id.etAddressDetail));
        assertTrue(enabled(host, R.id.etAddressDetail));

        // With a rejected application the first tap submits nothing; it clears the form and
        // relabels the button for a fresh application.
        host.tap(R.id.btnCommit);
        assertEquals("", host.text(R.id.etShopName));
        assertEquals("", host.text(R.id.etIdCard));
        assertEquals("提交申请", host.text(R.id.btnCommit));

        fillMerchantForm(host);
        host.tap(R.id.btnCommit);
        // Every field is valid, but no position has arrived yet, so the commit is refused.
        assertEquals("无法获取到定位信息", AppHost.lastToast());

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS back on, moving the phone gives the form its position; the button's retry label
        // again marks the end of the lookup.
        locate(host, 25.0602, 102.7205, "昆明市", "云南省昆明市盘龙区北京路66号");
        host.settleUntil(() -> "重新获取".equals(host.text(R.id.btnGetAddress)));
        // The address typed by hand stays.
        assertEquals("青年路100号", host.text(R.id.etAddressDetail));
        host.tap(R.id.btnCommit);
        assertEquals("您的申请已提交成功", AppHost.lastToast());

        host.back();
        openFromMine(host, "商家");
        assertEquals("审核中", host.text(R.id.btnCommit));
        assertEquals("小满鲜花", host.text(R.id.etShopName));
    }

    /** A provider application that failed its audit is cleared for a new one, which goes under review. */
    @Test
    public void failedProviderApplicationIsMadeAgain() {
        // This account's provider application failed review, so the first commit tap clears name
        // and phone instead of sending.
        AppHost.signIn("13800000002", "pdl654321");
        AppHost host = AppHost.startOnMain();
        openFromMine(host, "服务商");
        assertEquals("周晓岚", host.text(R.id.etName));
        assertEquals("审核不通过,点击重新发起申请", host.text(R.id.btnCommit));

        host.tap(R.id.btnCommit);
        assertEquals("", host.text(R.id.etName));
        assertEquals("", host.text(R.id.etPhoneNum));
        assertEquals("提交申请", host.text(R.id.btnCommit));

        host.type(R.id.etName, "周晓岚");
        host.type(R.id.etPhoneNum, "13800000002");
        pickPhoto(host, R.id.ivIdCardFront, "id-front");
        pickPhoto(host, R.id.ivIdCardBack, "id-back");
        pickPhoto(host, R.id.ivBankCardFront, "bank-front");
        pickPhoto(host, R.id.ivBankCardBack, "bank-back");
        host.tap(R.id.btnCommit);
        assertEquals("您的申请已经提交", AppHost.lastToast());

        host.back();
        openFromMine(host, "服务商");
        assertEquals("审核中", host.text(R.id.btnCommit));
        assertFalse(enabled(host, R.id.btnCommit));
    }
}
