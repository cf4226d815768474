/*
 * Shows the FAQ list from DataRepository in a vertical list. Tapping an entry calls the adapter's
 * toggleExpanded for that position. The data is loaded once in init and never reloaded. The
 * activity keeps no list state of its own beyond the adapter reference.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bdfx.bfhr.srhce.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.FaqAdapter;
import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.entity.Faq;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private FaqAdapter faqAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void init() {
        topBar.setTitle("帮助中心");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(view -> onBackClick(view));

        faqAdapter = new FaqAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(faqAdapter);
        faqAdapter.setOnItemClickListener((adapter, view, position) -> onFaqClick(adapter, view, position));

        List<Faq> faqs = DataRepository.getInstance().getFaqs();
        faqAdapter.setList(faqs);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The tapped position is passed straight through, so tapping the same entry again calls
     * toggleExpanded for it again.
     */
    private void onFaqClick(BaseQuickAdapter adapter, View view, int position) {
        faqAdapter.toggleExpanded(position);
    }
}
