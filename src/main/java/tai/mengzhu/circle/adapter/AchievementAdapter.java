/*
 * Fills an achievement row with its name and description and styles it by the unlocked flag.
 * Unlocked rows get an untinted icon, a selected-style 已解锁 tag and a primary-colour name. Locked
 * rows get a grey-tinted icon, a normal-style 未解锁 tag and disabled-colour text.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.entity.Achievement;

/**
 * 成就列表适配器
 * 展示成就名称、描述和解锁状态（图标变灰 + "未解锁" 标签）
 */
public class AchievementAdapter extends BaseQuickAdapter<Achievement, BaseViewHolder> {

    public AchievementAdapter() {
        super(R.layout.item_achievement, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Achievement item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_description, item.description);

        // The icon and status views are null-checked, so a layout without them still shows the
        // name and description.
        TextView tvStatus = helper.findView(R.id.tv_status);
        ImageView ivIcon = helper.findView(R.id.iv_icon);

        // Both branches set every styled property: colour filter, tag text, background and both
        // text colours. RecyclerView reuses row views, so leaving one out would carry another
        // achievement's look into this row.
        if (item.unlocked) {
            // 已解锁：图标正常，状态显示"已解锁"
            if (ivIcon != null) {
                ivIcon.setColorFilter(null);
            }
            if (tvStatus != null) {
                tvStatus.setText("已解锁");
                tvStatus.setBackgroundResource(R.drawable.bg_tag_selected);
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.white));
            }
            helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            // 未解锁：图标变灰，状态显示"未解锁"
            if (ivIcon != null) {
                ivIcon.setColorFilter(Color.GRAY);
            }
            if (tvStatus != null) {
                tvStatus.setText("未解锁");
                tvStatus.setBackgroundResource(R.drawable.bg_tag_normal);
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.colorTextDisabled));
            }
            helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.colorTextDisabled));
        }
    }
}
