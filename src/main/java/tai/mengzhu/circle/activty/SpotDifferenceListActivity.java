/*
 * Shows the first twelve spot-the-difference levels in a two-column grid and opens the game screen
 * for a tapped level only if it is unlocked. A tap does not open the level directly: it stores the
 * position in pendingIndex and asks the base class to load data. onLoadData then consumes that
 * index once and opens the level on the list's next post. Unlocking depends on the passed-level
 * ids kept by the repository, which the game screen adds to on completion.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import tai.mengzhu.circle.adapter.SpotLevelAdapter;
import tai.mengzhu.circle.decoration.GridSpacingItemDecoration;
import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.entity.SpotDifferenceLevel;
import tai.mengzhu.circle.ad.BaseActivity;

public class SpotDifferenceListActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private SpotLevelAdapter adapter;
    private List<SpotDifferenceLevel> levels;

    /**
     * A value of -1 means no tap is waiting; onLoadData resets it before opening, so a later load
     * does not reopen the same level.
     */
    private int pendingIndex = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spot_difference_list;
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        int idx = pendingIndex;
        if (idx < 0) return;
        pendingIndex = -1;
        rvList.post(() -> openLevel(idx));
    }

    @Override
    protected void init() {

        topBar.setTitle("找不同");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> {
            onBackClick(v);
        });
        List<SpotDifferenceLevel> all = DataRepository.getInstance().getSpotDifferenceLevels();
        // Capped at 12, so positions passed on to the game screen stay within 0 to 11.
        levels = new ArrayList<>(all.size() > 12 ? all.subList(0, 12) : all);
        adapter = new SpotLevelAdapter();
        rvList.setLayoutManager(new GridLayoutManager(context, 2));
        rvList.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));
        rvList.setAdapter(adapter);
        adapter.setNewInstance(levels);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            onLevelItemClick(quickAdapter, itemView, position);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Level 0 is always open; any other level needs the previous level's id among the passed ids,
     * so index 3 needs the id at index 2. Indexes beyond the list count as unlocked.
     */
    private boolean isLevelUnlocked(int index) {
        if (index <= 0) return true;
        if (levels != null && index - 1 < levels.size()) {
            int prevLevelId = levels.get(index - 1).id;
            return DataRepository.getInstance().getPassedLevelIds().contains(prevLevelId);
        }
        return true;
    }

    private void onLevelItemClick(BaseQuickAdapter quickAdapter, View itemView, int index) {
        pendingIndex = index;
        requestLoadData();
    }

    private void openLevel(int index) {
        if (isLevelUnlocked(index)) {
            Intent i = new Intent(context, SpotDifferenceActivity.class);
            // The game screen resolves this position against the full repository list, not this
            // capped copy.
            i.putExtra("level_index", index);
            startActivity(i);
        } else {
            showErrorTip(rvList, "请先通关上一关卡");
        }
    }

    private void onBackClick(View v) {
        finish();
    }
}
