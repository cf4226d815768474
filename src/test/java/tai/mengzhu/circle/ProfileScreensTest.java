/*
 * Checks five profile screens by tapping their views and reading the app's repository through
 * repo() before and after each action. State is set either through other screens, such as the
 * favourite buttons on the brain teaser and riddle screens, or by writing to the repository and
 * shared preferences directly. The screen under test is started afterwards so it reads that state.
 * Confirmation dialogs are answered through dialogView(), and the tests check that cancelling
 * changes nothing while confirming does. The result screen is built from intent extras alone and
 * judged by its text, visibility and result code.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bdfx.bfhr.srhce.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.activty.AchievementWallActivity;
import tai.mengzhu.circle.activty.BrainTeaserActivity;
import tai.mengzhu.circle.activty.FavoritesActivity;
import tai.mengzhu.circle.activty.HelpCenterActivity;
import tai.mengzhu.circle.activty.ResultActivity;
import tai.mengzhu.circle.activty.RiddleActivity;
import tai.mengzhu.circle.activty.SettingsActivity;
import tai.mengzhu.circle.data.TextSizeHelper;

/** Jobs 9 to 13: favourites, achievement wall, help centre, settings and the result screen. */
public class ProfileScreensTest extends AppTest {

    @Test
    public void favouritesFilterByTypeAndDeleteAfterConfirmation() {
        // The later isFavorite checks find these two as item 1 of brain_teaser and of riddle.
        click(start(BrainTeaserActivity.class).findViewById(R.id.btn_favorite));
        click(start(RiddleActivity.class).findViewById(R.id.btn_favorite));

        FavoritesActivity activity = start(FavoritesActivity.class);
        assertEquals(2, count(activity, R.id.rv_list));
        // Category row 4 matches neither favourite, so the empty text shows and the list is
        // hidden.
        click(row(activity, R.id.rv_category, 4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_list).getVisibility());
        // Category row 2 keeps only the brain teaser.
        click(row(activity, R.id.rv_category, 2));
        assertEquals(1, count(activity, R.id.rv_list));
        assertEquals("脑筋急转弯", text(row(activity, R.id.rv_list, 0), R.id.tv_subtitle));

        row(activity, R.id.rv_list, 0).performLongClick();
        assertTrue(shows(dialogView(), "确定要删除该收藏吗？"));
        // Cancelling the confirmation leaves the favourite in place.
        click(dialogView(), "取消");
        assertTrue(repo().isFavorite("brain_teaser", 1));
        row(activity, R.id.rv_list, 0).performLongClick();
        click(dialogView(), "确定");
        assertFalse(repo().isFavorite("brain_teaser", 1));
        // Deleting the only visible row brings back the empty text, while the riddle favourite,
        // filtered out here, is kept.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertTrue(repo().isFavorite("riddle", 1));
    }

    @Test
    public void achievementWallUnlocksByUserLevel() {
        // Ten learned items on the first day meet two of the thresholds counted in the next test,
        // the first day and ten learned. That matches the first two rows unlocked and the third
        // locked.
        for (int id = 1; id <= 10; id++) repo().markXiehouyuLearned(id);
        AchievementWallActivity activity = start(AchievementWallActivity.class);
        assertEquals("1", text(activity, R.id.tv_learning_days));
        assertEquals("10", text(activity, R.id.tv_learned_count));
        // Only one kind of item was marked, and the tool count reads 1.
        assertEquals("1", text(activity, R.id.tv_tool_count));
        assertEquals(10, count(activity, R.id.rv_list));
        assertEquals("已解锁", text(row(activity, R.id.rv_list, 1), R.id.tv_status));
        assertEquals("未解锁", text(row(activity, R.id.rv_list, 2), R.id.tv_status));

        // An unlocked row's dialog shows when it was unlocked; a locked row's shows its condition
        // and status instead.
        click(row(activity, R.id.rv_list, 0));
        assertTrue(shows(dialogView(), "解锁时间："));
        click(dialogView(), "关闭");
        click(row(activity, R.id.rv_list, 2));
        assertTrue(shows(dialogView(), "解锁条件：通过10个找不同关卡\n状态：未解锁"));
    }

    @Test
    public void userLevelCountsEachThresholdMet() {
        // A fresh start already meets the first-day threshold, so the level begins at 1.
        assertEquals(1, repo().getUserLevel());
        // commit writes synchronously, so the repository sees the backdated first use at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("find_app_prefs", Context.MODE_PRIVATE).edit()
                .putLong("first_use_date", System.currentTimeMillis() - 31L * 24 * 60 * 60 * 1000).commit();
        for (int id = 1; id <= 10; id++) repo().markLevelPassed(id);
        // Passing level 10 a second time is not counted again: ten passes still give ten learned.
        repo().markLevelPassed(10);
        // 31 whole days back reads as 32, so the day of first use counts as day 1, just as the
        // achievement wall shows 1 on the first day.
        assertEquals(32, repo().getDaysSinceFirstUse());
        assertEquals(10, repo().getTotalLearnedCount());
        // days >= 1, 7 and 30, ten learned, ten levels passed
        assertEquals(5, repo().getUserLevel());
    }

