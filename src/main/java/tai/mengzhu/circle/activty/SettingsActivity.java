/*
 * Runs the settings screen backed by the DataRepository singleton: init reads the stored sound,
 * vibration and font size values into the switches and font buttons, and each change is written
 * straight back to the repository. Six buttons share onViewClick, which switches on the view id.
 * Font buttons store a size of 0, 1 or 2 and redraw at once, while the reset and clear buttons
 * only act after confirmation in a QMUI message dialog. FeedbackHelper gives tap, light and error
 * feedback throughout, and onDestroy releases its tone generator.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.data.FeedbackHelper;
import tai.mengzhu.circle.data.TextSizeHelper;

/*
 * 设置界面
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.sw_sound)
    SwitchCompat swSound;
    @BindView(R.id.sw_vibrate)
    SwitchCompat swVibrate;
    @BindView(R.id.btn_font_small)
    TextView btnFontSmall;
    @BindView(R.id.btn_font_middle)
    TextView btnFontMiddle;
    @BindView(R.id.btn_font_large)
    TextView btnFontLarge;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void init() {
        topBar.setTitle("设置");
        // The view returned by this call gets a click listener that finishes the activity through
        // onBackClick.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(this::onBackClick);

        DataRepository repo = DataRepository.getInstance();

        // 音效开关
        swSound.setChecked(repo.isSoundEnabled());
        // The listener is attached after setChecked, so restoring the stored value does not fire
        // it or play feedback. The new value is saved before the feedback call.
        swSound.setOnCheckedChangeListener((buttonView, isChecked) -> {
            repo.setSoundEnabled(isChecked);
            if (isChecked) {
                FeedbackHelper.playErrorFeedback(); // 开启时播放一个声音作为反馈
            }
        });

        // 震动开关
        swVibrate.setChecked(repo.isVibrationEnabled());
        // Same order as the sound switch: restore the stored value without a callback, then save
        // before giving feedback.
        swVibrate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            repo.setVibrationEnabled(isChecked);
            if (isChecked) {
                FeedbackHelper.playLightFeedback(); // 开启时反馈一下
            }
        });

        // 字号选择
        // 0=小 1=中 2=大
        int fontSize = repo.getFontSize();
        // A stored value outside 0 to 2 leaves all three font buttons unhighlighted.
        updateFontSizeButtons(fontSize);

        applyThemeToViews();

        // 版本号
        tvVersion.setText("V1.2");

    }

    /**
     * 更新字号按钮的选中状态
     * 根据当前字号设置高亮显示对应按钮，方便用户知道当前选中的是哪个
     * 这里就是 显示不是按钮 仅仅是单纯的TextView
     */
    private void updateFontSizeButtons(int fontSize) {
        // 小号按钮
        btnFontSmall.setBackgroundResource(fontSize == 0 ? R.drawable.bg_tag_selected : R.drawable.bg_tag_normal);
        // Each button compares fontSize with its own index. For fontSize 1, only the middle button
        // gets bg_tag_selected with white text, while small and large get bg_tag_normal with
        // colorTextMain.
        btnFontSmall.setTextColor(getResources().getColor(fontSize == 0 ? R.color.white : R.color.colorTextMain));
        // 中号按钮
        btnFontMiddle.setBackgroundResource(fontSize == 1 ? R.drawable.bg_tag_selected : R.drawable.bg_tag_normal);
        btnFontMiddle.setTextColor(getResources().getColor(fontSize == 1 ? R.color.white : R.color.colorTextMain));
        // 大号按钮
        btnFontLarge.setBackgroundResource(fontSize == 2 ? R.drawable.bg_tag_selected : R.drawable.bg_tag_normal);
        btnFontLarge.setTextColor(getResources().getColor(fontSize == 2 ? R.color.white : R.color.colorTextMain));
    }

    /**
     * 点击事件处理
     * 使用OnClick注解绑定所有按钮点击事件
     */
    @OnClick({R.id.btn_font_small, R.id.btn_font_middle, R.id.btn_font_large,
              R.id.btn_reset_achievements, R.id.btn_clear_records, R.id.btn_check_update})
    public void onViewClick(View view) {
        // Tap feedback plays before the switch, so it also plays for the dialog buttons and for
        // any id the switch does not list.
        FeedbackHelper.playTapFeedback(); // 统一的点击反馈：每次点击按钮都播放
        // action and message are only assigned in the two confirmation cases; the font and about
        // cases leave them unused.
        Runnable action;                       // 确认后执行的操作
        String message;                        // 确认弹窗中显示的提示文字
        switch (view.getId()) {               // 根据点击的按钮ID分别处理
            case R.id.btn_font_small: {       // 点击"小"字号按钮
                // 设置字号为小（0），更新按钮状态，应用新字号到本页控件，显示提示
                DataRepository.getInstance().setFontSize(0);
                // Store first, then redraw the highlight and reapply text sizes, so the screen and
                // the stored size agree. The three font cases differ only in the index and the tip
                // text.
                updateFontSizeButtons(0);
                applyThemeToViews();
                showNormalTip(view, "字号已切换为小");
                break;
            }
            case R.id.btn_font_middle: {      // 点击"中"字号按钮
                // 设置字号为中（1），更新按钮状态，应用新字号到本页控件，显示提示
                DataRepository.getInstance().setFontSize(1);
                updateFontSizeButtons(1);
                applyThemeToViews();
                showNormalTip(view, "字号已切换为中");
                break;
            }
            case R.id.btn_font_large: {       // 点击"大"字号按钮
                // 设置字号为大（2），更新按钮状态，应用新字号到本页控件，显示提示
                DataRepository.getInstance().setFontSize(2);
                updateFontSizeButtons(2);
                applyThemeToViews();
                showNormalTip(view, "字号已切换为大");
                break;
            }
            case R.id.btn_reset_achievements: {  // 点击"重置学习进度"按钮
                message = "确定要重置学习进度吗？\n（收藏和学习天数不受影响）";
                // The lambda captures the clicked view, so the success tip from resetProgress is
                // shown against this button once confirmed.
                action = () -> resetProgress(view);
                showConfirmDialog(message, action);
                break;
            }
            case R.id.btn_clear_records: {    // 点击"清除使用记录"按钮
                message = "确定要清除所有使用记录吗？\n（包括收藏、学习记录、学习天数）";
                // Same deferral as the reset case, but clearRecords calls resetAllData instead of
                // clearLearningProgress.
                action = () -> clearRecords(view);
                showConfirmDialog(message, action);
                break;
            }
            case R.id.btn_check_update: {     // 点击"检查更新"按钮
                // This branch only opens the fixed about dialog; nothing is checked or fetched.
                showAboutDialog();
                break;
            }
        }
    }

    /**
     * 清除使用记录
     */
    private void clearRecords(View view) {
        // Runs only from the confirm dialog's 确定 handler, after the dialog has been dismissed.
        DataRepository.getInstance().resetAllData();
        FeedbackHelper.playErrorFeedback();
        showSuccessTip(view, "已清除所有记录");
    }

    /**
     * 重置学习进度（保留收藏和学习天数）
     */
    private void resetProgress(View view) {
        DataRepository.getInstance().clearLearningProgress();
        FeedbackHelper.playErrorFeedback();
        showSuccessTip(view, "学习进度已重置");
    }

    /**
     * 显示确认对话框
     * 这个方法创建一个弹窗，让用户确认是否执行某个操作（比如清除记录）
     * 参数：
     *    message - 弹窗要显示的提示文字（告诉用户即将做什么）
     *    action  - 如果用户点了"确定"，就执行的代码（比如清除记录的操作）
     */
    private void showConfirmDialog(String message, Runnable action) {
        // 创建一个新的弹窗构建器（就像搭积木一样，一步一步设置弹窗的外观和功能）
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);

        // 设置弹窗顶部的标题（这里显示的是"提示"，告诉用户这是一个提醒窗口）
        builder.setTitle("提示");

        // 设置弹窗中间显示的内容（就是上面传入的message，比如"确定要清除所有记录吗？"）
        builder.setMessage(message);

        // 设置弹窗底部的"取消"按钮
        builder.addAction("取消", (dialog, which) -> {
            // 如果用户点了取消，就关闭弹窗，什么都不做
            dialog.dismiss();
        });

        // 设置弹窗底部的"确定"按钮
        builder.addAction("确定", (dialog, which) -> {
            // 如果用户点了确定，先关闭弹窗，然后执行传入的action（比如清除记录的操作）
            dialog.dismiss();
            // Because the dismiss comes first, the action's tip is shown after the dialog is gone.
            // The 取消 handler never reaches action, so nothing changes on cancel.
            action.run();  // 执行具体的操作，比如DataRepository.getInstance().resetAllData()
        });

        // 把弹窗显示出来，让用户能看到并操作
        builder.show();
    }

    /**
     * 显示关于对话框
     */
    private void showAboutDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("关于版本");
        // The version string here repeats the literal set on tvVersion in init, so the two must be
        // changed together.
        builder.setMessage(
                "应用名称：疯狂找一找\n" +
                "当前版本：V1.2\n" +
                "版本说明：离线休闲益智应用\n" +
                "包含功能：找不同、汉字学习、脑筋急转弯、歇后语、成语接龙、猜谜语"
        );
        builder.addAction("确定", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /*
     * 返回按钮的点击逻辑
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 应用全局普通字号到多个控件
     */
    private void applyThemeToViews() {
        // Every bound text control on the page, including both switches and the version label,
        // gets the normal text size from TextSizeHelper; the top bar is not included.
        TextSizeHelper.applyNormalTextSize(swSound);
        TextSizeHelper.applyNormalTextSize(swVibrate);
        TextSizeHelper.applyNormalTextSize(btnFontSmall);
        TextSizeHelper.applyNormalTextSize(btnFontMiddle);
        TextSizeHelper.applyNormalTextSize(btnFontLarge);
        TextSizeHelper.applyNormalTextSize(tvVersion);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // FeedbackHelper's tone generator is released when this screen is destroyed, after the
        // base class teardown.
        FeedbackHelper.releaseToneGenerator();
    }
}
