/*
 * Stand-in for XXPermissions' request fragment (the library is not served by the registries).
 * c adds a headless fragment to the activity that sends the special permissions to their settings
 * page, then asks for the common ones through the runtime permission request, and reports the
 * outcome to the interceptor's b (granted), d (denied) and c (finished). open, behind h0.k, only
 * shows the settings page and tells the j callback on return whether all are granted.
 */
package e.c.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class a0 extends Fragment {
    private static final int PERMISSIONS_CODE = 1024;
    private static final int SETTINGS_CODE = 1025;

    private List<String> permissions;
    private f_2 interceptor;
    private i_2 callback;
    private j pageCallback;

    public static void c(Activity activity, List<String> permissions, f_2 interceptor, i_2 callback) {
        a0 fragment = new a0();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    static void open(Activity activity, List<String> permissions, j pageCallback) {
        a0 fragment = new a0();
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
        for (String permission : h0.a(getActivity(), permissions)) {
            if (h0.g(permission)) special.add(permission);
        }
        if (pageCallback != null || !special.isEmpty()) {
            startActivityForResult(h0.settingsIntent(getActivity(), pageCallback != null ? permissions : special), SETTINGS_CODE);
        } else {
            requestCommon();
        }
    }

    private void requestCommon() {
        List<String> common = new ArrayList<>();
        for (String permission : h0.a(getActivity(), permissions)) {
            if (!h0.g(permission)) common.add(permission);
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
        boolean granted = h0.a(getActivity(), permissions).isEmpty();
        remove();
        if (granted) {
            pageCallback.a();
        } else {
            pageCallback.b();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode == PERMISSIONS_CODE) report();
    }

    private void report() {
        Activity activity = getActivity();
        List<String> denied = h0.a(activity, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        remove();
        if (!granted.isEmpty()) {
            interceptor.b(activity, permissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                never |= h0.g(permission) || !activity.shouldShowRequestPermissionRationale(permission);
            }
            interceptor.d(activity, permissions, denied, never, callback);
        }
        interceptor.c(activity, permissions, false, callback);
    }

    private void remove() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
