/*
 * Connects XiehouyuActivity's annotated view fields to views under a root view and attaches the
 * random button's click handling. Each field is assigned from a call on Utils with the root view,
 * the resource id, a label naming the field and the expected class. The btn_random view is fetched
 * once and used both for the btnRandom field and for a click listener whose doClick method calls
 * target.onRandom. That view is then kept in randomClickView.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class XiehouyuActivity_ViewBinding implements Unbinder {
  private View randomClickView;

  public XiehouyuActivity_ViewBinding(XiehouyuActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_random, "field 'btnRandom' and method 'onRandom'");
    target.btnRandom = Utils.castView(view, R.id.btn_random, "field 'btnRandom'", TextView.class);
    randomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRandom();
      }
    });
  }

  @Override
  public void unbind() {
    randomClickView.setOnClickListener(null);
    randomClickView = null;
  }
}
