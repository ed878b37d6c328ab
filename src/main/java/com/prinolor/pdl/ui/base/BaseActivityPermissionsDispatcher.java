package com.prinolor.pdl.ui.base;

import android.location.LocationListener;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

import v.a.a;
import v.a.b;

public final class BaseActivityPermissionsDispatcher {
    static final String[] PERMISSION_GETLOCATION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * one request waits at a time; a second call before the result replaces the first, whose
     * listener then never runs
     */
    private static a PENDING_GETLOCATION;
    private static final int REQUEST_GETLOCATION = 0;

    public static final void getLocationWithPermissionCheck(BaseActivity baseActivity, LocationListener locationListener) {
        String[] permissions = PERMISSION_GETLOCATION;
        if (b.a(baseActivity, Arrays.copyOf(permissions, permissions.length))) {
            baseActivity.getLocation(locationListener);
        } else {
            // keep the request so the result callback can finish it
            PENDING_GETLOCATION = new BaseActivityGetLocationPermissionRequest(baseActivity, locationListener);
            ActivityCompat.requestPermissions(baseActivity, permissions, 0);
        }
    }

    /**
     * other codes return early and keep the pending request; for code 0 it is cleared whether or
     * not permission was granted
     */
    public static final void onRequestPermissionsResult(BaseActivity baseActivity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_GETLOCATION) {
            return;
        }
        if (b.b(Arrays.copyOf(grantResults, grantResults.length))) {
            a permissionRequest = PENDING_GETLOCATION;
            if (permissionRequest != null) {
                permissionRequest.grant();
            }
        }
        PENDING_GETLOCATION = null;
    }
}
