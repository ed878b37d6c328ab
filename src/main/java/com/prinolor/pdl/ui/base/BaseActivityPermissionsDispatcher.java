/*
 * Runs getLocation behind the coarse and fine location permissions. getLocationWithPermissionCheck
 * calls it at once when both are held; otherwise it stores a pending request and asks the system.
 * onRequestPermissionsResult grants that request only when every permission was allowed, and then
 * clears it.
 */
package com.prinolor.pdl.ui.base;

import android.location.LocationListener;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class BaseActivityPermissionsDispatcher {
    static final String[] PERMISSION_GETLOCATION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * A single static slot for all activities: a second call while one is waiting replaces the
     * first, and the first listener then gets no getLocation call.
     */
    private static GrantableRequest PENDING_GETLOCATION;
    static final int REQUEST_GETLOCATION = 0;

    public static final void getLocationWithPermissionCheck(BaseActivity baseActivity, LocationListener locationListener) {
        String[] permissions = PERMISSION_GETLOCATION;
        // Both permissions must already be held; holding only one still takes the request branch.
        if (PermissionUtils.hasSelfPermissions(baseActivity, Arrays.copyOf(permissions, permissions.length))) {
            baseActivity.getLocation(locationListener);
        } else {
            // keep the request so the result callback can finish it
            PENDING_GETLOCATION = new BaseActivityGetLocationPermissionRequest(baseActivity, locationListener);
            ActivityCompat.requestPermissions(baseActivity, permissions, REQUEST_GETLOCATION);
        }
    }

    public static final void onRequestPermissionsResult(BaseActivity baseActivity, int requestCode, int[] grantResults) {
        // Results for any other request code are ignored and leave the pending request in place.
        if (requestCode != REQUEST_GETLOCATION) {
            return;
        }
        if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
            GrantableRequest permissionRequest = PENDING_GETLOCATION;
            if (permissionRequest != null) {
                permissionRequest.grant();
            }
        }
        // Cleared whether permission was given or refused, so one result finishes the request
        // either way.
        PENDING_GETLOCATION = null;
    }
}
