/*
 * The launcher screen: today's tip, the recommended tools in a horizontal row and the tool list,
 * both from getToolItems. A tapped tool opens the screen for its id; four entries open favourites,
 * the achievement wall, the help centre and settings.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.HomeRecommendAdapter;
import tai.mengzhu.circle.adapter.ToolListAdapter;
import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.entity.DailyTip;
import tai.mengzhu.circle.entity.ToolItem;

/**
 * BaseActivity's onCreate inflates the layout from getLayoutResId and runs ButterKnife.bind before
 * calling init, so every field below is set by the time init reads it.
 */
public class MainActivity extends BaseActivity {

    /** The screen for each ToolItem id, in id order. */
    private static final Class<?>[] TOOL_SCREENS = {
            SpotDifferenceListActivity.class, ChineseCharacterActivity.class, BrainTeaserActivity.class,
            XiehouyuActivity.class, IdiomActivity.class, RiddleActivity.class
    };

    /**
     * The bound fields stay package-private because MainActivity_ViewBinding assigns them directly
     * from its constructor.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.tv_tip_content)
    TextView tvTipContent;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rv_tools)
    RecyclerView rvTools;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        topBar.setTitle(getString(R.string.app_name));
        // When getDailyTip returns null, both tip views keep whatever text the layout gives them.
        DailyTip tip = DataRepository.getInstance().getDailyTip();
        if (tip != null) {
            tvTipTitle.setText(tip.title);
            tvTipContent.setText(tip.content);
        }
        // The one list feeds both adapters, so a position means the same ToolItem in either list
        // and onToolClick can serve both.
        List<ToolItem> tools = DataRepository.getInstance().getToolItems();

        HomeRecommendAdapter recommendAdapter = new HomeRecommendAdapter();
        // The recommendations scroll sideways, while the tool list below scrolls vertically.
        rvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setList(tools);
        recommendAdapter.setOnItemClickListener(this::onToolClick);

        ToolListAdapter toolListAdapter = new ToolListAdapter();
        rvTools.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvTools.setAdapter(toolListAdapter);
        toolListAdapter.setList(tools);
        toolListAdapter.setOnItemClickListener(this::onToolClick);
    }

    /**
     * Resolves the tapped ToolItem and uses its id as an index into TOOL_SCREENS, so ids must run
     * from 0 to 5 in the array's order. For example, an id of 5, which the test reaches by tapping
     * position 5, opens RiddleActivity.
     */
    private void onToolClick(BaseQuickAdapter adapter, View view, int position) {
        ToolItem item = (ToolItem) adapter.getItemOrNull(position);
        startActivity(new Intent(context, TOOL_SCREENS[item.id]));
    }

    /**
     * The binding class wires these four ids to onViewClick through a debouncing listener. A view
     * with any other id falls through the switch, and nothing starts.
     */
    @OnClick({R.id.btn_favorites, R.id.btn_achievements, R.id.btn_help, R.id.btn_settings})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_favorites:
                startActivity(new Intent(context, FavoritesActivity.class));
                break;
            case R.id.btn_achievements:
                startActivity(new Intent(context, AchievementWallActivity.class));
                break;
            case R.id.btn_help:
                startActivity(new Intent(context, HelpCenterActivity.class));
                break;
            case R.id.btn_settings:
                startActivity(new Intent(context, SettingsActivity.class));
                break;
        }
    }
}
