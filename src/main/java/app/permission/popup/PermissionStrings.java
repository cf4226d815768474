/*
 * Builds the permission popup's title from the names of the permissions asked for: each known
 * permission gets its Chinese name, any other its last name segment, and repeated names are shown
 * once, as in 申请相机、定位权限.
 */
package app.permission.popup;

import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionStrings {

    public static String getPermissionString(List<String> permissions) {
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            names.add(getName(permission));
        }
        return "申请" + TextUtils.join("、", names) + "权限";
    }

    private static String getName(String permission) {
        String name = permission.substring(permission.lastIndexOf('.') + 1);
        switch (name) {
            case "CAMERA":
                return "相机";
            case "RECORD_AUDIO":
                return "麦克风";
            case "ACCESS_FINE_LOCATION":
            case "ACCESS_COARSE_LOCATION":
                return "定位";
            case "READ_EXTERNAL_STORAGE":
            case "WRITE_EXTERNAL_STORAGE":
            case "MANAGE_EXTERNAL_STORAGE":
                return "存储";
            case "READ_CONTACTS":
                return "通讯录";
            case "READ_PHONE_STATE":
            case "CALL_PHONE":
                return "电话";
            case "POST_NOTIFICATIONS":
                return "通知";
            case "SYSTEM_ALERT_WINDOW":
                return "悬浮窗";
            default:
                return name;
        }
    }
}
