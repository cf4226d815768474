/*
 * Browses riddles by category: a horizontal category strip reloads the vertical riddle list from
 * the repository, tapping a riddle toggles its answer and marks it learned, and the prev, next and
 * favorite buttons act on the riddle at currentPosition. currentPosition is shared state kept in
 * step by button moves, item taps, the user's own scrolls and reloads, and updateFavoriteIcon reads it
 * after each change. Favorites are stored in the repository under the "riddle" type and the
 * riddle's id, and can be toggled from the toolbar button or from an item's own icon.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.CategoryTagAdapter;
import tai.mengzhu.circle.adapter.RiddleAdapter;
import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.data.FeedbackHelper;
import tai.mengzhu.circle.entity.FavoriteItem;
import tai.mengzhu.circle.entity.Riddle;

public class RiddleActivity extends BaseActivity
{
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_favorite)
    ImageView btnFavorite;

    /**
     * The order must match the category adapter's items, because onCategorySelected maps the
     * tapped position straight back into this array; the first entry equals the starting
     * selectedCategory.
     */
    private static final String[] CATEGORIES = {"全部", "动物", "植物", "物品", "自然", "字谜", "其他"};

    private CategoryTagAdapter categoryAdapter;
    private RiddleAdapter riddleAdapter;
    private List<Riddle> riddles = new ArrayList<>();
    private String selectedCategory = "全部";
    /**
     * Index into riddles of the riddle the buttons act on; set to 0 after every reload.
     */
    private int currentPosition = 0;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_riddle;
    }

    @Override
    protected void onInitViews()
    {
        super.onInitViews();
    }

    @Override
    protected void init()
    {
        topBar.setTitle("猜谜语");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);

        categoryAdapter = new CategoryTagAdapter();
        categoryAdapter.setList(new ArrayList<>(Arrays.asList(CATEGORIES)));
        rvCategory.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(this::onCategorySelected);

        riddleAdapter = new RiddleAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvList.setAdapter(riddleAdapter);
        riddleAdapter.setOnItemClickListener(this::onRiddleSelected);
        riddleAdapter.setOnItemChildClickListener(this::onRiddleChildClick);
        // When a scroll the user dragged settles, the value findFirstVisibleItemPosition returns
        // becomes currentPosition, with NO_POSITION mapped to 0 so later list reads stay in range,
        // and the favorite icon is refreshed to match. Scrolls the buttons start keep their position.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            private boolean dragged;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                dragged |= newState == RecyclerView.SCROLL_STATE_DRAGGING;
                if (newState == RecyclerView.SCROLL_STATE_IDLE && dragged)
                {
                    dragged = false;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null)
                    {
                        currentPosition = layoutManager.findFirstVisibleItemPosition();
                        if (currentPosition == RecyclerView.NO_POSITION)
                        {
                            currentPosition = 0;
                        }
                        updateFavoriteIcon();
                    }
                }
            }
        });

        loadRiddles();
    }

    @OnClick({R.id.btn_prev, R.id.btn_next, R.id.btn_favorite})
    public void onViewClick(View view)
    {
        // An empty list blocks all three buttons, including favorite, with the same no-more tip.
        if (riddles.isEmpty())
        {
            showNoMore(view);
            return;
        }

        switch (view.getId())
        {
            case R.id.btn_prev:
                // Prev stops at index 0 and next stops at size - 1; with 5 riddles, pressing next
                // at index 4 only shows the tip.
                if (currentPosition <= 0)
                {
                    showNoMore(view);
                    return;
                }
                currentPosition--;
                // currentPosition is set right away; the scroll listener leaves it alone, as the
                // user did not drag this scroll.
                rvList.smoothScrollToPosition(currentPosition);
                updateFavoriteIcon();
                break;
            case R.id.btn_next:
                if (currentPosition >= riddles.size() - 1)
                {
                    showNoMore(view);
                    return;
                }
                currentPosition++;
                rvList.smoothScrollToPosition(currentPosition);
                updateFavoriteIcon();
                break;
            case R.id.btn_favorite:
                toggleCurrentFavorite();
                break;
        }
    }

    private void onBackClick(View view)
    {
        finish();
    }

    /**
     * The tapped position indexes CATEGORIES directly, and the list is then reloaded for that
     * category.
     */
    private void onCategorySelected(BaseQuickAdapter adapter, View view, int position)
    {
        categoryAdapter.setSelectedPosition(position);
        selectedCategory = CATEGORIES[position];
        loadRiddles();
    }

    /**
     * Every tap toggles the reveal and marks the riddle learned again; the tapped riddle also
     * becomes currentPosition, so the toolbar favorite icon follows it.
     */
    private void onRiddleSelected(BaseQuickAdapter adapter, View view, int position)
    {
        riddleAdapter.toggleReveal(position);
        Riddle riddle = riddleAdapter.getItemOrNull(position);
        if (riddle != null)
        {
            DataRepository.getInstance().markRiddleLearned(riddle.id);
        }
        currentPosition = position;
        updateFavoriteIcon();
    }

    private void onRiddleChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Only the item's favorite icon is handled; clicks on any other child view are ignored.
        if (view.getId() == R.id.iv_favorite)
        {
            toggleFavorite(position);
        }
    }

    /**
     * Replaces riddles with the category's list and passes the same list to the adapter; resetting
     * currentPosition to 0 and scrolling to the top keeps the favorite icon pointing at the first
     * riddle.
     */
    private void loadRiddles()
    {
        riddles = DataRepository.getInstance().getRiddlesByCategory(selectedCategory);
        riddleAdapter.setList(riddles);
        currentPosition = 0;
        if (!riddles.isEmpty())
        {
            rvList.scrollToPosition(0);
        }
        updateFavoriteIcon();
    }

    private void showNoMore(View view)
    {
        showNormalTip(view, "没有更多了");
    }

    private void toggleCurrentFavorite()
    {
        toggleFavorite(currentPosition);
    }

    private void toggleFavorite(int position)
    {
        // The range check covers both the toolbar path and the item-icon path, so a stale or
        // out-of-range position does nothing.
        if (position < 0 || position >= riddles.size())
        {
            return;
        }
        Riddle riddle = riddles.get(position);
        DataRepository repository = DataRepository.getInstance();
        if (repository.isFavorite("riddle", riddle.id))
        {
            repository.removeFavorite("riddle", riddle.id);
            showNormalTip(btnFavorite, "已取消收藏");
        }
        else
        {
            String titlePrefix = "谜面:";
            // The stored title keeps at most 20 characters of the question, so a 30-character
            // question keeps its first 20, and a null question leaves only the prefix.
            String question = riddle.question != null ? riddle.question.substring(0, Math.min(20, riddle.question.length())) : "";
            String title = titlePrefix + question;
            String content = "谜语:" + riddle.category;
            repository.addFavorite(new FavoriteItem(riddle.id, "riddle", title, content, riddle.answer, System.currentTimeMillis()));
            showSuccessTip(btnFavorite, "已收藏");
            FeedbackHelper.playLightFeedback();
        }
        // The adapter is refreshed so item icons show the change, then the toolbar icon is
        // updated.
        riddleAdapter.refresh();
        updateFavoriteIcon();
    }

    private void updateFavoriteIcon()
    {
        if (riddles.isEmpty())
        {
            btnFavorite.setImageResource(R.drawable.ic_favorite);
            return;
        }
        // Clamped to the last index in case currentPosition runs past the list; position 7 with 5
        // riddles reads index 4.
        int index = Math.min(currentPosition, riddles.size() - 1);
        Riddle riddle = riddles.get(index);
        boolean favorite = DataRepository.getInstance().isFavorite("riddle", riddle.id);
        btnFavorite.setImageResource(favorite ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite);
    }
}
