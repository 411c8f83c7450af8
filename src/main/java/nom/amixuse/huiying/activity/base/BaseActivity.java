/*
 * Base activity that puts a draggable floating button and a popup shortcut grid on screen. The
 * grid is backed by the static FloatListAdapter.list, which is rebuilt from the "float"
 * preferences in onCreate and saved back in onPause and onDestroy. It also passes payment-result
 * broadcasts to the onPayCancel and onPaySuccess hooks while the activity is started. It opens the
 * shared NetworkHelper connection in onStart and onResume and closes it in onPause. It offers
 * loading-dialog, toast, snackbar, keyboard-hiding and window-dimming helpers to subclasses.
 */
package nom.amixuse.huiying.activity.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.networks.NetworkCallback;
import nom.amixuse.huiying.networks.NetworkHelper;
import nom.amixuse.huiying.networks.CustomerServiceObserver;
import nom.amixuse.huiying.networks.VipPrivilegeObserver;
import nom.amixuse.huiying.utils.DeleteModeCallback;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.BindingActivity;
import nom.amixuse.huiying.activity.ChangePasswordActivity;
import nom.amixuse.huiying.activity.MainActivity;
import nom.amixuse.huiying.activity.MessageCenterActivity;
import nom.amixuse.huiying.activity.ProductActivity;
import nom.amixuse.huiying.activity.ScannerActivity;
import nom.amixuse.huiying.activity.SearchActivity;
import nom.amixuse.huiying.activity.SettingActivity;
import nom.amixuse.huiying.activity.SimulatedStockActivity;
import nom.amixuse.huiying.activity.course.CourseVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.person.MyCardActivity;
import nom.amixuse.huiying.activity.person.MyCollectionActivity;
import nom.amixuse.huiying.activity.person.MyMoneyActivity;
import nom.amixuse.huiying.activity.person.MyOrderActivity;
import nom.amixuse.huiying.activity.person.PlayRecordActivity;
import nom.amixuse.huiying.activity.person.UserDataActivity;
import nom.amixuse.huiying.activity.quotations2.StockIndexDetailActivity;
import nom.amixuse.huiying.activity.setting.FloatSettingActivity;
import nom.amixuse.huiying.adapter.FloatListAdapter;
import nom.amixuse.huiying.view.FloatingView;
import nom.amixuse.huiying.manage.IMManger;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import nom.amixuse.huiying.utils.ActivityLauncher;

/**
 * Implements NetworkCallback so that the activity itself can be passed to NetworkHelper.connect as
 * the socket listener.
 */
public class BaseActivity extends AppCompatActivity implements NetworkCallback {
    public Toast toast = null;
    public PopupWindow popupWindow;
    public Dialog loadingDialog;
    /**
     * Static, so one timestamp is shared by every instance and every caller of isFastDoubleClick.
     */
    public static long lastClickTime;

    /**
     * Returns true when no more than 1000 ms have passed since the previous call, and it records
     * the current time on every call. Example: with calls at 0, 800 and 1900 ms after a first
     * call, the 800 ms call returns true (gap 800) and the 1900 ms call returns false (gap 1100).
     * The very first call compares against 0 and therefore returns false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD <= 1000;
    }

    /**
     * Uses the runtime subclass name, so log lines name the concrete activity rather than
     * BaseActivity.
     */
    public final String tag = this.getClass().getSimpleName();
    public FloatingView floatingView;
    public FloatListAdapter floatAdapter;
    /**
     * Key and uptime of the most recent launch attempt; they are read and overwritten by
     * isRepeatedLaunch.
     */
    public String lastClassName;
    public long lastLaunchTime;
    public IWXAPI wxApi;
    /**
     * Set by the item-move listener during a drag and cleared by the RecyclerView touch listener
     * on ACTION_UP.
     */
    public boolean isDragging = false;

