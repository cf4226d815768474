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
import butterknife.b.c_2;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AchievementWallActivity_ViewBinding implements Unbinder {
    public AchievementWallActivity_ViewBinding(AchievementWallActivity target, View source) {
        target.topBar = c_2.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvLearningDays = c_2.c(source, R.id.tv_learning_days, "field 'tvLearningDays'", TextView.class);
        target.tvLearnedCount = c_2.c(source, R.id.tv_learned_count, "field 'tvLearnedCount'", TextView.class);
        target.tvToolCount = c_2.c(source, R.id.tv_tool_count, "field 'tvToolCount'", TextView.class);
        target.rvList = c_2.c(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }
}
