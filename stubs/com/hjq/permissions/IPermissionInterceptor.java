/*
 * Stand-in for XXPermissions' request interceptor (the library is not served by the registries):
 * launchPermissionRequest starts a request, grantedPermissionRequest reports granted permissions,
 * deniedPermissionRequest denied ones (never when the user may not be asked again), and
 * finishPermissionRequest the end of a request.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback);

    void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean isAll, OnPermissionCallback callback);

    void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean finished, OnPermissionCallback callback);

    void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback);
}
