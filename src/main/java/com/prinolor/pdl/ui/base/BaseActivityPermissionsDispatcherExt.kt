package com.prinolor.pdl.ui.base

import android.location.LocationListener

/**
 * The Kotlin form of the generated dispatcher's location entry: asks for the location
 * permissions when they are missing, then gets the location for the listener.
 */
fun BaseActivity.getLocationWithPermissionCheck(locationListener: LocationListener) {
    BaseActivityPermissionsDispatcher.getLocationWithPermissionCheck(this, locationListener)
}
