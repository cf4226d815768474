/*
 * Wires BrainTeaserActivity's views from the source tree by resource id and routes the reveal,
 * favorite, previous and next buttons to its single onViewClick method. Reveal and favorite are
 * both fields and click sources, while previous and next only get listeners. The four clicked
 * views are kept in this binding's own fields.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BrainTeaserActivity_ViewBinding implements Unbinder {
    private View revealView;
    private View favoriteView;
    private View prevView;
    private View nextView;

    public BrainTeaserActivity_ViewBinding(BrainTeaserActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.tvAnswerLabel = Utils.findRequiredViewAsType(source, R.id.tv_answer_label, "field 'tvAnswerLabel'", TextView.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        // The same view found for btn_reveal both fills btnReveal and receives the listener; its
        // description string names both uses.
        View revealButton = Utils.findRequiredView(source, R.id.btn_reveal, "field 'btnReveal' and method 'onViewClick'");
        target.btnReveal = Utils.castView(revealButton, R.id.btn_reveal, "field 'btnReveal'", TextView.class);
        revealView = revealButton;
        revealView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged, because onViewClick picks its action
                // from the view's id.
                target.onViewClick(p0);
            }
        });
        View favoriteButton = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onViewClick'");
        target.btnFavorite = Utils.castView(favoriteButton, R.id.btn_favorite, "field 'btnFavorite'", ImageView.class);
        favoriteView = favoriteButton;
        favoriteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The activity has no fields for btn_prev or btn_next, so only the method is named in the
        // description.
        prevView = Utils.findRequiredView(source, R.id.btn_prev, "method 'onViewClick'");
        prevView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        nextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClick'");
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        revealView.setOnClickListener(null);
        revealView = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
        prevView.setOnClickListener(null);
        prevView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
