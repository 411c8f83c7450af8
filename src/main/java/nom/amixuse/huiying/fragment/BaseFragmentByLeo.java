/*
 * Abstract base fragment that inflates getResId() and folds three visibility sources,
 * setUserVisibleHint, onHiddenChanged and onPause/onResume, into one boolean, isVisibleToUsers,
 * reporting changes through onVisibleToUserChanged. Every report goes through setVisibleToUser,
 * which drops calls made before onCreateView and calls that repeat the stored value. The
 * isSetUserVisibleHint and isHiddenChanged flags note which source acted during the current resume
 * cycle; onPause clears them so onResume only reports a plain return to the foreground. It also
 * offers a loading dialog with a 10-second timeout Timer, a reused custom toast, a styled
 * Snackbar, an io-to-main-thread transformer and a login launcher.
 */
package nom.amixuse.huiying.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Timer;
import java.util.TimerTask;

import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.manage.IMManger;

/**
 * Subclasses supply getResId, the layout inflated in onCreateView, and onVisibleToUserChanged,
 * which is called only through setVisibleToUser, so each call comes once onCreateView has run and
 * differs from the value stored before it.
 */
public abstract class BaseFragmentByLeo extends Fragment {
    //用户的可见状态改变，内部的VisibleToUser均为用户可见的状态
    public abstract void onVisibleToUserChanged(Boolean visibleToUser);
    //资源ID
    public abstract int getResId();
    //加载框
    public Timer dialogTimer;
    /**
     * Replaced by each showLoading; dialogTimer above runs its timeout and is cancelled and nulled
     * on dismiss, by initVariable before each showLoading, and in onDestroy.
     */
    public Dialog loadingDialog;//LoadingDialog
    public View mToastView;// 通用弹框

    //控制器
    public boolean isVisibleToUsers = false;//用户可见状态
    public boolean isOnCreateView = false;//用来 作为是否OnCreate.View的判断标记
    public boolean isSetUserVisibleHint = false;//是否执行了setUserVisibleHint
    /**
     * This flag and the one above are reset in every onPause, so they describe only the current
     * resume cycle.
     */
    public boolean isHiddenChanged = false;//是否执行了onHiddenChanged
    public boolean isFirstResume = false;//是否已经onResume过
    public Toast mToast = null;


