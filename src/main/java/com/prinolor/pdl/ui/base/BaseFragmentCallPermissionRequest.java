/*
 * Pending call-permission request held by BaseFragmentPermissionsDispatcher. grant places the call
 * through the fragment with the stored phone number, proceed asks for the call permission again
 * under REQUEST_CALL, and cancel does nothing.
 */
package com.prinolor.pdl.ui.base;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;

public final class BaseFragmentCallPermissionRequest implements GrantableRequest {
    private final String phone;
    /**
     * Held weakly so a waiting request does not keep a destroyed fragment reachable; once it is
     * collected, proceed and grant do nothing.
     */
    private final WeakReference<BaseFragment> weakTarget;

    public BaseFragmentCallPermissionRequest(BaseFragment baseFragment, String phone) {
        this.phone = phone;
        this.weakTarget = new WeakReference<>(baseFragment);
    }

    public void proceed() {
        BaseFragment baseFragment = this.weakTarget.get();
        if (baseFragment != null) {
            baseFragment.requestPermissions(BaseFragmentPermissionsDispatcher.PERMISSION_CALL, BaseFragmentPermissionsDispatcher.REQUEST_CALL);
        }
    }

    public void cancel() {
    }

    @Override
    public void grant() {
        BaseFragment baseFragment = this.weakTarget.get();
        if (baseFragment != null) {
            baseFragment.call(this.phone);
        }
    }
}
