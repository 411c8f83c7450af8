/*
 * Shows a guide overlay over an activity, once per save label unless alwaysShow is set. Builder
 * gathers the options, and build() constructs ShadeGuide. Its init copies the options into
 * guideOptionModel, validates them, and wraps the activity's content view in a new FrameLayout
 * that becomes parentView. show() checks and records the label in SharedPreferences, then posts
 * the creation of a ShadeGuideLayout into parentView. dismiss() cancels that post or removes the
 * layout.
 */
package nom.amixuse.huiying.view.shade_guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShadeGuide {

    /**
     * ShadeGuide Private Model
     */
    public final GuideOptionModel guideOptionModel = new GuideOptionModel();

    /**
     * 当前Activity
     */
    public Activity activity;

    /**
     * Set only inside the runnable that show() posts, so it stays null if show() returns early or
     * the post is cancelled.
     */
    public ShadeGuideLayout shadeGuideLayout;

    private Runnable pendingShow;

    /**
     * 底层容器
     */
    public FrameLayout parentView;


    public ShadeGuide(Builder builder) {
        init(builder);
    }


    /**
     * Order matters here. The activity field must be assigned before check(), which reads it, and
     * check() must pass before findViewById, which would throw a NullPointerException on a null
     * activity.
     */
    private void init(Builder builder) {

        //给私有成员赋值
        guideOptionModel.setTargetView(builder.targetView);
        guideOptionModel.setAlwaysShow(builder.isAlwaysShow);
        guideOptionModel.setCanClickViewId(builder.canClickImgId);
        guideOptionModel.setCanClickViewX(builder.canClickX);
        guideOptionModel.setCanClickViewRelTargetPadding(builder.canClickPadding);
        guideOptionModel.setCanCLickViewWidth(builder.canClickWidth);
        guideOptionModel.setCanClickViewHeight(builder.canClickHeight);
        guideOptionModel.setCanClickGravity(builder.canClickGravity);
        guideOptionModel.setDesignWidth(builder.designWidth);
        guideOptionModel.setDesignHeight(builder.designHeight);
        guideOptionModel.setSaveLabel(builder.label);
        guideOptionModel.setShowImgModels(builder.showImages);
        guideOptionModel.setOnNextClickListener(builder.onNextClickListener);
        guideOptionModel.setShape(builder.shape);
        guideOptionModel.setRoundValue(builder.roundValue);
        guideOptionModel.setOnCustomDrawTargetListener(builder.onCustomDrawTargetListener);
        guideOptionModel.setActivity(builder.activity);

        activity = builder.activity;

        //参数检测
        check();

        // Nothing assigns parentView before this point, so it becomes the activity's
        // android.R.id.content view.
        if (parentView == null) {
            parentView = activity.findViewById(android.R.id.content);
        }
        // Splices a wrapper between the content view and its parent. The content view is detached,
        // the wrapper takes its place with the same layout params, and the content view goes back
        // inside the wrapper, filling it. The overlay is later added to this wrapper, above the
        // content.
        FrameLayout frameLayout = new FrameLayout(activity);
        ViewGroup viewGroup = (ViewGroup) parentView.getParent();
        viewGroup.removeView(parentView);
        viewGroup.addView(frameLayout, parentView.getLayoutParams());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(parentView, lp);
        parentView = frameLayout;

    }

    /**
     * Throws IllegalArgumentException when saveLabel is null or empty, even with alwaysShow set,
     * or when with() was never called.
     */
    private void check() {
        if (TextUtils.isEmpty(guideOptionModel.getSaveLabel())) {
            throw new IllegalArgumentException("必要参数未设置，请调用 saveLabel() 方法设置参数！");
        }

        if (activity == null)
            throw new IllegalArgumentException("必要参数未设置，请调用 with() 方法设置参数！");


    }

    /**
     * 是否已显示过，未显示过时记录为已显示
     *
     * @param activity  当前Activity
     * @param saveLabel 保存显示状态的key
     * @return 已显示过返回true
     */
    private boolean isDisplay(Activity activity, String saveLabel) {
        // Every guide uses the preference file named ShadeGuide, with one key per label, so two
        // guides sharing a label share one shown flag.
        SharedPreferences sp = activity.getSharedPreferences("ShadeGuide", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String stringExtra = sp.getString(saveLabel, "");
        // A missing key reads as the empty default. The first call for a label stores the marker
        // and returns false, and every later call returns true. apply() updates the in-memory
        // preferences at once and writes to disk in the background.
        if (TextUtils.isEmpty(stringExtra)) {
            editor.putString(saveLabel, "already_show");
            editor.apply();
            return false;
        } else {
            return true;
        }
    }

    /**
     * When the overlay was never added, this only cancels the pending post. In every case the
     * stored shown flag is left as it is.
     */
    public void dismiss() {
        if (parentView == null) return;
        // This stays null until the runnable posted by show() has run, so a pending runnable is
        // cancelled here.
        parentView.removeCallbacks(pendingShow);
        if (shadeGuideLayout == null) return;
        parentView.removeView(shadeGuideLayout);
    }


    /**
     * 是否显示？
     */
    public boolean isShow() {
        if (guideOptionModel.isAlwaysShow()) {
            return true;
        } else {
            // This is a pure query. The label is recorded as shown only by show().
            return TextUtils.isEmpty(activity.getSharedPreferences("ShadeGuide", Context.MODE_PRIVATE).getString(guideOptionModel.getSaveLabel(), ""));
        }
    }


    public void show() {

        /*检测是否已显示*/
        if (guideOptionModel.isAlwaysShow()) {
            //do nothing~
        } else {
            // isDisplay() both tests and records. The label is marked shown as soon as show()
            // passes this check, before the overlay exists, and it stays marked even if dismiss()
            // cancels the post. Any later call returns here.
            if (isDisplay(activity, guideOptionModel.getSaveLabel())) return;
        }

        // The overlay is built in a posted runnable, so it runs later from the UI thread's message
        // queue rather than inside this call. MATCH_PARENT makes it cover the whole wrapper.
        pendingShow = () -> {
            shadeGuideLayout = new ShadeGuideLayout(parentView.getContext(), guideOptionModel);
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parentView.addView(shadeGuideLayout, lp);
        };
        parentView.post(pendingShow);

    }


    /**
     * Each setter returns this, and the last call to a setter wins. check() requires only with()
     * and saveLabel().
     */
    public static class Builder {

        public Activity activity = null;

        /**
         * 要在哪个Activity中显示
         *
         * @param activity 目标Activity
         */
        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * 设计图的大小
         */
        public float designWidth = Float.NaN;
        public float designHeight = Float.NaN;

        /**
         * 设置设计图的宽高 给图片适配
         *
         * @param designWidth  设计图的宽
         * @param designHeight 设计图的高
         */
        public Builder design(float designWidth, float designHeight) {
            this.designWidth = designWidth;
            this.designHeight = designHeight;
            return this;
        }


        /**
         * targetView(View) and targetView(View, Shape) change shape but not roundValue, which only
         * the int overload sets.
         */
        public View targetView = null;
        public int roundValue = 0;
        public GuideOptionModel.Shape shape = GuideOptionModel.Shape.RECTANGLE; //默认矩形


        /**
         * 设置要显示的Target(单点式) 默认矩形
         */
        public Builder targetView(View targetView) {
            this.targetView = targetView;
            this.shape = GuideOptionModel.Shape.RECTANGLE;
            return this;
        }

        /**
         * 设置要显示的Target(单点式) 自定义形状
         */
        public Builder targetView(View targetView, GuideOptionModel.Shape shape) {
            this.targetView = targetView;
            this.shape = shape;
            return this;
        }

        /**
         * 设置要显示的Target(单点式) 圆角矩形
         */
        public Builder targetView(View targetView, int roundValue) {
            this.targetView = targetView;
            this.shape = GuideOptionModel.Shape.ROUND_RECTANGLE;
            this.roundValue = roundValue;
            return this;
        }


        /**
         * These defaults (NaN sizes, image id 0, gravity TOP) stay unless canClickView() sets all
         * six values together.
         */
        public float canClickX = Float.NaN;  //可点击区域X坐标
        public float canClickPadding = Float.NaN; //可点击区域与targetView的距离
        public int canClickImgId = 0; //可点击区域内容(图片)
        public float canClickWidth = Float.NaN;
        public float canClickHeight = Float.NaN;
        public GuideOptionModel.CanClickGravity canClickGravity = GuideOptionModel.CanClickGravity.TOP; //可点击区域重心,比如Top，那么Banner在canClickRectF的哪个方向


        /**
         * 可点击区域
         *
         * @param canClickImgId   可点击区域内容(图片)
         * @param canClickX       可点击区域X坐标
         * @param canClickPadding 可点击区域与targetView距离
         * @param canClickWidth   可点击区域宽
         * @param canClickHeight  可点击区域的高
         * @param canClickGravity 可点击区域重心,比如Top，那么Banner在canClickRectF的哪个方向
         */
        public Builder canClickView(int canClickImgId, float canClickX, float canClickPadding, float canClickWidth, float canClickHeight, GuideOptionModel.CanClickGravity canClickGravity) {
            this.canClickImgId = canClickImgId;
            this.canClickX = canClickX;
            this.canClickPadding = canClickPadding;
            this.canClickWidth = canClickWidth;
            this.canClickHeight = canClickHeight;
            this.canClickGravity = canClickGravity;
            return this;
        }


        public final List<GuideImageModel> showImages = new ArrayList<>(); //向导区域图片

        /**
         * @param imgShowImgModels 向导图片区域
         */
        public Builder showImg(GuideImageModel... imgShowImgModels) {

            // Appends in call order, so several showImg() calls accumulate. A call with no
            // arguments adds nothing.
            Collections.addAll(showImages, imgShowImgModels);

            return this;
        }

        public String label = null; //保存显示状态key

        /**
         * @param label 保存显示状态的key（使用SharedPreferences保存）
         */
        public Builder saveLabel(String label) {
            this.label = label;

            return this;
        }


        public boolean isAlwaysShow = false;

        public Builder alwaysShow(boolean isAlwaysShow) {

            this.isAlwaysShow = isAlwaysShow;

            return this;
        }

        public GuideOptionModel.OnNextClickListener onNextClickListener;
        public GuideOptionModel.OnCustomDrawTargetListener onCustomDrawTargetListener;

        public Builder onNextClick(GuideOptionModel.OnNextClickListener onNextClickListener) {
            this.onNextClickListener = onNextClickListener;
            return this;
        }

        /**
         * 用于自定义目标绘制
         */
        public Builder onCustomDraw(GuideOptionModel.OnCustomDrawTargetListener drawTargetListener) {
            this.onCustomDrawTargetListener = drawTargetListener;
            return this;
        }


        /**
         * The constructor runs init() at once. The view tree is rewrapped here, and a missing
         * activity or label fails here with IllegalArgumentException.
         */
        public ShadeGuide build() {
            return new ShadeGuide(this);
        }


    }


}
