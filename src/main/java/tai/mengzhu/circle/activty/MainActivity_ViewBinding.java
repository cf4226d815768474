/*
 * Binds MainActivity's views by id and sends clicks on the four entries to onViewClick.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Created by ButterKnife.bind for MainActivity; the unbind method of the returned Unbinder
 * detaches the four click listeners.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the four entry views in the order of the ids array below, so that unbind can reach
     * them.
     */
    private final View[] entryViews = new View[4];

    public MainActivity_ViewBinding(MainActivity target, View source) {
        // findRequiredViewAsType fails with a message naming the field when the layout lacks the
        // id or the view has another type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
        target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.rvTools = Utils.findRequiredViewAsType(source, R.id.rv_tools, "field 'rvTools'", RecyclerView.class);
        int[] ids = {R.id.btn_favorites, R.id.btn_achievements, R.id.btn_help, R.id.btn_settings};
        for (int i = 0; i < ids.length; i++) {
            entryViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClick'");
            // The debouncing listener drops a click that follows another too quickly, so a double
            // tap starts one screen. It hands the clicked view on so that onViewClick can switch
            // on its id.
            entryViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClick(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        for (int i = 0; i < entryViews.length; i++) {
            entryViews[i].setOnClickListener(null);
            entryViews[i] = null;
        }
    }
}
