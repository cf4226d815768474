/*
 * Base of every screen: sets the layout from getLayoutResId, binds the ButterKnife fields and
 * clicks, and calls init. The hooks run in the order onPrepare, onInitViews, init, initData.
 * requestLoadData leads straight to onLoadData, since no ad is shown; onAdClosed is never reached.
 * The tips are Snackbars on the given view, coloured by kind.
 */
package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bdfx.bfhr.srhce.R;
import com.google.android.material.snackbar.Snackbar;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected Context mContext;
    protected Activity activity;

    protected abstract int getLayoutResId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = mContext = activity = this;
        onPrepare();
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        onInitViews();
        init();
        initData();
    }

    protected void onPrepare() {
    }

    protected void onInitViews() {
    }

    protected void initData() {
    }

    protected void onLoadData() {
    }

    protected void onAdClosed() {
    }

    protected void requestLoadData() {
        onLoadData();
    }

    private void showTip(View view, String msg, int colorRes) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(getResources().getColor(colorRes));
        snackbar.show();
    }

    protected void showNormalTip(View view, String msg) {
        showTip(view, msg, R.color.colorTextMain);
    }

    protected void showSuccessTip(View view, String msg) {
        showTip(view, msg, R.color.colorSuccess);
    }

    protected void showErrorTip(View view, String msg) {
        showTip(view, msg, R.color.colorError);
    }

    protected void showWarningTip(View view, String msg) {
        showTip(view, msg, R.color.colorWarning);
    }

    protected void showSnack(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    protected void showToast(View view, String msg) {
        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
