/*
 * Maps the stored font-size setting to sp values for two text roles, normal and large. The setting
 * is read fresh on each call, so a change applies to the next view that is styled.
 */
package tai.mengzhu.circle.data;

import android.widget.TextView;

/**
 * 字体大小辅助类
 */
public class TextSizeHelper {

    /**
     * 将文字大小应用到 TextView
     *
     * @param textView 目标 TextView
     * @param isLarge  是否为大号字体
     */
    public static void applyTextSize(TextView textView, boolean isLarge) {
        if (textView == null) return;
        // TextView.setTextSize(float) takes sp, so with setting 2 a large view gets 20sp.
        float size = isLarge ? getLargeTextSize() : getNormalTextSize();
        textView.setTextSize(size);
    }

    /**
     * 快捷方式：设置为普通大小
     */
    public static void applyNormalTextSize(TextView textView) {
        applyTextSize(textView, false);
    }

    /**
     * 获取普通文字大小（小=12sp, 中=14sp, 大=18sp）
     */
    public static float getNormalTextSize() {
        // Any value other than 0 or 2 gets 14sp. That covers the default 1 and any other int
        // stored by setFontSize, which does no range check.
        int size = DataRepository.getInstance().getFontSize();
        switch (size) {
            case 0:
                return 12f;
            case 2:
                return 18f;
            case 1:
            default:
                return 14f;
        }
    }

    /**
     * 获取大文字大小（小=14sp, 中=16sp, 大=20sp）
     */
    public static float getLargeTextSize() {
        int size = DataRepository.getInstance().getFontSize();
        switch (size) {
            case 0:
                return 14f;
            case 2:
                return 20f;
            case 1:
            default:
                return 16f;
        }
    }
}
