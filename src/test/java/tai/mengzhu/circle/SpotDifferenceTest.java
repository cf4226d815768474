/*
 * Covers the level list, whose rows unlock one after another, and single rounds of the game,
 * steered by the main looper's clock and by taps on the marker overlay. The list test passes level
 * 1 through the repository and pauses and resumes the screen to see the lock move one row on. The
 * game tests take their expected points and counts from the repository's level data and place taps
 * with tap(). They then check the timer text, the found count, the hint button and the dialogs.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bdfx.bfhr.srhce.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import tai.mengzhu.circle.activty.SpotDifferenceActivity;
import tai.mengzhu.circle.activty.SpotDifferenceListActivity;
import tai.mengzhu.circle.entity.SpotDifferenceLevel;

/** Jobs 2 and 3: the level list with its lock order, and one timed round. */
public class SpotDifferenceTest extends AppTest {

    @Test
    public void levelListLocksEachLevelUntilThePreviousIsPassed() {
        ActivityController<SpotDifferenceListActivity> controller = Robolectric.buildActivity(SpotDifferenceListActivity.class).setup();
        // Runs work the screen posted after setup, so the rows are bound before they are read.
        idle();
        SpotDifferenceListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals(12, list.getAdapter().getItemCount());
        // Only the first level is open at the start: its dim layer is gone, while the second row
        // carries a lock.
        assertEquals(View.GONE, row(activity, R.id.rv_list, 0).findViewById(R.id.view_dim).getVisibility());
        assertEquals(View.VISIBLE, row(activity, R.id.rv_list, 1).findViewById(R.id.iv_lock).getVisibility());

        click(row(activity, R.id.rv_list, 1));
        assertTrue(shows(activity, "请先通关上一关卡"));
        // A locked row only shows the message and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(row(activity, R.id.rv_list, 0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpotDifferenceActivity.class.getName(), started.getComponent().getClassName());
        // The extra is the row's position, 0, not the level's id.
        assertEquals(0, started.getIntExtra("level_index", -1));

        // Level id 1 belongs to the first row, as the unlock of row 1 below shows.
        repo().markLevelPassed(1);
        // The test relies on this pause and resume to refresh the rows with the new progress.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, row(activity, R.id.rv_list, 1).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, row(activity, R.id.rv_list, 0).findViewById(R.id.tv_passed).getVisibility());
        // Only the next level unlocks; the one after it stays locked.
        assertEquals(View.VISIBLE, row(activity, R.id.rv_list, 2).findViewById(R.id.iv_lock).getVisibility());
    }

    private static SpotDifferenceActivity game(int levelIndex) {
        Intent intent = new Intent().putExtra("level_index", levelIndex);
        ActivityController<SpotDifferenceActivity> controller =
                Robolectric.buildActivity(SpotDifferenceActivity.class, intent).setup().visible();
        idle();
        return controller.get();
    }

    /** Taps the overlay where the bottom image shows the given fraction of the picture. */
    private static void tap(SpotDifferenceActivity activity, double fx, double fy) {
        ImageView bottom = activity.findViewById(R.id.iv_bottom);
        Drawable d = bottom.getDrawable();
        // Fractions scale to drawable pixels; for example 0.5 of a 400-pixel-wide picture is 200
        // before the image matrix maps it to view coordinates.
        float[] pt = {(float) fx * d.getIntrinsicWidth(), (float) fy * d.getIntrinsicHeight()};
        bottom.getImageMatrix().mapPoints(pt);
        FrameLayout overlay = activity.findViewById(R.id.fl_marker_overlay);
        // Only an up event is sent, and its point is in the bottom image's view coordinates, so
        // the overlay must sit over that image for the tap to land where intended.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pt[0], pt[1], 0));
    }

    @Test
    public void findingEveryDifferencePassesTheLevel() {
        SpotDifferenceActivity activity = game(0);
        SpotDifferenceLevel level = repo().getSpotDifferenceLevels().get(0);
        // The round starts at 60 seconds.
        assertEquals("60秒", text(activity, R.id.tv_timer));
        assertEquals("找到 0/" + level.diff_count, text(activity, R.id.tv_diff_count));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", text(activity, R.id.tv_timer));

        // A miss marks the tap and takes two seconds.
        tap(activity, 0.1, 0.1);
        // 59 minus the two-second penalty gives 57.
        assertEquals("57秒", text(activity, R.id.tv_timer));
        FrameLayout overlay = activity.findViewById(R.id.fl_marker_overlay);
        // The miss leaves one marker on the overlay.
        assertEquals(1, overlay.getChildCount());

        SpotDifferenceLevel.DiffPoint first = level.diff_points.get(0);
        // A tap 0.02 off in each direction still counts, so hits have at least that much
        // tolerance.
        tap(activity, first.x + 0.02, first.y - 0.02);
        assertEquals("找到 1/" + level.diff_count, text(activity, R.id.tv_diff_count));
        // The same point again is a miss.
        tap(activity, first.x, first.y);
        assertEquals("找到 1/" + level.diff_count, text(activity, R.id.tv_diff_count));
        // Second miss: 57 − 2 = 55.
        assertEquals("55秒", text(activity, R.id.tv_timer));

        // The final check expects diff_count found, so diff_count must equal the number of points
        // for this loop to finish the level.
        for (SpotDifferenceLevel.DiffPoint p : level.diff_points.subList(1, level.diff_points.size())) {
            tap(activity, p.x, p.y);
        }
        assertEquals("找到 " + level.diff_count + "/" + level.diff_count, text(activity, R.id.tv_diff_count));
        // Passing is recorded under the level's id as soon as the last difference is found.
        assertTrue(repo().getPassedLevelIds().contains(level.id));
        // The screen closes itself after a pause, which 1.5 seconds covers here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hintsPauseAndTimeUp() {
        SpotDifferenceActivity activity = game(6);
        // Three hints are available: each tap shows the remaining count, 2, 1 and then 0.
        for (int i = 2; i >= 0; i--) {
            click(activity.findViewById(R.id.btn_hint));
            assertEquals("提示(" + i + ")", text(activity, R.id.btn_hint));
        }
        // A fourth tap only reports that the hints are used up.
        click(activity.findViewById(R.id.btn_hint));
        assertTrue(shows(activity, "提示已用完"));

        click(activity.findViewById(R.id.btn_pause));
        String paused = text(activity, R.id.tv_timer);
        // While paused the timer text does not change, even after 5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(paused, text(activity, R.id.tv_timer));
        click(dialogView(), "继续");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After continuing, one second takes one off the paused value, so the count resumes where
        // it stopped.
        assertEquals(Integer.parseInt(paused.replace("秒", "")) - 1 + "秒", text(activity, R.id.tv_timer));

        // Sixty more seconds run past the end; the timer stops at 0 rather than going negative and
        // shows the time-up dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("0秒", text(activity, R.id.tv_timer));
        assertTrue(shows(dialogView(), "时间到"));
        click(dialogView(), "重试");
        // Retry restarts the round on the same screen: full timer, three hints, and no finish.
        assertEquals("60秒", text(activity, R.id.tv_timer));
        assertEquals("提示(3)", text(activity, R.id.btn_hint));
        assertFalse(activity.isFinishing());

        click(activity.findViewById(R.id.btn_pause));
        click(dialogView(), "退出");
        // Exit in the pause dialog closes the screen.
        assertTrue(activity.isFinishing());
    }
}
