/*
 * Stand-in for XXPermissions' permission helpers (the library is not served by the registries),
 * answering from the app's real permission state: getDenied lists the denied permissions, isSpecial
 * tells the special permissions that only a settings page grants, isGranted whether one is granted,
 * and startPermissionActivity opens the settings page and reports through OnPermissionPageCallback
 * once the user returns.
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) denied.add(permission);
        }
        return denied;
    }

    /**
     * Only these five permissions count as special in this stub. XXPermissions itself also treats
     * others as special, such as PACKAGE_USAGE_STATS and SCHEDULE_EXACT_ALARM.
     */
    public static boolean isSpecial(String permission) {
        switch (permission) {
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
            case Manifest.permission.WRITE_SETTINGS:
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
            case Manifest.permission.ACCESS_NOTIFICATION_POLICY:
                return true;
            default:
                return false;
        }
    }

    public static boolean isGranted(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case Manifest.permission.WRITE_SETTINGS:
                return Settings.System.canWrite(context);
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return Environment.isExternalStorageManager();
                return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return context.getPackageManager().canRequestPackageInstalls();
            case Manifest.permission.ACCESS_NOTIFICATION_POLICY:
                return context.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted();
            default:
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment.open(activity, permissions, callback);
    }

    /** The page of a lone special permission, else the app's details page. */
    static Intent settingsIntent(Context context, List<String> permissions) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        String action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        if (permissions.size() == 1) {
            switch (permissions.get(0)) {
                case Manifest.permission.SYSTEM_ALERT_WINDOW:
                    action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
                    break;
                case Manifest.permission.WRITE_SETTINGS:
                    action = Settings.ACTION_MANAGE_WRITE_SETTINGS;
                    break;
                case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                    action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
                    break;
                case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                    action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
                    break;
                case Manifest.permission.ACCESS_NOTIFICATION_POLICY:
                    return new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            }
        }
        return new Intent(action, uri);
    }
}
