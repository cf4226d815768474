/*
 * Shows a list of Xiehouyu entries that can be narrowed by a category tag and a search keyword,
 * with each entry's second part revealed on tap. init wires the top bar, the horizontal tag list
 * and the vertical entry list, then runs applyFilter once so the list starts filled. Tag clicks,
 * search text changes and closing the search bar each update selectedCategory or keyword and then
 * call applyFilter, which rebuilds items and hands it to the adapter. Positions from the adapter
 * and from the random button all index items, so items must only change through applyFilter. Item
 * taps also mark the entry as learned, and the favourite icon adds or removes a repository
 * favourite.
 */
package tai.mengzhu.circle.activty;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.Random;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.CategoryTagAdapter;
import tai.mengzhu.circle.adapter.XiehouyuAdapter;
import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.data.TextSizeHelper;
import tai.mengzhu.circle.entity.FavoriteItem;
import tai.mengzhu.circle.entity.Xiehouyu;

/**
 * 歇后语大全页面
 * 支持上方分类标签筛选（全部、动物、人物、自然、生活、数字、其他），
 * 下方列表展示前半（显示）+ 后半（默认隐藏），点击展开后半部分，
 * 随机按钮随机定位一条并展示后半，顶栏按钮切换搜索框，支持收藏。
 */
public class XiehouyuActivity extends BaseActivity {

    /**
     * Labels for the tag list, in adapter order: onCategoryClick reads CATEGORIES[position], so
     * each label's index must equal its tag position. The first entry matches the initial
     * selectedCategory.
     */
    private static final String[] CATEGORIES = {
        "全部", "动物", "人物", "自然", "生活", "数字", "其他"
    };

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_random)
    TextView btnRandom;

    private CategoryTagAdapter categoryAdapter;
    private XiehouyuAdapter xiehouyuAdapter;
    /**
     * Filled from the repository in init; applyFilter asks the repository again for each category
     * rather than reading this list.
     */
    private List<Xiehouyu> allItems = new ArrayList<>();
    /**
     * Cleared and refilled by every applyFilter pass and then passed to the adapter's setData.
     */
    private List<Xiehouyu> items = new ArrayList<>();
    private String selectedCategory = "全部";
    /**
     * Always stored trimmed; an empty keyword means no text filtering at all.
     */
    private String keyword = "";
    private boolean searchVisible = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_xiehouyu;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void init() {
        topBar.setTitle("歇后语大全");

        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
              .setOnClickListener(v -> onBack(v));
        topBar.addRightImageButton(R.drawable.ic_search, R.id.topbar_search_btn)
              .setOnClickListener(v -> onSearchClick(v));

        TextSizeHelper.applyNormalTextSize(btnRandom);

        allItems = DataRepository.getInstance().getXiehouyuList();

        // 初始化分类标签
        categoryAdapter = new CategoryTagAdapter();
        List<String> categoryData = new ArrayList<>(Arrays.asList(CATEGORIES));
        categoryAdapter.setList(categoryData);
        rvCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> onCategoryClick(adapter, view, position));

        // 初始化歇后语列表
        xiehouyuAdapter = new XiehouyuAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(xiehouyuAdapter);
        xiehouyuAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        xiehouyuAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        // 监听搜索文本变化
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means surrounding spaces never cause a miss, and text made only of
                // spaces clears the keyword filter.
                keyword = s.toString().trim();
                applyFilter();
            }
        });

        // First pass with category 全部 and an empty keyword, so the list has rows before any user
        // input.
        applyFilter();
    }

    /**
     * Builds items in two stages: the repository supplies the entries for selectedCategory, then,
     * if keyword is non-empty, only entries whose first or second part contains it as a
     * case-sensitive substring are kept. setData then replaces the rows, which also hides every
     * revealed second part.
     */
    private void applyFilter() {
        items.clear();

        // 按分类过滤
        List<Xiehouyu> filteredByCategory = DataRepository.getInstance().getXiehouyuByCategory(selectedCategory);

        // 再按关键字过滤（匹配前后半部分）
        if (keyword.isEmpty()) {
            items.addAll(filteredByCategory);
        } else {
            for (Xiehouyu item : filteredByCategory) {
                if (item.first_part.contains(keyword) || item.second_part.contains(keyword)) {
                    items.add(item);
                }
            }
        }

        xiehouyuAdapter.setData(items);
    }

    private void onBack(View v) {
        finish();
    }

    private void onSearchClick(View v) {
        toggleSearch();
    }

    private void onCategoryClick(BaseQuickAdapter adapter, View view, int position) {
        categoryAdapter.setSelectedPosition(position);
        // The position is used directly as an array index, so the tag adapter must hold exactly
        // these labels in this order.
        selectedCategory = CATEGORIES[position];
        applyFilter();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each tap toggles the reveal, but the learned mark is only ever added, so hiding the
        // second part again does not undo it.
        xiehouyuAdapter.toggleShown(position);
        Xiehouyu item = xiehouyuAdapter.getItemOrNull(position);
        if (item != null) {
            DataRepository.getInstance().markXiehouyuLearned(item.id);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_favorite) {
            toggleFavorite(position);
        }
    }

    /**
     * Favourites are keyed by the type string "xiehouyu" plus the entry id, the same key the
     * adapter checks when choosing the icon. A new favourite stores the first part as title, a
     * fixed label as subtitle, the second part as content, and the current time in milliseconds.
     * Both branches end with the adapter's refresh.
     */
    private void toggleFavorite(int position) {
        Xiehouyu item = xiehouyuAdapter.getItemOrNull(position);
        if (item == null) return;
        DataRepository repo = DataRepository.getInstance();
        if (repo.isFavorite("xiehouyu", item.id)) {
            repo.removeFavorite("xiehouyu", item.id);
            showSnack(btnRandom, "已取消收藏");
        } else {
            FavoriteItem fav = new FavoriteItem(
                    item.id, "xiehouyu",
                    item.first_part, "歇后语",
                    item.second_part,
                    System.currentTimeMillis());
            repo.addFavorite(fav);
            showToast(btnRandom,"已收藏");
        }
        xiehouyuAdapter.refresh();
    }

    private void toggleSearch() {
        searchVisible = !searchVisible;
        llSearch.setVisibility(searchVisible ? View.VISIBLE : View.GONE);
        // Hiding the search bar also empties the box and the keyword and refilters, so a hidden
        // box never leaves the list narrowed.
        if (!searchVisible) {
            etSearch.setText("");
            keyword = "";
            applyFilter();
        }
    }

    @OnClick(R.id.btn_random)
    public void onRandom() {
        // This guard is needed because Random.nextInt throws for a bound of zero.
        if (items.isEmpty()) {
            showSnack(btnRandom, "暂无歇后语");
            return;
        }
        // Picks an index in [0, items.size()), so with 12 entries it is 0 to 11. These match
        // adapter positions because items is the list applyFilter passed to the adapter.
        int idx = new Random().nextInt(items.size());
        rvList.smoothScrollToPosition(idx);
        xiehouyuAdapter.showSecondPart(idx);
        showSnack(btnRandom, "随机为你推荐一条");
    }
}
