/*
 * Binds riddle rows whose answer and explanation stay hidden until revealed, each with a favourite
 * icon. revealedIds stores riddle ids rather than positions, so a reveal stays with the riddle
 * itself. toggleReveal adds or removes the id of the riddle at a position. Binding reads the set
 * to show or hide the answer and explanation and to label the reveal button. Favourite state is
 * read from the repository under the type "riddle" on every bind.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashSet;
import java.util.Set;

import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.data.TextSizeHelper;
import tai.mengzhu.circle.entity.Riddle;

/**
 * 谜语列表适配器
 * 展示题目，可展开/收起谜底
 * 支持收藏功能
 */
public class RiddleAdapter extends BaseQuickAdapter<Riddle, BaseViewHolder> {

    /** 已展开谜底的 riddle id 集合 */
    private final Set<Integer> revealedIds = new HashSet<>();

    public RiddleAdapter() {
        super(R.layout.item_riddle, null);
        // 添加收藏按钮点击事件
        addChildClickViewIds(R.id.iv_favorite);
    }

    @Override
    protected void convert(BaseViewHolder helper, Riddle item) {
        // 分类标签
        helper.setText(R.id.tv_category_tag, item.category);

        // 题目
        helper.setText(R.id.tv_question, item.question);

        // 谜底
        helper.setText(R.id.tv_answer, "谜底：" + item.answer);

        // 解析
        String explanation = item.explanation;
        // A null or empty explanation is bound as an empty string, so the 解析 prefix never appears
        // alone and a reused row never keeps an earlier riddle's text.
        if (explanation != null && !explanation.isEmpty()) {
            helper.setText(R.id.tv_explanation, "解析：" + item.explanation);
        } else {
            helper.setText(R.id.tv_explanation, "");
        }

        // The answer, the explanation and the button label all follow this one flag, so they
        // always change together.
        boolean isRevealed = revealedIds.contains(item.id);
        helper.setVisible(R.id.tv_answer, isRevealed);
        helper.setVisible(R.id.tv_explanation, isRevealed);
        helper.setText(R.id.btn_reveal, isRevealed ? "已揭晓" : "揭晓谜底");

        // 收藏状态
        ImageView ivFav = helper.findView(R.id.iv_favorite);
        if (ivFav != null) {
            // Favourite state is queried from the repository on each bind, not kept in the
            // adapter.
            boolean isFav = DataRepository.getInstance()
                    .isFavorite("riddle", item.id);
            ivFav.setImageResource(isFav
                    ? R.drawable.ic_favorite_filled
                    : R.drawable.ic_favorite);
        }

        TextSizeHelper.applyNormalTextSize(helper.findView(R.id.tv_question));
        TextSizeHelper.applyNormalTextSize(helper.findView(R.id.tv_answer));
        TextSizeHelper.applyNormalTextSize(helper.findView(R.id.tv_explanation));
    }

    /**
     * 切换指定题目的谜底展开/收起状态
     * @param position adapter 中的位置
     */
    public void toggleReveal(int position) {
        // Out-of-range positions are ignored: for a list of 5, position 5 or -1 does nothing.
        if (position >= 0 && position < getData().size()) {
            Riddle item = getItemOrNull(position);
            if (item == null) return;

            if (revealedIds.contains(item.id)) {
                revealedIds.remove(item.id);
            } else {
                revealedIds.add(item.id);
            }
            notifyItemChanged(position);
        }
    }

    /**
     * 刷新收藏状态
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
