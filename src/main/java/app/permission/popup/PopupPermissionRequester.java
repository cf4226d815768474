/*
 * Chooses how to ask for a list of Android permissions and reacts to each outcome through the
 * IPermissionInterceptor hooks. The entry point launchPermissionRequest rebuilds title from the
 * denied list. It then either goes straight to requestPermissionsDelayed, which also schedules a
 * top-of-screen popup (not in landscape), or first shows a confirm dialog for special permissions
 * and chains the common ones after them. The result hooks forward lists to the caller's
 * OnPermissionCallback, and finishPermissionRequest clears the requesting flag and hides or
 * cancels the popup. A denial with never set rebuilds title again and shows a dialog that can
 * reappear again and again.
 */
package app.permission.popup;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import app.AppIds;
import app.AppLayouts;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通权限请求者
 */
public final class PopupPermissionRequester implements IPermissionInterceptor {
    /**
     * Replaced on every call to launchPermissionRequest and on every denial with never set, so the
     * constructor value is only shown until the first request.
     */
    private String title;
    private final String content;
    /**
     * Set true when a request starts and false in finishPermissionRequest; on the direct path its
     * value is passed on as the showPopup flag.
     */
    private boolean requesting;
    /**
     * Bound to the main looper so the delayed popup task always runs on the UI thread, whichever
     * thread built this requester.
     */
    private final Handler handler;
    /**
     * Created lazily on the first show and reused after that; only its two text views are
     * refreshed on each show.
     */
    private PopupWindow permissionPopup;

    public PopupPermissionRequester(String title, String content) {
        this.title = title;
        this.content = content;
        this.handler = new Handler(Looper.getMainLooper());
    }

