/*
 * Layout of the permission popup, for PopupPermissionRequester.
 */
package app;

import com.bdfx.bfhr.srhce.R;

public final class AppLayouts {
    public static final int permission_popup = R.layout.permission_popup;
}
