/*
 * Starts the app the way a launcher would and checks its first screen. It checks the daily tip,
 * six entries in each tool list, and that a tool row and the 设置 entry each start the expected
 * screen.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import com.bdfx.bfhr.srhce.R;

import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.RiddleActivity;
import tai.mengzhu.circle.activty.SettingsActivity;
import tai.mengzhu.circle.entity.DailyTip;

/** Job 1: the app starts on the launcher screen, as the manifest names it. */
public class MainActivityTest extends AppTest {

    @Test
    public void launcherShowsTipAndToolsAndOpensScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so the cast to MainActivity fails if another
        // activity is named as the launcher. visible() attaches the window so that the lists lay
        // out their rows.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(type, launch).setup().visible().get();

        DailyTip tip = repo().getDailyTip();
        List<String> shown = texts(activity);
        assertTrue(shown.contains(tip.title));
        assertTrue(shown.contains(tip.content));
        RecyclerView recommend = activity.findViewById(R.id.rv_recommend);
        RecyclerView tools = activity.findViewById(R.id.rv_tools);
        assertEquals(6, recommend.getAdapter().getItemCount());
        assertEquals(6, tools.getAdapter().getItemCount());
        // At least one tool row shows the count 共30题.
        assertTrue(shown.contains("共30题"));

        // Position 5 of the tool list opens RiddleActivity. getNextStartedActivity takes that
        // intent off the queue, so the later check sees only the settings screen.
        tools.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(RiddleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle();
        click(activity.getWindow().getDecorView(), "设置");
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
