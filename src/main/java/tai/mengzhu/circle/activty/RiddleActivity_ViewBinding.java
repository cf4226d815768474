/*
 * Connects a RiddleActivity to its inflated layout: the constructor fills the activity's topBar,
 * rvCategory, rvList and btnFavorite fields from view ids. It then attaches debounced click
 * listeners to the favorite, previous and next buttons, and all three call the activity's single
 * onViewClick with the clicked view.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class RiddleActivity_ViewBinding implements Unbinder {

    /**
     * ButterKnife绑定的View
     */
    private View favoriteView;
    private View nextView;
    private View prevView;

    public RiddleActivity_ViewBinding(final RiddleActivity target, View view) {


        /**
         * 找到ID对应的View，绑定到变量 field 上
         */
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.rvCategory = Utils.findRequiredViewAsType(view, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // findRequiredView throws if btn_favorite is missing from the layout. The same found view
        // is then stored in btnFavorite and given a listener, so the field and the click target
        // are one object.
        View favoriteButton = Utils.findRequiredView(view, R.id.btn_favorite, "field 'btnFavorite' and method 'onViewClick'");
        target.btnFavorite = Utils.castView(favoriteButton, R.id.btn_favorite, "field 'btnFavorite'", ImageView.class);
        this.favoriteView = favoriteButton;
        favoriteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners pass the clicked view through unchanged, so onViewClick must
                // tell favorite, previous and next apart by the view's id.
                target.onViewClick(v);
            }
        });

        /**
         * 点击时调用onViewClick方法
         */
        this.prevView = Utils.findRequiredView(view, R.id.btn_prev, "method 'onViewClick'");
        prevView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        /**
         * 点击时调用onViewClick方法
         */
        this.nextView = Utils.findRequiredView(view, R.id.btn_next, "method 'onViewClick'");
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        prevView.setOnClickListener(null);
        prevView = null;
    }
}
