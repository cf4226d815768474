/*
 * Steps through the brain teasers from DataRepository one at a time, starting at the index passed
 * in the intent. Each question starts with its answer hidden. Revealing it shows the answer,
 * disables the button and records the teaser as learned. Previous and next move within the list
 * bounds. The favorite button adds or removes the current teaser under the type key brain_teaser,
 * and refreshFavoriteIcon keeps the icon in step.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.data.FeedbackHelper;
import tai.mengzhu.circle.data.TextSizeHelper;
import tai.mengzhu.circle.entity.BrainTeaser;
import tai.mengzhu.circle.entity.FavoriteItem;

public class BrainTeaserActivity extends BaseActivity {

  @BindView(R.id.topbar) QMUITopBarLayout topBar;
  @BindView(R.id.tv_index) TextView tvIndex;
  @BindView(R.id.tv_question) TextView tvQuestion;
  @BindView(R.id.tv_answer_label) TextView tvAnswerLabel;
  @BindView(R.id.tv_answer) TextView tvAnswer;
  @BindView(R.id.btn_reveal) TextView btnReveal;
  @BindView(R.id.btn_favorite) ImageView btnFavorite;

  private List<BrainTeaser> teasers;
  /**
   * Position in teasers; it stays within 0 to size-1 once init has checked it.
   */
  private int index = 0;
  /**
   * Guards revealAnswer so learning is recorded only once per display of a question.
   */
  private boolean answerRevealed = false;

  @Override protected int getLayoutResId() {
    return R.layout.activity_brain_teaser;
  }

  @Override protected void onAdClosed() {
    super.onAdClosed();
  }

  @Override protected void init() {
    topBar.setTitle("脑筋急转弯");
    topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);

    // Apply normal text size
    TextSizeHelper.applyNormalTextSize(tvIndex);
    TextSizeHelper.applyNormalTextSize(tvQuestion);
    TextSizeHelper.applyNormalTextSize(tvAnswerLabel);
    TextSizeHelper.applyNormalTextSize(tvAnswer);
    TextSizeHelper.applyNormalTextSize(btnReveal);

    DataRepository dataRepository = DataRepository.getInstance();
    teasers = dataRepository.getBrainTeasers();

    Intent intent = getIntent();
    index = intent.getIntExtra("brain_index", 0);

    // Returning here leaves no question shown; onViewClick's own empty check keeps the buttons
    // from indexing the list.
    if (teasers == null || teasers.isEmpty()) {
      showErrorTip(topBar, "暂无题目数据");
      return;
    }

    // An out-of-range extra falls back to the first question; for example 7 with five teasers, or
    // -1, both become 0.
    if (index < 0 || index >= teasers.size()) {
      index = 0;
    }

    showCurrentQuestion();
  }

  @OnClick({R.id.btn_reveal, R.id.btn_favorite, R.id.btn_prev, R.id.btn_next}) public void onViewClick(View view) {
    if (teasers == null || teasers.isEmpty()) return;

    switch (view.getId()) {
      case R.id.btn_reveal:
        revealAnswer();
        break;
      case R.id.btn_favorite:
        toggleFavorite();
        break;
      case R.id.btn_prev:
        if (index > 0) {
          index--;
          showCurrentQuestion();
        } else {
          showErrorTip(view, "已是第一题");
        }
        break;
      case R.id.btn_next:
        // With five teasers, next from index 4 only shows the last-question tip.
        if (index < teasers.size() - 1) {
          index++;
          showCurrentQuestion();
        } else {
          showErrorTip(view, "已是最后一题");
        }
        break;
    }
  }

  private void showCurrentQuestion() {
    BrainTeaser teaser = teasers.get(index);
    // Shown one-based: index 0 of five reads 第 1/5 题.
    tvIndex.setText("第 " + (index + 1) + "/" + teasers.size() + " 题");
    tvQuestion.setText(teaser.question);
    // Needed on every move so the previous question's answer is not left visible.
    resetAnswer();
    refreshFavoriteIcon();
  }

  private void resetAnswer() {
    answerRevealed = false;
    tvAnswer.setText("");
    tvAnswer.setVisibility(View.GONE);
    tvAnswerLabel.setVisibility(View.GONE);
    btnReveal.setText("点击揭晓答案");
    btnReveal.setEnabled(true);
    btnReveal.setBackgroundResource(R.drawable.bg_button_primary);
  }

  private void revealAnswer() {
    // Only the first reveal per question records learning; the disabled button is a second
    // barrier.
    if (answerRevealed) return;
    answerRevealed = true;

    BrainTeaser teaser = teasers.get(index);
    tvAnswerLabel.setVisibility(View.VISIBLE);
    tvAnswer.setVisibility(View.VISIBLE);
    tvAnswer.setText(teaser.answer);
    btnReveal.setText("已揭晓");
    btnReveal.setEnabled(false);
    btnReveal.setBackgroundResource(R.drawable.bg_button_secondary);

    DataRepository.getInstance().markBrainTeaserLearned(teaser.id);
  }

  private void toggleFavorite() {
    BrainTeaser teaser = teasers.get(index);
    DataRepository dataRepository = DataRepository.getInstance();

    // The type key must match the one given to FavoriteItem and used in refreshFavoriteIcon, or
    // the icon and the stored state drift apart.
    if (dataRepository.isFavorite("brain_teaser", teaser.id)) {
      dataRepository.removeFavorite("brain_teaser", teaser.id);
      btnFavorite.setImageResource(R.drawable.ic_favorite);
      showErrorTip(btnFavorite, "已取消收藏");
    } else {
      // Uses at most the first 20 characters: a 30-character question is cut to 20, a shorter one
      // is kept whole, and a null question leaves just the prefix.
      String title = "题目:" + (teaser.question != null ? teaser.question.substring(0, Math.min(20, teaser.question.length())) : "");
      FavoriteItem fav = new FavoriteItem(
          teaser.id,
          "brain_teaser",
          title,
          "脑筋急转弯",
          teaser.answer,
          System.currentTimeMillis()
      );
      dataRepository.addFavorite(fav);
      btnFavorite.setImageResource(R.drawable.ic_favorite_filled);
      showSuccessTip(btnFavorite, "已收藏");
      // Feedback plays only when adding a favorite, not when removing one.
      FeedbackHelper.playLightFeedback();
    }
  }

  private void refreshFavoriteIcon() {
    BrainTeaser teaser = teasers.get(index);
    boolean isFav = DataRepository.getInstance().isFavorite("brain_teaser", teaser.id);
    btnFavorite.setImageResource(isFav ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite);
  }

  private void onBackClick(View view) {
    finish();
  }
}
