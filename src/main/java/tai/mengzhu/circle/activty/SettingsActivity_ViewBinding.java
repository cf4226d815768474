/*
 * Connects a SettingsActivity to its inflated layout: the constructor assigns topBar, the two
 * switches, the three font buttons and tvVersion from view ids, and attaches a debounced click
 * listener to six views. Every listener forwards to onViewClick, so these six ids must match the
 * ids in that method's switch. findRequiredView throws when an id is absent, so the layout has to
 * contain all of them. The three font buttons are both stored in fields and clicked, while the
 * other three are only clicked.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The six View fields hold the views that received listeners; only the constructor writes them.
 */
public class SettingsActivity_ViewBinding implements Unbinder {

    /** 字号小按钮的View引用，用于设置点击监听器 */
    private View fontSmallView;

    /** 字号中按钮的View引用，用于设置点击监听器 */
    private View fontMiddleView;

    /** 字号大按钮的View引用，用于设置点击监听器 */
    private View fontLargeView;

    /** 清除使用记录按钮的View引用，用于设置点击监听器 */
    private View clearRecordsView;

    /** 重置学习进度按钮的View引用，用于设置点击监听器 */
    private View resetAchievementsView;

    /** 检查更新按钮的View引用，用于设置点击监听器 */
    private View checkUpdateView;

    /**
     * 这是ButterKnife为SettingsActivity生成的绑定类
     * 它的作用是：自动把XML布局里的控件和代码里的变量绑定在一起，不用手动findViewById
     *
     * @param target 要绑定的目标Activity对象（这里是SettingsActivity实例）
     * @param source 从中查找布局控件的根View
     */
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {

        // 将XML中id为R.id.topbar的QMUITopBarLayout控件绑定到SettingsActivity的topBar字段
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);

        // 将XML中id为R.id.sw_sound的SwitchCompat控件绑定到SettingsActivity的swSound字段
        target.swSound = Utils.findRequiredViewAsType(source, R.id.sw_sound, "field 'swSound'", SwitchCompat.class);

        // 将XML中id为R.id.sw_vibrate的SwitchCompat控件绑定到SettingsActivity的swVibrate字段
        target.swVibrate = Utils.findRequiredViewAsType(source, R.id.sw_vibrate, "field 'swVibrate'", SwitchCompat.class);

        // 将XML中id为R.id.btn_font_small的字号小按钮绑定到btnFontSmall字段，并直接设置点击监听器
        View view = Utils.findRequiredView(source, R.id.btn_font_small, "field 'btnFontSmall' and method 'onViewClick'");
        // 将找到的View赋值给btnFontSmall字段
        target.btnFontSmall = Utils.castView(view, R.id.btn_font_small, "field 'btnFontSmall'", TextView.class);
        // 保存该View的引用，便于后续设置监听器
        fontSmallView = view;
        // 设置点击监听器，点击字号小按钮时调用SettingsActivity的onViewClick方法
        fontSmallView.setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener filters closely spaced repeat clicks before doClick runs.
            @Override
            public void doClick(View v) {
                // The clicked view is passed on unchanged; onViewClick picks its branch from
                // v.getId(), here btn_font_small.
                target.onViewClick(v);
            }
        });

        // 将XML中id为R.id.btn_font_middle的字号中按钮绑定到btnFontMiddle字段，并直接设置点击监听器
        view = Utils.findRequiredView(source, R.id.btn_font_middle, "field 'btnFontMiddle' and method 'onViewClick'");
        // 将找到的View赋值给btnFontMiddle字段
        target.btnFontMiddle = Utils.castView(view, R.id.btn_font_middle, "field 'btnFontMiddle'", TextView.class);
        // 保存该View的引用，便于后续设置监听器
        fontMiddleView = view;
        // 设置点击监听器，点击字号中按钮时调用SettingsActivity的onViewClick方法
        fontMiddleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same forwarding as the small button; the id btn_font_middle selects
                // setFontSize(1).
                target.onViewClick(v);
            }
        });

        // 将XML中id为R.id.btn_font_large的字号大按钮绑定到btnFontLarge字段，并直接设置点击监听器
        view = Utils.findRequiredView(source, R.id.btn_font_large, "field 'btnFontLarge' and method 'onViewClick'");
        // 将找到的View赋值给btnFontLarge字段
        target.btnFontLarge = Utils.castView(view, R.id.btn_font_large, "field 'btnFontLarge'", TextView.class);
        // 保存该View的引用，便于后续设置监听器
        fontLargeView = view;
        // 设置点击监听器，点击字号大按钮时调用SettingsActivity的onViewClick方法
        fontLargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // btn_font_large reaches the branch that stores font size 2.
                target.onViewClick(v);
            }
        });

        // 将XML中id为R.id.tv_version的TextView控件绑定到SettingsActivity的tvVersion字段
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);

        // 找到XML中id为R.id.btn_clear_records的清除记录按钮，并直接设置点击监听器
        // 使用onViewClick方法批量绑定多个按钮的点击事件
        clearRecordsView = Utils.findRequiredView(source, R.id.btn_clear_records, "method 'onViewClick'");
        // 设置点击监听器，点击清除记录按钮时调用SettingsActivity的onViewClick方法
        clearRecordsView.setOnClickListener(new DebouncingOnClickListener() {
            // No field is bound for clear, reset and update, since SettingsActivity declares none;
            // the view is found only to attach this listener.
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // 找到XML中id为R.id.btn_reset_achievements的重置进度按钮，并直接设置点击监听器
        resetAchievementsView = Utils.findRequiredView(source, R.id.btn_reset_achievements, "method 'onViewClick'");
        // 设置点击监听器，点击重置进度按钮时调用SettingsActivity的onViewClick方法
        resetAchievementsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // btn_reset_achievements leads to a confirmation dialog, not an immediate reset.
                target.onViewClick(v);
            }
        });

        // 找到XML中id为R.id.btn_check_update的检查更新按钮，并直接设置点击监听器
        checkUpdateView = Utils.findRequiredView(source, R.id.btn_check_update, "method 'onViewClick'");
        // 设置点击监听器，点击检查更新按钮时调用SettingsActivity的onViewClick方法
        checkUpdateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // btn_check_update ends in showAboutDialog in the activity.
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        fontSmallView.setOnClickListener(null);
        fontSmallView = null;
        fontMiddleView.setOnClickListener(null);
        fontMiddleView = null;
        fontLargeView.setOnClickListener(null);
        fontLargeView = null;
        clearRecordsView.setOnClickListener(null);
        clearRecordsView = null;
        resetAchievementsView.setOnClickListener(null);
        resetAchievementsView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
    }
}
