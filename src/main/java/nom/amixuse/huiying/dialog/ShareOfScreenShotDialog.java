/*
 * Shows a share sheet that fills the window, with a caller-supplied view in its content area. It
 * shares a PNG snapshot of that area to WeChat, WeChat Moments, QQ or QZone through ShareSDK's
 * OnekeyShare. The Builder collects colours, a layout, a ViewCustomizer and a ShareCallback, and
 * the constructor inflates and customises the view at once. onViewCreated finds the widgets,
 * applies the colours and adds the custom view. A platform click captures the content area to a
 * cache file and passes the path to OnekeyShare, whose platform callbacks are forwarded to the
 * ShareCallback; every click dismisses the sheet, and dismissal empties the content area.
 */
package nom.amixuse.huiying.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;

/**
 * 说明:可选择平台, 自定义布局, 分享结果回调的分享dialog
 *  注意:  点击分享后弹窗消失, 本dialog内已经设置点击事件
 */

public class ShareOfScreenShotDialog extends DialogFragment implements View.OnClickListener, PlatformActionListener {

    /**
     * The dialog created in onCreateDialog, kept for the window setup in onActivityCreated and for
     * the dismiss in onClick.
     */
    public Dialog dialog;

    /**
     * May be null; every use checks it first.
     */
    public final ShareCallback shareCallback;
    /**
     * Always set by the Builder constructor, which throws without it; null only in the no-argument
     * constructor.
     */
    public final Context context;

    //配置默认颜色
    public final int contentBgColor, bottomBgColor, cancelBgColor, textColor, cancelTextColor;

    public LinearLayout contentView, bottomView;
    public TextView wechatView, wechatFriendCircleView, qqView, qqZoneView, cancelView;


    // 用户自定义 View
    public View customView;


    /**
     * Used when the fragment manager restores the dialog (e.g. after rotation): default colours,
     * no custom view and no callback.
     */
    public ShareOfScreenShotDialog() {
        this.contentBgColor = 0;
        this.bottomBgColor = 0;
        this.cancelBgColor = 0;
        this.textColor = 0;
        this.cancelTextColor = 0;
        this.shareCallback = null;
        this.context = null;
    }

    /**
     * Copies the Builder's settings, then inflates the layout with a null root, so the layout's
     * root layout params are not applied. A layoutRes of 0 makes the inflate throw, so
     * setLayoutRes must be set as well as the context. The customiser runs once, here, on the
     * freshly inflated view.
     */
    public ShareOfScreenShotDialog(Builder builder) {
        this.contentBgColor = Builder.getContentBgColor(builder);
        this.bottomBgColor = Builder.getBottomBgColor(builder);
        this.cancelBgColor = Builder.getCancelBgColor(builder);
        this.textColor = Builder.getTextColor(builder);
        this.cancelTextColor = Builder.getCancelTextColor(builder);

        this.shareCallback = Builder.getCallback(builder);


        this.context = Builder.getContext(builder);
        if (context == null)
            throw new RuntimeException("重要参数未设置，请先调用 with（）方法");


        customView = LayoutInflater.from(Builder.getContext(builder)).inflate(Builder.getLayoutRes(builder), null);
        if (Builder.getCustomViewListener(builder) != null) {
            Builder.getCustomViewListener(builder).customize(customView);
        }
    }


    /**
     * 截取 View 屏幕快照
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * 将 bitmap 保存到文件
     */
    public final String saveScreenShot( Bitmap bitmap) {
        // Fixed file name in the app's external pictures directory, so each share overwrites the
        // previous snapshot.
        File cacheFile = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/screen_shot_cache.png");
        try {
            // 新建缓存用文件
            cacheFile.createNewFile();
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(cacheFile));
            // PNG is lossless, so the quality value 80 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();

            return cacheFile.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null on an I/O failure, and the caller reports that as a failed share.
        return null;
    }


    /**
     * 设置背景颜色，设置用户自定义 view
     */
    public final void applyColors() {
        // Must run after initView, since it writes to the views found there.
        if (contentBgColor != 0)
            contentView.setBackgroundColor(contentBgColor);

        if (bottomBgColor != 0)
            bottomView.setBackgroundColor(bottomBgColor);

        if (cancelBgColor != 0)
            cancelView.setBackgroundColor(cancelBgColor);

        if (textColor != 0) {
            wechatView.setTextColor(textColor);
            wechatFriendCircleView.setTextColor(textColor);
            qqView.setTextColor(textColor);
            qqZoneView.setTextColor(textColor);
        }

        if (cancelTextColor != 0)
            cancelView.setTextColor(cancelTextColor);


        if (customView != null) {
            contentView.addView(customView);
        }
    }


    /**
     * 截图内容区域并分享到平台
     *
     * @param platformName 平台名称，为空时不分享
     */
    public final void shareToPlatform(String platformName) {

        if (TextUtils.isEmpty(platformName))
            return;

        // The content view is captured while it is still attached and laid out, before onClick
        // dismisses the dialog.
        String path = saveScreenShot(captureView(contentView));
        if (path == null) {
            if (shareCallback != null)
                shareCallback.onFailure();
            return;
        }

        // 分享
        OnekeyShare shareObject = new OnekeyShare();
        shareObject.setPlatform(platformName);
        shareObject.disableSSOWhenAuthorize(); //禁用SSO登录
        shareObject.setSite("示例应用");
        shareObject.setSiteUrl("https://www.share-demo.example");
        shareObject.setImagePath(path);   //此处绝对路径
        shareObject.setCallback(this);
        shareObject.show(MainApplication.getAppContext());
    }

