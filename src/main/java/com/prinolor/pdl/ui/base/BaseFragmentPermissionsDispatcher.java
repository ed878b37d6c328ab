/*
 * Places a phone call behind the call permission. callWithPermissionCheck calls at once when the
 * permission is held; otherwise it stores a pending request and asks through the fragment.
 * onRequestPermissionsResult grants that request only when the permission was allowed, then clears
 * it.
 */
package com.prinolor.pdl.ui.base;

import java.util.Arrays;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class BaseFragmentPermissionsDispatcher {
    static final String[] PERMISSION_CALL = new String[]{"android.permission.CALL_PHONE"};
    /**
     * One static slot shared by all fragments; a later request made while one is waiting replaces
     * it, and the earlier number is not called.
     */
    private static GrantableRequest PENDING_CALL;
    static final int REQUEST_CALL = 1;

    public static final void callWithPermissionCheck(BaseFragment baseFragment, String phone) {
        // The check runs against the host activity; requireActivity throws if the fragment is not
        // attached.
        FragmentActivity activity = baseFragment.requireActivity();
        String[] permissions = PERMISSION_CALL;
        if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(permissions, permissions.length))) {
            baseFragment.call(phone);
        } else {
            // keep the request so the result callback can finish it
            PENDING_CALL = new BaseFragmentCallPermissionRequest(baseFragment, phone);
            baseFragment.requestPermissions(permissions, REQUEST_CALL);
        }
    }

    public static final void onRequestPermissionsResult(BaseFragment baseFragment, int requestCode, int[] grantResults) {
        // Other request codes return early and leave the pending call untouched.
        if (requestCode != REQUEST_CALL) {
            return;
        }
        if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
            GrantableRequest permissionRequest = PENDING_CALL;
            if (permissionRequest != null) {
                permissionRequest.grant();
            }
        }
        // Cleared after any result for REQUEST_CALL, allowed or denied, so a stored number is used
        // at most once.
        PENDING_CALL = null;
    }
}
