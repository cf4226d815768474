/*
 * Binds question-and-answer rows whose answer can be opened or closed. expandedIds holds the
 * positions that are open. toggleExpanded flips a position in that set and calls notifyItemChanged for it. Binding
 * then shows the answer and turns the arrow to 90 degrees for open positions, and hides the answer
 * and resets the arrow to 0 for closed ones. Text sizes for question and answer are applied on
 * every bind.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashSet;
import java.util.Set;

import tai.mengzhu.circle.data.TextSizeHelper;
import tai.mengzhu.circle.entity.Faq;

/**
 * 问答列表适配器
 * 展示问题和答案，可展开/收起答案
 */
public class FaqAdapter extends BaseQuickAdapter<Faq, BaseViewHolder> {

    /** 已展开的 FAQ 位置集合 */
    private final Set<Integer> expandedIds = new HashSet<>();

    public FaqAdapter() {
        super(R.layout.item_faq, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Faq item) {
        helper.setText(R.id.tv_question, item.question);
        helper.setText(R.id.tv_answer, item.answer);

        // The lookup uses the row position, the same key that toggleExpanded stores.
        int pos = getItemPosition(item);
        boolean isExpanded = expandedIds.contains(pos);

        helper.setVisible(R.id.tv_answer, isExpanded);

        // 旋转箭头
        ImageView ivArrow = helper.findView(R.id.iv_arrow);
        if (ivArrow != null) {
            ivArrow.setRotation(isExpanded ? 90f : 0f);
        }

        TextSizeHelper.applyNormalTextSize(helper.findView(R.id.tv_question));
        TextSizeHelper.applyNormalTextSize(helper.findView(R.id.tv_answer));
    }

    /**
     * 切换指定 FAQ 的展开/收起状态
     * @param position adapter 中的位置
     */
    public void toggleExpanded(int position) {
        if (expandedIds.contains(position)) {
            // On a Set, remove(position) autoboxes and removes the Integer value. There is no
            // index overload here as there would be on a List.
            expandedIds.remove(position);
        } else {
            expandedIds.add(position);
        }
        notifyItemChanged(position);
    }
}
