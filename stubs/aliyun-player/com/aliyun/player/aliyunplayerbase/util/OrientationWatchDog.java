// Stand-in for the Aliyun player base module's OrientationWatchDog: keeps its listener and watch state; no sensor here, so it reports no turn.
package com.aliyun.player.aliyunplayerbase.util;

import android.content.Context;

public class OrientationWatchDog {
    public OnOrientationListener listener;
    public boolean watching;

    public OrientationWatchDog(Context context) {
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        watching = true;
    }

    public void destroy() {
        watching = false;
        listener = null;
    }

    public interface OnOrientationListener {
        void changedToLandForwardScape(boolean fromPort);

        void changedToLandReverseScape(boolean fromPort);

        void changedToPortrait(boolean fromLand);
    }
}
