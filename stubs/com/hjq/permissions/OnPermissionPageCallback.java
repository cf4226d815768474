/*
 * Stand-in for XXPermissions' settings-page callback (the library is not served by the
 * registries): onGranted when the permissions are granted on the user's return, onDenied when they
 * are not.
 */
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    void onDenied();
}
