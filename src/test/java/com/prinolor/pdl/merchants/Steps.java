package com.prinolor.pdl.merchants;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.PlaceGeocoder;
import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/** What the merchants tests do again and again, as a user (and the phone around the app) would. */
final class Steps {
    private Steps() {
    }

    static void grant(String... permissions) {
        shadowOf(AppHost.app()).grantPermissions(permissions);
    }

    /** The phone finds itself at this point, in this city, at this street address. */
    static void locate(AppHost host, double latitude, double longitude, String city, String line) {
        PlaceGeocoder.add(city, line, latitude, longitude);
        host.locate(latitude, longitude);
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
        host.tap(id);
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
}
