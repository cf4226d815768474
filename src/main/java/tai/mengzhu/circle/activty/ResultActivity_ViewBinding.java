/*
 * Binds ResultActivity's title, new-record badge, data container and buttons from source, and
 * sends clicks on retry, next and back to onViewClick through debouncing listeners. Retry and next
 * are both fields and click sources, while back is only a click source. unbind clears the three
 * listeners and nulls the stored views, so it cannot be called twice.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ResultActivity_ViewBinding implements Unbinder
{
    /**
     * Holds the retry button view itself, kept so unbind can remove its listener.
     */
    private View btnRetryView;
    private View btnNextView;
    private View btnBackView;

    public ResultActivity_ViewBinding(ResultActivity target, View source)
    {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNewRecord = Utils.findRequiredViewAsType(source, R.id.tv_new_record, "field 'tvNewRecord'", TextView.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        // One required lookup serves both the btnRetry field and the click listener; castView then
        // fails with the field description if the view is not a TextView.
        View btnRetry = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClick'");
        target.btnRetry = Utils.castView(btnRetry, R.id.btn_retry, "field 'btnRetry'", TextView.class);
        this.btnRetryView = btnRetry;
        btnRetry.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClick(view);
            }
        });
        View btnNext = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClick'");
        target.btnNext = Utils.castView(btnNext, R.id.btn_next, "field 'btnNext'", TextView.class);
        this.btnNextView = btnNext;
        btnNext.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClick(view);
            }
        });
        // Back has no field in the target, so its view is kept only in this binding for unbind.
        this.btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
        this.btnBackView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Removing each listener releases the anonymous listener's hold on target, and nulling
        // drops this binding's view reference.
        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