    /**
     * Only cancels and drops the dialog Timer, so a pending timeout cannot fire for a dialog it no
     * longer belongs to.
     */
    private void initVariable() {
        //加载项
        if (dialogTimer != null) {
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

    //统一处理可见状态变化
    private void setVisibleToUser(Boolean isCurVislbleToUser) {
        //视图尚未创建
        if (!isOnCreateView) {
            // Example: a true hint that arrives before onCreateView is dropped here, not deferred;
            // the first onResume then records visibility by direct assignment instead.
            return;
        }
        //前后值相同 不必处理
        if (isCurVislbleToUser == isVisibleToUsers) {
            return;
        }

        isVisibleToUsers = isCurVislbleToUser;//记录此时值
        // The field is updated before the callback, so the subclass reads a matching
        // isVisibleToUsers.
        onVisibleToUserChanged(isVisibleToUsers);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isOnCreateView = true;
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(getResId(),container,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initVariable();
    }

    //Fragment显示或隐藏时响应可见性变化
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Marks hide/show as the active source so onResume won't report visibility itself this
        // cycle.
        isHiddenChanged = true;
        // 当isHidden=true时可见性为false，isHidden=false时可见性为true
        setVisibleToUser(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        isHiddenChanged = false;
        isSetUserVisibleHint = false;

        //当生命周期Fragment发生改变到onPause时，可见性为false
        setVisibleToUser(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHiddenChanged && !isSetUserVisibleHint) {
            // Example: coming back from background after onPause reported false, with the fragment
            // shown and its hint true, reports true here; the first onResume skips this because
            // isFirstResume is still false.
            if (isFirstResume && !isHidden() && getUserVisibleHint()) {
                // 如果未经历过setUserVisibleHint和onHiddenChanged，并且是切换到前台恢复则为true
                setVisibleToUser(true);
            }
        }

        // 执行过setUserVisibleHint，或首次onResume且未经历onHiddenChanged时，记为可见
        if (isSetUserVisibleHint || (!isFirstResume && !isHiddenChanged)) {
            // This assignment bypasses setVisibleToUser, so no callback fires for the initial
            // visible state, and a later setVisibleToUser(true) sees no change.
            isVisibleToUsers = true;
        }
        isFirstResume = true;

    }

    //线程切换(转换符)
    public <T> ObservableTransformer<T, T> setThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Upstream subscribes on the io scheduler; downstream events arrive on the Android
                // main thread.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    //用户可见状态改变
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isSetUserVisibleHint = true;
        setVisibleToUser(isVisibleToUser);
    }



    public boolean isLoadingVisible(){
        return loadingDialog != null && loadingDialog.isShowing();
    }
    //加载框消失回调
    public void onLoadingDismiss(){

    }

    public void hideLoading(){
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    // 显示加载框
    public void showLoading(String message) {
        // 创建自定义样式Dialog
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        TextView tipTextView = v.findViewById(R.id.tipTextView);
        tipTextView.setText(message);

        if (loadingDialog != null) {
            // The listener is removed first so dismissing the old dialog neither calls
            // onLoadingDismiss nor clears the Timer meant for the new one.
            loadingDialog.setOnDismissListener(null);
            hideLoading();
        }
        initVariable();
        loadingDialog = new Dialog(getContext(), R.style.MyDialogStyle);
        loadingDialog.setCancelable(true);
        // 点击外部不可取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Height is the display height minus the status bar height, e.g. 1920 minus 72 gives 1848
        // px; a result of 0 or less falls back to WRAP_CONTENT below.
        int height = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() - IMManger.getStatusBarHeight(getContext());

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = height <= 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : height; // 设置高度
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp); // 设置生效
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        loadingDialog.show();

        // Any dismissal, by back key, hideLoading or timeout, calls onLoadingDismiss and stops the
        // timer.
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
        // The task cancels this captured Timer even if the field has since been replaced or
        // nulled.
        final Timer timer = dialogTimer;
        // After 10*1000 ms, that is 10 s, the task runs on the Timer's own thread, shows a timeout
        // toast and hides the dialog.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MyToast.ShowToast("访问超时，请重试！");
                hideLoading();
                timer.cancel();
            }
        }, 10*1000);
    }

    // 显示自定义样式的SnackBar
    @SuppressLint("RestrictedApi")
    public void showSnackBar(View view, String text) {
        final Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        // The default text view is hidden and a toast_layout view with white text on an orange
        // drawable is inserted at index 0; tapping the bar dismisses it early.
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView tv_snack_bar = layout.findViewById(R.id.snackbar_text);
        tv_snack_bar.setVisibility(View.INVISIBLE);
        LayoutInflater layoutInflater = LayoutInflater.from(layout.getContext());
        View mToastView = layoutInflater.inflate(R.layout.toast_layout, null);
        TextView tv_toast_message = mToastView.findViewById(R.id.tv_toast_message);
        tv_toast_message.setBackground(getResources().getDrawable(R.drawable.button_bonus_orange_5dp));
        tv_toast_message.setText(text);//设置文字
        tv_toast_message.setTextColor(Color.WHITE);
        // The cast follows the bar's parent layout; either way the bar sits at the bottom with a
        // 120 px margin.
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
        layout.setOnClickListener(v -> snackbar.dismiss());
        snackbar.show();
    }

    /**
     * 显示通知类提示语（Toast）
     *
     * @param msg
     */
    public synchronized void showToast(CharSequence msg) {
        // The view is inflated once and cached in the field, and one Toast is reused; each call
        // only swaps the text and shows again. A null or empty msg or a detached fragment shows
        // nothing.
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
                // Locks the class object, shared by every instance of the concrete subclass,
                // around the lazy Toast creation.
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


    /**
     * @Description: 启动登录页
     * @Param: [context]
     * @final: void
     */
    public void startLogin(Context context) {
        Intent intent = new Intent(context, OneClickLoginActivity.class);
        startActivity(intent);
    }

}
