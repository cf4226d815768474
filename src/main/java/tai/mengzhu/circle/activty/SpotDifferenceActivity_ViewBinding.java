/*
 * Connects SpotDifferenceActivity to its layout. Each annotated field is looked up by id in the
 * source view and cast to its type. The hint and pause buttons get listeners that pass the clicked
 * view to onViewClick, which switches on its id. The pause button has no field; only its view is
 * kept.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SpotDifferenceActivity_ViewBinding implements Unbinder
{
	private View viewBtnHint;
	private View viewBtnPause;
	public SpotDifferenceActivity_ViewBinding(final SpotDifferenceActivity target, View source)
	{
		target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
		target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
		target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
		target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
		target.flMarkerOverlay = Utils.findRequiredViewAsType(source, R.id.fl_marker_overlay, "field 'flMarkerOverlay'", FrameLayout.class);
		target.tvDiffCount = Utils.findRequiredViewAsType(source, R.id.tv_diff_count, "field 'tvDiffCount'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btn_hint, "field 'btnHint' and method 'onViewClick'");
		target.btnHint = Utils.castView(view, R.id.btn_hint, "field 'btnHint'", TextView.class);
		viewBtnHint = view;
		// Both buttons share one target method, so onViewClick must handle every id registered
		// here.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_pause, "method 'onViewClick'");
		viewBtnPause = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClick(v);
			}
		});
	}

	@Override
	public void unbind()
	{
		viewBtnHint.setOnClickListener(null);
		viewBtnHint = null;
		viewBtnPause.setOnClickListener(null);
		viewBtnPause = null;
	}
}
