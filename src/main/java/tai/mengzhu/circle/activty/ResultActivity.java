/*
 * Shows a finished game's results from the launching Intent's extras: a title, an optional
 * new-record badge, and rows of figures whose set depends on tool_type. Missing extras fall back
 * to 0, false or a default title. The retry and next buttons finish with different result codes so
 * the caller can tell them apart, while the back button and the top-bar button finish without
 * setting one.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bdfx.bfhr.srhce.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.BaseActivity;

public class ResultActivity extends BaseActivity
{
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_new_record)
    TextView tvNewRecord;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.btn_retry)
    TextView btnRetry;
    @BindView(R.id.btn_next)
    TextView btnNext;

    /**
     * Chooses which rows init builds: 0 and 4 each have their own set, and any other value uses
     * the generic set.
     */
    private int toolType = 0;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_result;
    }

    @Override
    protected void init()
    {
        topBar.setTitle("成绩");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        int score = intent.getIntExtra("score", 0);
        int timeUsed = intent.getIntExtra("time_used", 0);
        int combo = intent.getIntExtra("combo", 0);
        int diffFound = intent.getIntExtra("diff_found", 0);
        int diffTotal = intent.getIntExtra("diff_total", 0);
        boolean isNewRecord = intent.getBooleanExtra("is_new_record", false);
        toolType = intent.getIntExtra("tool_type", 0);

        // A null or empty title falls back to the default congratulation text.
        if (title == null || title.isEmpty())
        {
            title = "恭喜完成！";
        }
        tvTitle.setText(title);
        tvNewRecord.setVisibility(isNewRecord ? View.VISIBLE : View.GONE);

        // Cleared first so that only the rows added below are shown.
        llData.removeAllViews();
        if (toolType == 0)
        {
            // The found/total row appears only when a total was passed; diff_found 3 and
            // diff_total 5 show "3/5".
            if (diffTotal > 0)
            {
                addDataRow("已找到差异：" + diffFound + "/" + diffTotal);
            }
            addDataRow("用时：" + timeUsed + "秒");
            addDataRow("得分：" + score);
        }
        else if (toolType == 4)
        {
            addDataRow("连击数：" + combo);
            addDataRow("使用成语数：" + score);
        }
        else
        {
            // Generic set: score always appears, while combo and time appear only when positive,
            // so a time of 0 adds no row.
            addDataRow("得分：" + score);
            if (combo > 0)
            {
                addDataRow("连击数：" + combo);
            }
            if (timeUsed > 0)
            {
                addDataRow("用时：" + timeUsed + "秒");
            }
        }
    }

    @OnClick({R.id.btn_retry, R.id.btn_next, R.id.btn_back})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_retry:
                // Retry returns RESULT_OK and next returns 100; the btn_back case finishes without
                // setting a result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_next:
                setResult(100);
                finish();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void onBackClick(View view)
    {
        finish();
    }

    /**
     * Each call appends a new full-width TextView in call order, using top padding as the gap
     * between rows.
     */
    private void addDataRow(String text)
    {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextColor(getResources().getColor(R.color.colorTextMain));
        row.setTextSize(16);
        row.setGravity(4);
        row.setPadding(0, (int) getResources().getDimension(R.dimen.dp_8), 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llData.addView(row, params);
    }
}
