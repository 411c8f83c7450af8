/*
 * Shows a bottom share sheet and passes the chosen platform to ShareSDK's one-key share.
 * showPopupWindow inflates the popup on first use and reuses it afterwards. Tapping one of the
 * four platform buttons calls showShare with that platform's name, which fills OnekeyShare from
 * the stored title, description, image and URL. If the URL carries activity_id, showShare also
 * parses the activity id and type from it, and OneKeyShareCallback.onComplete reports the share to
 * the server before telling the ShareCallback. Dimming the window behind the popup requires the
 * context to be an Activity, and dismissing the popup restores full opacity.
 */
package nom.amixuse.huiying.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ShareCallback;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.BaseEntity;

/**
 * 分享弹窗
 */

public class MyPopupShareWindow {
    public static String TAG = MyPopupShareWindow.class.getSimpleName();
    public Context context;
    public View view;
    public PopupWindow popupWindow;
    public ShareCallback callback;
    public View mView;
    /**
     * Every share field comes from the constructor except the activity id and type, which
     * showShare parses from shareUrl.
     */
    public String shareTitle, shareDesc, shareImg, shareUrl, mActivityId, mActivityType;


    /**
     * Only stores its arguments; nothing is inflated until showPopupWindow. v is the popup's
     * anchor and may be null.
     */
    public MyPopupShareWindow(Context context, View v, String shareTitle, String shareDesc, String shareImg, String shareUrl, ShareCallback callback) {
        this.context = context;
        this.view = v;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.shareImg = shareImg;
        this.shareUrl = shareUrl;
        this.callback = callback;
        Log.e(TAG, "shareTitle：" + shareTitle + "，shareDesc：" + shareDesc + "，shareImg：" + shareImg + "，shareUrl：" + shareUrl);
    }

    /**
     * 通过URL获取相应字段
     */
    public static String getParam(String url, String param) {
        // A null URL or param yields an empty string, as does a param that is absent or is the
        // last segment.
        if (url == null || param == null) {
            return "";
        }
        // Segments are compared whole, so with param activity_id the path
        // a/activity_id/7/activity_type/2 gives 7; a query string stays attached to its segment.
        String[] params = url.split("/");

        for (int i = 0; i < params.length; i++) {
            if (params[i].equals(param)) {
                if (i < params.length - 1) {
                    return params[++i];
                }
            }
        }
        return "";
    }

    /**
     * Registered only when the popup is shown with dimming; it undoes the 0.5 alpha on dismiss.
     */
    public PopupWindow.OnDismissListener mListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
        }
    };


    private void setBackgroundAlpha(float bgAlpha) {
        // Casts context to Activity, so a context that is not an Activity fails here; the alpha
        // applies to the whole window behind the popup.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 分享
     */
    private void showShare(String platFomName) {
        OnekeyShare oks = new OnekeyShare();
        // A null name leaves the platform unset.
        if (platFomName != null) {
            oks.setPlatform(platFomName);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        // text是分享文本
        oks.setText(shareDesc);
        //分享网络图片
        oks.setImageUrl(shareImg);
        // 分享链接
        oks.setUrl(shareUrl);
        oks.setSite("晨光科技");
        oks.setSiteUrl(shareUrl);

        // Results come back through OneKeyShareCallback, which maps them onto the ShareCallback.
        oks.setCallback(new OneKeyShareCallback());
        // 启动分享GUI
        oks.show(MainApplication.getAppContext());
        Log.e(TAG, shareUrl);
        // shareUrl must be non-null here. The parsed ids are stored for onComplete, which repeats
        // the same activity_id test before using them.
        if (shareUrl.contains("activity_id")) {
            mActivityType = getParam(shareUrl, "activity_type");
            mActivityId = getParam(shareUrl, "activity_id");
        }
    }

    /**
     * Optional hook run at the start of every button click, before sharing.
     */
    public isShowView isShowView;

    public interface isShowView {
        public void isShow();
    }

    public void setIsShowView(isShowView isShowView) {
        this.isShowView = isShowView;
    }

    public void showPopupWindow(boolean showBg) {
        // The first call builds the popup and wires the four buttons; later calls reuse it,
        // keeping the click listener and any dismiss listener already set.
        if (popupWindow == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.share_popupwindow, null);
            // Full width, content height, and focusable so it receives input.
            popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
            // An empty background together with outside-touchable lets a touch outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowView != null) {
                        isShowView.isShow();
                    }
                    Platform plat = null;
                    // Only the looked-up platform's name is used, to target showShare.
                    switch (v.getId()) {
                        case R.id.tv_weixin:
                            plat = ShareSDK.getPlatform(Wechat.NAME);
                            showShare(plat.getName());
                            break;
                        case R.id.tv_pengyouquan:
                            plat = ShareSDK.getPlatform(WechatMoments.NAME);
                            showShare(plat.getName());
                            break;
                        case R.id.tv_qq:
                            plat = ShareSDK.getPlatform(QQ.NAME);
                            showShare(plat.getName());
                            break;
                        case R.id.tv_qqzone:
                            plat = ShareSDK.getPlatform(QZone.NAME);
                            showShare(plat.getName());
                            break;
                    }
                    // Any click on a wired button closes the popup after starting the share.
                    popupWindow.dismiss();
                }
            };
            mView.findViewById(R.id.tv_weixin).setOnClickListener(listener);
            mView.findViewById(R.id.tv_pengyouquan).setOnClickListener(listener);
            mView.findViewById(R.id.tv_qq).setOnClickListener(listener);
            mView.findViewById(R.id.tv_qqzone).setOnClickListener(listener);
        }
        // A second call while the popup is showing neither re-dims nor re-shows it.
        if (!popupWindow.isShowing()) {
            if (showBg) {
                setBackgroundAlpha(0.5f);
            }
            // Shown at the bottom of the window that holds the anchor; without an anchor, the
            // popup's own content view is passed instead.
            if (view != null) {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            } else {
                popupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
            }
        }
        if (showBg) {
            popupWindow.setOnDismissListener(mListener);
        }
    }

    /**
     * 一键分享回调
     */
    public class OneKeyShareCallback implements PlatformActionListener {

        @Override
        public void onCancel(Platform arg0, int arg1) {
            // Cancel and error go straight to the ShareCallback; only completion may involve the
            // server.
            callback.cancel();
        }

        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
            // This is the same activity_id test as in showShare, so the ids parsed there are set.
            // The report is retried up to twice on error, runs on the io scheduler and delivers on
            // the main thread, so the ShareCallback is called on the UI thread.
            if (shareUrl.contains("activity_id")) {
                //若分享成功则走接口
                MainApi.createApi().shareCallBack(mActivityId, mActivityType)
                        .retry(2)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(BaseEntity entity) {
                                // Success or failure follows the server's flag, not the outcome of
                                // the share itself.
                                if (entity.isSuccess()) {
                                    Log.e(TAG, "分享成功，收到回报");
                                    callback.success();
                                } else {
                                    callback.failure();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Reached once the retries are used up.
                                callback.failure();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else {
                // Shares without an activity id succeed as soon as the platform reports
                // completion.
                callback.success();
            }
        }

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
            callback.failure();
        }

    }

}
