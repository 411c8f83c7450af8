// Stand-in for the Tencent live SDK's TXLivePlayer: plays nothing but keeps the stream state and reports the play-begin event (2004) on start and resume, as the real player does once a stream runs.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public String url;
    public int playType, renderMode;
    public boolean playing;
    public TXCloudVideoView playerView;
    public ITXLivePlayListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TXLivePlayer(Context context) {
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        this.playerView = playerView;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * Always returns 0 without checking the URL or play type, unlike the real player, which
     * returns a negative code for invalid ones.
     */
    public int startPlay(String url, int playType) {
        this.url = url;
        this.playType = playType;
        playing = true;
        reportBegin();
        return 0;
    }

    /**
     * clearLastFrame is ignored here.
     */
    public int stopPlay(boolean clearLastFrame) {
        url = null;
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url == null || playing) return;
        playing = true;
        reportBegin();
    }

    public boolean isPlaying() {
        return playing;
    }

    private void reportBegin() {
        handler.post(() -> {
            if (playing && listener != null) listener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, new Bundle());
        });
    }
}
