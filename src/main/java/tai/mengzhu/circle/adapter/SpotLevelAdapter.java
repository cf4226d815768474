/*
 * Binds spot-the-difference level cards, showing a cover image, title, difficulty and number of
 * differences, and marking each level as locked or passed. Passed state comes from the
 * repository's set of passed level ids. A level is locked when the level before it in the list is
 * not in that set, and the first level never is. Cover images are found by a resource name built
 * from the row position.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.data.TextSizeHelper;
import tai.mengzhu.circle.entity.SpotDifferenceLevel;

/**
 * 找不同关卡适配器
 * 展示关卡封面、标题、难度和解锁状态
 */
public class SpotLevelAdapter extends BaseQuickAdapter<SpotDifferenceLevel, BaseViewHolder> {

    public SpotLevelAdapter() {
        super(R.layout.item_spot_level, null);
    }

    /**
     * 判断指定位置的关卡是否锁定
     * 第1关始终解锁，后续关卡需前一关通过后才解锁
     */
    private boolean isLocked(int position) {
        // Locking depends on list order, not on ids being consecutive. Position 2 stays locked
        // until the level at position 1 has its id in the passed set. A position whose predecessor
        // lies past the end of the list counts as unlocked.
        if (position <= 0) {
            // 第1关始终解锁
            return false;
        }
        // 第N关需要第N-1关通过
        List<SpotDifferenceLevel> list = getData();
        if (position - 1 >= list.size()) {
            return false;
        }
        SpotDifferenceLevel prevLevel = list.get(position - 1);
        return !DataRepository.getInstance().getPassedLevelIds().contains(prevLevel.id);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpotDifferenceLevel item) {
        // pos drives both the lock check and the cover name, so both follow the level's place in
        // the list.
        int pos = getItemPosition(item);
        boolean locked = isLocked(pos);
        boolean isPassed = DataRepository.getInstance().getPassedLevelIds().contains(item.id);

        // 加载封面图
        ImageView ivThumb = helper.findView(R.id.iv_thumb);
        // The name is "v" + (pos + 1) + "q1", so position 0 looks for mipmap v1q1 and position 4
        // for v5q1. getIdentifier returns 0 when no such resource exists, and that case falls back
        // to the placeholder.
        int imgId = getContext().getResources().getIdentifier(
                "v" + (pos + 1) + "q1", "mipmap", getContext().getPackageName());
        if (imgId == 0) imgId = R.drawable.placeholder;
        if (ivThumb != null) {
            Glide.with(getContext())
                    .load(imgId)
                    .placeholder(R.drawable.placeholder)
                    .into(ivThumb);
        }

        // 文本信息
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_difficulty, item.difficulty);
        helper.setText(R.id.tv_diff_count, item.diff_count + "处不同");

        // 锁定/解锁状态
        View viewDim = helper.findView(R.id.view_dim);
        View ivLock = helper.findView(R.id.iv_lock);
        View tvPassed = helper.findView(R.id.tv_passed);

        // Every overlay is set to VISIBLE or GONE in both cases, so a reused row never keeps
        // another level's lock or passed state.
        if (viewDim != null) {
            viewDim.setVisibility(locked ? View.VISIBLE : View.GONE);
        }
        if (ivLock != null) {
            ivLock.setVisibility(locked ? View.VISIBLE : View.GONE);
        }
        if (tvPassed != null) {
            tvPassed.setVisibility(isPassed ? View.VISIBLE : View.GONE);
        }
        TextSizeHelper.applyNormalTextSize(helper.findView(R.id.tv_title));
        TextSizeHelper.applyNormalTextSize(helper.findView(R.id.tv_difficulty));
        TextSizeHelper.applyNormalTextSize(helper.findView(R.id.tv_diff_count));
    }
}
