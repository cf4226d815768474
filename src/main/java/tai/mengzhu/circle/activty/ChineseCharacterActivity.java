/*
 * Shows one Chinese character at a time from the list DataRepository returns. It starts at the
 * position passed in the "char_index" extra and moves with the previous and next buttons or a
 * search dialog. Every display goes through showCharacter, which fills the text views, rebuilds
 * the word tags and numbered example sentences, records the character as learned and refreshes the
 * favourite icon. currentIndex is the shared state: init clamps it into range, and navigation and
 * search change it only just before calling showCharacter. When the list is null or empty, init
 * stops before any display and the click handler ignores every button.
 */
package tai.mengzhu.circle.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.data.FeedbackHelper;
import tai.mengzhu.circle.data.TextSizeHelper;
import tai.mengzhu.circle.entity.ChineseCharacter;
import tai.mengzhu.circle.entity.FavoriteItem;

/**
 * 汉字学习
 */
public class ChineseCharacterActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_character)
    TextView tvCharacter;
    @BindView(R.id.tv_pinyin)
    TextView tvPinyin;
    @BindView(R.id.tv_radical)
    TextView tvRadical;
    @BindView(R.id.tv_strokes)
    TextView tvStrokes;
    @BindView(R.id.tv_structure)
    TextView tvStructure;
    @BindView(R.id.tv_meaning)
    TextView tvMeaning;
    @BindView(R.id.ll_words)
    LinearLayout llWords;
    @BindView(R.id.ll_sentences)
    LinearLayout llSentences;
    @BindView(R.id.btn_favorite)
    ImageView btnFavorite;

    /**
     * Loaded once in init. It may stay null or empty, so the click handler and search check it
     * before indexing.
     */
    private List<ChineseCharacter> characters;
    /**
     * Position of the shown character in characters. Whenever the list is non-empty, this stays
     * within 0 to size-1.
     */
    private int currentIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chinese_character;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
    }

    @Override
    protected void init() {
        topBar.setTitle("汉字学习");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClick(view));
        topBar.addRightImageButton(R.drawable.ic_search, R.id.topbar_search_btn).setOnClickListener(view -> onSearchClick(view));

        characters = DataRepository.getInstance().getChineseCharacters();
        currentIndex = getIntent().getIntExtra("char_index", 0);

        // With no data, the screen keeps its layout defaults. showCharacter and updateFavoriteIcon
        // are never reached, so nothing indexes the empty list.
        if (characters == null || characters.isEmpty()) {
            showWarningTip(topBar, "暂无汉字数据");
            return;
        }

        // An index past either end falls back to 0 instead of failing in get. For example, 7 or -1
        // with five characters shows the first one.
        if (currentIndex < 0 || currentIndex >= characters.size()) {
            currentIndex = 0;
        }
        showCharacter();
    }

    /**
     * Builds one wrap-content tag for a word. The right margin keeps neighbouring tags in llWords
     * apart. Dimension resources come back as pixel floats and are truncated to int.
     */
    private TextView createTagView(String tag) {
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) getResources().getDimension(R.dimen.dp_10);
        tv.setLayoutParams(params);
        int hPad = (int) getResources().getDimension(R.dimen.dp_12);
        int vPad = (int) getResources().getDimension(R.dimen.dp_6);
        tv.setPadding(hPad, vPad, hPad, vPad);
        tv.setBackgroundResource(R.drawable.bg_tag_normal);
        tv.setTextColor(getResources().getColor(R.color.colorTextMain));
        tv.setTextSize(13);
        tv.setText(tag);
        return tv;
    }

    /**
     * Requires a non-empty list and currentIndex in range. Every call marks the shown character as
     * learned, so simply viewing it counts as progress.
     */
    private void showCharacter() {
        ChineseCharacter c = characters.get(currentIndex);
        tvCharacter.setText(c.character);
        tvPinyin.setText(c.pinyin);
        tvRadical.setText(c.radical);
        // The stroke count gets the 画 suffix, so 5 becomes "5画".
        tvStrokes.setText(c.strokes + "画");
        tvStructure.setText(c.structure);
        tvMeaning.setText(c.meaning);

        // 记录学习进度
        DataRepository.getInstance().markCharacterLearned(c.id);

        // 应用字号
        TextSizeHelper.applyNormalTextSize(tvPinyin);
        // tvCharacter is never passed here, so only the detail fields follow the normal text-size
        // setting.
        TextSizeHelper.applyNormalTextSize(tvRadical);
        TextSizeHelper.applyNormalTextSize(tvStrokes);
        TextSizeHelper.applyNormalTextSize(tvStructure);
        TextSizeHelper.applyNormalTextSize(tvMeaning);

        // 词组
        llWords.removeAllViews();
        // Old tags are cleared first so switching characters does not stack them. A null word list
        // leaves the row empty.
        List<String> words = c.words;
        if (words != null) {
            for (String word : words) {
                TextView tv = createTagView(word);
                llWords.addView(tv);
            }
        }

        // 例句
        llSentences.removeAllViews();
        // This container is cleared and rebuilt for the same reason. A null sentence list shows
        // nothing.
        List<String> sentences = c.sentences;
        if (sentences != null) {
            for (int i = 0; i < sentences.size(); i++) {
                TextView tv = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only sentences after the first get a top margin, so the block starts flush with
                // its container.
                if (i > 0) {
                    params.topMargin = (int) getResources().getDimension(R.dimen.dp_8);
                }
                tv.setLayoutParams(params);
                tv.setLineSpacing(getResources().getDimension(R.dimen.dp_4), 1f);
                tv.setTextColor(getResources().getColor(R.color.colorTextMain));
                tv.setTextSize(14);
                // Numbering is 1-based: index 0 reads "1. " followed by the sentence.
                tv.setText((i + 1) + ". " + sentences.get(i));
                llSentences.addView(tv);
            }
        }

        // 收藏状态
        updateFavoriteIcon();
    }

    @OnClick({R.id.btn_prev, R.id.btn_next, R.id.btn_favorite})
    public void onViewClick(View v) {
        // Every branch below indexes characters, so with no data all three buttons do nothing.
        if (characters == null || characters.isEmpty()) return;

        switch (v.getId()) {
            case R.id.btn_prev:
                // At either end the index stays where it is and a tip is shown; navigation never
                // wraps around.
                if (currentIndex <= 0) {
                    showWarningTip(v, "已是第一条");
                    return;
                }
                currentIndex--;
                showCharacter();
                break;
            case R.id.btn_next:
                if (currentIndex >= characters.size() - 1) {
                    showWarningTip(v, "已是最后一条");
                    return;
                }
                currentIndex++;
                showCharacter();
                break;
            case R.id.btn_favorite:
                toggleFavorite();
                break;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSearchClick(View view) {
        showSearchDialog();
    }

    /**
     * The cancel action only dismisses the dialog. The search action reads the input through
     * onSearchConfirm.
     */
    private void showSearchDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle("搜索汉字");
        builder.setPlaceholder("输入汉字、拼音或释义");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction("搜索", (dialog, index) -> onSearchConfirm(builder, dialog, index));
        builder.show();
    }

    private void onSearchConfirm(QMUIDialog.EditTextDialogBuilder builder, QMUIDialog dialog, int index) {
        // Input is trimmed, so blank or whitespace-only text just closes the dialog without
        // searching.
        String keyword = builder.getEditText().getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            search(keyword);
        }
        dialog.dismiss();
    }

    /**
     * Scans from the start and stops at the first character whose character, pinyin or meaning
     * contains the keyword as a substring, even if that entry comes before the current one. When
     * nothing matches, currentIndex and the display stay unchanged.
     */
    private void search(String keyword) {
        if (characters == null) return;
        for (int i = 0; i < characters.size(); i++) {
            ChineseCharacter c = characters.get(i);
            if (c.character.contains(keyword) || c.pinyin.contains(keyword) || c.meaning.contains(keyword)) {
                currentIndex = i;
                showCharacter();
                showSuccessTip(topBar, "已找到：" + c.character);
                return;
            }
        }
        showWarningTip(topBar, "未找到相关汉字");
    }

    /**
     * Flips the favourite stored under type "character" and this id, and sets the icon directly
     * instead of calling updateFavoriteIcon. Adding stamps the current time and also marks the
     * character learned. Removing leaves the learned state alone, and each direction plays a
     * different feedback.
     */
    private void toggleFavorite() {
        ChineseCharacter c = characters.get(currentIndex);
        DataRepository repo = DataRepository.getInstance();
        if (repo.isFavorite("character", c.id)) {
            repo.removeFavorite("character", c.id);
            btnFavorite.setImageResource(R.drawable.ic_favorite);
            showWarningTip(btnFavorite, "已取消收藏");
            FeedbackHelper.playTapFeedback();
        } else {
            FavoriteItem item = new FavoriteItem(c.id, "character", c.character, c.pinyin, c.meaning, System.currentTimeMillis());
            repo.addFavorite(item);
            btnFavorite.setImageResource(R.drawable.ic_favorite_filled);
            showSuccessTip(btnFavorite, "已收藏");
            repo.markCharacterLearned(c.id);
            FeedbackHelper.playLightFeedback();
        }
    }

    /**
     * Reads the stored state again so each newly shown character gets the filled or outline icon
     * that matches it.
     */
    private void updateFavoriteIcon() {
        ChineseCharacter c = characters.get(currentIndex);
        boolean isFav = DataRepository.getInstance().isFavorite("character", c.id);
        btnFavorite.setImageResource(isFav ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite);
    }
}
