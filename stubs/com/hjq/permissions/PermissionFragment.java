/*
 * Stand-in for XXPermissions' request fragment (the library is not served by the registries).
 * launch adds a headless fragment to the activity that sends the special permissions to their
 * settings page, then asks for the common ones through the runtime permission request, and reports
 * the outcome to the interceptor's grantedPermissionRequest, deniedPermissionRequest and
 * finishPermissionRequest. open, behind XXPermissions.startPermissionActivity, only shows the
 * settings page and tells the OnPermissionPageCallback on return whether all are granted.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int PERMISSIONS_CODE = 1024;
    private static final int SETTINGS_CODE = 1025;

    private List<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;

    public static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    static void open(Activity activity, List<String> permissions, OnPermissionPageCallback pageCallback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.pageCallback = pageCallback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // Recreated by the system without its request: nothing to report to.
            remove();
            return;
        }
        List<String> special = new ArrayList<>();
        for (String permission : XXPermissions.getDenied(getActivity(), permissions)) {
            if (XXPermissions.isSpecial(permission)) special.add(permission);
        }
        if (pageCallback != null || !special.isEmpty()) {
            startActivityForResult(XXPermissions.settingsIntent(getActivity(), pageCallback != null ? permissions : special), SETTINGS_CODE);
        } else {
            requestCommon();
        }
    }

    private void requestCommon() {
        List<String> common = new ArrayList<>();
        for (String permission : XXPermissions.getDenied(getActivity(), permissions)) {
            if (!XXPermissions.isSpecial(permission)) common.add(permission);
        }
        if (common.isEmpty()) {
            report();
        } else {
            requestPermissions(common.toArray(new String[0]), PERMISSIONS_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != SETTINGS_CODE) return;
        if (pageCallback == null) {
            requestCommon();
            return;
        }
        boolean granted = XXPermissions.getDenied(getActivity(), permissions).isEmpty();
        remove();
        if (granted) {
            pageCallback.onGranted();
        } else {
            pageCallback.onDenied();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode == PERMISSIONS_CODE) report();
    }

    private void report() {
        Activity activity = getActivity();
        List<String> denied = XXPermissions.getDenied(activity, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        remove();
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                never |= XXPermissions.isSpecial(permission) || !activity.shouldShowRequestPermissionRationale(permission);
            }
            interceptor.deniedPermissionRequest(activity, permissions, denied, never, callback);
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
    }

    private void remove() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
