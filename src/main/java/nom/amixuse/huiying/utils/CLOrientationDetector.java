/*
 * Turns raw sensor angles into one of four screen rotations and, unless locked, asks the activity
 * for the matching portrait or landscape orientation. onOrientationChanged snaps the angle to 0,
 * 90, 180 or 270. The isPortLock and isLandLock flags stop the same orientation being requested on
 * every reading. toggleScreen and the setters write those flags from outside to record an
 * orientation that has already been requested. setIsLock stops sensor-driven requests altogether.
 */
package nom.amixuse.huiying.utils;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

import nom.amixuse.huiying.activity.base.BaseActivity;

/**
 * 检测设备方向及切换屏幕
 *
 */

public class CLOrientationDetector extends OrientationEventListener {

    private BaseActivity mActivity;
    /**
     * isPortLock becomes true once portrait is requested and is cleared by any landscape reading,
     * so coming back upright asks for portrait again. isLandLock is set only by toggleScreen or
     * setLandscape and is cleared by portrait readings.
     */
    private boolean isPortLock = false, isLandLock = false;
    private boolean mIsLock = false;
    private int mOrientation = ORIENTATION_UNKNOWN;

    /**
     * Creates a CLOrientationDetector
     *
     * @param baseActivity Activity whose orientation is controlled
     */
    public CLOrientationDetector(BaseActivity baseActivity) {
        super(baseActivity);
        mActivity = baseActivity;
    }

    /**
     * While true, readings still update mOrientation, but no orientation is requested.
     */
    public void setIsLock(boolean isLock) {
        mIsLock = isLock;
    }

    /**
     * Called when the orientation of the device has changed.
     *
     * @param orientation The new orientation of the device in degrees, or ORIENTATION_UNKNOWN.
     *                    The range is from 0 to 359. The orientation is a clockwise rotation
     *                    from the natural orientation of the device. For instance, if the device
     *                    is rotated 90 degrees counter-clockwise, the orientation changes from 0 to 270.
     */

    @Override
    public void onOrientationChanged(int orientation) {

        if (null == mActivity || mActivity.isFinishing()) {
            return;
        }

        int lastOrientation = mOrientation;
        if (orientation == ORIENTATION_UNKNOWN) {
            mOrientation = ORIENTATION_UNKNOWN;
            return;
        }

        // Angles from 351 to 359 and from 0 to 9 snap to 0. Inside 10 to 350, only the windows
        // around 90, 180 and 270 (ends excluded) change the value. A reading of 45 keeps the
        // previous rotation, while 95 becomes 90.
        if (orientation <= 350 && orientation >= 10) {
            if (orientation > 80 && orientation < 100) {//向右转了
                mOrientation = 90;
            } else if (orientation > 170 && orientation < 190) {
                mOrientation = 180;
            } else if (orientation > 260 && orientation < 280) {//向左转了
                mOrientation = 270;
            }
        } else {
            mOrientation = 0;
        }

        if (!mIsLock) {
            // A change first releases the request to unspecified; the switch below may then ask
            // for the new orientation.
            if (lastOrientation != mOrientation) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            switch (mOrientation) {
                case 0:
                    if (!isPortLock) {
                        isPortLock = true;
                        isLandLock = false;
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                // A 90-degree reading needs reverse landscape. It is skipped while isLandLock is
                // set, and since isLandLock is not set here, it is requested again on each such
                // reading.
                case 90:
                    if (!isLandLock) {
                        isPortLock = false;
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                    break;
                case 180:
                    // Upside-down readings also request plain portrait, guarded by the same flag
                    // as 0.
                    if (!isPortLock) {
                        isPortLock = true;
                        isLandLock = false;
                        //反向竖屏
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                // Unlike the other cases there is no flag check, so normal landscape is requested
                // on every 270 reading.
                case 270:
                    isPortLock = false;
                    // 反向横屏（左）
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
            }
        }
    }

    public boolean getIsPortLook() {
        return isPortLock;
    }

    /**
     * Record that the screen is now portrait (or landscape), so sensor readings do not request it
     * again.
     */
    public void setPortrait(boolean portrait) {
        isPortLock = portrait;
    }

    public void setLandscape(boolean landscape) {
        isLandLock = landscape;
    }

    public boolean isLandscape() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Setting isPortLock keeps upright readings from asking for portrait again, and isLandLock
     * does the same for 90-degree readings. An undefined configuration does nothing.
     */
    public void toggleScreen() {
        int ori = mActivity.getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {   // 1.当前屏幕为横屏 2.旋转为竖屏 3.锁竖屏
            isPortLock = true;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) { // 1.当前屏幕为竖屏 2.旋转为横屏 3.锁横屏
            isLandLock = true;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Converts the display's current Surface rotation constant to degrees, using 0 for any
     * unexpected value. This is the rotation actually applied to the screen, not the sensor angle.
     */
    public int getDisplayRotation() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();

        int orientation;
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                // 竖屏
                orientation = 0;
                break;
            case Surface.ROTATION_90:
                // 横屏，侧边在下方
                orientation = 90;
                break;
            case Surface.ROTATION_180:
                // 反向竖屏
                orientation = 180;
                break;
            case Surface.ROTATION_270:
                // 反向横屏（左）
                orientation = 270;
                break;
            default:
                orientation = 0;
                break;
        }
        return orientation;
    }

}
