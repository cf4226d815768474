/*
 * Binds a recommended tool card with an icon chosen by iconType from a fixed table, plus the
 * tool's name and description.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.entity.ToolItem;

/**
 * 首页推荐适配器
 * 展示工具图标、名称和描述
 */
public class HomeRecommendAdapter extends BaseQuickAdapter<ToolItem, BaseViewHolder> {

    /** iconType 到 drawable 的映射 */
    private final int[] toolIcons = {
            R.drawable.ic_tool_spot,
            R.drawable.ic_tool_character,
            R.drawable.ic_tool_brain,
            R.drawable.ic_tool_xiehouyu,
            R.drawable.ic_tool_idiom,
            R.drawable.ic_tool_riddle
    };

    public HomeRecommendAdapter() {
        super(R.layout.item_home_recommend, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolItem item) {
        // 设置图标
        ImageView ivIcon = helper.findView(R.id.iv_icon);
        if (ivIcon != null) {
            // iconType is reduced modulo the table size, so larger values wrap. With six icons,
            // iconType 7 gives 7 % 6 = 1, the second icon. The table order must stay as it is,
            // because each iconType selects by index.
            int iconType = item.iconType % toolIcons.length;
            ivIcon.setImageResource(toolIcons[iconType]);
        }

        // 设置文本
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_desc, item.description);
    }
}
