/*
 * Base fragment that turns the framework's visibility signals (setUserVisibleHint, onResume and
 * onPause) into onFragmentLoad and onFragmentLoadStop callbacks for subclasses. isVisibleStateUP
 * makes sure a callback is sent only when the state actually changes. A child that becomes visible
 * while its LazyFragment parent is not visible gets no load callback, and
 * dispatchChildVisibleState lets a parent pass its state on to its visible children. Subclasses
 * supply the layout through getLayoutRes and set up views in initView; the inflated view is kept
 * in mView and reused. The class also provides a custom toast and a loading dialog.
 */
package nom.amixuse.huiying.fragment.userfragment;

import android.app.Dialog;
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

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import nom.amixuse.huiying.R;

public abstract class LazyFragment extends Fragment {
    public Dialog loadingDialog; //加载进度框
    public IWXAPI mIWXAPI;
    public Bundle args;
    /**
     * 界面初始化构造完成
     */
    public boolean isViewCreated = false;
    /**
     * 当前可见状态的
     */
    public boolean isVisibleStateUP = false;
    public Toast mToast=null;
    /**
     * Fragment 的view
     */
    public View mView = null;


    public LazyFragment() {

    }


    /**
     * Empty or null text shows nothing. A new toast cancels the previous one, so messages replace
     * each other rather than queue.
     */
    public synchronized void showToast(CharSequence text) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.toast_shou, null);
        TextView tv_toast_shou = (TextView) root.findViewById(R.id.tv_toast_shou);
        if (!TextUtils.isEmpty(text)) {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
             mToast = new Toast(getContext());
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(root);
            tv_toast_shou.setText(text);
            mToast.show();
        }
    }

    private void dispatchUserVisibleHint(boolean visible) {
        // The flag is stored before the parent check, so it records the requested state even when
        // no callback is sent.
        isVisibleStateUP = visible;
        //父 Fragment 不可见时不回调可见
        if (visible && isParentInvisible()) return;
        if (visible) {
            // show
            onFragmentLoad();
        } else {
            // hide
            onFragmentLoadStop();
        }
    }

    /**
     * Fragment 对用户可见时回调
     */
    public void onFragmentLoad() {

    }

    /**
     * Fragment 对用户不可见时回调
     */
    public void onFragmentLoadStop() {
    }

    /**
     * 判断父 Fragment 是否是不可见状态
     */
    private boolean isParentInvisible() {
        // Only a LazyFragment parent is checked. Any other parent, or no parent at all, counts as
        // visible.
        Fragment fragment = getParentFragment();
        if (fragment instanceof LazyFragment) {
            LazyFragment parentFragment = (LazyFragment) fragment;
            return !parentFragment.isVisibleStateUP;
        }
        return false;
    }

    /**
     * Only children that are not hidden, have the user-visible hint set and are LazyFragments
     * receive the state.
     */
    public void dispatchChildVisibleState(boolean visible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment child : fragments) {
                if (!child.isHidden() && child.getUserVisibleHint() && child instanceof LazyFragment) {
                    ((LazyFragment) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }

    public abstract
    @LayoutRes
    int getLayoutRes();

    public abstract void initView(View root);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIWXAPI = WXAPIFactory.createWXAPI(getContext(),null);
        //注册微信APPID
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");

        // The arguments are read once, when the fragment is created.
        args = getArguments();
        Log.e("Fragment", this.getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView is kept across view recreation because onDestroyView does not clear it. The same
        // view is returned, and initView runs on it again.
        if (mView == null) {
            mView = inflater.inflate(getLayoutRes(), container, false);
        }
        // isViewCreated has to be true before the setUserVisibleHint(true) call below; otherwise
        // that call would dispatch nothing.
        isViewCreated = true;
        initView(mView);


        // The framework can set the hint before the view exists, and setUserVisibleHint skips the
        // dispatch in that case. Replaying it here delivers the first onFragmentLoad.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // Resume reports the fragment as visible only when the hint is set and visibility has not
        // already been reported, for example when the user returns from another activity.
        if (getUserVisibleHint() && !isVisibleStateUP) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            if (isVisibleToUser && !isVisibleStateUP) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && isVisibleStateUP) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause reports the fragment as hidden only when it is currently marked visible, so no
        // stop callback is sent twice.
        if (getUserVisibleHint() && isVisibleStateUP) {
            dispatchUserVisibleHint(false);
        }
    }

    /**
     * Returns null and shows nothing when the fragment is detached. Each call creates a new Dialog
     * and overwrites loadingDialog, so hideLoading dismisses only the latest one.
     */
    public Dialog showLoading(String info) {
        if (this.getActivity() == null){
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_view);// 加载布局
        TextView tvTip = (TextView) v.findViewById(R.id.tipTextView);
        tvTip.setText(info);

        // 创建自定义样式dialog
        loadingDialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.FILL_PARENT; // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        window.setGravity(Gravity.CENTER);// 居中
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        loadingDialog.show();
        return loadingDialog;
    }

    public void hideLoading() {
        // Does nothing when no dialog has been shown or the last one has already closed.
        if (isLoadingVisiable()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoadingVisiable() {
        return loadingDialog != null && loadingDialog.isShowing();
    }




}
