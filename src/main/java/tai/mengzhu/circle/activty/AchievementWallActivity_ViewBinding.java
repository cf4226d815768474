/*
 * Copies five views out of the source tree into AchievementWallActivity's @BindView fields by
 * resource id, once, in the constructor. Each quoted string names the field being filled. No click
 * listeners are attached, because the activity wires its clicks in code.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AchievementWallActivity_ViewBinding implements Unbinder {
    public AchievementWallActivity_ViewBinding(AchievementWallActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvLearningDays = Utils.findRequiredViewAsType(source, R.id.tv_learning_days, "field 'tvLearningDays'", TextView.class);
        target.tvLearnedCount = Utils.findRequiredViewAsType(source, R.id.tv_learned_count, "field 'tvLearnedCount'", TextView.class);
        target.tvToolCount = Utils.findRequiredViewAsType(source, R.id.tv_tool_count, "field 'tvToolCount'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // No listeners were set, so there is nothing to release.
    }
}
