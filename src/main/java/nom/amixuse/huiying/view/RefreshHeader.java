/*
 * Builds a transparent refresh indicator in code, with a progress view, an arrow image and a
 * status label side by side along the bottom. It switches what is shown as updateRefreshStatus
 * receives states 0 to 5, each an index into mTxtStatus. The arrow flips with two 200 ms
 * rotations, and the progress view replaces it during loading. Each transition depends on the
 * previous state kept in mStatus, so every state change must go through updateRefreshStatus in
 * order.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;

public class RefreshHeader  extends LinearLayout {

    public static final int ROTATE_ANIM_DURATION = 200;

    /**
     * Last state passed to updateRefreshStatus, starting at 0; the next call compares against it
     * to pick a transition.
     */
    public int mStatus = 0;

    public ProgressView mProgressView;
    public ImageView mStatusImageView;
    public TextView mStatusTextView;

    /**
     * One label per state; a status outside 0 to 5 makes updateRefreshStatus throw
     * ArrayIndexOutOfBoundsException.
     */
    public String[] mTxtStatus = new String[]{"查看更早记录...", "松开开始加载...", "正在加载...", "加载完成", "加载失败",
            "没有更多数据了"};

    public Animation mRotateUpAnim;
    public Animation mRotateDownAnim;

    public float mHeaderHeight = 0;


    public RefreshHeader(Context context) {
        this(context,null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {


        // The three bottom margins below are fractions of this value; if it is 100, they come to
        // 13 (100 / 7.5 truncated), 20 and 10, which staggers the progress view, arrow and text.
        mHeaderHeight = ScreenUtils.dip2px(context, 50f);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.parseColor("#00000000"));

        mProgressView = new ProgressView(context);
        LayoutParams progress = new LayoutParams(DensityUtil.dip2px(context, 25), DensityUtil.dip2px(context, 25));
        progress.gravity = Gravity.BOTTOM;
        progress.bottomMargin = (int) (mHeaderHeight / 7.5);
        addView(mProgressView, progress);
        // Starts GONE so it takes no width, and only the arrow and text are centered until loading
        // begins.
        mProgressView.setVisibility(GONE);

        mStatusImageView = new ImageView(context);
        mStatusImageView.setImageResource(R.drawable.arrow_down);
        LayoutParams arrowLayoutParams = new LayoutParams(DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 20));
        arrowLayoutParams.gravity = Gravity.BOTTOM;
        arrowLayoutParams.bottomMargin = (int) (mHeaderHeight / 5f);
        addView(mStatusImageView, arrowLayoutParams);

        mStatusTextView = new TextView(context);
        mStatusTextView.setText(mTxtStatus[0]);
        mStatusTextView.setTextColor(Color.BLACK);
        LayoutParams textLayoutParams = new LayoutParams(DensityUtil.dip2px(context, 100), LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.BOTTOM;
        textLayoutParams.leftMargin = DensityUtil.dip2px(context, 5);
        textLayoutParams.bottomMargin = (int) (mHeaderHeight / 10f);
        mStatusTextView.setGravity(Gravity.CENTER);
        addView(mStatusTextView, textLayoutParams);

        // Turns the arrow half a turn about its own center; fillAfter keeps it at -180 after the
        // 200 ms instead of snapping back, and the down animation reverses it from -180 to 0.
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);

    }

    public float getHeaderHeight(){
        return mHeaderHeight;
    }



    public void updateRefreshStatus(int status){
        mStatusTextView.setText(mTxtStatus[status]);
        if (status == 1 && mStatus == 0) {//松開刷新
            // Clearing first cancels any rotation still running, so the new one starts from its
            // own start angle.
            mStatusImageView.clearAnimation();
            mStatusImageView.startAnimation(mRotateUpAnim);

        }
        if (status == 0 && mStatus == 1) {//下拉前状态
            mStatusImageView.clearAnimation();
            mStatusImageView.startAnimation(mRotateDownAnim);

        }
        if (status == 2) {//加载中
            mStatusImageView.clearAnimation();
            // GONE rather than INVISIBLE lets the progress view take the arrow's place in the row.
            mStatusImageView.setVisibility(GONE);
            mProgressView.setVisibility(VISIBLE);
        }
        if (status == 3) {//加载完成
            mProgressView.setVisibility(GONE);
        }
        // The hidden arrow comes back only on the 3, 4 or 5 to 0 transition.
        if (status == 0 && (mStatus == 3 || mStatus == 4 || mStatus == 5)) {
            mStatusImageView.setVisibility(VISIBLE);
            mStatusImageView.startAnimation(mRotateDownAnim);
        }
        if (status == 5) {
            // States 4 and 5 use INVISIBLE, so the hidden progress view still holds its width and
            // the label does not shift.
            mProgressView.setVisibility(INVISIBLE);
        }
        if (status == 4) {
            mProgressView.setVisibility(INVISIBLE);
        }

        // Stored last, since every check above compares the new status with the previous one.
        this.mStatus = status;
    }

}
