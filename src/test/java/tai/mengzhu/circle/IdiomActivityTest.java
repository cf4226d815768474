/*
 * Drives IdiomActivity through the AppTest helpers: startFrom presses the change button until a
 * chosen start idiom shows, and submit types an answer and presses submit. The tests cover a good
 * link, an empty data set, the order of the rejection checks, the hint count, and the two
 * end-of-round dialogs.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bdfx.bfhr.srhce.R;

import org.json.JSONObject;
import org.junit.Test;

import tai.mengzhu.circle.activty.IdiomActivity;
import tai.mengzhu.circle.data.DataRepository;

/** Job 7: the idiom chain. */
public class IdiomActivityTest extends AppTest {

    /** Changes the start idiom until the given one comes up. */
    private static IdiomActivity startFrom(String idiom) {
        IdiomActivity activity = start(IdiomActivity.class);
        TextView current = activity.findViewById(R.id.tv_idiom);
        // The start idiom changes on each click, so the cap of 3000 clicks turns an idiom that
        // never comes up into a failed assert instead of an endless loop.
        for (int i = 0; i < 3000 && !idiom.contentEquals(current.getText()); i++) {
            click(activity.findViewById(R.id.btn_change));
        }
        assertEquals(idiom, current.getText().toString());
        return activity;
    }

    private static void submit(IdiomActivity activity, String input) {
        ((EditText) activity.findViewById(R.id.et_input)).setText(input);
        click(activity.findViewById(R.id.btn_submit));
    }

    @Test
    public void aCorrectIdiomCountsAndBringsTheNext() {
        IdiomActivity activity = startFrom("日复一日");
        Spanned shown = (Spanned) ((TextView) activity.findViewById(R.id.tv_idiom)).getText();
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        // The coloured span starts at index 3, the final 日 of 日复一日, which is the character the
        // answer has to begin with.
        assertEquals(3, shown.getSpanStart(spans[0]));

        submit(activity, "日新月异");
        assertTrue(shows(activity, "接龙成功！"));
        assertTrue(shows(activity, "连击 1"));
        LinearLayout history = activity.findViewById(R.id.ll_history);
        assertEquals("1. 日新月异", ((TextView) history.getChildAt(0)).getText().toString());
        // The next idiom, 异想天开, begins with 异, the last character of the accepted answer 日新月异, and
        // the input box is emptied.
        assertEquals("异想天开", ((TextView) activity.findViewById(R.id.tv_idiom)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
        assertEquals(1, repo().getLearnedIdiomIds().size());
    }

    @Test
    public void withNoIdiomsChangingTheStartOnlyTells() throws ReflectiveOperationException {
        // Swapping the repository's parsed data for an empty JSON object before the screen starts
        // leaves the screen with no idioms.
        field(DataRepository.class, "json").set(repo(), new JSONObject());
        IdiomActivity activity = start(IdiomActivity.class);
        click(activity.findViewById(R.id.btn_change));
        assertTrue(shows(activity, "暂无成语数据"));
        assertFalse(shows(activity, "已更换起始成语"));
    }

    @Test
    public void submitChecksRunInOrder() {
        IdiomActivity activity = startFrom("日复一日");
        // A lone space counts as no input, and 一心一意 fails the first-character rule. 日日夜夜 starts
        // with 日 yet still cannot link, and the shown start idiom counts as already used.
        submit(activity, " ");
        assertTrue(shows(activity, "请输入成语"));
        submit(activity, "一心一意");
        assertTrue(shows(activity, "接不上哦，再试试"));
        submit(activity, "日日夜夜");
        assertTrue(shows(activity, "接不上哦，再试试"));
        submit(activity, "日复一日");
        assertTrue(shows(activity, "这个成语已经用过了，换一个吧"));
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll_history)).getChildCount());
    }

    @Test
    public void hintsChangeGiveUpAndRoundOver() {
        IdiomActivity activity = startFrom("秀外慧中");
        TextView hint = activity.findViewById(R.id.btn_hint);
        click(hint);
        assertTrue(shows(activity, "提示：中流砥柱"));
        // Three hints use up the count, after which the button reads 提示(0) and is disabled. Later,
        // 再玩一次 resets the streak to 0 and the hints to 3.
        click(hint);
        click(hint);
        assertEquals("提示(0)", hint.getText().toString());
        assertFalse(hint.isEnabled());

        // No idiom starts with 柱: the round is over.
        submit(activity, "中流砥柱");
        assertTrue(shows(dialogView(), "无成语可接，本轮连击数：1"));
        click(dialogView(), "再玩一次");
        assertTrue(shows(activity, "连击 0"));
        assertEquals("提示(3)", hint.getText().toString());

        // Giving up shows the streak of the fresh round, which is 0, and 返回 finishes the activity.
        click(activity.findViewById(R.id.btn_give_up));
        assertTrue(shows(dialogView(), "本轮连击数：0"));
        click(dialogView(), "返回");
        assertTrue(activity.isFinishing());
    }
}
