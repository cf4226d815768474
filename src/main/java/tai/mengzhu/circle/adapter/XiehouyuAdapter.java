/*
 * Binds Xiehouyu rows whose second part stays hidden until shown, each with a favourite icon.
 * shownIds holds the ids of entries whose second part is visible. toggleShown flips an id, and
 * showSecondPart only adds one. setData replaces the rows and empties the set, so each new filter
 * starts with every second part hidden. All three methods take positions in the list last passed
 * to setData.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.entity.Xiehouyu;

public class XiehouyuAdapter extends BaseQuickAdapter<Xiehouyu, BaseViewHolder> {

    /** 已显示后半部分的歇后语 id 集合 */
    private final Set<Integer> shownIds = new HashSet<>();

    public XiehouyuAdapter() {
        super(R.layout.item_xiehouyu, null);
        addChildClickViewIds(R.id.iv_favorite);
    }

    @Override
    protected void convert(BaseViewHolder helper, Xiehouyu item) {
        helper.setText(R.id.tv_first, item.first_part);

        // The dash prefix is always added, so the text reads ——second part. Visibility is set from
        // shownIds on every bind, so reused rows match their own entry.
        String secondPart = "——" + item.second_part;
        helper.setText(R.id.tv_second, secondPart);
        helper.setVisible(R.id.tv_second, shownIds.contains(item.id));

        ImageView ivFav = helper.findView(R.id.iv_favorite);
        if (ivFav != null) {
            // The type key "xiehouyu" must match the key the activity uses when adding and
            // removing favourites.
            boolean isFav = DataRepository.getInstance()
                    .isFavorite("xiehouyu", item.id);
            ivFav.setImageResource(isFav
                    ? R.drawable.ic_favorite_filled
                    : R.drawable.ic_favorite);
        }
    }

    public void toggleShown(int position) {
        if (position >= 0 && position < getData().size()) {
            Xiehouyu item = getItemOrNull(position);
            if (item == null) return;
            if (shownIds.contains(item.id)) {
                shownIds.remove(item.id);
            } else {
                shownIds.add(item.id);
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Unlike toggleShown, this only adds. An entry that is already shown stays shown instead of
     * being hidden.
     */
    public void showSecondPart(int position) {
        if (position >= 0 && position < getData().size()) {
            Xiehouyu item = getItemOrNull(position);
            if (item == null) return;
            shownIds.add(item.id);
            notifyItemChanged(position);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setData(List<Xiehouyu> newData) {
        setList(newData);
        // The set is emptied after the rows are replaced, so ids revealed under the previous
        // filter do not carry over.
        shownIds.clear();
    }
}
