package com.prinolor.pdl.merchants;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.http.RxHttpClient;
import com.prinolor.pdl.ui.base.BaseActivity;
import com.prinolor.pdl.ui.main.MainActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.config.LoginCache;

/** What the merchants tests do again and again, as a user (and the phone around the app) would. */
final class Steps {
    private Steps() {
    }

    /**
     * The phone's geocoder: it names the place of the last position fed to the location manager
     * (Robolectric's own answers nothing).
     */
    @Implements(Geocoder.class)
    public static final class PlaceGeocoder {
        static Address place;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return place == null ? Collections.emptyList() : Collections.singletonList(place);
        }
    }

    /** A fresh process: no cached position, no session, the terms accepted on an earlier launch. */
    static void freshProcess() {
        AppHost.backend().reset();
        BaseActivity.Companion.setMLocation(null);
        PlaceGeocoder.place = null;
        LoginCache.loginResult = null;
        g.e.a.b.e.b("", 0).a.edit().putBoolean("firstLaunch", false).commit();
    }

    /** Starts the app and waits for the main screen. */
    static AppHost start() {
        AppHost host = AppHost.start();
        host.advance(1000);
        assertTrue(host.top() instanceof MainActivity);
        return host;
    }

    static void grant(String... permissions) {
        shadowOf(AppHost.app()).grantPermissions(permissions);
    }

    static void grantLocation() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The phone finds itself at this point, in this city, at this street address. */
    static void locate(AppHost host, double latitude, double longitude, String city, String line) {
        Address place = new Address(Locale.CHINA);
        place.setLocality(city);
        place.setAddressLine(0, line);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        PlaceGeocoder.place = place;
        position(host, latitude, longitude);
    }

    /** The location manager reports this position. */
    static void position(AppHost host, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        host.settle();
    }

    /** Lets the app run (the geocoder answers on a background thread) until the condition holds. */
    static void await(AppHost host, BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            host.settle();
        }
        assertTrue("the app never got there", condition.getAsBoolean());
    }

    /** Taps the main screen's tab at this place and returns its page. */
    static View tab(AppHost host, int index, Class<? extends Fragment> page) {
        MainActivity main = host.top();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        host.settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("the tab shows no " + page.getSimpleName());
    }

    /** The view that shows this text, searched depth first. */
    static TextView textView(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown by views with this id under root, in order. */
    static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> found) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Taps the text, or the row that holds it when the row takes the tap, then lets the app run. */
    static void tap(AppHost host, View root, String text) {
        View view = textView(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    static void tap(AppHost host, int id) {
        Activity top = host.top();
        top.findViewById(id).performClick();
        host.settle();
    }

    static void type(AppHost host, int id, String text) {
        Activity top = host.top();
        ((EditText) top.findViewById(id)).setText(text);
    }

    static String text(AppHost host, int id) {
        Activity top = host.top();
        return ((TextView) top.findViewById(id)).getText().toString();
    }

    private static long lastGallery;

    /**
     * Taps the photo view, and the gallery the app opened hands back a picture the user took:
     * the app's own result listener gets it, then the gallery closes.
     */
    static void pickPhoto(AppHost host, int id, String name) {
        Activity form = host.top();
        // The gallery ignores a tap that comes within 800 ms (of the wall clock) of the one before.
        long wait = lastGallery + 1000 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        lastGallery = System.currentTimeMillis();
        tap(host, id);
        Activity gallery = host.top();
        assertTrue("no gallery opened", gallery != form);
        File photo = new File(AppHost.app().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        gallery.finish();
        host.settle();
    }

    /** Picks province, city and district, one after the other, in the region picker shown. */
    static void pickRegion(AppHost host, String... names) {
        Dialog picker = ShadowDialog.getLatestDialog();
        for (String name : names) {
            ListView list = findList(picker.getWindow().getDecorView());
            int position = -1;
            for (int i = 0; i < list.getCount(); i++) {
                if (name.equals(list.getItemAtPosition(i))) {
                    position = i;
                }
            }
            assertTrue("the picker offers no " + name, position >= 0);
            list.performItemClick(null, position, position);
            host.settle();
        }
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A session from the server, kept as the app keeps it after a sign-in. */
    static void signIn(String phone, String password) {
        LoginResult[] result = new LoginResult[1];
        RxHttpClient.getInstance().getApiService().loginByPassword(phone, password).a(new s.a.f<LoginResult>() {
            @Override
            public void b(s.a.j.b disposable) {
            }

            @Override
            public void onNext(LoginResult value) {
                result[0] = value;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onComplete() {
            }
        });
        assertNotNull(result[0]);
        LoginCache.loginResult = result[0];
        g.e.a.b.e.a("sp_login_info").a.edit().putString("key_login_info", JSON.toJSONString(result[0])).commit();
    }
}