    /**
     * The parameter is the dialog's root view and shadows the field: this.contentView gets the
     * inner lin_content_view layout, and all lookups search from the root.
     */
    public final void initView(View contentView) {
        this.contentView = contentView.findViewById(R.id.lin_content_view);
        bottomView = contentView.findViewById(R.id.lin_share_bottom);
        wechatView = contentView.findViewById(R.id.tv_share_wechat);
        wechatFriendCircleView = contentView.findViewById(R.id.tv_share_wechat_friend_circle);
        qqView = contentView.findViewById(R.id.tv_share_qq);
        qqZoneView = contentView.findViewById(R.id.tv_share_qq_zone);
        cancelView = contentView.findViewById(R.id.tv_share_cancel);

        wechatView.setOnClickListener(this);
        wechatFriendCircleView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        qqZoneView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }


    /**
     * Runs once the dialog exists and sets its window: enter and exit animation, transparent
     * background, and MATCH_PARENT in both directions so the sheet fills the window. It returns
     * early when no dialog was created.
     */
    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null == dialog) return;
        //设置进入退出动画效果
        dialog.getWindow().setWindowAnimations(R.style.popupwindow_anim_style);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setLayout(width, height);
    }


    /**
     * ShareSDK cancel callback, forwarded as cancel().
     */
    @Override
    public void onCancel(Platform platform, int i) {
        if (shareCallback != null)
            shareCallback.cancel();
    }

    /**
     * The share runs before the dismiss so that the snapshot is taken before onDismiss empties the
     * content area. Cancel matches no case, so it only dismisses.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_wechat:
                shareToPlatform(Wechat.NAME);
                break;
            case R.id.tv_share_wechat_friend_circle:
                shareToPlatform(WechatMoments.NAME);
                break;
            case R.id.tv_share_qq:
                shareToPlatform(QQ.NAME);
                break;
            case R.id.tv_share_qq_zone:
                shareToPlatform(QZone.NAME);
                break;
        }
        dialog.dismiss();
    }


    /**
     * ShareSDK success callback, forwarded as success().
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (shareCallback != null)
            shareCallback.success();
    }


    /**
     * FEATURE_NO_TITLE has to be requested before the dialog's content is set, which
     * DialogFragment does after this method returns.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_of_screen_shot_dialog_layout, container, false);
    }

    /**
     * Removing the children detaches customView, because a view can have only one parent and
     * addView would throw when a later view creation adds it again.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        contentView.removeAllViews();
    }


    /**
     * ShareSDK error callback, forwarded as onFailure().
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (shareCallback != null)
            shareCallback.onFailure();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        applyColors();
    }


    /**
     * Receives the share outcome. onFailure is also called when the snapshot cannot be saved, in
     * which case no share is started.
     */
    public interface ShareCallback {

        void success();

        void onFailure();

        void cancel();
    }

    /**
     * Lets the caller fill the custom view with its own data; it is called once, with the newly
     * inflated view.
     */
    public interface ViewCustomizer {
        void customize(View customView);
    }


    /**
     * Mutable settings holder: the setters chain, build passes the builder to the dialog
     * constructor, and that constructor reads the values back through the static getters. Context
     * and layoutRes have to be set before build.
     */
    public static class Builder {


        public Context context = null;

        //配置默认颜色
        public int contentBgColor = 0, bottomBgColor = 0, cancelBgColor = 0, textColor = 0, cancelTextColor = 0;

        public int layoutRes = 0;

        // 用户自定义 View
        public ViewCustomizer customViewListener = null;

        public ShareCallback callback = null;

        public ShareOfScreenShotDialog build() {
            return new ShareOfScreenShotDialog(this);
        }


        /**
         * 自定义 View 的布局资源 id
         */
        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }


        /**
         * 可以塞入外部数据，设置给用户自定义 view
         */
        public Builder setCustomViewListener(ViewCustomizer viewCustomizer) {
            this.customViewListener = viewCustomizer;
            return this;
        }


        public Builder setContentBgColor(int contentBgColor) {
            this.contentBgColor = contentBgColor;
            return this;
        }


        public Builder setBottomBgColor(int bottomBgColor) {
            this.bottomBgColor = bottomBgColor;
            return this;
        }


        public Builder setCancelBgColor(int cancelBgColor) {
            this.cancelBgColor = cancelBgColor;
            return this;
        }


        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }


        public Builder setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setCallback(ShareCallback callback) {
            this.callback = callback;
            return this;
        }



        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }


        /**
         * Static accessors the dialog constructor uses to read the builder's fields.
         */
        public static int getContentBgColor(Builder builder) {
            return builder.contentBgColor;
        }

        public static int getBottomBgColor(Builder builder) {
            return builder.bottomBgColor;
        }

        public static int getCancelBgColor(Builder builder) {
            return builder.cancelBgColor;
        }

        public static int getTextColor(Builder builder) {
            return builder.textColor;
        }

        public static int getCancelTextColor(Builder builder) {
            return builder.cancelTextColor;
        }

        public static ShareCallback getCallback(Builder builder) {
            return builder.callback;
        }


        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int getLayoutRes(Builder builder) {
            return builder.layoutRes;
        }

        public static ViewCustomizer getCustomViewListener(Builder builder) {
            return builder.customViewListener;
        }

    }

}
