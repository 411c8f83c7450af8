/*
 * Draws a dark translucent overlay over its parent, cuts a soft-edged hole over a target view,
 * places hint images around that hole, and draws one button image whose tap closes the overlay.
 * onMeasure derives baseX, the pixels per design unit. onDraw then runs three steps in a fixed
 * order: drawTargetView fills targetRectF, drawImages and drawCanClickView position their bitmaps
 * from it, and drawCanClickView records canClickRectF. onTouchEvent hit-tests taps against
 * canClickRectF, so the button only responds after a draw pass has placed it.
 */
package nom.amixuse.huiying.view.shade_guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.List;

public class ShadeGuideLayout extends FrameLayout {
    /**
     * Configuration read by every draw step and by the touch handler; only the constructor that
     * takes a model assigns it and runs init.
     */
    public GuideOptionModel guideOptionModel;
    public final Paint targetPaint = new Paint();
    public final Paint canClickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint showPicsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Black overlay with alpha 0xB5 (181 of 255), so the content underneath stays dimly visible
     * outside the hole.
     */
    public final static int BACKGROUND_COLOR = 0xB5000000;
    /**
     * Rewritten on every draw by drawTargetView and used as the anchor for all hint and button
     * placement.
     */
    public final RectF targetRectF = new RectF();
    /**
     * Bounds of the button exactly as last drawn; it starts empty, so no tap matches until
     * drawCanClickView has run.
     */
    public final RectF canClickRectF = new RectF();
    public float downX, downY;
    public int touchSlop;
    /**
     * baseX converts design units to pixels and is set in onMeasure; displayHeight is the lower
     * limit for the button in its BOTTOM placement.
     */
    public float baseX, displayWidth, displayHeight;
    /**
     * 整个引导页面的设计稿高度和设计稿宽度，像素.
     * 所有的图片资源及一切位置均以此宽高为基准进行测量
     */
    public static float DESIGN_X = 375f;
    public static float DESIGN_Y = 667f;

