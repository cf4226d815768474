/*
 * Assigns HelpCenterActivity's top bar and FAQ list fields by id from the source view. The
 * activity attaches its click listeners itself in init.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HelpCenterActivity_ViewBinding implements Unbinder {

    public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // No listeners were set, so there is nothing to release.
    }
}
