// Stand-in for the Aliyun player base module's TipsView: only its click-listener interface is used.
package com.aliyun.player.aliyunplayerbase.view.tipsview;

public class TipsView {
    public interface OnTipClickListener {
        void onContinuePlay();

        void onStopPlay();

        void onRetryPlay(int errorCode);

        void onReplay();

        void onRefreshSts();

        void onWait();

        void onExit();
    }
}
