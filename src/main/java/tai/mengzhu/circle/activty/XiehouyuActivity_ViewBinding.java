/*
 * Connects XiehouyuActivity's annotated view fields to views under a root view and attaches the
 * random button's click handling. Each field is assigned from a call on c_2 with the root view,
 * the resource id, a label naming the field and the expected class. The btn_random view is fetched
 * once and used both for the btnRandom field and for a click listener whose a method calls
 * target.onRandom. That view is then kept in randomClickView.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class XiehouyuActivity_ViewBinding implements Unbinder {
  private View randomClickView;

  public XiehouyuActivity_ViewBinding(XiehouyuActivity target, View source) {
    target.topBar = c_2.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.llSearch = c_2.c(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = c_2.c(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvCategory = c_2.c(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvList = c_2.c(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    view = c_2.b(source, R.id.btn_random, "field 'btnRandom' and method 'onRandom'");
    target.btnRandom = c_2.a(view, R.id.btn_random, "field 'btnRandom'", TextView.class);
    randomClickView = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onRandom();
      }
    });
  }
}
