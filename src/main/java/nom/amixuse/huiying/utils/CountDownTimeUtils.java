/*
 * Counts down once per second on a Handler, reports each value to a CountDowntime callback, and
 * calls stopTime after 0.
 */
package nom.amixuse.huiying.utils;

import android.os.Handler;

public class CountDownTimeUtils {

    private CountDowntime mCountDowntime;
    private Handler mHandler = new Handler();
    private int timeNum = 60;

    public void setTimeCallback (CountDowntime mCountDowntime) {
        this.mCountDowntime = mCountDowntime;
    }

    public void setTimeNum (int timeNum) {
        this.timeNum = timeNum;
    }

    public void startRunnable () {
        // Always restarts at 60, overriding any value passed to setTimeNum before the start.
        timeNum = 60;
        // The first tick runs at once on the calling thread, so the callback must be set first.
        mRunnable.run();
    }

    public void cancelRunnable () {
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run () {
            mCountDowntime.setTime(timeNum);
            mHandler.postDelayed(this, 1000);
            // From 60 the callback sees 60 down to 0, 61 calls in all. After 0 the count reaches
            // -1, stopTime fires, and the tick just posted is removed.
            timeNum--;
            if (timeNum < 0) {
                mCountDowntime.stopTime();
                mHandler.removeCallbacks(mRunnable);
            }
        }
    };

    public interface CountDowntime {
        void setTime (int time);

        void stopTime ();
    }


}
