/*
 * Base screen for subclasses that supply a layout id, a title and a back action. onCreate styles
 * the status bar, inflates a shared frame with toolbar, loading view and error view, inflates the
 * subclass layout into its container, then builds a loading dialog that fills the screen below the
 * status bar. While the activity is resumed a connectivity receiver is registered, which toasts
 * when no network is connected. showLoadingDialog needs initLoadingDialog to have run first, as
 * tipTextView and loadingDialog3 are null until then.
 */
package nom.amixuse.huiying.activity.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import nom.amixuse.huiying.networks.NetworkHelper;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.StatusBarUtils;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.manage.IMManger;

public abstract class BaseQuotationsActivity extends BaseActivity {

    public RelativeLayout topToolbar;
    public ImageView backImage;
    public TextView titleBoldView;
    public TextView titleTipView;
    public View loadingView;
    public View errorView;
    public FrameLayout container;
    /**
     * Created on first registration and reused on every later resume.
     */
    public ConnectionReceiver connectionReceiver;
    /**
     * Set true by ConnectionReceiver when no connected network is found.
     */
    public boolean networkUnavailable = false;
    public TextView tipTextView;
    /**
     * Built once in initLoadingDialog; null before that.
     */
    public Dialog loadingDialog3 = null;
    public Handler handler = new Handler();// 延时关闭加载框

    /**
     * Static, so any view's context and window token can be used; when the input method service is
     * not available the call does nothing.
     */
    public static void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public int getScreenHeight() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        return  height;
    }

    @Override
    public void dismissLoading() {
        // Dismisses only when isLoadingShowing holds, so the delayed callback does nothing if the
        // dialog was already closed or the activity is finishing.
        if (isLoadingShowing()) {
            loadingDialog3.dismiss();
        }
    }

    @Override
    public boolean isLoadingShowing() {
        // Also false while loadingDialog3 is still null, so it can be called before the dialog is
        // built.
        return loadingDialog3 != null && loadingDialog3.isShowing() && !isFinishing();
    }

    @Override
    public void gotoLogin(Context context) {
        startActivity(new Intent(context, OneClickLoginActivity.class));
    }

    @Override
    public void showLoadingDialog(String text) {
        // The text is set even while finishing; showing and the 6000 ms auto-dismiss happen only
        // while the activity is not finishing. Each call posts its own delayed dismissal.
        tipTextView.setText(text);
        if (!isFinishing()) {
            loadingDialog3.show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            }, 6000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initViews needs the base layout set just before it, and initLoadingDialog
        // reads the screen and status bar heights.
        StatusBarUtils.setStatusBarColor(this, R.color.color_app_thame);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        setContentView(R.layout.activity_base_quotations);
        initViews();
        initLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending auto-dismiss so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registers the same receiver instance on every resume; onPause unregisters it. The
        // loading and error views are reset to hidden each time.
        registerConnectionReceiver();
        //初始化状态
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registration in onResume; unregisterReceiver throws for a receiver that is
        // not registered, so the two calls must stay in matching lifecycle methods.
        unregisterReceiver(connectionReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void initViews() {
        topToolbar = findViewById(R.id.rel_top_toolbar);
        backImage = findViewById(R.id.img_quotation_base_back);
        titleBoldView = findViewById(R.id.tv_title_bold);
        titleTipView = findViewById(R.id.tv_title_tip);

        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);
        container = findViewById(R.id.fra_container);

        TextPaint titleBoldTextPaint = titleBoldView.getPaint();
        // Fake bold draws the title heavier without needing a bold font.
        titleBoldTextPaint.setFakeBoldText(true);

        backImage.setOnClickListener(view -> onBackClick());
        // A tap on the error view swaps it for the loading view and asks NetworkHelper to connect
        // only when it reports no connection; in this class only the next onResume hides the
        // loading view again.
        errorView.setOnClickListener(view -> {
            //隐藏错误视图，显示加载页面
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            if(!NetworkHelper.getInstance().isConnected()){
                NetworkHelper.getInstance().connect(this);
            }
        });

        // getTitleText and getLayoutId run inside super.onCreate, before a subclass's own onCreate
        // code after super, so they must not rely on state the subclass sets there.
        titleBoldView.setText(getTitleText());

        // With a root given, the subclass layout is inflated straight into container as its
        // children.
        LayoutInflater.from(this).inflate(getLayoutId(), container);
    }

    public void setTopToolbarVisible(boolean visible) {
        topToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleTip(String tip) {
        // Shows the tip line; nothing in this class hides it again.
        titleTipView.setText(tip);
        titleTipView.setVisibility(View.VISIBLE);
    }

    public abstract int getLayoutId();

    public abstract String getTitleText();

    public abstract void onBackClick();

    public class ConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyLog.e("ConnectionReceiver", ConnectionReceiver.class.getName() + " 网络状态改变");
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network at all is warned of like an unconnected one. This receiver only
            // ever sets networkUnavailable to true.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                MyToast.ShowToast("系统检测您没有开启网络连接，请检查手机！", Gravity.TOP);
                networkUnavailable = true;
            } else {
                // Connected Wi-Fi or mobile networks are only logged; other connected types cause
                // nothing.
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
                        || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    MyLog.e("ConnectionReceiver", "WIFI/数据" + networkUnavailable);
                }
            }
        }
    }

    public final void registerConnectionReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (connectionReceiver == null) connectionReceiver = new ConnectionReceiver();
        registerReceiver(connectionReceiver, filter);
    }

    public final void initLoadingDialog() {
        View view;
        view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        tipTextView = view.findViewById(R.id.tipTextView);
        loadingDialog3 = new Dialog(this, R.style.MyDialogStyle);
        loadingDialog3.setCancelable(true);
        loadingDialog3.setCanceledOnTouchOutside(true);
        loadingDialog3.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Example: a 1920 px display and a 60 px status bar give a 1860 px tall dialog; a result
        // of zero or less falls back to WRAP_CONTENT.
        int titleHeight = IMManger.getStatusBarHeight(this);
        int dialogHeight = getScreenHeight()-titleHeight;
        // 设置宽高和位置
        Window window = loadingDialog3.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dialogHeight > 0 ? dialogHeight : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        // FLAG_NOT_FOCUSABLE leaves input focus with the activity window while the dialog covers
        // it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
