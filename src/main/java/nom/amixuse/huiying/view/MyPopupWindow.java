/*
 * Builds and shows several popups from one object: an add or circle dropdown, a course intro
 * sheet, a photo picker sheet and a posting sheet. Every show method creates mPopupWindow and
 * mView only while they are null and otherwise re-shows what exists, so whichever show method runs
 * first fixes the layout used by this object. Taps in each layout come back to onClick, which
 * forwards them to OnAddWindowCallback or OnPopupWindowListener, or shows a toast, and then
 * dismisses the window. The photo and posting sheets dim the host Activity window and restore it
 * through mListener when dismissed.
 */
package nom.amixuse.huiying.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.PlayVodDataInfo;

/**
 * 常用的弹框
 * 先设置回调，再调用对应的show方法显示
 */

public class MyPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Layout inflated by the first show call; later calls reuse it, and showIntroWindow searches
     * it again for its text views.
     */
    public View mView;
    /**
     * Null until a show method runs, then kept for the life of this object.
     */
    public PopupWindow mPopupWindow;

    /**
     * Must be an Activity for the dimming sheets, because setBackgroundAlpha casts it.
     */
    public Context mContext;

    /**
     * Set through onPopupWindowCallback before the photo buttons are tapped, because onClick calls
     * it without a null check.
     */
    public OnPopupWindowListener mWindowListener;


    public MyPopupWindow(Context context) {
        mContext = context;
    }

    /**
     * Set through setAddWindowCallback before the dropdown entries are tapped, because onClick
     * calls it without a null check.
     */
    public OnAddWindowCallback mOnAddWindowCallback;

    /**
     * Does nothing before any show call or when the window is already hidden.
     */
    public void hideIntroWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here, such as cancel, iv_delete and tv_back, reach only the dismiss
        // below.
        switch (v.getId()) {
            case R.id.tv_message:
                mOnAddWindowCallback.onClickMessage();
                break;
            case R.id.tv_scan:
                mOnAddWindowCallback.onClickScan();
                break;
            case R.id.takephoto:
                mWindowListener.toTakePhoto();
                break;
            case R.id.selectphoto:
                mWindowListener.toSelectPhoto();
                break;
            case R.id.ll_tuwen:
                MyToast.ShowToast("图文");
                break;
            case R.id.ll_tiwen:
                MyToast.ShowToast("提问");
                break;
            case R.id.ll_xuanshang:
                MyToast.ShowToast("悬赏");
                break;
            default:
                break;
        }
        // Every tap routed here closes the popup, which for the two dimming sheets runs mListener
        // and restores full opacity.
        if (mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }


    public void onPopupWindowCallback(OnPopupWindowListener listener) {
        mWindowListener = listener;
    }

    public void setAddWindowCallback(OnAddWindowCallback onAddWindowCallback) {
        mOnAddWindowCallback = onAddWindowCallback;
    }

    /**
     * Dropdown under v with message and scan entries and tv_circle made visible; the entry
     * handlers are wired only when the window is first created.
     */
    public void showAddPopupWindow(View v) {

        if (mPopupWindow == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_add, null);
            mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable lets the outside-touch setting below take effect.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            //点击PopupWindow之外的地方消失
            mPopupWindow.setOutsideTouchable(true);
            TextView tv_message = (TextView) mView.findViewById(R.id.tv_message);
            TextView tv_scan = (TextView) mView.findViewById(R.id.tv_scan);
            TextView tv_circle = (TextView) mView.findViewById(R.id.tv_circle);
            tv_circle.setVisibility(View.VISIBLE);
            tv_message.setOnClickListener(this);
            tv_scan.setOnClickListener(this);
        }
        //检查是否被显示
        if (!mPopupWindow.isShowing()) {
            // Anchored directly under v; a call while already showing changes nothing.
            mPopupWindow.showAsDropDown(v);
        }
    }


    /**
     * Uses the same layout as the add dropdown but relabels both entries and hides tv_circle; taps
     * still reach onClickMessage and onClickScan.
     */
    public void showCirclePopupWindow(View v) {

        if (mPopupWindow == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_add, null);
            mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            //点击PopupWindow之外的地方消失
            mPopupWindow.setOutsideTouchable(true);
            TextView tv_message = (TextView) mView.findViewById(R.id.tv_message);
            TextView tv_circle = (TextView) mView.findViewById(R.id.tv_circle);
            tv_circle.setVisibility(View.GONE);
            tv_message.setText("创建圈子");
            tv_message.setOnClickListener(this);
            TextView tv_scan = (TextView) mView.findViewById(R.id.tv_scan);
            tv_scan.setText("我的空间");
            tv_scan.setOnClickListener(this);
        }
        //检查是否被显示
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(v);
        }
    }

    /**
     * Bottom sheet for a course; top sets the height only when the window is first created, while
     * the texts are refreshed from dataInfo on every call.
     */
    public void showIntroWindow(int top, PlayVodDataInfo dataInfo) {
        TextView tv_content = null;
        TextView tv_title = null;
        TextView tv_person = null;
        // Full display height in pixels, the base of the height worked out in the comment below.
        int h = ((WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();
        if (mPopupWindow == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_intro, null);
            tv_content = (TextView) mView.findViewById(R.id.video_content);
            tv_title = (TextView) mView.findViewById(R.id.title);
            tv_person = (TextView) mView.findViewById(R.id.lecturer_name);
            // The height runs from top to the screen bottom plus half of IMManger.getStatusBarHeight.
            // For example, a screen of 1920 with top 600 and extra 100 gives 1920 - 600 + 50 =
            // 1370. Later calls with another top keep this height.
            mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                    h - top + IMManger.getStatusBarHeight(mContext) / 2, true);

            mPopupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            //点击PopupWindow之外的地方消失
            mPopupWindow.setOutsideTouchable(true);
            View back = mView.findViewById(R.id.tv_back);
            back.setOnClickListener(this);
        } else {
            // 再次显示时从已有的布局中取回控件
            tv_content = (TextView) mView.findViewById(R.id.video_content);
            tv_title = (TextView) mView.findViewById(R.id.title);
            tv_person = (TextView) mView.findViewById(R.id.lecturer_name);
        }
        // dataInfo is read without a check, and each field gets a fixed label prefix.
        tv_title.setText(dataInfo.getTitle());
        tv_person.setText(String.format("主讲人：%s", dataInfo.getLecturer_name()));
        tv_content.setText(String.format("课程介绍：%s", dataInfo.getDescription()));
        //检查是否被显示
        if (!mPopupWindow.isShowing()) {
          // Bottom gravity with zero offsets places the sheet against the bottom of the screen.
          mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Avatar picker sheet at the bottom; take and select go to mWindowListener, while cancel only
     * dismisses through onClick.
     */
    public void showPhotoPopupWindow() {

        if (mPopupWindow == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_set_user_avantar, null);
            mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            mPopupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);
            mView.findViewById(R.id.takephoto).setOnClickListener(this);
            mView.findViewById(R.id.selectphoto).setOnClickListener(this);
            mView.findViewById(R.id.cancel).setOnClickListener(this);
        }
        // Dimming runs only when the sheet actually opens, so each dim is paired with one dismiss.
        if (!mPopupWindow.isShowing()) {
            // 设置背景颜色变暗
            setBackgroundAlpha(0.5f);

            // 在底部显示
            mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        }
        // 关闭时恢复背景透明度
        mPopupWindow.setOnDismissListener(mListener);
    }

    /**
     * Posting sheet whose three entries only show toasts, plus a close icon; it is created and
     * dimmed like the photo sheet.
     */
    public void showPopupWindow() {

        if (mPopupWindow == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow, null);
            mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            //点击PopupWindow之外的地方消失
            mPopupWindow.setOutsideTouchable(true);
            mView.findViewById(R.id.ll_tuwen).setOnClickListener(this);
            mView.findViewById(R.id.ll_tiwen).setOnClickListener(this);
            mView.findViewById(R.id.ll_xuanshang).setOnClickListener(this);
            mView.findViewById(R.id.iv_delete).setOnClickListener(this);

        }
        //检查是否被显示
        if (!mPopupWindow.isShowing()) {
            // 设置背景颜色变暗
            setBackgroundAlpha(0.5f);
            // 在底部显示
            mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        }
        // 关闭时恢复背景透明度
        mPopupWindow.setOnDismissListener(mListener);

    }

    /**
     * Shared listener that undoes the 0.5 dimming; only the two dimming sheets attach it.
     */
    public OnDismissListener mListener = new OnDismissListener() {

        @Override
        public void onDismiss() {
            setBackgroundAlpha(1.0f);
        }
    };


    /**
     * @param alpha 设置屏幕背景透明效果
     */
    private void setBackgroundAlpha(float alpha) {
        // Writes alpha into the host window attributes, so 0.5 dims everything behind the popup
        // and 1.0 restores it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Photo choices from the avatar sheet; nothing is called for cancel.
     */
    public interface OnPopupWindowListener {
        void toTakePhoto();

        void toSelectPhoto();
    }

    /**
     * Taps on the two dropdown entries, whichever labels they carry.
     */
    public interface OnAddWindowCallback {
        void onClickMessage();

        void onClickScan();
    }
}
