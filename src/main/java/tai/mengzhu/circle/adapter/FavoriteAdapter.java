/*
 * Binds saved favourites, showing title, subtitle, content and the save time formatted as a
 * year-month-day date.
 */
package tai.mengzhu.circle.adapter;

import android.widget.TextView;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tai.mengzhu.circle.entity.FavoriteItem;

/**
 * 收藏列表适配器
 * 展示收藏项的标题、副标题、内容和收藏时间
 */
public class FavoriteAdapter extends BaseQuickAdapter<FavoriteItem, BaseViewHolder> {

    /**
     * A single formatter is reused for every row. Timestamps are epoch milliseconds, and
     * SimpleDateFormat renders them in the device's default time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public FavoriteAdapter() {
        super(R.layout.item_favorite, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteItem item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_subtitle, item.subtitle);
        helper.setText(R.id.tv_content, item.content);

        TextView tvTime = helper.findView(R.id.tv_time);
        if (tvTime != null) {
            tvTime.setText(dateFormat.format(new Date(item.timestamp)));
        }
    }
}
