/*
 * Looks up the top bar and the level list by id in the source view and assigns them to
 * SpotDifferenceListActivity's fields; no click listeners are set here.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SpotDifferenceListActivity_ViewBinding implements Unbinder
{
	public SpotDifferenceListActivity_ViewBinding(SpotDifferenceListActivity target, View source)
	{
		target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
	}

	@Override
	public void unbind()
	{
		// No listeners were set, so there is nothing to release.
	}
}
