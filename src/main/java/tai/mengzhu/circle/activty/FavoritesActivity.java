/*
 * Lists saved favourites under a horizontal row of category tags that filters them by type.
 * selectedCategory holds the key of the chosen tag. loadFavorites is the single refresh path: it
 * fetches favourites of that type from DataRepository, hands them to the list adapter and switches
 * between the list and the empty-state text. Selecting a tag and confirming a delete both end in
 * loadFavorites, so the list is rebuilt after each change. Deletion starts with a long press on a
 * row and needs confirmation in a dialog.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.CategoryTagAdapter;
import tai.mengzhu.circle.adapter.FavoriteAdapter;
import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.data.TextSizeHelper;
import tai.mengzhu.circle.entity.FavoriteItem;

/**
 * 我的收藏
 */
public class FavoritesActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private CategoryTagAdapter categoryAdapter;
    private FavoriteAdapter favoriteAdapter;
    /**
     * Holds a key from categoryKeys, not a display label. It starts at "全部", the first entry of
     * both arrays.
     */
    private String selectedCategory = "全部";

    /**
     * categoryLabels and categoryKeys are parallel: the tag at position i filters by
     * categoryKeys[i], so position 2, "脑筋急转弯", filters by "brain_teaser". Both arrays must keep
     * the same length and order.
     */
    private static final String[] categoryLabels = {"全部", "汉字", "脑筋急转弯", "歇后语", "成语", "谜语"};
    private static final String[] categoryKeys = {"全部", "character", "brain_teaser", "xiehouyu", "idiom", "riddle"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_favorites;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的收藏");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClick(view));

        // 应用字号
        TextSizeHelper.applyNormalTextSize(tvEmpty);

        // 分类标签
        categoryAdapter = new CategoryTagAdapter();
        categoryAdapter.setList(new ArrayList<>(Arrays.asList(categoryLabels)));
        rvCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> onCategorySelected(adapter, view, position));

        // 收藏列表
        favoriteAdapter = new FavoriteAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(favoriteAdapter);
        favoriteAdapter.setOnItemLongClickListener((adapter, view, position) -> onFavoriteLongClick(adapter, view, position));

        loadFavorites();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * position indexes categoryKeys directly, so it relies on the tag list holding exactly
     * categoryLabels in the same order.
     */
    private void onCategorySelected(BaseQuickAdapter adapter, View view, int position) {
        categoryAdapter.setSelectedPosition(position);
        selectedCategory = categoryKeys[position];
        loadFavorites();
    }

    /**
     * Returns true once the dialog is shown, so the long press is consumed, or false when there is
     * no item at that position. The delete runs only on confirmation: it removes by the item's
     * type and id, then reloads the current category.
     */
    private boolean onFavoriteLongClick(BaseQuickAdapter adapter, View view, int position) {
        FavoriteItem item = favoriteAdapter.getItemOrNull(position);
        if (item == null) return false;

        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("提示");
        builder.setMessage("确定要删除该收藏吗？");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction("确定", (dialog, index) -> {
            dialog.dismiss();
            DataRepository.getInstance().removeFavorite(item.type, item.id);
            showSuccessTip(tvEmpty, "已删除");
            loadFavorites();
        });
        builder.show();
        return true;
    }

    private void loadFavorites() {
        // The key is passed unchanged, including "全部" for the first tag. The result must be
        // non-null, because isEmpty is called on it.
        List<FavoriteItem> list = DataRepository.getInstance().getFavoritesByType(selectedCategory);
        favoriteAdapter.setList(list);
        if (list.isEmpty()) {
            rvList.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }
}
