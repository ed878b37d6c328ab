/*
 * Pending location-permission request held by BaseActivityPermissionsDispatcher. grant runs
 * getLocation on the activity with the stored listener. proceed asks again for the dispatcher's
 * permission array under its request code, and cancel does nothing.
 */
package com.prinolor.pdl.ui.base;

import android.location.LocationListener;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;

public final class BaseActivityGetLocationPermissionRequest implements GrantableRequest {
    private final LocationListener locationListener;
    /**
     * Held weakly so a waiting request does not keep a finished activity reachable; once it is
     * collected, proceed and grant do nothing.
     */
    private final WeakReference<BaseActivity> weakTarget;

    public BaseActivityGetLocationPermissionRequest(BaseActivity baseActivity, LocationListener locationListener) {
        this.locationListener = locationListener;
        this.weakTarget = new WeakReference<>(baseActivity);
    }

    public void proceed() {
        BaseActivity baseActivity = this.weakTarget.get();
        if (baseActivity != null) {
            ActivityCompat.requestPermissions(baseActivity, BaseActivityPermissionsDispatcher.PERMISSION_GETLOCATION, BaseActivityPermissionsDispatcher.REQUEST_GETLOCATION);
        }
    }

    public void cancel() {
    }

    @Override
    public void grant() {
        BaseActivity baseActivity = this.weakTarget.get();
        if (baseActivity != null) {
            baseActivity.getLocation(this.locationListener);
        }
    }
}
