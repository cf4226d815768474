/*
 * Shows three counters from DataRepository and a vertical list of achievements whose unlock state
 * is recomputed from the user level on every init. The first userLevel achievements are marked
 * unlocked and stamped with the current date before the list reaches the adapter. Tapping a row
 * looks the item up by position and opens a dialog with its unlock condition and either its unlock
 * time or a locked status.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.AchievementAdapter;
import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.data.TextSizeHelper;
import tai.mengzhu.circle.entity.Achievement;

public class AchievementWallActivity extends BaseActivity {

  @BindView(R.id.topbar) QMUITopBarLayout topBar;
  @BindView(R.id.tv_learning_days) TextView tvLearningDays;
  @BindView(R.id.tv_learned_count) TextView tvLearnedCount;
  @BindView(R.id.tv_tool_count) TextView tvToolCount;
  @BindView(R.id.rv_list) RecyclerView rvList;

  private AchievementAdapter adapter;

  @Override protected int getLayoutResId() {
    return R.layout.activity_achievement_wall;
  }

  @Override protected void init() {
    topBar.setTitle("成就墙");
    topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);

    // Apply normal text size
    TextSizeHelper.applyNormalTextSize(tvLearningDays);
    TextSizeHelper.applyNormalTextSize(tvLearnedCount);
    TextSizeHelper.applyNormalTextSize(tvToolCount);

    DataRepository dataRepository = DataRepository.getInstance();
    // The counters are read once in init and are not refreshed while the screen stays open.
    tvLearningDays.setText(String.valueOf(dataRepository.getDaysSinceFirstUse()));
    tvLearnedCount.setText(String.valueOf(dataRepository.getTotalLearnedCount()));
    // A tool counts as used once one of its items is learned, or one of its levels passed.
    int toolsUsed = 0;
    for (List<Integer> ids : Arrays.asList(dataRepository.getPassedLevelIds(), dataRepository.getLearnedCharacterIds(),
        dataRepository.getLearnedBrainTeaserIds(), dataRepository.getLearnedXiehouyuIds(),
        dataRepository.getLearnedIdiomIds(), dataRepository.getLearnedRiddleIds())) {
      if (!ids.isEmpty()) toolsUsed++;
    }
    tvToolCount.setText(String.valueOf(toolsUsed));

    adapter = new AchievementAdapter();
    rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    rvList.setAdapter(adapter);
    adapter.setOnItemClickListener(this::onAchievementClick);

    // Mark achievements as unlocked based on user level
    List<Achievement> achievements = dataRepository.getAchievements();
    int userLevel = dataRepository.getUserLevel();
    // With userLevel 3 and five achievements, indices 0 to 2 become unlocked and 3 to 4 locked. A
    // level of 0 or less locks all of them, and a level above the size unlocks all. Locked entries
    // are set to false explicitly, not left as they were.
    for (int i = 0; i < achievements.size(); i++) {
      achievements.get(i).unlocked = i < userLevel;
      if (achievements.get(i).unlocked) {
        // The stamp is the date when this screen opens, so it changes each time the wall is viewed
        // rather than recording when the level was reached.
        achievements.get(i).unlockTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
      }
    }
    adapter.setList(achievements);
  }

  private void onBackClick(View view) {
    finish();
  }

  private void onAchievementClick(BaseQuickAdapter adapter, View view, int position) {
    // The parameter named adapter shadows the field, so the field is reached through the
    // qualified this; a null item for the position ends the click.
    Achievement item = AchievementWallActivity.this.adapter.getItemOrNull(position);
    if (item == null) return;
    showAchievementDetail(item);
  }

  private void showAchievementDetail(Achievement achievement) {
    StringBuilder sb = new StringBuilder();
    // A null condition or unlockTime is appended as the text "null" by StringBuilder.
    sb.append("解锁条件：").append(achievement.condition).append("\n");
    if (achievement.unlocked) {
      sb.append("解锁时间：").append(achievement.unlockTime);
    } else {
      sb.append("状态：未解锁");
    }

    new QMUIDialog.MessageDialogBuilder(context)
        .setTitle(achievement.name)
        .setMessage(sb.toString())
        .addAction("关闭", (dialog, index) -> dialog.dismiss())
        .show();
  }
}
