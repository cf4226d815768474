/*
 * Runs an idiom-chain game: a random starting idiom is shown, the player types an idiom that
 * begins with its last character, and each accepted entry raises a combo count, adds a numbered
 * history row and brings a new idiom from the repository. startNewRound resets all per-round state
 * (combo, three hints, history, used set) and must run before submitIdiom or useHint have a
 * currentIdiom to work from. usedIdioms holds every idiom shown or accepted this round, so neither
 * the player nor findNextIdiom can repeat one. A round ends through a dialog when no unused
 * follow-up turns up or the player gives up.
 */
package tai.mengzhu.circle.activty;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.data.FeedbackHelper;
import tai.mengzhu.circle.data.TextSizeHelper;
import tai.mengzhu.circle.entity.Idiom;

public class IdiomActivity extends BaseActivity
{
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_idiom)
    TextView tvIdiom;
    @BindView(R.id.tv_meaning)
    TextView tvMeaning;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_hint)
    TextView btnHint;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    /**
     * Full idiom list from the repository, replaced in init; startNewRound picks from it with
     * Random.nextInt, which needs a non-zero size.
     */
    private List<Idiom> idioms = new ArrayList<>();
    /**
     * Idiom the player must chain from; it stays null until a round starts, which is why
     * showCurrentIdiom, submitIdiom and useHint return early on null.
     */
    private Idiom currentIdiom;
    private int comboCount = 0;
    /**
     * Hints left this round; reset to 3 by startNewRound, and the hint button is disabled when it
     * reaches 0.
     */
    private int hintsLeft = 3;
    /**
     * Exact idiom strings already shown or accepted this round; only startNewRound clears it, so
     * used entries carry across every step of one round.
     */
    private final Set<String> usedIdioms = new HashSet<>();

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_idiom;
    }

    @Override
    protected void onInitViews()
    {
        super.onInitViews();
    }

    @Override
    protected void init()
    {
        topBar.setTitle("成语接龙");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);

        TextSizeHelper.applyNormalTextSize(tvIdiom);
        TextSizeHelper.applyNormalTextSize(tvMeaning);
        TextSizeHelper.applyNormalTextSize(btnHint);

        idioms = DataRepository.getInstance().getIdioms();
        // Stops before startNewRound when there is nothing to pick from, leaving currentIdiom null
        // so submit and hint do nothing further.
        if (idioms.isEmpty())
        {
            showNormalTip(topBar, "暂无成语数据");
            return;
        }
        startNewRound();
    }

    /**
     * All four buttons go through this one switch on the clicked view's id; changing the start
     * idiom goes through startNewRound, so it also resets the combo, hints and history.
     */
    @OnClick({R.id.btn_submit, R.id.btn_hint, R.id.btn_change, R.id.btn_give_up})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_submit:
                submitIdiom();
                break;
            case R.id.btn_hint:
                useHint();
                break;
            case R.id.btn_change:
                if (idioms.isEmpty())
                {
                    showNormalTip(view, "暂无成语数据");
                    break;
                }
                startNewRound();
                showNormalTip(view, "已更换起始成语");
                break;
            case R.id.btn_give_up:
                showGiveUpDialog();
                break;
        }
    }

    private void onBackClick(View view)
    {
        finish();
    }

    /**
     * Every per-round field is reset before the start idiom is chosen, so the title shows a combo
     * of 0 and the hint label shows 3. The chosen idiom is put in usedIdioms so the player cannot
     * answer with the idiom itself.
     */
    private void startNewRound()
    {
        comboCount = 0;
        hintsLeft = 3;
        llHistory.removeAllViews();
        etInput.setText("");
        usedIdioms.clear();
        updateComboTitle();
        btnHint.setText("提示(" + hintsLeft + ")");
        btnHint.setEnabled(true);

        currentIdiom = idioms.get(new Random().nextInt(idioms.size()));
        usedIdioms.add(currentIdiom.idiom);
        showCurrentIdiom();
    }

    private void showCurrentIdiom()
    {
        if (currentIdiom == null)
        {
            return;
        }
        String idiom = currentIdiom.idiom;
        SpannableString spannable = new SpannableString(idiom);
        // Colours only the final character, the one the next answer must begin with; for a
        // four-character idiom the span covers index 3 to 4. The length check keeps an empty idiom
        // from getting a span that starts at -1.
        if (idiom.length() > 0)
        {
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                    idiom.length() - 1, idiom.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvIdiom.setText(spannable);
        tvMeaning.setText(currentIdiom.meaning);
        // The hint text uses the stored last_char field, not the coloured last character of the
        // string.
        etInput.setHint("请输入以\"" + currentIdiom.last_char + "\"开头的成语");
    }

    /**
     * Checks run in order: empty input, no current idiom, wrong first character, unknown to the
     * repository, already used; only the already-used case also plays error feedback. On success
     * the entry is added to usedIdioms before findNextIdiom runs, so it cannot come back as the
     * next idiom.
     */
    private void submitIdiom()
    {
        String input = etInput.getText().toString().trim();
        if (input.isEmpty())
        {
            showNormalTip(etInput, "请输入成语");
            return;
        }
        if (currentIdiom == null)
        {
            return;
        }
        // startsWith compares against the whole last_char string, so a last_char longer than one
        // character must match in full.
        if (!input.startsWith(currentIdiom.last_char))
        {
            showErrorTip(etInput, "接不上哦，再试试");
            return;
        }
        if (!DataRepository.getInstance().hasIdiom(input))
        {
            showErrorTip(etInput, "接不上哦，再试试");
            return;
        }
        if (usedIdioms.contains(input))
        {
            showErrorTip(etInput, "这个成语已经用过了，换一个吧");
            FeedbackHelper.playErrorFeedback();
            return;
        }

        comboCount++;
        updateComboTitle();
        addHistoryRow(input);
        usedIdioms.add(input);
        FeedbackHelper.playSuccessFeedback();

        // Linear search for the entry matching the typed text, needed for its id and last_char; it
        // stays null when no entry in idioms has exactly that text.
        Idiom inputIdiom = null;
        for (Idiom idiom : idioms)
        {
            if (idiom.idiom.equals(input))
            {
                inputIdiom = idiom;
                break;
            }
        }
        if (inputIdiom != null)
        {
            DataRepository.getInstance().markIdiomLearned(inputIdiom.id);
        }

        showSuccessTip(etInput, "接龙成功！");
        etInput.setText("");
        // Uses the entry's stored last_char when found, otherwise the final character of the typed
        // text; for a four-character input that is substring(3).
        Idiom next = findNextIdiom(inputIdiom != null ? inputIdiom.last_char : input.substring(input.length() - 1));
        if (next == null)
        {
            // No unused follow-up found ends the round with the no-idiom form of the dialog
            // instead of continuing.
            showRoundOverDialog(true);
            return;
        }
        currentIdiom = next;
        usedIdioms.add(currentIdiom.idiom);
        showCurrentIdiom();
    }

    private void updateComboTitle()
    {
        topBar.setSubTitle("连击 " + comboCount);
    }

    /**
     * Rows are numbered from the current child count, so the third entry reads "3. ...", and only
     * rows after the first get the top margin.
     */
    private void addHistoryRow(String text)
    {
        TextView item = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int gap = (int) getResources().getDimension(R.dimen.dp_6);
        if (llHistory.getChildCount() > 0)
        {
            params.topMargin = gap;
        }
        item.setLayoutParams(params);
        item.setTextColor(getResources().getColor(R.color.colorTextMain));
        item.setTextSize(14);
        item.setText((llHistory.getChildCount() + 1) + ". " + text);
        llHistory.addView(item);
    }

    /**
     * A hint is spent even when no candidate is found, and the suggested idiom is not added to
     * usedIdioms, so the player can still type it and have it accepted.
     */
    private void useHint()
    {
        if (currentIdiom == null)
        {
            return;
        }
        if (hintsLeft <= 0)
        {
            showNormalTip(btnHint, "提示已用完");
            return;
        }
        hintsLeft--;
        btnHint.setText("提示(" + hintsLeft + ")");
        if (hintsLeft <= 0)
        {
            btnHint.setEnabled(false);
        }
        // The candidate is a random draw, so repeated hints for the same idiom can suggest
        // different answers.
        Idiom candidate = findNextIdiom(currentIdiom.last_char);
        if (candidate != null)
        {
            showNormalTip(btnHint, "提示：" + candidate.idiom);
        }
        else
        {
            showNormalTip(btnHint, "暂无可接成语");
        }
    }

    // Up to five random picks of an idiom starting with the given character that has not been used yet
    private Idiom findNextIdiom(String startChar)
    {
        // Five random draws bound the work; null means only that all five draws returned nothing
        // or an idiom already used, not that no unused idiom exists.
        for (int i = 0; i < 5; i++)
        {
            Idiom idiom = DataRepository.getInstance().getRandomIdiomStartingWith(startChar);
            if (idiom != null && !usedIdioms.contains(idiom.idiom))
            {
                return idiom;
            }
        }
        return null;
    }

    /**
     * Shows the end-of-round figures; the two handlers passed here either finish the activity or
     * dismiss the dialog and start a fresh round.
     */
    private void showGiveUpDialog()
    {
        QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(mContext);
        dialog.setTitle("本轮结束");
        dialog.setMessage("本轮连击数：" + comboCount + "\n继续努力，再来一局吧！");
        dialog.addAction("返回", this::onRoundOverExit);
        dialog.addAction("再玩一次", this::onRoundOverRestart);
        dialog.show();
    }

    /**
     * noIdiom picks between two titles and messages; the only caller in this class passes true.
     */
    private void showRoundOverDialog(boolean noIdiom)
    {
        QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(mContext);
        dialog.setTitle(noIdiom ? "太厉害了" : "本轮结束");
        dialog.setMessage(noIdiom ? "无成语可接，本轮连击数：" + comboCount : "本轮连击数：" + comboCount);
        dialog.addAction("返回", this::onNoIdiomExit);
        dialog.addAction("再玩一次", this::onNoIdiomRestart);
        dialog.show();
    }

    private void onRoundOverExit(QMUIDialog dialog, int index)
    {
        finish();
    }

    private void onRoundOverRestart(QMUIDialog dialog, int index)
    {
        dialog.dismiss();
        startNewRound();
    }

    private void onNoIdiomExit(QMUIDialog dialog, int index)
    {
        finish();
    }

    private void onNoIdiomRestart(QMUIDialog dialog, int index)
    {
        dialog.dismiss();
        startNewRound();
    }
}
