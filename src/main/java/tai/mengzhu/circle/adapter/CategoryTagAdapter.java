/*
 * Shows a row of text tags and highlights one of them. selectedPosition starts at 0, so the first
 * tag is highlighted before any click. Binding compares the tag's position with selectedPosition
 * to choose the selected or normal background and text colour.
 */
package tai.mengzhu.circle.adapter;

import android.widget.TextView;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 分类标签适配器（通用）
 * 当前选中的标签高亮显示
 */
public class CategoryTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition = 0;

    public CategoryTagAdapter() {
        super(R.layout.item_category_tag, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTag = helper.findView(R.id.tv_tag);
        if (tvTag != null) {
            tvTag.setText(item);

            int pos = getItemPosition(item);
            boolean isSelected = pos == selectedPosition;

            if (isSelected) {
                tvTag.setBackgroundResource(R.drawable.bg_tag_selected);
                tvTag.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                tvTag.setBackgroundResource(R.drawable.bg_tag_normal);
                tvTag.setTextColor(getContext().getResources().getColor(R.color.colorTextMain));
            }
        }
    }

    /**
     * 设置选中位置
     * @param position 选中的位置
     */
    public void setSelectedPosition(int position) {
        // A repeated click on the current tag returns at once. Otherwise the new index is stored
        // and notifyItemChanged is called for the old and new positions; moving from 0 to 3 calls
        // it for 0 and then 3.
        if (selectedPosition == position) return;
        int oldPos = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldPos);
        notifyItemChanged(selectedPosition);
    }
}
