/*
 * Runs one timed spot-the-difference round. init picks a level from the intent, and startLevel
 * resets all round state, loads the two images and turns the level's coordinate row into target
 * points. A self-reposting timer then counts down from 60 seconds. Taps on the marker overlay are
 * mapped through the bottom image's matrix into fractions of the picture and compared with unfound
 * targets, then answered with markers, counter updates or time penalties. The paused and finished
 * flags are shared by the timer, the tap handler and the hint button, which do nothing while
 * either is set. Finding every target marks the level passed and closes the screen; time-up or
 * pause opens a dialog whose retry calls startLevel again.
 */
package tai.mengzhu.circle.activty;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bdfx.bfhr.srhce.R;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.data.DataRepository;
import tai.mengzhu.circle.data.FeedbackHelper;
import tai.mengzhu.circle.data.TextSizeHelper;
import tai.mengzhu.circle.entity.SpotDifferenceLevel;

public class SpotDifferenceActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.fl_marker_overlay)
    FrameLayout flMarkerOverlay;
    @BindView(R.id.tv_diff_count)
    TextView tvDiffCount;
    @BindView(R.id.btn_hint)
    TextView btnHint;

    /**
     * Full level list from the repository; it is used only to pick the starting level by index.
     */
    private List<SpotDifferenceLevel> levels;
    /**
     * Zero-based position in levels, taken from the "level_index" extra; it also gives the level
     * number shown in the title.
     */
    private int levelIndex = 0;
    private SpotDifferenceLevel currentLevel;
    /**
     * One-based number used for the image names and the coordinate row, clamped to 12 so it always
     * indexes inside diffPointsByLevel.
     */
    private int levelNumber = 1;
    /**
     * All delayed work (timer ticks, marker removal, closing the screen) runs on the main thread
     * through this handler, so it can touch views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Targets of the current round, as fractions of the image's width and height; the positions in
     * this list are what foundIndexes records.
     */
    private final List<PointF> targetPoints = new ArrayList<>();
    /**
     * Positions in targetPoints already found; the round is complete when its size reaches
     * targetPoints.size().
     */
    private final List<Integer> foundIndexes = new ArrayList<>();
    /**
     * One row per level, read as consecutive x,y pairs in fractions of the image size: a row of 6
     * values gives 3 targets, and the 10-value row gives 5.
     */
    private static final float[][] diffPointsByLevel = new float[][]{
            {
                    0.4950f, 0.9500f, 0.5035f, 0.3575f
            },
            {
                    0.0360f, 0.5620f, 0.5020f, 0.9900f,
                    0.5090f, 0.4780f, 0.9660f, 0.3870f
            },
            {
                    0.0440f, 0.0490f, 0.5240f, 0.9840f,
                    0.5585f, 0.3965f
            },
            {
                    0.4200f, 0.5070f, 0.5130f, 0.9920f,
                    0.5930f, 0.9540f
            },
            {
                    0.4775f, 0.9650f, 0.4850f, 0.5770f,
                    0.9670f, 0.8500f
            },
            {
                    0.4690f, 0.9650f, 0.5120f, 0.2930f,
                    0.5370f, 0.0060f, 0.9690f, 0.9470f
            },
            {
                    0.0480f, 0.5670f, 0.5310f, 0.5450f,
                    0.9705f, 0.0195f, 0.9800f, 0.5130f,
                    0.9815f, 0.0860f
            },
            {
                    0.5190f, 0.4640f, 0.9340f, 0.0030f,
                    0.9880f, 0.5555f
            },
            {
                    0.0330f, 0.4500f, 0.0460f, 0.9370f,
                    0.0530f, 0.0750f, 0.9810f, 0.9120f
            },
            {
                    0.4840f, 0.9760f, 0.5240f, 0.5030f,
                    0.9500f, 0.9880f
            },
            {
                    0.5000f, 0.9830f, 0.5000f, 0.1110f,
                    0.9340f, 0.4620f
            },
            {
                    0.0030f, 0.5880f, 0.4520f, 0.9960f,
                    0.5190f, 0.5280f
            }
    };
    // 提示次数与倒计时
    private int hintsLeft = 3;
    private int secondsLeft = 60;
    /**
     * paused and finished gate the timer, taps and hints; finished is set on completion or time-up
     * and cleared only by startLevel.
     */
    private boolean paused = false;
    private boolean finished = false;
    /**
     * Ticks once per second by reposting itself. Returning early while paused or finished ends the
     * chain, so whatever clears those flags must post the task again.
     */
    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            if (paused || finished) {
                return;
            }
            secondsLeft--;
            tvTimer.setText(secondsLeft + "秒");
            if (secondsLeft <= 10) {
                tvTimer.setTextColor(getResources().getColor(R.color.colorWarning));
            }
            // Time-up is detected only here, so a penalty that drops secondsLeft to 0 takes effect
            // on the next tick.
            if (secondsLeft <= 0) {
                secondsLeft = 0;
                tvTimer.setText("0秒");
                showTimeUpDialog();
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spot_difference;
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
    }

    @Override
    protected void init() {
        // A negative or out-of-range index falls back to the first level below.
        levelIndex = getIntent().getIntExtra("level_index", 0);
        levels = DataRepository.getInstance().getSpotDifferenceLevels();
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onExitClick);
        TextSizeHelper.applyNormalTextSize(tvTimer);
        TextSizeHelper.applyNormalTextSize(tvDiffCount);
        TextSizeHelper.applyNormalTextSize(btnHint);
        // With no level data no round starts and currentLevel stays null, so onBoardTap ignores
        // every tap.
        if (levels != null && !levels.isEmpty()) {
            if (levelIndex < 0 || levelIndex >= levels.size()) {
                levelIndex = 0;
            }
            startLevel(levels.get(levelIndex));
        } else {
            showNormalTip(topBar, "暂无关卡数据");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the timer stops posting once the screen is destroyed.
        handler.removeCallbacks(timerTask);
    }

    /**
     * Resets every piece of round state, so it serves both the first start and the retries from
     * the pause and time-up dialogs; the current levelIndex is reused.
     */
    private void startLevel(SpotDifferenceLevel level) {
        currentLevel = level;
        foundIndexes.clear();
        targetPoints.clear();
        finished = false;
        paused = false;
        secondsLeft = 60;
        hintsLeft = 3;
        // Clears all markers left from a previous attempt.
        flMarkerOverlay.removeAllViews();
        // 根据关卡序号加载对应的图片
        levelNumber = levelIndex + 1;
        // Levels past the twelfth reuse the twelfth images and coordinates, while the title still
        // shows levelIndex + 1; for index 13 the title says 14 but row 11 is used.
        if (levelNumber > 12) levelNumber = 12;
        // 找不到对应资源时使用占位图
        int resTop = getResources().getIdentifier("v" + levelNumber + "q1", "mipmap", getPackageName());
        int resBottom = getResources().getIdentifier("v" + levelNumber + "q2", "mipmap", getPackageName());
        // getIdentifier returns 0 when no mipmap with that name exists.
        if (resTop == 0) resTop = R.drawable.placeholder;
        if (resBottom == 0) resBottom = R.drawable.placeholder;
        topBar.setTitle("找不同·第" + (levelIndex + 1) + "关");
        tvTimer.setText(secondsLeft + "秒");
        tvTimer.setTextColor(getResources().getColor(R.color.colorTextMain));
        btnHint.setText("提示(" + hintsLeft + ")");
        Glide.with(activity).load(resTop)
                .placeholder(R.drawable.placeholder)
                .into(ivTop);
        Glide.with(activity).load(resBottom)
                .placeholder(R.drawable.placeholder)
                .into(ivBottom);
        float[] points = diffPointsByLevel[levelNumber - 1];
        // Reads the row in pairs; the i + 1 bound drops a trailing unpaired value instead of
        // reading past the end.
        for (int i = 0; i + 1 < points.length; i += 2) {
            targetPoints.add(new PointF(points[i], points[i + 1]));
        }
        tvDiffCount.setText("找到 0/" + targetPoints.size());
        // Removing first keeps a retry from leaving two tick chains running at once.
        handler.removeCallbacks(timerTask);
        handler.postDelayed(timerTask, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set on every resume; the overlay consumes all touches and acts only on
        // ACTION_UP.
        flMarkerOverlay.setOnTouchListener(this::onOverlayTouch);
    }

    @OnClick({R.id.btn_hint, R.id.btn_pause})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_hint:
                useHint();
                break;
            case R.id.btn_pause:
                showPauseDialog();
                break;
        }
    }

    /**
     * Highlights the lowest-index target not yet found; when every target is found it returns
     * before a hint is spent.
     */
    private void useHint() {
        if (paused || finished) {
            return;
        }
        if (hintsLeft <= 0) {
            showNormalTip(btnHint, "提示已用完");
            return;
        }
        // 选择一个未找到的差异点并高亮显示
        int targetIndex = -1;
        for (int i = 0; i < targetPoints.size(); i++) {
            if (!foundIndexes.contains(i)) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex < 0) {
            return;
        }
        hintsLeft--;
        btnHint.setText("提示(" + hintsLeft + ")");
        PointF pt = targetPoints.get(targetIndex);
        float[] screen = imageFractionToScreen(pt.x, pt.y);
        if (screen == null) {
            return;
        }
        View hint = new View(activity);
        int size = QMUIDisplayHelper.dp2px(context, 72);
        hint.setBackgroundResource(R.drawable.bg_diff_marker_correct);
        hint.setAlpha(0.5f); // 更浅的提示效果
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        // The marker is centred on the mapped point by offsetting both margins by half its size.
        lp.leftMargin = (int) screen[0] - size / 2;
        lp.topMargin = (int) screen[1] - size / 2;
        flMarkerOverlay.addView(hint, lp);
        // 3 秒后移除提示
        handler.postDelayed(() -> removeHintMarker(hint), 3000);
        showNormalTip(btnHint, "已为你高亮一个差异点");
    }

    /**
     * Maps a fraction of the drawable's intrinsic size to overlay coordinates: it scales to
     * drawable pixels, then applies ivBottom's image matrix. For a 1000x800 drawable, (0.495,
     * 0.95) becomes (495, 760) before the matrix. Returns null while no drawable is loaded.
     */
    private float[] imageFractionToScreen(float fx, float fy) {
        if (ivBottom.getDrawable() == null) {
            return null;
        }
        float imgW = ivBottom.getDrawable().getIntrinsicWidth();
        float imgH = ivBottom.getDrawable().getIntrinsicHeight();
        float[] pts = new float[]{
                fx * imgW, fy * imgH
        };
        ivBottom.getImageMatrix().mapPoints(pts);
        return pts;
    }

    /**
     * Always returns true so the overlay keeps receiving the gesture through to ACTION_UP.
     */
    private boolean onOverlayTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            onBoardTap(x, y);
        }
        return true;
    }

    /**
     * The first unfound target within 0.07 image fractions of the tap counts as found; otherwise a
     * wrong marker appears at the tap and 2 seconds are taken off, never going below 0.
     */
    private void onBoardTap(float x, float y) {
        if (paused || finished || currentLevel == null) return;
        float[] imageFraction = screenToImageFraction(x, y);
        if (imageFraction == null) {
            return;
        }
        // 命中判定：与任意未找到的目标点距离不超过阈值视为命中
        int hitIndex = -1;
        float threshold = 0.07f; // 以图片宽高比例计的命中距离
        for (int i = 0; i < targetPoints.size(); i++) {
            if (foundIndexes.contains(i)) {
                continue;
            }
            PointF pt = targetPoints.get(i);
            // Distance is measured in fractions, so the hit zone is wider in pixels along the
            // image's longer side. A tap at (0.500, 0.930) against a target at (0.495, 0.950)
            // gives about 0.021, which is a hit.
            double dist = Math.hypot(pt.x - imageFraction[0], pt.y - imageFraction[1]);
            if (dist <= threshold) {
                hitIndex = i;
                break;
            }
        }
        if (hitIndex >= 0) {
            foundIndexes.add(hitIndex);
            PointF pt = targetPoints.get(hitIndex);
            // The marker is placed on the target itself, not on the tap point.
            float[] screen = imageFractionToScreen(pt.x, pt.y);
            if (screen != null) {
                addCorrectMarker(screen[0], screen[1]);
            }
            tvDiffCount.setText("找到 " + foundIndexes.size() + "/" + targetPoints.size());
            showSuccessTip(topBar, "找到了！");
            // 命中反馈
            FeedbackHelper.playSuccessFeedback();

            // Found targets are skipped above, so no position is added twice and this reaches
            // equality exactly when all targets are found.
            if (foundIndexes.size() >= targetPoints.size()) {
                onLevelComplete();
            }
        } else {
            // 点到非差异区域：显示错误标记并扣除 2 秒
            addWrongMarker(x, y);
            secondsLeft = Math.max(0, secondsLeft - 2);
            tvTimer.setText(secondsLeft + "秒");
            showErrorTip(topBar, "差一点！");
            // 错误反馈
            FeedbackHelper.playErrorFeedback();
        }
    }

    /**
     * Undoes ivBottom's image matrix, then divides by the intrinsic size. The overlay and the
     * bottom image must share an origin for hits to line up. Returns null without a drawable, for
     * a non-positive intrinsic size (which would divide by zero), or when the matrix cannot be
     * inverted.
     */
    private float[] screenToImageFraction(float x, float y) {
        if (ivBottom.getDrawable() == null) {
            return null;
        }
        int dw = ivBottom.getDrawable().getIntrinsicWidth();
        int dh = ivBottom.getDrawable().getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!ivBottom.getImageMatrix().invert(inverse)) {
            return null;
        }
        float[] pts = new float[]{
                x, y
        };
        inverse.mapPoints(pts);
        float fx = pts[0] / dw;
        float fy = pts[1] / dh;
        return new float[]{
                fx, fy
        };
    }

    /**
     * Found markers stay until the next startLevel clears the overlay.
     */
    private void addCorrectMarker(float x, float y) {
        View marker = new View(activity);
        int size = QMUIDisplayHelper.dp2px(context, 60);
        marker.setBackgroundResource(R.drawable.bg_diff_marker_correct);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.leftMargin = (int) x - size / 2;
        lp.topMargin = (int) y - size / 2;
        flMarkerOverlay.addView(marker, lp);
    }

    /**
     * Wrong markers remove themselves after one second.
     */
    private void addWrongMarker(float x, float y) {
        View marker = new View(activity);
        int size = QMUIDisplayHelper.dp2px(context, 48);
        marker.setBackgroundResource(R.drawable.bg_diff_marker_wrong);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.leftMargin = (int) x - size / 2;
        lp.topMargin = (int) y - size / 2;
        flMarkerOverlay.addView(marker, lp);
        handler.postDelayed(() -> removeWrongMarker(marker), 1000);
    }

    private void removeWrongMarker(View marker) {
        flMarkerOverlay.removeView(marker);
    }

    private void removeHintMarker(View hint) {
        flMarkerOverlay.removeView(hint);
    }

    /**
     * Setting finished stops taps and hints. The level id is recorded as passed, which unlocks the
     * next level on the list screen, and the screen closes 1.5 seconds later.
     */
    private void onLevelComplete() {
        finished = true;
        handler.removeCallbacks(timerTask);
        if (currentLevel != null) {
            DataRepository.getInstance().markLevelPassed(currentLevel.id);
        }
        showSuccessTip(topBar, "恭喜过关！");
        handler.postDelayed(this::finish, 1500);
    }

    /**
     * Sets finished so no tap counts while the dialog shows; retry restarts the same level and
     * return closes the screen.
     */
    private void showTimeUpDialog() {
        finished = true;
        handler.removeCallbacks(timerTask);
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("时间到")
                .setMessage("很遗憾，未在规定时间内找完所有差异，再试一次吧！")
                .addAction("返回", this::onBackFromTimeUp)
                .addAction("重试", this::onRetryFromTimeUp)
                .show();
    }

    private void onExitClick(View v) {
        finish();
    }

    /**
     * Removing the tick while paused freezes secondsLeft; the three buttons exit, restart or
     * resume.
     */
    private void showPauseDialog() {
        paused = true;
        handler.removeCallbacks(timerTask);
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("游戏暂停")
                .setMessage("休息一下，准备好了继续挑战吧！")
                .addAction("退出", this::onExitFromPause)
                .addAction("重试", this::onRetryFromPause)
                .addAction("继续", this::onContinueFromPause)
                .show();
    }

    /**
     * paused must be cleared before posting, because timerTask returns at once while paused.
     */
    private void onContinueFromPause(QMUIDialog dialog, int index) {
        dialog.dismiss();
        paused = false;
        handler.postDelayed(timerTask, 1000);
    }

    /**
     * startLevel clears paused and finished itself, so retrying needs no extra reset.
     */
    private void onRetryFromPause(QMUIDialog dialog, int index) {
        dialog.dismiss();
        startLevel(currentLevel);
    }

    private void onExitFromPause(QMUIDialog dialog, int index) {
        finish();
    }

    private void onRetryFromTimeUp(QMUIDialog dialog, int index) {
        dialog.dismiss();
        startLevel(currentLevel);
    }

    private void onBackFromTimeUp(QMUIDialog dialog, int index) {
        finish();
    }
}