    /**
     * Detaching from the parent ends the guide; if the view is already detached, this does
     * nothing.
     */
    private void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
    }

    /**
     * 绘制可点击的View
     *
     * @param canvas 画布
     */
    private void drawCanClickView(Canvas canvas) {
        // A resource id of 0 means no button, so nothing is drawn and canClickRectF keeps its
        // previous bounds.
        if (guideOptionModel.getCanClickViewId() == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), guideOptionModel.getCanClickViewId());
        Matrix matrix = new Matrix();
        // Both axes scale by baseX so the button matches the design. Example: a design width of
        // 100 with baseX 2.88 gives 288 px, and a 200 px source bitmap gets scaleX 1.44.
        float scaleX = guideOptionModel.getCanCLickViewWidth() * baseX / bitmap.getWidth();
        float scaleY = guideOptionModel.getCanClickViewHeight() * baseX / bitmap.getHeight();
        matrix.postScale(scaleX, scaleY);
        // Creating a bitmap through the matrix gives a resized copy, whose getWidth and getHeight
        // are the final on-screen size used below.
        Bitmap targetBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        float transX = guideOptionModel.getCanClickViewX() * baseX;
        // NaN stays only for a gravity that none of the cases handle.
        float transY = Float.NaN;
        switch (guideOptionModel.getCanClickGravity()) {
            case LEFT:
                //先放这儿吧，理论上能稳定
            case RIGHT:
                // LEFT falls through to RIGHT, so both place the button's top edge the padding
                // above the target's top edge.
                transY = targetRectF.top - guideOptionModel.getCanClickViewRelTargetPadding() * baseX;
                break;
            case TOP:
                // The button's bottom sits the padding above the target. Example: target top 100,
                // padding 10, baseX 2 and height 80 give 100 - (20 + 80) = 0, which is not above
                // the screen edge, so it falls back to 30 * baseX = 60.
                transY = targetRectF.top - (guideOptionModel.getCanClickViewRelTargetPadding() * baseX + targetBitmap.getHeight());
                if (transY <= 0) {
                    transY = 30 * baseX;
                }
                break;
            case BOTTOM:
                // Placed the padding below the target's bottom edge. If it would reach
                // displayHeight, it is pulled up so that its bottom sits 10 * baseX above the
                // display bottom.
                transY = targetRectF.top + targetRectF.height() + guideOptionModel.getCanClickViewRelTargetPadding() * baseX;
                if (transY + targetBitmap.getHeight() >= displayHeight) {
                    transY = displayHeight - (targetBitmap.getHeight() + 10 * baseX);
                }
                break;
            default:
                break;
        }
        //TODO 背景的圆角
        canClickRectF.set(transX, transY, transX + targetBitmap.getWidth(), transY + targetBitmap.getHeight());
        canvas.drawBitmap(targetBitmap, transX, transY, canClickPaint);
    }

    /**
     * 在对应位置绘制提示引导的图片
     *
     * @param canvas 画布
     */
    private void drawImages(Canvas canvas) {
        // With no model, no hint images are drawn; onDraw still paints the dim background.
        if (guideOptionModel == null) {
            return;
        }
        List<GuideImageModel> showImgModels = guideOptionModel.getShowImgModels();
        for (GuideImageModel showImgModel : showImgModels) {
            //计算出缩放尺寸，认为最终的尺寸要与设计稿一致，因此以宽度为基准
            //getWidth()获取真实长度，单位是px
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), showImgModel.getImgId());
            Matrix matrix = new Matrix();
            // Each image is resized to its design size times baseX on each axis, independent of
            // the source bitmap's pixel size.
            float scaleX = showImgModel.getWidth() * baseX / bitmap.getWidth();
            float scaleY = showImgModel.getHeight() * baseX / bitmap.getHeight();
            matrix.postScale(scaleX, scaleY);
            Bitmap targetBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            float transX = Float.NaN;
            float transY = Float.NaN;
            float bmpWidth = targetBitmap.getWidth();
            float bmpHeight = targetBitmap.getHeight();
            //平移，放在四周
            switch (showImgModel.getLocationGravity()) {
                case LEFT:
                    // LEFT puts the image's right edge paddingX * baseX to the left of the target
                    // and offsets its top from the target top by paddingY.
                    transX = targetRectF.left - (bmpWidth + showImgModel.getRelTargetPaddingX() * baseX);
                    transY = targetRectF.top + showImgModel.getRelTargetPaddingY() * baseX;
                    break;
                case TOP:
                    // TOP puts the image's bottom edge paddingY * baseX above the target. Its left
                    // edge is shifted left of the target's left edge by paddingX, whereas DOWN
                    // shifts it right.
                    transY = targetRectF.top - (bmpHeight + showImgModel.getRelTargetPaddingY() * baseX);
                    transX = targetRectF.left - showImgModel.getRelTargetPaddingX() * baseX;
                    //TODO 最好加一下判断（显示区域完全不足）
                    break;
                case RIGHT:
                    transX = targetRectF.right + showImgModel.getRelTargetPaddingX() * baseX;
                    transY = targetRectF.top + showImgModel.getRelTargetPaddingY() * baseX;
                    break;
                case DOWN:
                    // DOWN hangs the image paddingY * baseX below the target's bottom edge.
                    transY = targetRectF.bottom + showImgModel.getRelTargetPaddingY() * baseX;
                    transX = targetRectF.left + showImgModel.getRelTargetPaddingX() * baseX;
                    break;
                default:
                    break;
            }
            canvas.drawBitmap(targetBitmap, transX, transY, showPicsPaint);
        }
    }

    /**
     * 绘制目标view所在的区域
     *
     * @param canvas 画布
     */
    private void drawTargetView(Canvas canvas) {
        if (guideOptionModel == null) {
            return;
        }
        // The rectangle returned for the target relative to the parent is copied into targetRectF,
        // which every later draw step and the button position depend on.
        Rect frame = ViewUtils.getLocationInView((ViewGroup) getParent(), guideOptionModel.getTargetView());
        targetRectF.set(frame.left, frame.top, frame.right, frame.bottom);
        float radius;
        switch (guideOptionModel.getShape()) {
            case CIRCLE:
                //TODO 有些情况下相对的位置不应包含状态栏高度，有时间再做判断
                radius = Math.min(targetRectF.width(), targetRectF.height()) / 2;
                // targetPaint clears pixels instead of painting them, so each shape turns into a
                // transparent hole in the overlay.
                canvas.drawCircle(targetRectF.centerX(), targetRectF.centerY(), radius, targetPaint);
                break;
            case OVAL:
                canvas.drawOval(targetRectF, targetPaint);
                break;
            case RECTANGLE:
                canvas.drawRect(targetRectF, targetPaint);
                break;
            case ROUND_RECTANGLE:
                //TODO 自定义指定部分圆角？
                canvas.drawRoundRect(targetRectF, guideOptionModel.getRoundValue(), guideOptionModel.getRoundValue(), targetPaint);
                break;
            default:
        }
        // The custom listener runs after the built-in shape, on the same canvas and with the same
        // rectangle, so it can draw over the hole.
        if (guideOptionModel.getOnCustomDrawTargetListener() != null) {
            guideOptionModel.getOnCustomDrawTargetListener().onDraw(canvas, targetRectF);
        }
    }

    public ShadeGuideLayout(@NonNull Context context, GuideOptionModel guideOptionModel) {
        super(context);
        this.guideOptionModel = guideOptionModel;
        init();
    }

    public ShadeGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadeGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        // CLEAR mode erases the overlay's pixels wherever targetPaint draws, which is how the hole
        // appears.
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        targetPaint.setXfermode(porterDuffXfermode);
        // An INNER blur of radius 10 softens the hole's edge, fading from clear to the overlay
        // colour.
        targetPaint.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.INNER));
        // A software layer gives the view its own offscreen bitmap, so CLEAR erases only this
        // overlay and the blur mask filter applies.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout does not call onDraw by default, and the whole overlay is drawn there.
        setWillNotDraw(false);
        // A NaN design size keeps the current value. DESIGN_X and DESIGN_Y are static, so an
        // override here affects every later instance as well.
        if (!Float.isNaN(guideOptionModel.getDesignWidth())) {
            DESIGN_X = guideOptionModel.getDesignWidth();
        }
        if (!Float.isNaN(guideOptionModel.getDesignHeight())) {
            DESIGN_Y = guideOptionModel.getDesignHeight();
        }
        // Movement below this system threshold between press and release counts as a tap in
        // onTouchEvent.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }


    /**
     * dp to px
     *
     * @param dp dp
     * @return px
     */
    public int dip2px(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. Example: 50.3 dp at density 3
        // gives 151.4, which becomes 151.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is filled first so that the target shape can clear part of it; the images
        // and button are drawn afterwards on top.
        canvas.drawColor(BACKGROUND_COLOR);
        //在目标view绘制
        drawTargetView(canvas);
        //在引导界面绘制该绘制的图标（ToolTips也是图片通过位置计算）
        drawImages(canvas);
        //在引导界面绘制可点击事件的按钮
        drawCanClickView(canvas);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        // The parent's current size defines the display area, and this view's own measured size is
        // not used.
        int activityHeight = parent.getHeight();
        int activityWidth = parent.getWidth();
        displayWidth = activityWidth;
        displayHeight = activityHeight;
        // Example: a parent 1080 px wide with DESIGN_X 375 gives baseX 2.88 pixels per design
        // unit.
        baseX = displayWidth / DESIGN_X;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action returns true, including DOWN, so the following events of the gesture come
        // here and none pass through to views underneath.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                boolean isClick = false;
                float upX = event.getX();
                float upY = event.getY();
                // A tap needs both x and y movement below touchSlop. CANCEL is judged the same way
                // as UP.
                if (Math.abs(upX - downX) < touchSlop && Math.abs(upY - downY) < touchSlop) {
                    isClick = true;
                }
                if (isClick) {
                    // Only a tap inside the drawn button fires the click and the next-step
                    // listener and removes the overlay; taps elsewhere are swallowed.
                    if (canClickRectF.contains(upX, upY)) {
                        performClick();
                        if (guideOptionModel.getOnNextClickListener() != null) {
                            guideOptionModel.getOnNextClickListener().onCLick();
                        }
                        dismiss();
                        //不消耗此次事件
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        // All other events are consumed, which blocks interaction with the covered screen while
        // the guide is shown.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
