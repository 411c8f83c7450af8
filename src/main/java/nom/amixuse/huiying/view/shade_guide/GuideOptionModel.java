/*
 * Collects every option that one guide overlay needs: the host activity, the design size used for
 * scaling, the target view and its highlight shape, the clickable area, the guide images, the
 * show-once label and two callbacks. ShadeGuide fills it from its Builder and passes it to
 * ShadeGuideLayout. Lombok's @Data supplies the getters and setters used for this.
 */
package nom.amixuse.huiying.view.shade_guide;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

import lombok.Data;

/**
 * ShadeGuide私有变量
 *
 */
@Data
public class GuideOptionModel {


    /**
     * 当前Activity
     */
    public Activity activity;


    /**
     * 设计图的宽高 给图形适配
     */
    public float designWidth = Float.NaN;
    /**
     * Both default to NaN, as do the Builder values they are copied from, when design() is never
     * called.
     */
    public float designHeight = Float.NaN;


    /**
     * 锚点(目标固定参照物)
     */
    public View targetView;
    /**
     * Corner radius. It is set by Builder.targetView(View, int), which also selects
     * ROUND_RECTANGLE, and is 0 by default.
     */
    public int roundValue;
    public Shape shape;


    /**
     * 可点击区域
     */
    public int canClickViewId = 0;
    public float canClickViewX;
    public float canClickViewRelTargetPadding;
    public float canCLickViewWidth;
    public float canClickViewHeight;
    public CanClickGravity canClickGravity;


    /**
     * 向导图模型
     */
    public List<GuideImageModel> showImgModels;


    /**
     * 是否保持显示不记录显示状态
     */
    public boolean isAlwaysShow;


    /**
     * 记录提示状态保存标记，同一activity下不要重复
     */
    public String saveLabel;


    /**
     * 点击事件(可点击区域)
     */
    public OnNextClickListener onNextClickListener;


    /**
     * 用于自定义目标绘制
     */
    public OnCustomDrawTargetListener onCustomDrawTargetListener;


    /**
     * 可点击区域点击事件
     */
    public interface OnNextClickListener {
        /**
         * 回调
         */
        void onCLick();
    }


    /**
     * 用于自定义目标绘制
     */
    public interface OnCustomDrawTargetListener {
        /**
         * 绘制函数
         *
         * @param canvas 画布
         * @param rectF  目标区域
         */
        void onDraw(Canvas canvas, RectF rectF);
    }


    /**
     * 目标图形 可选
     */
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }


    /**
     * 可点击区域显示位置(比如绘制点击区域显示图片,图片在可点击区域的哪一方?)
     */
    public enum CanClickGravity {
        LEFT, TOP, RIGHT, BOTTOM
    }


}
