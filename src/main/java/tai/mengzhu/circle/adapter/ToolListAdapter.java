/*
 * Binds a tool row with an icon from a fixed table, the tool's name, category and description, and
 * a question count shown as 共N题.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.entity.ToolItem;

/**
 * 工具列表适配器
 * 展示工具名称、分类标签、描述和题目数量
 */
public class ToolListAdapter extends BaseQuickAdapter<ToolItem, BaseViewHolder> {

    /** iconType 到 drawable 的映射 */
    private final int[] toolIcons = {
            R.drawable.ic_tool_spot,
            R.drawable.ic_tool_character,
            R.drawable.ic_tool_brain,
            R.drawable.ic_tool_xiehouyu,
            R.drawable.ic_tool_idiom,
            R.drawable.ic_tool_riddle
    };

    public ToolListAdapter() {
        super(R.layout.item_tool, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolItem item) {
        // 设置图标
        ImageView ivIcon = helper.findView(R.id.iv_icon);
        if (ivIcon != null) {
            // This is the same modulo lookup used for the home cards. With six entries, iconType 3
            // picks the fourth icon, and iconType 9 wraps to 9 % 6 = 3, the same icon.
            int iconType = item.iconType % toolIcons.length;
            ivIcon.setImageResource(toolIcons[iconType]);
        }

        // 设置文本
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_category, item.category);
        helper.setText(R.id.tv_desc, item.description);
        // itemCount is concatenated as is, so 30 renders as 共30题.
        helper.setText(R.id.tv_count, "共" + item.itemCount + "题");
    }
}