    // 接收支付结果广播
    public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the pay action is handled. A pay_result of -2 means cancel and 0 means success;
            // any other value, including the -1 default when the extra is missing, is ignored. The
            // receiver is registered in onStart and unregistered in onStop, so stopped activities
            // get no result.
            if ("nom.amixuse.huiying.pay".equals(intent.getAction())) {
                int errCode = intent.getIntExtra("pay_result", -1);
                if (errCode == -2) {
                    onPayCancel();
                } else if (errCode == 0) {
                    onPaySuccess();
                }
            }
        }
    };

    /**
     * Empty hooks that a subclass can override to react to payment results delivered by
     * payResultReceiver.
     */
    public void onPayCancel() {
    }

    public void onPaySuccess() {
    }

    /**
     * Returns true when the launch may go ahead. The key is the component class name, or else the
     * action. An intent with neither is always allowed and leaves the stored state unchanged.
     * Every keyed attempt updates the stored time, even a blocked one. Example: launching A at
     * uptime 1000 is allowed, at 1300 it is blocked (1000 >= 800), at 1700 it is blocked again
     * (1300 >= 1200), and at 2300 it is allowed.
     */
    public boolean isRepeatedLaunch(Intent intent) {
        boolean result = true;

        String currentClassName;
        if (intent.getComponent() != null) {
            currentClassName = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            currentClassName = intent.getAction();
        } else {
            return result;
        }

        // Uses uptimeMillis, so wall-clock changes cannot shift the 500 ms window.
        if (currentClassName.equals(this.lastClassName)
                && this.lastLaunchTime >= SystemClock.uptimeMillis() - 500L) {
            result = false;
        }

        this.lastClassName = currentClassName;
        this.lastLaunchTime = SystemClock.uptimeMillis();

        return result;
    }

    /**
     * Activity.startActivity routes through this overload with request code -1, so ordinary
     * startActivity calls from this activity are also filtered by isRepeatedLaunch.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (isRepeatedLaunch(intent)) super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        Log.e(tag, "onBaseActivity:   创建socket");

        new Handler();

        // wxApi stays null until this thread has run, so code that reads it right after onCreate
        // can see null.
        new Thread() {
            @Override
            public void run() {
                wxApi = WXAPIFactory.createWXAPI(BaseActivity.this, null);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }.start();

        // 初始化浮窗列表
        initFloatList();
    }

    /**
     * Clears and refills the shared shortcut list on each call. It then creates the floating
     * button and the popup, each only once per activity instance, because both are guarded by null
     * checks.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initFloatList() {

        SharedPreferences sharedPreferences = getSharedPreferences("float", Context.MODE_PRIVATE);

        String floatList = sharedPreferences.getString("list1", null);
        Log.e("BaseActivity", "floatList：" + floatList);

        // FloatListAdapter.list is static and shared by every activity. Each onCreate rebuilds it
        // from the "float" preferences, and each activity writes it back under the same key when
        // paused and when destroyed.
        FloatListAdapter.list.clear();

        // Nothing has been saved yet, so the nine default shortcuts are added in a fixed order.
        if (floatList == null) {
            addFloatData(R.drawable.ic_float_home, "首页");
            addFloatData(R.drawable.ic_float_study_plan, "学习计划");
            addFloatData(R.drawable.ic_float_club, "俱乐部");
            addFloatData(R.drawable.ic_float_quotation, "行情");
            addFloatData(R.drawable.ic_float_personal_center, "个人中心");
            addFloatData(R.drawable.ic_float_search, "搜索");
            addFloatData(R.drawable.ic_float_sim_stock, "模拟炒股");
            addFloatData(R.drawable.ic_float_one_stock, "个股详情");
            addFloatData(R.drawable.ic_float_float_setting, "悬浮设置");
        } else {
            // Each saved element must be an object with an integer resourceId and a string name.
            // If parsing fails partway, the entries already added stay in the list and the nine
            // defaults are appended after them. For example, two valid elements followed by one
            // without a name give eleven entries.
            try {
                JSONArray jsonArray = new JSONArray(floatList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    FloatListAdapter.FloatData floatData = new FloatListAdapter.FloatData();
                    floatData.setResourceId(jsonObject.getInt("resourceId"));
                    floatData.setName(jsonObject.getString("name"));
                    FloatListAdapter.list.add(floatData);
                }
            } catch (JSONException e) {
                Log.e("123456", "json错误：" + e.getMessage());
                addFloatData(R.drawable.ic_float_home, "首页");
                addFloatData(R.drawable.ic_float_study_plan, "学习计划");
                addFloatData(R.drawable.ic_float_club, "俱乐部");
                addFloatData(R.drawable.ic_float_quotation, "行情");
                addFloatData(R.drawable.ic_float_personal_center, "个人中心");
                addFloatData(R.drawable.ic_float_search, "搜索");
                addFloatData(R.drawable.ic_float_sim_stock, "模拟炒股");
                addFloatData(R.drawable.ic_float_one_stock, "个股详情");
                addFloatData(R.drawable.ic_float_float_setting, "悬浮设置");
            }
        }


        // Tapping the floating button toggles the popup. The popup is created just below in this
        // same call, so it exists before any click can arrive.
        if (floatingView == null) {
            floatingView = new FloatingView(this);
            floatingView.showFloat();
            floatingView.setOnClickListener(v -> {
                if (!popupWindow.isShowing()) {
                    // The popup is centred and the activity window is dimmed to half opacity; the
                    // dismiss listener sets the opacity back to 1.
                    popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.CENTER, 0, 0);
                    setWindowAlpha(0.5f);

                } else {
                    popupWindow.dismiss();
                }
            });
        }
        // The focusable popup that can be touched outside is dismissed by a tap outside it. Its
        // view hierarchy and adapter live as long as this activity instance does.
        if (popupWindow == null) {

            LayoutInflater li = LayoutInflater.from(this);

            View popupView = li.inflate(R.layout.popup_floating, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            RecyclerView rvFunction = popupView.findViewById(R.id.rv_function);

            DeleteModeCallback deleteModeCallback = new DeleteModeCallback();
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(deleteModeCallback);
            itemTouchHelper.attachToRecyclerView(rvFunction);

            // Moves one item by removing it and reinserting it at the target index in the shared
            // list. Example: with [A,B,C] and a move from 0 to 2, removing A gives [B,C], and
            // adding at index 2 gives [B,C,A].
            deleteModeCallback.setOnItemMoveListener((startPost, endPost) -> {
                isDragging = true;
                // 交换数据
                FloatListAdapter.FloatData preData = FloatListAdapter.list.get(startPost);
                FloatListAdapter.list.remove(startPost);
                FloatListAdapter.list.add(endPost, preData);
                floatAdapter.notifyItemMoved(startPost, endPost);
            });

            rvFunction.setOnTouchListener((v, event) -> {
                // After a drag, the up event triggers a full refresh and is then passed on to the
                // RecyclerView.
                if (event.getAction() == MotionEvent.ACTION_UP && isDragging) {
                    // 拖动结束
                    floatAdapter.notifyDataSetChanged();
                    isDragging = false;
                    return false;
                }
                return false;
            });
            floatAdapter = new FloatListAdapter(this, deleteModeCallback);
            rvFunction.setAdapter(floatAdapter);

            // A position of -1 is taken as a request for the float settings screen rather than as
            // a list index. Otherwise the entry's name is looked up at that position.
            floatAdapter.setOnClickListener(position -> {
                if (position == -1) {
                    startActivity(new Intent(this, FloatSettingActivity.class));
                } else {
                    String name = FloatListAdapter.list.get(position).getName();
                    int type = -1;
                    // The switch matches the stored name text exactly and turns it into a type
                    // code. A name with no case leaves type at -1, which falls to the default
                    // branch: nothing opens and the popup stays open.
                    switch (name) {
                        case "首页":
                            type = 1;
                            break;
                        case "学习计划":
                            type = 2;
                            break;
                        case "俱乐部":
                            type = 3;
                            break;
                        case "行情":
                            type = 4;
                            break;
                        case "个人中心":
                            type = 5;
                            break;
                        case "课程分类":
                            type = 6;
                            break;
                        case "扫一扫":
                            type = 7;
                            break;
                        case "搜索":
                            type = 8;
                            break;
                        case "VIP精选":
                            type = 9;
                            break;
                        case "VIP特权":
                            type = 10;
                            break;
                        case "个股详情":
                            type = 11;
                            break;
                        case "指标介绍":
                            type = 12;
                            break;
                        case "模拟炒股":
                            type = 13;
                            break;
                        case "设置":
                            type = 14;
                            break;
                        case "个人资料":
                            type = 15;
                            break;
                        case "系统消息":
                            type = 16;
                            break;
                        case "我的收藏":
                            type = 17;
                            break;
                        case "我的订单":
                            type = 18;
                            break;
                        case "播放记录":
                            type = 19;
                            break;
                        case "我的钱包":
                            type = 20;
                            break;
                        case "我的卡劵":
                            type = 21;
                            break;
                        case "绑定账号":
                            type = 22;
                            break;
                        case "修改密码":
                            type = 23;
                            break;
                        case "联系客服":
                            type = 24;
                            break;
                        case "悬浮设置":
                            type = 0;
                            break;

                    }
                    // Types 1 to 5 select MainActivity tab type minus 1 before starting it; for
                    // example, type 4 opens tab 3. Most branches dismiss the popup after starting
                    // their screen. Types 10, 24 and 0 leave it open, and the login-gated branches
                    // return early with it still shown.
                    switch (type) {
                        case 1:
                            MainActivity.setCurrentTab(0);
                            startActivity(new Intent(this, MainActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 2:
                            MainActivity.setCurrentTab(1);
                            startActivity(new Intent(this, MainActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 3:
                            MainActivity.setCurrentTab(2);
                            startActivity(new Intent(this, MainActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 4:
                            MainActivity.setCurrentTab(3);
                            startActivity(new Intent(this, MainActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 5:
                            MainActivity.setCurrentTab(4);
                            startActivity(new Intent(this, MainActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 6:
                            startActivity(new Intent(this, CourseVideoActivity.class)
                                    .putExtra("type", "分类")
                            );
                            popupWindow.dismiss();
                            break;
                        // The popup is dismissed before the permission check. Request code 0 is
                        // used both for the camera permission request and for the scanner result.
                        case 7:
                            popupWindow.dismiss();
                            if (ContextCompat.checkSelfPermission(BaseActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                startActivityForResult(new Intent(BaseActivity.this, ScannerActivity.class), 0);
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                            }
                            break;
                        case 8:
                            startActivity(new Intent(this, SearchActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 9:
                            startActivity(new Intent(this, ProductActivity.class)
                                    .putExtra("typeId", "VIP学员")
                            );
                            popupWindow.dismiss();
                            break;
                        case 10:
                            // Fetches the VIP privilege on the io scheduler. retry(2) resubscribes
                            // up to twice after an error, which makes at most three attempts.
                            // VipPrivilegeObserver then handles the result on the main thread.
                            MainApi.createApi().getPrivilege("vip").retry(2).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new VipPrivilegeObserver(this));
                            break;
                        case 11:
                            // Reopens the last stock saved in the "quo" preferences. If either the
                            // code or the name is missing, both are replaced together so that the
                            // pair stays matched.
                            SharedPreferences stockPreferences = getSharedPreferences("quo", Context.MODE_PRIVATE);
                            String code = stockPreferences.getString("code", null);
                            String stockName = stockPreferences.getString("name", null);

                            if (code == null || stockName == null) {
                                code = "000001.SH";
                                stockName = "上证指数";
                            }

                            ArrayList<String> codeList = new ArrayList<>();
                            ArrayList<String> nameList = new ArrayList<>();
                            codeList.add(code);
                            nameList.add(stockName);

                            // The code and name lists each hold one entry, so index 0 is both the
                            // starting item and the only item.
                            ActivityLauncher.startStockDetail(this, codeList.get(0), nameList.get(0), 0, codeList, nameList, null, true, null);
                            popupWindow.dismiss();
                            break;
                        case 12:
                            startActivity(new Intent(this, StockIndexDetailActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 13:
                            startActivity(new Intent(this, SimulatedStockActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 14:
                            // The quit option is shown only when a login token is present.
                            if (TextUtils.isEmpty(MainApplication.getToken())) {
                                startActivity(new Intent(this, SettingActivity.class).putExtra("isShowQuit", false));
                            } else {
                                startActivity(new Intent(this, SettingActivity.class).putExtra("isShowQuit", true));
                            }
                            popupWindow.dismiss();
                            break;
                        case 15:
                            // Types 15 to 24 need a login token. Without one the login screen
                            // opens and the handler returns before the popup is dismissed.
                            if (TextUtils.isEmpty(MainApplication.getToken())) {
                                gotoLogin(this);
                                return;
                            }
                            startActivity(new Intent(this, UserDataActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 16:
                            if (TextUtils.isEmpty(MainApplication.getToken())) {
                                gotoLogin(this);
                                return;
                            }
                            startActivity(new Intent(this, MessageCenterActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 17:
                            if (TextUtils.isEmpty(MainApplication.getToken())) {
                                gotoLogin(this);
                                return;
                            }
                            startActivity(new Intent(this, MyCollectionActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 18:
                            if (TextUtils.isEmpty(MainApplication.getToken())) {
                                gotoLogin(this);
                                return;
                            }
                            startActivity(new Intent(this, MyOrderActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 19:
                            if (TextUtils.isEmpty(MainApplication.getToken())) {
                                gotoLogin(this);
                                return;
                            }
                            startActivity(new Intent(this, PlayRecordActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 20:
                            if (TextUtils.isEmpty(MainApplication.getToken())) {
                                gotoLogin(this);
                                return;
                            }
                            startActivity(new Intent(this, MyMoneyActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 21:
                            if (TextUtils.isEmpty(MainApplication.getToken())) {
                                gotoLogin(this);
                                return;
                            }
                            startActivity(new Intent(this, MyCardActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 22:
                            if (TextUtils.isEmpty(MainApplication.getToken())) {
                                gotoLogin(this);
                                return;
                            }
                            startActivity(new Intent(this, BindingActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 23:
                            if (TextUtils.isEmpty(MainApplication.getToken())) {
                                gotoLogin(this);
                                return;
                            }
                            startActivity(new Intent(this, ChangePasswordActivity.class));
                            popupWindow.dismiss();
                            break;
                        case 24:
                            if (TextUtils.isEmpty(MainApplication.getToken())) {
                                gotoLogin(this);
                                return;
                            }
                            // Same request pattern as the VIP privilege branch;
                            // CustomerServiceObserver handles the response on the main thread.
                            MainApi.createApi().getCustomerService().retry(2).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CustomerServiceObserver(this));
                            break;
                        case 0:
                            // Unlike the -1 path, which also opens float settings, this branch
                            // leaves the popup open.
                            startActivity(new Intent(this, FloatSettingActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            });

            // The add label is visible only while the adapter is in delete mode.
            floatAdapter.setOnDeleteListener(isDeleteMode -> {
                if (isDeleteMode) {
                    popupView.findViewById(R.id.tv_add).setVisibility(View.VISIBLE);
                } else {
                    popupView.findViewById(R.id.tv_add).setVisibility(View.GONE);
                }
            });

            // Tapping the add label ends delete mode and hides the label.
            popupView.findViewById(R.id.tv_add).setOnClickListener(v -> {
                floatAdapter.closeDelete();
                v.setVisibility(View.GONE);
            });

            // Each dismissal resets delete mode and the add label and restores full window
            // opacity, so the next opening starts in normal mode.
            popupWindow.setOnDismissListener(() -> {
                popupView.findViewById(R.id.tv_add).setVisibility(View.GONE);
                floatAdapter.closeDelete();
                setWindowAlpha(1f);
            });

            floatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends to the shared static list without clearing it or checking for duplicates.
     */
    public final void addFloatData(int resourceId, String title) {
        FloatListAdapter.FloatData floatData = new FloatListAdapter.FloatData();
        floatData.setResourceId(resourceId);
        floatData.setName(title);
        FloatListAdapter.list.add(floatData);
    }

    // 是否显示加载框
    public boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog(String tipText) {
        // Each call builds a new Dialog and overwrites loadingDialog, so dismissLoading and
        // isLoadingShowing act only on the dialog from the most recent call.
        View tipsView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);

        TextView tipTextView = tipsView.findViewById(R.id.tipTextView);

        tipTextView.setText(tipText);
        loadingDialog = new Dialog(this, R.style.MyDialogStyle);

        // The back key can cancel the dialog, but touches outside it cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);

        //设置布局
        loadingDialog.setContentView(tipsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        int statusBarHeight = IMManger.getStatusBarHeight(this);
        int screenHeight = getScreenHeight();
        // The dialog fills the screen below the status bar. Example: a screen height of 2340 with
        // an 80 px status bar gives 2260. A result of 0 or less falls back to WRAP_CONTENT.
        int dialogHeight = screenHeight - statusBarHeight;

        Window window = loadingDialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (dialogHeight <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : dialogHeight);

        window.setGravity(Gravity.CENTER);

        window.setAttributes(params);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);

        // Marks the dialog window as not focusable, so it does not take key input focus from the
        // window beneath it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Showing is skipped while the activity is finishing, but loadingDialog is still assigned.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public int getScreenHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Height in pixels of the default display, read through the WindowManager service.
        return wm.getDefaultDisplay().getHeight();
    }

    public void dismissLoading() {
        if (isLoadingShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 复用同一个Toast显示提示
     */
    public void showToast(int resId) {
        //自定义布局数据
        View layout = getLayoutInflater().inflate(R.layout.toast_shou, null);

        TextView tv = (TextView) layout.findViewById(R.id.tv_toast_shou);
        // resId is a string resource id, and 0 shows nothing. Only the Toast object is reused; its
        // layout is inflated again on every call.
        if (resId != 0) {
            // Created with the application context the first time a non-zero id arrives, then
            // reused by later calls from this instance.
            if (toast == null) {
                toast = new Toast(getApplicationContext());
            }

            toast.setView(layout);
            tv.setText(resId);
            toast.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 注册接收支付结果的广播
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, new IntentFilter("nom.amixuse.huiying.pay"));

        // The activity is passed as the NetworkCallback, so socket events arrive at onMessage,
        // onFailure and the other callbacks below.
        if (!NetworkHelper.getInstance().isConnected()) {
            NetworkHelper.getInstance().connect(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onPause disconnects, and a resume that follows only a pause does not pass through
        // onStart, so the connection is reopened here as well.
        if (!NetworkHelper.getInstance().isConnected()) {
            NetworkHelper.getInstance().connect(this);
        }

        // 修改浮窗标志
        if (floatAdapter != null) {
            floatAdapter.myNotify();
        }

        // 是否在当前界面显示浮窗
        updateFloatVisibility();


    }

    @Override
    protected void onDestroy() {
        // The list is saved again here, alongside onPause, and the popup, dialog and floating view
        // are then taken down so no window stays attached to the destroyed activity.
        super.onDestroy();

        // 保存浮窗数据
        Gson gson = new Gson();
        String jsonString = gson.toJson(FloatListAdapter.list);  // 将新的FloatData列表转换为JSON字符串
        SharedPreferences.Editor editor = getSharedPreferences("float", Context.MODE_PRIVATE).edit();
        editor.putString("list1", jsonString);  // 使用键"list1"保存JSON字符串
        editor.apply();  // 应用更改

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (floatingView != null) {
            floatingView.dismissFloatView();
            floatingView = null;
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The old activity is paused before the next one runs onCreate, and apply updates the
        // in-memory preferences at once. The next activity therefore reads this order when it
        // rebuilds the list.
        getSharedPreferences("float", Context.MODE_PRIVATE).edit().putString("list1", new Gson().toJson(FloatListAdapter.list)).apply();
        // The next activity reconnects in its own onStart or onResume.
        if (NetworkHelper.getInstance().isConnected()) {
            NetworkHelper.getInstance().disconnect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }

    public void updateFloatVisibility() {
        // 是否在当前界面隐藏浮窗
        if (!MainApplication.getFirstLaunchPrefs().getBoolean("switchFloatControl", false)) {
            // floatingView is set in onCreate and cleared only in onDestroy, so it is non-null for
            // the calls made from onResume.
            floatingView.setVisibility(View.VISIBLE);
        } else {
            hideFloatView();
        }

    }

    /**
     * 判断触摸点是否在view之外
     */
    public boolean isTouchOutside(View view, MotionEvent ev) {
        // EditText本身不做处理
        if (view != null && !(view instanceof EditText)) {
            // 获取view在窗口中的位置与宽高
            int[] location = {0, 0};
            // Both the view position and the event coordinates are window-relative, so they can be
            // compared directly. The bounds are exclusive. Example: a view at left 100 and width
            // 200 has right 300; a touch at x 150 with y inside is inside, while x 300 counts as
            // outside. A null or EditText focus always returns false.
            view.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            boolean isInnerWidth = ev.getX() > left && ev.getX() < right;
            boolean isInnerHeight = ev.getY() > top && ev.getY() < bottom;
            //点击是否在view内
            return !isInnerWidth || !isInnerHeight;
        }
        return false;
    }

    // 隐藏键盘
    public final void hideKeyboard(IBinder token) {
        // A null token is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, the keyboard is hidden when the focused view is not an EditText and
        // the touch falls outside it. A true result from isTouchOutside implies a non-null view,
        // so getWindowToken is reached only with a real view. The event is always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN && isFastDoubleClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void hideFloatView() {
        // Null-checked, so it can be called before onCreate has set floatingView or after
        // onDestroy has cleared it.
        if (floatingView != null) {
            floatingView.setVisibility(View.GONE);
        }

    }

    public void showFloatView() {
        // Not null-checked; it must be called while floatingView exists.
        floatingView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("RestrictedApi")
    public void showSnackbar(View view, String msg) {


        // Messages equal to this one error text are silently dropped. Every other message is shown
        // with the custom layout instead of the default snackbar text.
        if (!msg.equals("股票格式错误或者股票不存在")) {
            final Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
            Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();
            snackbarView.findViewById(R.id.snackbar_text).setVisibility(View.INVISIBLE);// 隐藏snackbar的文本
            View customView = LayoutInflater.from(snackbarView.getContext()).inflate(R.layout.toast_layout, null);

            TextView textView = customView.findViewById(R.id.tv_toast_message);
            textView.setBackground(getResources().getDrawable(R.drawable.button_bonus_orange_5dp));
            textView.setText(msg);
            textView.setTextColor(Color.WHITE);

            // The snackbar's parent decides the layout params type: CoordinatorLayout params,
            // otherwise FrameLayout params. Both are set to bottom gravity with a 120 px margin.
            if (snackbarView.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
                params.gravity = Gravity.BOTTOM; // 设置view位置
                params.bottomMargin = 120; // 距离底部 120px
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
                params.gravity = Gravity.BOTTOM; // 设置view位置
                params.bottomMargin = 120; // 距离底部 120px
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER; // 设置view位置
            params.bottomMargin = 120; // 距离底部 120px
            // A transparent background lets only the inflated custom view show; the view is
            // inserted at index 0, ahead of the hidden default text.
            snackbarView.setBackgroundColor(0);
            snackbarView.addView(customView, 0, params);
            // Tapping anywhere on the snackbar dismisses it before its short timeout.
            snackbarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        }
    }

    public void showToastMessage(CharSequence message) {
        // Applies the same single-message filter as showSnackbar before delegating to MyToast.
        if (!message.equals("股票格式错误或者股票不存在")) {
            MyToast.ShowToast(message);
        }
    }

    public void gotoLogin(Context context) {
        // Goes through this activity's startActivity, so the 500 ms duplicate-launch check applies
        // here too.
        startActivity(new Intent(context, OneClickLoginActivity.class));
    }

    @Override
    public void onMessage(String s) {
        // Expects a JSON object with an integer code and a string message; if either field is
        // missing, get returns null and the call throws. Code 200 only closes the loading dialog.
        // Any other code shows the message and leaves the dialog open.
        JsonObject response = new JsonParser().parse(s).getAsJsonObject();
        int code = response.get("code").getAsInt();
        String msg = response.get("message").getAsString();

        if (code == 200) {
            dismissLoading();
        } else {
            showToastMessage(msg);
        }
    }

    /**
     * This callback and the other empty socket callbacks below do nothing here; a subclass can
     * override the ones it needs.
     */
    @Override
    public void onClosing(int i, String s) {

    }

    @Override
    public void onByteMessage(okio.ByteString response) {

    }

    @Override
    public void onClosed(int code, String msg) {

    }

    @Override
    public void onFailure(Throwable t, Response response) {
        // A socket failure closes any loading dialog so that it does not stay on screen.
        dismissLoading();
    }

    @Override
    public void onOpen(Response response) {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to super without inspecting which permissions were granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static PopupWindow getPopupWindow(BaseActivity baseActivity) {
        // Static accessor for the popup of a given activity, which is null until that activity's
        // initFloatList has run.
        return baseActivity.popupWindow;
    }

    public void setWindowAlpha(float alpha) {
        // Changes the opacity of the whole activity window: 0.5 while the shortcut popup is shown
        // and 1 after it is dismissed.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }
}
