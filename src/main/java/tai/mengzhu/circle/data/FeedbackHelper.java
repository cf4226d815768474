/*
 * Turns user actions into short tones and vibrations. Each call checks the sound and vibration
 * switches through DataRepository, so a settings change takes effect on the next cue. The public
 * play methods pick a tone type and durations and hand off to playTone and vibrate, which lazily
 * obtain one shared ToneGenerator and one Vibrator. Every platform call is wrapped, so a failure
 * only prints a stack trace and skips that cue.
 */
package tai.mengzhu.circle.data;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import tai.mengzhu.circle.App;

/**
 * 音效和震动反馈辅助类。
 * <p>
 * 根据用户设置中的 setting_sound 和 setting_vibrate 决定是否播放音效/震动。
 * 使用系统 {@link ToneGenerator} 播放简短提示音，使用 {@link Vibrator} 产生震动。
 */
public class FeedbackHelper {

    /**
     * Created on the first tone and then reused. releaseToneGenerator sets it back to null, so the
     * next tone creates a new one.
     */
    private static ToneGenerator toneGenerator;
    private static Vibrator vibrator;

    /**
     * 播放点击反馈（轻音效 + 短震动）
     */
    public static void playTapFeedback() {
        DataRepository repo = DataRepository.getInstance();
        if (repo.isSoundEnabled()) {
            playTone(ToneGenerator.TONE_PROP_PROMPT, 100);
        }
        if (repo.isVibrationEnabled()) {
            vibrate(30);
        }
    }

    /**
     * Longer cue than a tap: a 200 ms tone and a 200 ms vibration.
     */
    public static void playSuccessFeedback() {
        DataRepository repo = DataRepository.getInstance();
        if (repo.isSoundEnabled()) {
            playTone(ToneGenerator.TONE_PROP_ACK, 200);
        }
        if (repo.isVibrationEnabled()) {
            vibrate(200);
        }
    }

    /**
     * Vibration only, 50 ms, with no tone even when sound is enabled.
     */
    public static void playLightFeedback() {
        if (DataRepository.getInstance().isVibrationEnabled()) {
            vibrate(50);
        }
    }

    /**
     * Plays at volume 80 on the music stream. If construction throws, null is returned and
     * creation is tried again on the next call.
     */
    private static synchronized ToneGenerator getToneGenerator() {
        if (toneGenerator == null) {
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return toneGenerator;
    }

    private static synchronized Vibrator getVibrator() {
        if (vibrator == null) {
            try {
                vibrator = (Vibrator) App.getApp()
                        .getSystemService(Context.VIBRATOR_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return vibrator;
    }

    /**
     * 播放提示音
     *
     * @param toneType   ToneGenerator.TONE_* 常量
     * @param durationMs 时长（毫秒）
     */
    private static void playTone(int toneType, int durationMs) {
        ToneGenerator gen = getToneGenerator();
        if (gen != null) {
            try {
                gen.startTone(toneType, durationMs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放 ToneGenerator 资源。
     */
    public static void releaseToneGenerator() {
        if (toneGenerator != null) {
            try {
                toneGenerator.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            toneGenerator = null;
        }
    }

    /**
     * 播放错误反馈（音效 + 震动）
     */
    public static void playErrorFeedback() {
        DataRepository repo = DataRepository.getInstance();
        if (repo.isSoundEnabled()) {
            playTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (repo.isVibrationEnabled()) {
            vibrate(100);
        }
    }

    private static void vibrate(long durationMs) {
        Vibrator v = getVibrator();
        // Skips devices that report no vibration hardware.
        if (v != null && v.hasVibrator()) {
            try {
                // API 26 and later take a one-shot VibrationEffect at default amplitude; older
                // versions use the plain duration overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    //noinspection deprecation
                    v.vibrate(durationMs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
