/*
 * Makes an image view as wide as its width measure spec allows and tall enough to keep the
 * drawable's aspect ratio.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);//获取总宽度
            //高度根据使得图片的宽度充满屏幕算出
            int height = (int) Math.ceil(((float) width * (float) d.getIntrinsicHeight())
                    / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);//设置宽高
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
