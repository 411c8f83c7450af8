/*
 * Base fragment that creates and registers an IWXAPI instance and caches its arguments in
 * onCreate, then runs loadData() once its view exists and setUserVisibleHint(true) has arrived.
 * onViewCreated and setUserVisibleHint each set one flag and call lazyLoad, so whichever arrives
 * second triggers the load, after which both flags are cleared. Subclasses also get an RxJava
 * transformer that subscribes on the io scheduler and observes on the main thread, a single
 * loading dialog held in loadingDialog, a custom-layout toast and a login launcher.
 */
package nom.amixuse.huiying.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;

public class BaseFragment extends Fragment {
    /**
     * The one dialog that showLoading replaces and hideLoading dismisses; null until showLoading
     * first gets past its detached check.
     */
    public Dialog loadingDialog;
    public IWXAPI mIWXAPI;
    /**
     * Arguments captured in onCreate; null when the fragment was created without a bundle.
     */
    public Bundle args;
    /**
     * Last toast shown; showToast cancels it before showing a new one, so rapid messages replace
     * each other instead of queueing.
     */
    public Toast mToast = null;
    public View mToastView;

    /**
     * Set by onViewCreated and cleared by lazyLoad after loadData runs.
     */
    public boolean isViewCreated;

    /**
     * Mirrors the latest setUserVisibleHint value until lazyLoad clears it.
     */
    public boolean isUIVisible;

    /**
     * Builds clazz through Class.newInstance, so it needs an accessible no-argument constructor,
     * then attaches bundle as its arguments.
     */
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If setUserVisibleHint(true) arrived before the view existed, this call supplies the
        // second flag and loadData runs now.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: view created first, then a true hint here sets the second flag and lazyLoad
        // runs loadData; a false hint only clears the flag.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private void lazyLoad(){
        // Clearing both flags after loading means a later visible hint alone won't reload;
        // loadData runs again only after another onViewCreated plus a visible hint.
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
        super.onDestroy();
    }

    public <T> ObservableTransformer<T, T> setThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Use with compose(setThread()): upstream work runs on the io scheduler and
                // results arrive on the main thread, where views may be touched.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public boolean isLoadingVisiable(){
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public  void hideLoading(){
        if(isLoadingVisiable()){
            loadingDialog.dismiss();
        }
    }

    public Dialog showLoading(String message) {
        // Returns null without showing anything when detached, so callers must handle a null
        // dialog.
        if (getActivity() == null){
            return null;
        }
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        LinearLayout layout = v.findViewById(R.id.dialog_loading_view);
        TextView tipTextView = v.findViewById(R.id.tipTextView);
        tipTextView.setText(message);

        // Each call dismisses any shown loadingDialog before replacing it.
        hideLoading();
        loadingDialog = new Dialog(getActivity(), R.style.MyDialogStyle);// 创建自定义样式Dialog
        loadingDialog.setCancelable(true);
        // 点击外部不可取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

        // The window fills the screen width and wraps the content height; the edited attributes
        // take effect only through setAttributes.
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; //设置高度
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp); //设置生效
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        loadingDialog.show();

        return loadingDialog;
    }

    /**
     * A null or empty msg shows nothing; otherwise a freshly inflated view carries the text and
     * the previous toast is cancelled first.
     */
    public synchronized void showToast(CharSequence msg){
        View mToastView = LayoutInflater.from(getContext()).inflate(R.layout.toast_shou, null);
        TextView tv_toast_message = mToastView.findViewById(R.id.tv_toast_shou);
        if(!TextUtils.isEmpty(msg)){
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
            mToast = new Toast(getContext());
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(mToastView);
            tv_toast_message.setText(msg);
            mToast.show();
        }
    }

    /**
     * @Description: 启动登录页
     * @Param: [context]
     * @final: void
     */
    public void startLogin(Context context) {
        // The context only builds the Intent; the launch goes through the fragment's own
        // startActivity, so the fragment must be attached.
        Intent intent = new Intent(context, OneClickLoginActivity.class);
        startActivity(intent);
    }
}
