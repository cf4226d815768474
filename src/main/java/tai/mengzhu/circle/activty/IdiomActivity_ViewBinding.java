/*
 * Wires IdiomActivity's views and clicks: the constructor finds each required view in source,
 * casts it into the target's fields, and sends clicks from the hint, submit, change and give-up
 * buttons to onViewClick through debouncing listeners. The button views are kept so unbind can
 * detach their listeners and drop the references. unbind nulls those fields, so a second call
 * would fail on the first dereference.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class IdiomActivity_ViewBinding implements Unbinder
{
    /**
     * Holds the hint button view itself, which serves both as a bound field and as a click source.
     */
    private View btnHintView;
    private View btnSubmitView;
    private View btnChangeView;
    private View btnGiveUpView;

    public IdiomActivity_ViewBinding(IdiomActivity target, View source)
    {
        // The required lookups fail at bind time, using the quoted description in the error, if an
        // id is missing or has the wrong type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvIdiom = Utils.findRequiredViewAsType(source, R.id.tv_idiom, "field 'tvIdiom'", TextView.class);
        target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tv_meaning, "field 'tvMeaning'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        // One lookup serves both the field and the click listener, so its description names both
        // uses.
        View btnHint = Utils.findRequiredView(source, R.id.btn_hint, "field 'btnHint' and method 'onViewClick'");
        target.btnHint = Utils.castView(btnHint, R.id.btn_hint, "field 'btnHint'", TextView.class);
        this.btnHintView = btnHint;
        // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap does not
        // reach onViewClick twice.
        btnHint.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClick(view);
            }
        });
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        // Submit, change and give-up are only click sources, so they are stored here for unbind
        // but never assigned to target fields.
        this.btnSubmitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
        this.btnSubmitView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClick(view);
            }
        });
        this.btnChangeView = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClick'");
        this.btnChangeView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClick(view);
            }
        });
        this.btnGiveUpView = Utils.findRequiredView(source, R.id.btn_give_up, "method 'onViewClick'");
        this.btnGiveUpView.setOnClickListener(new DebouncingOnClickListener()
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
        // Removing each listener releases the anonymous listener's hold on target before the
        // stored view reference is dropped.
        btnHintView.setOnClickListener(null);
        btnHintView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        btnChangeView.setOnClickListener(null);
        btnChangeView = null;
        btnGiveUpView.setOnClickListener(null);
        btnGiveUpView = null;
    }
}