    @Test
    public void helpCentreOpensAndClosesAnAnswer() {
        HelpCenterActivity activity = start(HelpCenterActivity.class);
        assertEquals(repo().getFaqs().size(), count(activity, R.id.rv_list));
        // Answers start INVISIBLE, not GONE, and each tap on the row toggles them.
        assertEquals(View.INVISIBLE, row(activity, R.id.rv_list, 0).findViewById(R.id.tv_answer).getVisibility());
        click(row(activity, R.id.rv_list, 0));
        assertEquals(View.VISIBLE, row(activity, R.id.rv_list, 0).findViewById(R.id.tv_answer).getVisibility());
        click(row(activity, R.id.rv_list, 0));
        assertEquals(View.INVISIBLE, row(activity, R.id.rv_list, 0).findViewById(R.id.tv_answer).getVisibility());
    }

    @Test
    public void settingsStoreAndApplyAndActOnlyAfterConfirmation() {
        SettingsActivity activity = start(SettingsActivity.class);
        // Text lookups go through the decor view so they reach every view in the window.
        View root = activity.getWindow().getDecorView();
        click(activity.findViewById(R.id.sw_sound));
        assertFalse(repo().isSoundEnabled());
        ((SwitchCompat) activity.findViewById(R.id.sw_vibrate)).setChecked(false);
        assertFalse(repo().isVibrationEnabled());

        TextView large = activity.findViewById(R.id.btn_font_large);
        click(large);
        // The large button stores size 2 and is drawn as selected, at 18 with white text.
        assertEquals(2, repo().getFontSize());
        assertEquals(18f, large.getTextSize(), 0.01f);
        assertEquals(activity.getResources().getColor(R.color.white), large.getCurrentTextColor());
        click(activity.findViewById(R.id.btn_font_small));
        // After choosing small, the large button itself shrinks to 12 and the helper's large size
        // becomes 14, so all sizes follow the stored choice.
        assertEquals(12f, large.getTextSize(), 0.01f);
        assertEquals(14f, TextSizeHelper.getLargeTextSize(), 0.01f);
        // A value that none of the buttons sets still gives a normal size of 14.
        repo().setFontSize(5);
        assertEquals(14f, TextSizeHelper.getNormalTextSize(), 0.01f);

        // One riddle learned and one level passed make a learned total of 2, and one favourite is
        // added beside them.
        repo().markRiddleLearned(1);
        repo().markLevelPassed(1);
        click(start(BrainTeaserActivity.class).findViewById(R.id.btn_favorite));
        click(root, "重置学习进度");
        click(dialogView(), "取消");
        assertEquals(2, repo().getTotalLearnedCount());
        click(root, "重置学习进度");
        click(dialogView(), "确定");
        // Resetting progress clears learned items and passed levels but keeps favourites.
        assertEquals(0, repo().getTotalLearnedCount());
        assertEquals(1, repo().getFavoriteCount());

        click(root, "清除使用记录");
        click(dialogView(), "确定");
        // Clearing usage records is what removes favourites.
        assertEquals(0, repo().getFavoriteCount());

        click(root, "关于版本");
        assertTrue(shows(dialogView(), "当前版本：V1.2"));
    }

    private static ResultActivity result(Intent extras) {
        // setup runs create, start and resume, so the screen has read its extras and bound its
        // text before any assert.
        return Robolectric.buildActivity(ResultActivity.class, extras).setup().get();
    }

    @Test
    public void resultScreenShowsRowsByToolTypeAndFinishes() {
        // Type 0 shows found/total differences, time and score, and the new-record flag makes its
        // badge visible.
        ResultActivity spot = result(new Intent().putExtra("tool_type", 0).putExtra("diff_found", 3)
                .putExtra("diff_total", 5).putExtra("time_used", 40).putExtra("score", 80).putExtra("is_new_record", true));
        assertTrue(shows(spot, "恭喜完成！"));
        assertEquals(View.VISIBLE, spot.findViewById(R.id.tv_new_record).getVisibility());
        assertTrue(shows(spot, "已找到差异：3/5") && shows(spot, "用时：40秒") && shows(spot, "得分：80"));
        click(spot.findViewById(R.id.btn_retry));
        // Retry finishes with result code -1, which is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(spot).getResultCode());
        assertTrue(spot.isFinishing());

        // Type 4 takes its title from the extra, shows combo as the streak and score as the number
        // of idioms used. Without is_new_record the badge is gone.
        ResultActivity idiom = result(new Intent().putExtra("tool_type", 4).putExtra("title", "本轮结束").putExtra("combo", 6).putExtra("score", 7));
        assertTrue(shows(idiom, "本轮结束") && shows(idiom, "连击数：6") && shows(idiom, "使用成语数：7"));
        assertEquals(View.GONE, idiom.findViewById(R.id.tv_new_record).getVisibility());
        click(idiom.findViewById(R.id.btn_next));
        // Next finishes with the custom code 100.
        assertEquals(100, shadowOf(idiom).getResultCode());

        // Any other type, here 2, shows only the score row.
        ResultActivity other = result(new Intent().putExtra("tool_type", 2).putExtra("score", 9));
        assertTrue(shows(other, "得分：9"));
        assertFalse(shows(other, "连击数") || shows(other, "用时"));
        click(other.findViewById(R.id.btn_back));
        assertTrue(other.isFinishing());
        // Back sets no result, so the code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
