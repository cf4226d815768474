/*
 * Exercises four learning screens through the AppTest helpers. Each test checks what the screen
 * shows, how its navigation stops at both ends, and what its search or category filter returns. It
 * also checks that viewing or revealing an entry records it as learned, and that each favourite
 * control toggles the repository's record for the entry's type and id.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bdfx.bfhr.srhce.R;

import org.junit.Test;

import java.util.List;

import tai.mengzhu.circle.activty.BrainTeaserActivity;
import tai.mengzhu.circle.activty.ChineseCharacterActivity;
import tai.mengzhu.circle.activty.RiddleActivity;
import tai.mengzhu.circle.activty.XiehouyuActivity;
import tai.mengzhu.circle.entity.Riddle;

/** Jobs 4, 5, 6 and 8: characters, brain teasers, xiehouyu and riddles. */
public class LearningScreensTest extends AppTest {

    /**
     * Opens the character search dialog, types into the first EditText found in it and presses 搜索.
     * The keyword goes in as given, blanks included.
     */
    private static void searchCharacters(ChineseCharacterActivity activity, String keyword) {
        click(activity.findViewById(R.id.topbar_search_btn));
        View dialog = dialogView();
        EditText input = findEditText(dialog);
        input.setText(keyword);
        click(dialog, "搜索");
    }

