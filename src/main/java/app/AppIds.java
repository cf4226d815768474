/*
 * Ids of the permission popup's views, for PopupPermissionRequester.
 */
package app;

import com.bdfx.bfhr.srhce.R;

public final class AppIds {
    public static final int permission_title = R.id.permission_title;
    public static final int permission_content = R.id.permission_content;
}
