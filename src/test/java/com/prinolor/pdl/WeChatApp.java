/*
 * Stands in for WeChat on the test device, so that the OpenSDK finds an installed, correctly
 * signed WeChat and passes mini-program launches to it. install() clears the recorded launches,
 * adds a package with WeChat's package name and signature to Robolectric's package manager, and
 * then creates this provider under the authority that the OpenSDK queries. query() records the
 * selection arguments of each launch into the static launches list, where tests read them; every
 * other operation answers with null or zero.
 */
package com.prinolor.pdl;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * WeChat as installed on the device, for the OpenSDK's hand-over: its package signed with the
 * certificate the OpenSDK checks, and its provider, which takes the mini-program launches (the
 * arguments: app id, mini program, page, type). Paying in WeChat is not rebuilt.
 */
public final class WeChatApp extends ContentProvider {
    /**
     * Hex text of the certificate bytes; Signature(String) reads it as hex, so it must stay one
     * unbroken string of hex digits.
     */
    private static final String CERTIFICATE =
            "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355"
            + "04061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a6865"
            + "6e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d"
            + "70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573"
            + "656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e6365"
            + "6e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b3009060355"
            + "04061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a6865"
            + "6e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d"
            + "70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573"
            + "656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e6365"
            + "6e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfb"
            + "e7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e32"
            + "54c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101"
            + "050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd"
            + "8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6a"
            + "ce57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b"
            + "891499";

    /**
     * One entry per launch query, holding its selection arguments in order; it is static and
     * shared, and install() empties it.
     */
    public static final List<List<String>> launches = new ArrayList<>();

    public static void install() {
        // Emptying first keeps a test from seeing launches recorded by an earlier test in the same
        // process.
        launches.clear();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature(CERTIFICATE)};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        // The package is registered before the provider is created, matching a device where the
        // provider belongs to an installed app.
        shadowOf(AppHost.app().getPackageManager()).installPackage(wechat);
        // Creating the provider with this authority registers it with Robolectric, so queries that
        // the content resolver makes for that authority reach query() below.
        Robolectric.buildContentProvider(WeChatApp.class).create("com.tencent.mm.sdk.comm.provider");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only paths ending in /launchWXMiniprogram are recorded; any other query is answered with
        // no cursor and leaves no trace.
        if (uri.getPath().endsWith("/launchWXMiniprogram")) {
            launches.add(Arrays.asList(selectionArgs));
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start; the provider needs no setup.
        return true;
    }

    /**
     * This provider answers with null or zero for type, insert, delete and update; only query
     * records anything.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
