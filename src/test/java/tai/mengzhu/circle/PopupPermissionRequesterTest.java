/*
 * Drives PopupPermissionRequester the way a permission library would, calling
 * launchPermissionRequest with camera, microphone or overlay requests against a started
 * MainActivity and checking what reaches the shared callback. Each test sets the outcome by
 * granting permissions in Robolectric. It then answers whichever page the request opened for a
 * result and lets the main looper run. The callback's fields hold the latest report, so a field
 * still null means that callback method never ran. The popup's delay follows the main looper's
 * clock, which is how one test answers before the popup can appear.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.PopupWindow;

import app.permission.popup.PopupPermissionRequester;
import com.hjq.permissions.OnPermissionCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import tai.mengzhu.circle.activty.MainActivity;

/** Job 14: a caller hands a request to PopupPermissionRequester, as XXPermissions would. */
public class PopupPermissionRequesterTest extends AppTest {

    private List<String> granted;
    private List<String> denied;
    /**
     * Boxed so it stays null until onDenied runs; assertTrue and assertFalse unbox it.
     */
    private Boolean never;

    /**
     * JUnit makes a new test object for each test, so these fields start null in every test.
     */
    private final OnPermissionCallback callback = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            // The all flag is not kept, and a later call replaces the earlier list rather than
            // adding to it.
            granted = permissions;
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            denied = permissions;
            // Qualified because the parameter named never hides the field.
            PopupPermissionRequesterTest.this.never = never;
        }
    };

    /**
     * Granting on the application's shadow changes what permission checks return from then on.
     * Tests grant before answering because the outcome is judged from that state when the page
     * returns.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Returns from the page that the request opened: the permission dialog or a settings page. */
    private static Intent answer(Activity activity) {
        // Runs pending main-looper work first, so a delayed popup has already appeared when the
        // answer comes back.
        idle();
        return answerAtOnce(activity);
    }

    /** The same, before the popup's 300 ms have passed. */
    private static Intent answerAtOnce(Activity activity) {
        // Takes the oldest start-for-result not yet consumed, so successive calls answer the pages
        // in the order they were opened.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // The answer is always RESULT_OK with empty data; the tests set the real outcome through
        // grant() instead.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, new Intent());
        // Lets the work the answer posts run, such as the callback and dismissing the popup,
        // before the test asserts.
        idle();
        // Returned so a test can check which page was opened, for example by its settings action.
        return opened.intent;
    }

    private static PopupWindow popup() {
        // Null when no popup window has been shown at all.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void commonPermissionShowsThePopupAndReportsGranted() {
        Activity activity = start(MainActivity.class);
        new PopupPermissionRequester("", "用于拍照").launchPermissionRequest(activity, Arrays.asList(Manifest.permission.CAMERA), callback);
        // Advancing the clock by the full 300 ms is what lets the delayed popup show before the
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(popup().isShowing());
        assertTrue(shows(popup().getContentView(), "申请相机权限"));
        assertTrue(shows(popup().getContentView(), "用于拍照"));

        grant(Manifest.permission.CAMERA);
        answer(activity);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), granted);
        // Null denied shows onDenied was never called.
        assertNull(denied);
        assertFalse(popup().isShowing());
    }

    @Test
    public void anAnswerWithinThePopupsDelayLeavesNoPopup() {
        Activity activity = start(MainActivity.class);
        new PopupPermissionRequester("", "用于拍照").launchPermissionRequest(activity, Arrays.asList(Manifest.permission.CAMERA), callback);
        // Idling without advancing the clock runs only work already due, so the 300 ms popup has
        // not shown yet.
        shadowOf(Looper.getMainLooper()).idle();
        grant(Manifest.permission.CAMERA);
        answerAtOnce(activity);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), granted);
        // Null rather than a dismissed popup: once the answer came first, the popup was never
        // shown.
        assertNull(popup());
    }

    @Test
    public void landscapeAsksForCommonPermissionsWithoutThePopup() {
        // Qualifiers are set before the activity starts so it is created in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        Activity activity = start(MainActivity.class);
        new PopupPermissionRequester("", "用于拍照").launchPermissionRequest(activity, Arrays.asList(Manifest.permission.CAMERA), callback);
        idle();
        // No popup even after the looper runs, yet the request below still goes through.
        assertNull(popup());
        grant(Manifest.permission.CAMERA);
        answerAtOnce(activity);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), granted);
    }

    @Test
    public void denialThatMayNotBeAskedAgainLeadsToTheSettingsPage() {
        Activity activity = start(MainActivity.class);
        List<String> asked = Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        new PopupPermissionRequester("", "用于录像").launchPermissionRequest(activity, asked, callback);
        // Nothing is granted and Robolectric's rationale flag is left false, so both permissions
        // come back denied with never set.
        answer(activity);
        assertEquals(asked, denied);
        assertTrue(never);
        // One dialog title names every denied permission.
        assertTrue(shows(dialogView(), "申请相机、麦克风权限"));

        click(dialogView(), "前往授权");
        // Granted while the settings page is open, so on return both appear as granted.
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent page = answer(activity);
        // With two permissions the page opened is the app's details page, not a page for a single
        // permission.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertEquals(asked, granted);
    }

    @Test
    public void denialThatMayBeAskedAgainOnlyTells() {
        Activity activity = start(MainActivity.class);
        // With a rationale the user may still be asked, so never is false and only a toast
        // follows, with no dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        new PopupPermissionRequester("", "用于拍照").launchPermissionRequest(activity, Arrays.asList(Manifest.permission.CAMERA), callback);
        answer(activity);
        assertFalse(never);
        assertEquals("未授予权限，会导致功能无法使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void specialPermissionIsConfirmedFirstThenTheCommonOnesFollow() {
        Activity activity = start(MainActivity.class);
        List<String> asked = Arrays.asList(Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.CAMERA);
        PopupPermissionRequester requester = new PopupPermissionRequester("", "用于悬浮窗");
        requester.launchPermissionRequest(activity, asked, callback);
        // Confirmation comes first, with no looper run and no page answered.
        assertTrue(shows(dialogView(), "申请悬浮窗、相机权限"));
        click(dialogView(), "取消");
        // Cancelling reports only the overlay permission as denied, with never false; the camera
        // is not reported.
        assertEquals(Arrays.asList(Manifest.permission.SYSTEM_ALERT_WINDOW), denied);
        assertFalse(never);

        requester.launchPermissionRequest(activity, asked, callback);
        click(dialogView(), "授权");
        // Overlay access is granted before its page is answered.
        ShadowSettings.setCanDrawOverlays(true);
        // The first page is the overlay page itself, and answering it leads on to the camera
        // request.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, answer(activity).getAction());
        // Nothing is reported as granted between the two steps.
        assertNull(granted);
        grant(Manifest.permission.CAMERA);
        answer(activity);
        // Only the camera appears in the granted list.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), granted);
    }
}
