package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.data.DataRepository;

/**
 * Shared helpers: each test gets a fresh repository over the new test application's prefs, and no
 * tip left from the test before.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final String TIPS = "com.google.android.material.snackbar.SnackbarManager";

    @Before
    public void freshState() throws ReflectiveOperationException {
        field(DataRepository.class, "instance").set(null, null);
        // Material's one SnackbarManager outlives the test and would still hold its last tip.
        field(Class.forName(TIPS), "snackbarManager").set(null, null);
    }

    protected static Field field(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The tip that waits for the one shown to leave; Material holds it only weakly until then. */
    private static Object waitingTip() {
        try {
            Object manager = field(Class.forName(TIPS), "snackbarManager").get(null);
            Object next = manager == null ? null : field(manager.getClass(), "nextSnackbar").get(manager);
            return next == null ? null : ((Reference<?>) field(next.getClass(), "callback").get(next)).get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static DataRepository repo() {
        return DataRepository.getInstance();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    protected static View row(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Runs what is due and lets 300 ms pass, so that one tip can replace another. The waiting tip is
     * held meanwhile, so that a garbage collection cannot drop it before it shows.
     */
    protected static void idle() {
        Object waiting = waitingTip();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Reference.reachabilityFence(waiting);
    }

    /** All texts shown under root, Snackbars included once the looper has run. */
    protected static List<String> texts(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Whether some text under root contains text (QMUI adds a zero-width space to dialog titles). */
    protected static boolean shows(View root, String text) {
        for (String shown : texts(root)) {
            if (shown.contains(text)) return true;
        }
        return false;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    protected static View find(View root, String text) {
        List<View> out = new ArrayList<>();
        collect(root, null, v -> text.contentEquals(((TextView) v).getText()) ? out.add(v) : false);
        if (out.isEmpty()) throw new AssertionError("no view shows " + text + " in " + texts(root));
        return out.get(0);
    }

    /** Clicks the view that shows text, then lets the looper run. */
    protected static void click(View root, String text) {
        find(root, text).performClick();
        idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    protected static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    private interface Check {
        boolean test(View v);
    }

    private static void collect(View v, List<String> out, Check check) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            if (out != null) out.add(((TextView) v).getText().toString());
            if (check != null) check.test(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out, check);
        }
    }
}
