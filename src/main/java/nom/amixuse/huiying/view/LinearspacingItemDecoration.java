/*
 * Adds dp-based spacing around RecyclerView items and can also draw the theme's list divider
 * between them. The constructor reads the divider from the theme and stores the spacing values,
 * which are in dp and multiplied by screen density wherever they are used. getItemOffsets reserves
 * space for each item, and onDraw paints dividers into that space. Both getItemOffsets and the
 * horizontal-line drawing skip adapter positions below mFirstItemPosition. The mode constants
 * choose, for a vertical list, whether the first and last items get their top and bottom spacing.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.MyLog;

public class LinearspacingItemDecoration extends RecyclerView.ItemDecoration {

    public View view;
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    /**
     * Attribute set passed to obtainStyledAttributes; index 0 is the theme's list divider, which
     * the constructor reads.
     */
    public final int[] ATRRS = new int[]{
            //系统属性
            android.R.attr.listDivider
    };

    /**
     * Modes for vertical lists, read by getItemOffsets. The first item is position
     * mFirstItemPosition and the last is the adapter's final position. Any other value leaves the
     * offsets untouched.
     */
    public static final int INCLUDE_TOP_INCLUDE_BOTTOM = 1;   //上下都有
    public static final int INCLUDE_TOP_EXCLUDE_BOTTOM = 2;   //上有下无
    public static final int EXCLUDE_TOP_INCLUDE_BOTTOM = 3;   //上无下有
    public static final int EXCLUDE_TOP_EXCLUDE_BOTTOM = 4;   //上下都无

    public int mOrientation;
    public Drawable mDivider;//默认的系统分割线
    public Context mContext;
    public boolean mIsDraw;
    public int mode;
    /**
     * Spacing in dp. Each use multiplies it by screen density, so 5 on a density-3 screen gives 15
     * px.
     */
    public int mItemOffsetTop;
    public int mItemOffsetBottom;
    /**
     * Adapter positions below this get no offsets and no horizontal divider line.
     */
    public int mFirstItemPosition;

    public LinearspacingItemDecoration(Context context, int orientation, int mode,boolean isDraw, int itemOffsetTop,
                                       int itemOffsetBottom, int firstItemPosition) {
        mContext = context;
        // Reads listDivider from the context's theme; the TypedArray is recycled once the drawable
        // has been taken from it.
        TypedArray a = context.obtainStyledAttributes(ATRRS);
        mDivider = a.getDrawable(0);
        mIsDraw = isDraw;
        this.mode = mode;
        mItemOffsetTop = itemOffsetTop;
        mItemOffsetBottom = itemOffsetBottom;
        mFirstItemPosition = firstItemPosition;
        a.recycle();
        // Validated last, so an orientation other than the two list constants throws
        // IllegalArgumentException out of the constructor.
        setOrientation(orientation);
    }


    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }


    //绘制横向 item 分割线
    public void drawHorizontalLine(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Lines are inset 18 dp from both sides of the RecyclerView.
        int left = (int) (ScreenUtils.getScreenDensity(mContext) * 18);
        int right = parent.getWidth() - (int) (ScreenUtils.getScreenDensity(mContext) * 18);
        final int childCount = parent.getChildCount();
        // Stops before the last attached child, so no line is drawn under the bottom-most visible
        // item.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            int itemPosition = parent.getChildAdapterPosition(child);
            if (itemPosition >= mFirstItemPosition) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts below the child's bottom margin plus the top spacing, inside the
                // gap getItemOffsets reserved; its thickness is the divider's intrinsic height.
                final int top = child.getBottom() + (int) (ScreenUtils.getScreenDensity(mContext) * mItemOffsetTop) + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
    }


    //绘制纵向 item 分割线
    public void drawVerticalLine(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // Unlike the horizontal pass, every attached child gets a line, with no first-position
        // check, and each line spans the parent's height inside its padding.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With mIsDraw false, only the spacing from getItemOffsets shows.
        if (!mIsDraw) {
            return;
        }
        // A horizontal list is separated by vertical lines, and a vertical list by horizontal
        // ones.
        if (mOrientation == HORIZONTAL_LIST) {
            drawVerticalLine(c, parent, state);
        } else {
            drawHorizontalLine(c, parent, state);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        this.view = view;
        // The adapter must already be set, because getAdapter() is dereferenced without a check.
        int itemCount = parent.getAdapter().getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);
        int childCount = parent.getChildCount();
        MyLog.e("fsa3131rw1", itemCount + " ");
        if (mFirstItemPosition > itemPosition) {
            return;
        }
        // The mode switch applies only to vertical lists; horizontal ones take the else branch
        // below.
        if (mOrientation == VERTICAL_LIST) {
            switch (mode) {
                case INCLUDE_TOP_INCLUDE_BOTTOM:
                    outRect.top = (int) (ScreenUtils.getScreenDensity(mContext) * mItemOffsetTop);
                    outRect.bottom = (int) (ScreenUtils.getScreenDensity(mContext) * mItemOffsetBottom);
                    break;
                case INCLUDE_TOP_EXCLUDE_BOTTOM:
                    // The last item gets top spacing only, unless it is the sole item. With 5
                    // items, position 4 gets top only; with 1 item, position 0 gets both.
                    if (itemPosition == parent.getAdapter().getItemCount() - 1 && parent.getAdapter().getItemCount() != 1) {
                        outRect.top = (int) (ScreenUtils.getScreenDensity(mContext) * mItemOffsetTop);
                    } else {
                        outRect.top = (int) (ScreenUtils.getScreenDensity(mContext) * mItemOffsetTop);
                        outRect.bottom = (int) (ScreenUtils.getScreenDensity(mContext) * mItemOffsetBottom);
                    }
                    break;
                case EXCLUDE_TOP_INCLUDE_BOTTOM:
                    // The first item keeps only its bottom spacing; every later item gets both.
                    if (itemPosition == mFirstItemPosition) {
                        outRect.bottom = (int) (ScreenUtils.getScreenDensity(mContext) * mItemOffsetBottom);
                    } else {
                        outRect.top = (int) (ScreenUtils.getScreenDensity(mContext) * mItemOffsetTop);
                        outRect.bottom = (int) (ScreenUtils.getScreenDensity(mContext) * mItemOffsetBottom);
                    }
                    break;
                case EXCLUDE_TOP_EXCLUDE_BOTTOM:
                    // The first item gets bottom only and the last gets top only. If one item is
                    // both, the first-item branch wins.
                    if (itemPosition == mFirstItemPosition) {
                        outRect.bottom = (int) (ScreenUtils.getScreenDensity(mContext) * mItemOffsetBottom);
                    } else if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                        outRect.top = (int) (ScreenUtils.getScreenDensity(mContext) * mItemOffsetTop);
                    } else {
                        outRect.top = (int) (ScreenUtils.getScreenDensity(mContext) * mItemOffsetTop);
                        outRect.bottom = (int) (ScreenUtils.getScreenDensity(mContext) * mItemOffsetBottom);
                    }
                default:
                    break;
            }
        } else {
            // Horizontal lists reserve the divider's width on the right and a fixed 10 dp at the
            // bottom, ignoring mode and the spacing fields.
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), (int) (ScreenUtils.getScreenDensity(mContext) * 10));
        }
    }


}