    private void showPermissionPopup(Activity activity, ViewGroup rootView) {
        if (permissionPopup == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(AppLayouts.permission_popup, rootView, false);
            PopupWindow popupWindow = new PopupWindow(activity);
            permissionPopup = popupWindow;
            popupWindow.setContentView(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Both texts are set on every call, not only at creation, because title changes between
        // requests.
        TextView tvTitle = permissionPopup.getContentView().findViewById(AppIds.permission_title);
        tvTitle.setText(title);
        TextView tvContent = permissionPopup.getContentView().findViewById(AppIds.permission_content);
        tvContent.setText(content);

        // Gravity.TOP with zero offsets pins the full-width popup to the top edge of the given
        // root view.
        permissionPopup.showAtLocation(rootView, Gravity.TOP, 0, 0);
    }

    /**
     * Returns quietly when the popup was never created or is already hidden, so
     * finishPermissionRequest and the dialog buttons can call it any number of times.
     */
    private void dismissPopup() {
        if (permissionPopup == null) {
            return;
        }
        if (!permissionPopup.isShowing()) {
            return;
        }
        permissionPopup.dismiss();
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions,
        OnPermissionCallback callback) {
        requesting = true;
        final List<String> deniedPermissions = XXPermissions.getDenied(activity, allPermissions);
        int orientation = activity.getResources().getConfiguration().orientation;
        // Built from a copy of the denied list, so the shared title now describes this request
        // rather than the previous one.
        title = PermissionStrings.getPermissionString(new ArrayList<>(deniedPermissions));
        // Request directly only in portrait and when no special permission is still missing
        boolean requestDirectly = orientation == Configuration.ORIENTATION_PORTRAIT;

        ArrayList<String> listSpecialPermission = new ArrayList<>();
        ArrayList<String> listCommonPermission = new ArrayList<>();
        for (String item : allPermissions) {
            // MANAGE_EXTERNAL_STORAGE below Android R counts as special even when isSpecial is
            // false, but the check below never lets it turn requestDirectly off.
            if (XXPermissions.isSpecial(item) || isManageStorageUnsupported(item)) {
                listSpecialPermission.add(item);
            } else {
                listCommonPermission.add(item);
            }
            if (!XXPermissions.isSpecial(item)) {
                continue;
            }
            // An item for which isSpecial is true turns requestDirectly off only when isGranted is
            // false for it and the storage case does not apply; the loop goes on so that every item is sorted.
            if (XXPermissions.isGranted(activity, item) || isManageStorageUnsupported(item)) {
                continue;
            }
            requestDirectly = false;
        }
        if (requestDirectly) {
            // requesting was set true at the top of this method, so the delayed popup is always
            // scheduled on this path; only the denied subset is passed on.
            requestPermissionsDelayed(activity, new ArrayList<>(deniedPermissions), callback, requesting);
        } else {
            if (!listSpecialPermission.isEmpty()) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
                builder.setCancelable(false);
                builder.setTitle(title);
                builder.setMessage(content);
                // Declining passes only the special list to callback.onDenied with false; the common list
                // is never handed on in this branch.
                builder.addAction("取消", (dialog, which) -> {
                    dialog.dismiss();

                    if (callback != null) {
                        callback.onDenied(listSpecialPermission, false);
                    }
                });
                builder.addAction("授权", (dialog, which) -> {
                    dialog.dismiss();
                    // This requester goes in as the interceptor argument, together with a nested
                    // OnPermissionCallback that decides what follows the special list.
                    PermissionFragment.launch(activity, listSpecialPermission, PopupPermissionRequester.this, new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Common permissions follow only when all is true and the common list
                            // is non-empty. For example, with special [A] reported with all true
                            // and common [B, C], B and C go through requestPermissionsDelayed with
                            // the popup. Otherwise the result goes straight to the caller.
                            if (all && !listCommonPermission.isEmpty()) {
                                requestPermissionsDelayed(activity, listCommonPermission, callback, true);
                            } else {
                                if (callback != null) {
                                    callback.onGranted(permissions, all);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (callback != null) {
                                callback.onDenied(permissions, never);
                            }
                        }
                    });
                });
                builder.show();
            } else {
                // Landscape with only common permissions: they are asked for without the popup.
                requestPermissionsDelayed(activity, new ArrayList<>(deniedPermissions), callback, false);
            }
        }
    }

    /**
     * True only below API 30 (R) and only for the exact string MANAGE_EXTERNAL_STORAGE; on API 30
     * and above it is always false.
     */
    private boolean isManageStorageUnsupported(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R
            && TextUtils.equals("android.permission.MANAGE_EXTERNAL_STORAGE", permission);
    }

    private void requestPermissionsDelayed(Activity activity, ArrayList<String> permissions,
        OnPermissionCallback callback, boolean showPopup) {
        // The hand-off happens at once; only the popup waits the 300 ms, and
        // finishPermissionRequest cancels it when the request with this callback ends first.
        PermissionFragment.launch(activity, permissions, this, callback);

        handler.postAtTime(() -> {
            if (!showPopup) {
                return;
            }
            // The activity may have closed during the 300 ms wait, and a popup must not be
            // attached to a window that is going away.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            showPermissionPopup(activity, (ViewGroup) activity.getWindow().getDecorView());
        }, callback, SystemClock.uptimeMillis() + 300);
    }

    @Override
    public void grantedPermissionRequest(Activity activity, List<String> allPermissions,
        List<String> grantedPermissions, boolean isAll, OnPermissionCallback callback) {
        // With a null callback the granted result is simply dropped.
        if (callback == null) {
            return;
        }
        callback.onGranted(grantedPermissions, isAll);
    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean finished,
        OnPermissionCallback callback) {
        // Runs whatever the finished flag says, so the popup is hidden, or cancelled while it still
        // waits, every time this hook is reached.
        requesting = false;
        handler.removeCallbacksAndMessages(callback);
        dismissPopup();
    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
        boolean never, OnPermissionCallback callback) {

        // The caller is told about the denial before any dialog or toast appears, not after the
        // user's choice in the dialog.
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
        if (never) {
            // Rebuilt from only the denied permissions, so the dialog's title names those rather
            // than the whole request.
            title = PermissionStrings.getPermissionString(new ArrayList<>(deniedPermissions));
            showDeniedDialog(activity, allPermissions, deniedPermissions, callback);
        } else {
            Toast toast = Toast.makeText(activity, "未授予权限，会导致功能无法使用", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    private void showDeniedDialog(Activity activity, final List<String> allPermissions,
        final List<String> deniedPermissions, OnPermissionCallback callback) {
        // Also guards the repeated calls from the listener's onDenied, which can arrive after the
        // activity has closed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage("获取失败或被禁止，请手动授予权限。\n\n" + content);
        // Cancelling hides the popup but reports nothing more to the callback, which already
        // received the denial in deniedPermissionRequest.
        builder.addAction("取消", (dialog, which) -> {
            dismissPopup();
            dialog.dismiss();
        });
        builder.addAction("前往授权", (dialog, which) -> {
            dialog.dismiss();
            // Only the denied subset goes to startPermissionActivity; the listener's onGranted then
            // reports allPermissions with true to the callback.
            XXPermissions.startPermissionActivity(activity, deniedPermissions, new OnPermissionPageCallback() {
                @Override
                public void onGranted() {
                    dismissPopup();

                    if (callback != null) {
                        callback.onGranted(allPermissions, true);
                    }
                }

                @Override
                public void onDenied() {
                    // The list is recomputed via getDenied from allPermissions and the dialog is
                    // shown again with it, while title keeps the value from the last
                    // deniedPermissionRequest call.
                    List<String> denied = XXPermissions.getDenied(activity, allPermissions);

                    showDeniedDialog(activity, allPermissions, denied, callback);
                }
            });
        });
        builder.show();
    }
}
