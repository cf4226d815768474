/*
 * Assigns FavoritesActivity's four view fields by id from the source view. No click listeners are
 * bound here, because the activity sets up its tag, row and back listeners itself in init.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FavoritesActivity_ViewBinding implements Unbinder {

    public FavoritesActivity_ViewBinding(FavoritesActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        // No listeners were set, so there is nothing to release.
    }
}