    /**
     * Walks the view tree depth-first and returns the first EditText it meets, or null when there
     * is none.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void characterScreenShowsNavigatesSearchesAndFavourites() {
        ChineseCharacterActivity activity = start(ChineseCharacterActivity.class);
        // The screen opens on the first character, 人, and showing it records id 1 as learned. Its
        // example sentences are numbered from 1, so the second row starts with "2.".
        assertEquals("人", text(activity, R.id.tv_character));
        assertEquals("rén", text(activity, R.id.tv_pinyin));
        assertEquals("2画", text(activity, R.id.tv_strokes));
        assertEquals("独体字", text(activity, R.id.tv_structure));
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.ll_words)).getChildCount());
        TextView sentence = (TextView) ((LinearLayout) activity.findViewById(R.id.ll_sentences)).getChildAt(1);
        assertTrue(sentence.getText().toString().startsWith("2. "));
        assertTrue(repo().getLearnedCharacterIds().contains(1));

        // Going back from the first entry only shows a tip, while going forward moves to 山.
        click(activity.findViewById(R.id.btn_prev));
        assertTrue(shows(activity, "已是第一条"));
        click(activity.findViewById(R.id.btn_next));
        assertEquals("山", text(activity, R.id.tv_character));

        // The keyword 树木 is not the character itself, yet it leads to 森. That favourite is stored
        // under type character and id 7, and a second tap removes it.
        searchCharacters(activity, "树木");
        assertEquals("森", text(activity, R.id.tv_character));
        assertTrue(shows(activity, "已找到：森"));
        click(activity.findViewById(R.id.btn_favorite));
        assertTrue(repo().isFavorite("character", 7));
        click(activity.findViewById(R.id.btn_favorite));
        assertFalse(repo().isFavorite("character", 7));

        // A pinyin keyword with its tone mark finds 意. 意 is the last entry, since moving forward
        // from it gives the end tip.
        searchCharacters(activity, "yì");
        assertEquals("意", text(activity, R.id.tv_character));
        click(activity.findViewById(R.id.btn_next));
        assertTrue(shows(activity, "已是最后一条"));
        searchCharacters(activity, "xyz");
        assertTrue(shows(activity, "未找到相关汉字"));
        // A blank keyword leaves the shown character as it was, and the dialog is closed
        // afterwards.
        searchCharacters(activity, "   ");
        assertEquals("意", text(activity, R.id.tv_character));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void brainTeaserRevealsNavigatesAndFavourites() {
        BrainTeaserActivity activity = start(BrainTeaserActivity.class);
        int total = repo().getBrainTeasers().size();
        assertEquals("第 1/" + total + " 题", text(activity, R.id.tv_index));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_answer).getVisibility());

        // Revealing shows the first teaser's answer, disables the reveal button and records id 1
        // as learned.
        click(activity.findViewById(R.id.btn_reveal));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_answer).getVisibility());
        assertEquals(repo().getBrainTeasers().get(0).answer, text(activity, R.id.tv_answer));
        assertFalse(activity.findViewById(R.id.btn_reveal).isEnabled());
        assertTrue(repo().getLearnedBrainTeaserIds().contains(1));

        click(activity.findViewById(R.id.btn_prev));
        assertTrue(shows(activity, "已是第一题"));
        // Moving on hides the answer again and re-enables the reveal button for the next teaser.
        click(activity.findViewById(R.id.btn_next));
        assertEquals("第 2/" + total + " 题", text(activity, R.id.tv_index));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_answer).getVisibility());
        assertTrue(activity.findViewById(R.id.btn_reveal).isEnabled());

        click(activity.findViewById(R.id.btn_favorite));
        assertTrue(repo().isFavorite("brain_teaser", 2));
        click(activity.findViewById(R.id.btn_favorite));
        assertFalse(repo().isFavorite("brain_teaser", 2));
    }

    @Test
    public void xiehouyuFiltersSearchesRevealsAndFavourites() {
        XiehouyuActivity activity = start(XiehouyuActivity.class);
        // There are seven category rows, and the list starts with every xiehouyu in the
        // repository.
        assertEquals(7, count(activity, R.id.rv_category));
        assertEquals(repo().getXiehouyuList().size(), count(activity, R.id.rv_list));

        // Row 5 of the category list is 数字, and picking it narrows the list to that category.
        click(row(activity, R.id.rv_category, 5));
        assertEquals(repo().getXiehouyuByCategory("数字").size(), count(activity, R.id.rv_list));

        click(activity.findViewById(R.id.topbar_search_btn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search).getVisibility());
        ((EditText) activity.findViewById(R.id.et_search)).setText("诸葛");
        assertEquals(1, count(activity, R.id.rv_list));
        click(activity.findViewById(R.id.topbar_search_btn));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search).getVisibility());
        assertEquals(repo().getXiehouyuByCategory("数字").size(), count(activity, R.id.rv_list));

        View first = row(activity, R.id.rv_list, 0);
        // The second half stays INVISIBLE rather than GONE until the row is tapped. The row is
        // looked up again after the tap before it is checked, and the reveal records the entry as
        // learned.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_second).getVisibility());
        click(first);
        first = row(activity, R.id.rv_list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_second).getVisibility());
        int id = repo().getXiehouyuByCategory("数字").get(0).id;
        assertTrue(repo().getLearnedXiehouyuIds().contains(id));

        click(activity.findViewById(R.id.btn_random));
        assertTrue(shows(activity, "随机为你推荐一条"));

        // The heart on a row toggles the favourite for that row's xiehouyu id.
        click(row(activity, R.id.rv_list, 1).findViewById(R.id.iv_favorite));
        int second = repo().getXiehouyuByCategory("数字").get(1).id;
        assertTrue(repo().isFavorite("xiehouyu", second));
        click(row(activity, R.id.rv_list, 1).findViewById(R.id.iv_favorite));
        assertFalse(repo().isFavorite("xiehouyu", second));
    }

    @Test
    public void riddleFiltersRevealsNavigatesAndFavourites() {
        RiddleActivity activity = start(RiddleActivity.class);
        assertEquals(7, count(activity, R.id.rv_category));
        click(row(activity, R.id.rv_category, 5));
        assertEquals(repo().getRiddlesByCategory("字谜").size(), count(activity, R.id.rv_list));

        View first = row(activity, R.id.rv_list, 0);
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_answer).getVisibility());
        // Tapping a row shows its answer as 谜底：告 along with the explanation, turns the button to
        // 已揭晓 and records the riddle as learned.
        click(first);
        first = row(activity, R.id.rv_list, 0);
        assertEquals("谜底：告", text(first, R.id.tv_answer));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_explanation).getVisibility());
        assertEquals("已揭晓", text(first, R.id.btn_reveal));
        int id = repo().getRiddlesByCategory("字谜").get(0).id;
        assertTrue(repo().getLearnedRiddleIds().contains(id));

        // Going back from the first riddle gives 没有更多了. After a step forward, the bottom favourite
        // button acts on the current riddle, and the heart on its row reverses that same record.
        click(activity.findViewById(R.id.btn_prev));
        assertTrue(shows(activity, "没有更多了"));
        click(activity.findViewById(R.id.btn_next));
        click(activity.findViewById(R.id.btn_favorite));
        int second = repo().getRiddlesByCategory("字谜").get(1).id;
        assertTrue(repo().isFavorite("riddle", second));
        click(row(activity, R.id.rv_list, 1).findViewById(R.id.iv_favorite));
        assertFalse(repo().isFavorite("riddle", second));
        click(row(activity, R.id.rv_list, 0).findViewById(R.id.iv_favorite));
        assertTrue(repo().isFavorite("riddle", id));

        // With category 0, 全部, stepping forward size minus 1 times reaches the last riddle without
        // the end tip. Only the step past it shows 没有更多了.
        click(row(activity, R.id.rv_category, 0));
        List<Riddle> all = repo().getRiddlesByCategory("全部");
        for (int i = 1; i < all.size(); i++) click(activity.findViewById(R.id.btn_next));
        click(activity.findViewById(R.id.btn_favorite));
        assertTrue(repo().isFavorite("riddle", all.get(all.size() - 1).id));
        assertFalse(shows(activity, "没有更多了"));
        click(activity.findViewById(R.id.btn_next));
        assertTrue(shows(activity, "没有更多了"));
    }
}
