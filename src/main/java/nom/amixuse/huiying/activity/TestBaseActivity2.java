/*
 * Base activity that turns on swipe-to-go-back from the left screen edge and logs the screen width
 * when it is created.
 */
package nom.amixuse.huiying.activity;

import android.os.Bundle;
import android.view.WindowManager;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import nom.amixuse.huiying.utils.MyLog;

public class TestBaseActivity2 extends SwipeBackActivity {


    private SwipeBackLayout mSwipeBackLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        MyLog.e("屏幕宽度", width + "");
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // A swipe must start within 100 pixels of the left edge to be tracked.
        mSwipeBackLayout.setEdgeSize(100);
    }
}
