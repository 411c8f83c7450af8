// Stand-in for the Aliyun player expand module's AliyunVodPlayerView: a view that decodes nothing but keeps a player's state (source, play/pause, position on the clock) and calls the prepare and first-frame listeners as a real player does.
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.view.tipsview.OnTipsViewBackClickListener;
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.aliyun.player.source.VidAuth;

public class AliyunVodPlayerView extends FrameLayout {
    public VidAuth source;
    public boolean prepared, playing, rendered, autoPlay, locked, replayShown, playOnResume, orientationWatching;
    public int screenBrightness;
    public AliyunScreenMode screenMode = AliyunScreenMode.Small;
    public Theme theme;
    public AudioManager audioManager;
    public IPlayer.OnPreparedListener onPreparedListener;
    public IPlayer.OnRenderingStartListener onRenderingStartListener;
    /**
     * No end or failure is ever reported here: these two listeners are stored but never called,
     * unlike the real view, whose player calls them when the video finishes or fails.
     */
    public IPlayer.OnCompletionListener onCompletionListener;
    public IPlayer.OnErrorListener onErrorListener;
    public OnAliyunVodPlayerViewListener viewListener;
    public ChangeScreenModeInterface changeScreenModeInterface;
    public OnScreenBrightnessListener onScreenBrightnessListener;
    public OnAudioListener onAudioListener;
    public TipsView.OnTipClickListener onTipClickListener;
    public OnTipsViewBackClickListener onTipsViewBackClickListener;
    /**
     * A blank view stands in for the video surface, so no frame is ever drawn, unlike the real
     * view, which renders the stream.
     */
    private final View playerView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int positionMs;
    private long playingSince;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new View(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Takes a new source and prepares it: the prepared listener runs on the next loop, then it plays if auto-play is on. */
    public void setAuthInfo(VidAuth vidAuth) {
        reset();
        source = vidAuth;
        handler.post(() -> {
            if (source != vidAuth) return;
            prepared = true;
            if (onPreparedListener != null) onPreparedListener.onPrepared();
            if (autoPlay) start();
        });
    }

    public void start() {
        if (!prepared) return;
        if (!playing) {
            playing = true;
            playingSince = SystemClock.uptimeMillis();
        }
        replayShown = false;
        if (!rendered) {
            rendered = true;
            if (onRenderingStartListener != null) onRenderingStartListener.onRenderingStart();
        }
    }

    public void pause() {
        positionMs = getCurrentPosition();
        playing = false;
    }

    public void seekTo(int positionMs) {
        this.positionMs = positionMs;
        playingSince = SystemClock.uptimeMillis();
    }

    /** Milliseconds played: the position it was paused or sought to, plus the time since it last started. */
    public int getCurrentPosition() {
        // Nothing caps this clock at the video's length: 5000 ms after a start from 0 it reads
        // 5000, and it keeps growing past the end of any video.
        return playing ? positionMs + (int) (SystemClock.uptimeMillis() - playingSince) : positionMs;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void reset() {
        source = null;
        prepared = playing = rendered = false;
        positionMs = 0;
    }

    public void onStop() {
        playOnResume = playing;
        pause();
    }

    public void onResume() {
        if (playOnResume) start();
        playOnResume = false;
    }

    public void onDestroy() {
        reset();
    }

    public View getPlayerView() {
        return playerView;
    }

    public void showReplay() {
        replayShown = true;
    }

    public void lockScreen(boolean locked) {
        this.locked = locked;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Only the mode is recorded here, with no rotation or resize, unlike the real view, which
     * turns the activity and resizes itself.
     */
    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        screenMode = mode;
    }

    public void changedToPortrait(boolean fromLand) {
        screenMode = AliyunScreenMode.Small;
    }

    public void startOrientationWatchDog() {
        orientationWatching = true;
    }

    public void enableNativeLog() {
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }

    public void setAudioManager(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) { onPreparedListener = l; }
    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) { onRenderingStartListener = l; }
    public void setOnCompletionListener(IPlayer.OnCompletionListener l) { onCompletionListener = l; }
    public void setOnErrorListener(IPlayer.OnErrorListener l) { onErrorListener = l; }
    public void setOnAliyunVodPlayerViewListener(OnAliyunVodPlayerViewListener l) { viewListener = l; }
    public void setChangeScreenModeInterface(ChangeScreenModeInterface l) { changeScreenModeInterface = l; }
    public void setOnScreenBrightness(OnScreenBrightnessListener l) { onScreenBrightnessListener = l; }
    public void setOnAudio(OnAudioListener l) { onAudioListener = l; }
    public void setOnTipClickListener(TipsView.OnTipClickListener l) { onTipClickListener = l; }
    public void setOnTipsViewBackClickListener(OnTipsViewBackClickListener l) { onTipsViewBackClickListener = l; }

    /** The page that hosts the player: taps on the video and its share button (the stand-in calls nothing on it). */
    public interface OnAliyunVodPlayerViewListener {
        void singleTap(String action);

        void share();
    }

    public interface ChangeScreenModeInterface {
        void changeScreenMode();

        void lockUpScreen(boolean locked);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface OnAudioListener {
        void OnAudio(float volume);
    }
}
