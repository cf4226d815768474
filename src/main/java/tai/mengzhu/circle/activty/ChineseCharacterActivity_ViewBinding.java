/*
 * Binds ChineseCharacterActivity's views by looking up each id in the source view and assigning
 * the matching field. The favourite, previous and next buttons all get listeners that forward to
 * onViewClick. The activity tells them apart by switching on the view id, so the three ids must
 * match the cases there. The listeners extend ButterKnife's DebouncingOnClickListener, which drops
 * rapid repeat taps before doClick reaches the activity.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChineseCharacterActivity_ViewBinding implements Unbinder {

    public ChineseCharacterActivity_ViewBinding(ChineseCharacterActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvCharacter'", TextView.class);
        target.tvPinyin = Utils.findRequiredViewAsType(source, R.id.tv_pinyin, "field 'tvPinyin'", TextView.class);
        target.tvRadical = Utils.findRequiredViewAsType(source, R.id.tv_radical, "field 'tvRadical'", TextView.class);
        target.tvStrokes = Utils.findRequiredViewAsType(source, R.id.tv_strokes, "field 'tvStrokes'", TextView.class);
        target.tvStructure = Utils.findRequiredViewAsType(source, R.id.tv_structure, "field 'tvStructure'", TextView.class);
        target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tv_meaning, "field 'tvMeaning'", TextView.class);
        target.llWords = Utils.findRequiredViewAsType(source, R.id.ll_words, "field 'llWords'", LinearLayout.class);
        target.llSentences = Utils.findRequiredViewAsType(source, R.id.ll_sentences, "field 'llSentences'", LinearLayout.class);
        // btn_favorite is both a bound field and a click target. The view found here supplies the
        // field and also receives the listener.
        View view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onViewClick'");
        target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", ImageView.class);
        this.favoriteButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        // btn_prev and btn_next have no fields in the activity and are looked up only to attach
        // listeners.
        view = Utils.findRequiredView(source, R.id.btn_prev, "method 'onViewClick'");
        this.prevButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClick'");
        this.nextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    /**
     * These hold the views that carry listeners. prevButton and nextButton are the only references
     * to those buttons.
     */
    private View favoriteButton;
    private View prevButton;
    private View nextButton;

    @Override
    public void unbind() {
        favoriteButton.setOnClickListener(null);
        favoriteButton = null;
        prevButton.setOnClickListener(null);
        prevButton = null;
        nextButton.setOnClickListener(null);
        nextButton = null;
    }
}
