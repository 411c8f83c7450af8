/*
 * Abstract base fragment that reports visibility through onFragmentVisibleChange and the first
 * visible moment through onFragmentFirstVisible, driven by setUserVisibleHint plus onResume and
 * onPause. A hint that arrives before the view exists is only stored; onViewCreated caches the
 * first view in rootView and replays it, so the callbacks come after a view exists. isFirstVisible
 * and isFragmentVisible hold the state between calls, and initVariable resets them in onCreate and
 * onDestroy. It also registers an IWXAPI instance, caches arguments and offers a loading dialog
 * with a 10-second timeout Timer, a styled Snackbar, a cached toast and an io-to-main-thread
 * transformer.
 */
package nom.amixuse.huiying.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Timer;
import java.util.TimerTask;

import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.manage.IMManger;

public abstract class BaseFragmentLazyLoad extends Fragment {
    public static final String TAG = BaseFragmentLazyLoad.class.getSimpleName();
    //加载框
    public Timer dialogTimer;
    public Dialog loadingDialog;//LoadingDialog
    public View mToastView;// 通用弹框

    /**
     * True until onFragmentFirstVisible has fired; initVariable resets it, so a recreated instance
     * fires it again.
     */
    public boolean isFirstVisible;
    /**
     * Last value reported; a false report only follows true, while true may be reported
     * repeatedly.
     */
    public boolean isFragmentVisible;
    public boolean isViewCreated;
    public boolean isUIVisible;
    /**
     * Chooses whether super.onViewCreated gets the cached rootView or the new view; initVariable
     * sets it to true.
     */
    public boolean isReuseView;
    /**
     * Set by the first onViewCreated after onCreate and, in this class, cleared only by
     * initVariable; while null, setUserVisibleHint returns early.
     */
    public View rootView; //缓存Fragment view
    public IWXAPI mIWXAPI;
    public Bundle args;
    public Toast mToast = null;

    /**
     * Called from onCreate and after onDestroy; besides the lazy-load state it cancels and drops
     * any dialog Timer.
     */
    private void initVariable() {
        //懒加载
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;
        //加载项
        if (dialogTimer != null){
            dialogTimer.cancel();
            dialogTimer = null;
        }
    }

