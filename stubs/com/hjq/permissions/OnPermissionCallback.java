/*
 * Stand-in for XXPermissions' result callback (the library is not served by the registries):
 * onGranted gets the granted permissions and whether all were granted, onDenied the denied ones
 * and whether they may never be asked again.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