    public static <T extends Fragment> T newInstance(Class clazz, Bundle bundle) {
        T fragment = null;
        try {
            fragment = (T) clazz.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs only while rootView is null, so a view recreated later keeps the earlier rootView
        // and gets no replay.
        if (this.rootView == null) {
            this.rootView = view;
            //如果setUserVisibleHint()在rootView创建前调用时，那么
            //就等到rootView创建完后才回调onFragmentVisibleChange(true)
            //保证onFragmentVisibleChange()的回调发生在rootView创建完成之后，以便支持ui操作
            if (getUserVisibleHint()) {
                // Example: a true hint that arrived before the view was only stored; here it is
                // replayed as onFragmentFirstVisible, then onFragmentVisibleChange(true).
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // With reuse on, super sees the cached rootView even if a new view was passed in.
        super.onViewCreated(isReuseView?rootView:view, savedInstanceState);
        lazyLoad();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists only super stores the hint; onViewCreated reads it back through
        // getUserVisibleHint.
        if (rootView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // A false hint is reported only if the fragment was visible, so pages never shown get no
        // false callback.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }


    /**
     * 是否重用view
     *
     * @param reuse
     */
    public void reuseView(boolean reuse) {
        // initVariable in onCreate resets this to true, so set it after onCreate and before
        // onViewCreated for it to matter.
        isReuseView = reuse;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        // 通过WXAPIFactory工厂，获取IWXAPI的实例

        mIWXAPI = WXAPIFactory.createWXAPI(getContext(), null);
        // 将该app注册到微信

        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        args = getArguments();
        Log.e("Fragment",getClass().getSimpleName());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs loadData only when both isViewCreated and isUIVisible are true, then clears both so it
     * won't repeat until they are set again.
     */
    private void lazyLoad(){
        if (isViewCreated && isUIVisible){
            loadData();
            isViewCreated =false;
            isUIVisible = false;
        }
    }

    //数据加载
    public void loadData(){

    }


    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy; initVariable afterwards cancels the
        // timeout Timer.
        hideLoading();
        super.onDestroy();
        initVariable();
    }

    //可见状态改变时回调
    public abstract void onFragmentVisibleChange(boolean isVisible);
    //在fragment首次可见时回调，可在这里进行加载数据，保证只在第一次打开Fragment时才会加载数据
    public void onFragmentFirstVisible() {

    }
    //Fragment对用户可见的标记
    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first visibility reports true when the user hint marks this
        // page visible, including a return from background. onPause reports false.
        if (!isFirstVisible && getUserVisibleHint()) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports false only when visible, so a page not marked visible sends no callback on
        // pause.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    public <T> ObservableTransformer<T, T> setThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public boolean isLoadingVisible(){
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public  void hideLoading(){
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //加载框消失回调
    public void onLoadingDismiss(){

    }

    // 显示加载框
    public void showLoading(String message) {
        // 创建自定义样式Dialog
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        TextView tipTextView = v.findViewById(R.id.tipTextView);
        tipTextView.setText(message);

        if (loadingDialog != null) {
            // The listener is removed first so dismissing the old dialog doesn't call
            // onLoadingDismiss or null the Timer.
            loadingDialog.setOnDismissListener(null);
            hideLoading();
        }
        loadingDialog = new Dialog(getContext(), R.style.MyDialogStyle);
        loadingDialog.setCancelable(true);
        // 点击外部不可取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Height is display height minus status bar height, e.g. 1920 minus 72 gives 1848 px; a
        // result of 0 or less falls back to WRAP_CONTENT.
        int height = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() - IMManger.getStatusBarHeight(getContext());

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = height <= 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : height; // 设置高度
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp); // 设置生效
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        loadingDialog.show();

        // Any dismissal, by back key, hideLoading or timeout, calls onLoadingDismiss and cancels
        // and clears the Timer.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onLoadingDismiss();
                if (dialogTimer != null){
                    dialogTimer.cancel();
                    dialogTimer = null;
                }
            }
        });

        if (dialogTimer == null) {
            dialogTimer = new Timer();
        }
        // After 10*1000 ms, that is 10 s, the task runs on the Timer's own thread, shows a timeout
        // toast and hides the dialog.
        dialogTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                MyToast.ShowToast("访问超时，请重试！");
                hideLoading();
                // Reads the field at run time with a null check, since the dismiss listener may
                // already have cleared it.
                Timer timer = dialogTimer;
                if (timer != null) {
                    timer.cancel();
                }
            }
        }, 10*1000);
    }

    // 显示自定义样式的SnackBar
    @SuppressLint("RestrictedApi")
    public void showSnackBar(View view, String text) {
        // The default text is hidden and a toast_layout view with white text on an orange drawable
        // is inserted at index 0; a tap dismisses the bar early.
        final Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView tv_snack_bar = layout.findViewById(R.id.snackbar_text);
        tv_snack_bar.setVisibility(View.INVISIBLE);
        LayoutInflater layoutInflater = LayoutInflater.from(layout.getContext());
        View mToastView = layoutInflater.inflate(R.layout.toast_layout, null);
        TextView tv_toast_message = mToastView.findViewById(R.id.tv_toast_message);
        tv_toast_message.setBackground(getResources().getDrawable(R.drawable.button_bonus_orange_5dp));
        tv_toast_message.setText(text);//设置文字
        tv_toast_message.setTextColor(Color.WHITE);
        // The cast follows the bar's parent layout; either way it sits at the bottom with a 120 px
        // margin.
        if (layout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            //判断snackBar的container的进行设置
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = 120;
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = 120;//距离底部120
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;//居中
        lp.bottomMargin = 120;//距离底部120
        layout.setBackgroundColor(Color.TRANSPARENT);//这里设置透明色
        layout.addView(mToastView, 0, lp);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    /**
     * 显示通知类提示语（Toast）
     *
     * @param msg
     */
    public synchronized void showToast(CharSequence msg) {
        // The view is inflated once and cached and one Toast is reused; each call swaps the text
        // and shows it again. A null or empty msg or a detached fragment shows nothing.
        if (mToastView == null) {
            View mToastView = View.inflate(getContext(), R.layout.toast_shou, null);
            if (mToastView != null) {
                this.mToastView = mToastView;
            }
        }
        if (mToastView != null) {
            TextView tv_toast_message = (TextView) this.mToastView
                    .findViewById(R.id.tv_toast_shou);
            if (!TextUtils.isEmpty(msg) && getContext() != null) {
                // Locks the class object, shared by all instances of the concrete subclass, around
                // the lazy Toast creation.
                synchronized (getClass()) {
                    if (mToast == null) {
                        mToast = new Toast(getContext());
                    }
                }
                mToast.setView(this.mToastView);
                tv_toast_message.setText(msg);
                mToast.show();
            }
        }
    }
}
