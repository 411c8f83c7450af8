/*
 * Shows a form for submitting a stock-pick homework in a club chat, and connects its fields to a
 * HomeWorkSubmitPresenter that answers through the HomeWorkSubmitMvp.view callbacks. On view
 * creation the chat id is read from the arguments and the tactics list is requested. onTacticsList
 * fills in the remaining-task count and the tips, and onComplete turns the tactics into picker
 * rows. Picking a row sets methodId, and submit sends the four fields plus chatId. On a successful
 * submit the message goes to the listener and to the IM group, and the dialog closes; every
 * request shares loadingDialog.
 */
package nom.amixuse.huiying.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.presenter.club.HomeWorkSubmitPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.mvp.club.HomeWorkSubmitMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.ChoosingShareMethod;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.CloudMessage;
import nom.amixuse.huiying.model.TacticsList;

import retrofit2.HttpException;

public class HuifuClubSubmitHomeWorkDialog extends DialogFragment implements View.OnClickListener, TextView.OnEditorActionListener, HomeWorkSubmitMvp.view {
    /**
     * Log tag; its value equals the literal tag the dismiss listener in onStart uses to look this
     * fragment up.
     */
    public static String TAG = "HuifuClubSubmitHomeWorkDialog";

    public EditText stockNameEdit, stockCodeEdit, logicEdit;
    public TextView methodView, tipsView, countView;
    public Button submitButton;

    /**
     * Built with this view at field initialisation, so presenter callbacks can arrive as soon as
     * any request is issued.
     */
    public HomeWorkSubmitPresenter presenter = new HomeWorkSubmitPresenter(this);

    /**
     * Null until the first onTacticsList; while null or empty, showMethodPicker fetches again
     * instead of opening the picker.
     */
    public List<ChoosingShareMethod> tacticsList;
    /**
     * Remaining submissions reported by the server; zero locks the whole form.
     */
    public int taskSurplus;
    /**
     * Id of the confirmed picker row as a string; it stays null until a row is confirmed, and
     * submit sends it as it is.
     */
    public String methodId;
    /**
     * Created once by initPicker from onSubscribe, so it is null before the first presenter
     * request subscribes.
     */
    public OptionsPickerView methodPicker;
    /**
     * Picker rows built from tacticsList; the picker's options1 index points straight into this
     * list.
     */
    public ArrayList<ChoosingShareMethod> methodList = new ArrayList<>();
    public Dialog loadingDialog;

    public int chatId;
    public SubmitHomeWorkListener listener;
    /**
     * Fragment manager the dismiss listener searches; setDialogHelper has to be called before the
     * dialog is dismissed.
     */
    public FragmentManager dialogHelper;

    /**
     * Stores chatId in the fragment arguments, where the framework keeps it across recreation;
     * onCreateView reads it back.
     */
    public static HuifuClubSubmitHomeWorkDialog newInstance(int chatId) {
        HuifuClubSubmitHomeWorkDialog fragment = new HuifuClubSubmitHomeWorkDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("chatId", chatId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Toasts the server message. On success, the chat message is passed to the listener and sent
     * to the group only when a listener is set. The soft keyboard is hidden before the dismiss so
     * it does not stay open over the screen underneath.
     */
    @Override
    public void onSubmitResult(CloudMessage cloudMessage) {
        if (cloudMessage != null && !TextUtils.isEmpty(cloudMessage.getError())) {
            MyToast.ShowToast(cloudMessage.getMessage());
            if (cloudMessage.isSuccess()) {
                if (listener != null) {
                    listener.onSubmitHomeWorkMessage(cloudMessage.getData());
                    sendToGroup(cloudMessage.getData());
                }
                if (getDialog() != null && getDialog().isShowing()) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    logicEdit.setCursorVisible(false);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(logicEdit.getWindowToken(),0);
                    }
                    getDialog().dismiss();
                }
            }
        }
    }

    /**
     * The tag names the presenter request. For getTacticsList the loading dialog is closed and the
     * tactics are loaded into the picker; when code is 2 and at least one tactic came back, the
     * picker opens at once.
     */
    @Override
    public void onComplete(String tag, int code) {
        switch (tag) {
            case "getTacticsList":
                WeiboDialogUtils.closeDialog(loadingDialog);
                buildMethodList();
                methodPicker.setPicker(methodList);
                if (code == 2) {
                    if (methodPicker != null) {
                        if (tacticsList != null && tacticsList.size() != 0) {
                            methodPicker.show();
                        }
                    }
                }
                break;
            case "submitTask":
                WeiboDialogUtils.closeDialog(loadingDialog);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Transparent window background, so only the inflated layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.dialog_home_work_submit, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            chatId = bundle.getInt("chatId");
        }

        initView(view);
        // The first load uses type 1; showMethodPicker reloads with type 2.
        getData(1);
        return view;
    }

    /**
     * Retrofit's HttpException means the server replied with an error status, and any other
     * throwable is reported as a network problem. Either way the loading dialog closes so the user
     * can try again.
     */
    @Override
    public void onError(String tag, Throwable e, int code) {
        switch (tag) {
            case "getTacticsList":
            case "submitTask":
                if (e instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                WeiboDialogUtils.closeDialog(loadingDialog);
                break;
        }
    }

    /**
     * Replaces tacticsList with the latest response and shows its remaining count and tips; it
     * reads list.getData() without a null check.
     */
    @Override
    public void onTacticsList(TacticsList list) {
        tacticsList = list.getData().getList();
        MyLog.d(TAG, "mTaskSurplus：" + list.getData().getTask_surplus());
        taskSurplus = list.getData().getTask_surplus();
        countView.setText(String.valueOf(taskSurplus));
        tipsView.setText(list.getData().getWarm_tips());
        MyLog.d(TAG, "mTaskSurplus：" + taskSurplus);

        // With no tasks left, every input and the submit button are disabled; nothing in this
        // class enables them again.
        if (taskSurplus == 0) {
            stockNameEdit.setEnabled(false);
            stockCodeEdit.setEnabled(false);
            methodView.setEnabled(false);
            logicEdit.setEnabled(false);
            submitButton.setEnabled(false);
        }
    }

    /**
     * Appends one row per tactic, copying its id and tactics name, in the same order as
     * tacticsList.
     */
    public final void buildMethodList() {
        if (tacticsList != null) {
            for (int i = 0; i < tacticsList.size(); i++)
                methodList.add(new ChoosingShareMethod(tacticsList.get(i).getId(), tacticsList.get(i).getTacticsName()));
        }
    }

    /**
     * Builds the options picker with a custom layout. The selection callback maps options1 into
     * methodList: confirming the second row, for example, shows methodList.get(1)'s text in
     * methodView and sets methodId to String.valueOf of its id.
     */
    public final void initPicker() {
        OptionsPickerBuilder pvCustomOptions = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            methodView.setText(methodList.get(options1).getPickerViewText());
            methodId = String.valueOf(methodList.get(options1).getId());
        });

        pvCustomOptions.setLayoutRes(R.layout.pickerview_share_method, v -> {
            final TextView tvFinish = v.findViewById(R.id.tv_finish);
            final ImageView ivCancel = v.findViewById(R.id.iv_cancel);
            tvFinish.setOnClickListener(v1 -> {
                // returnData is what fires the selection callback, so it has to run before
                // dismiss; the cancel icon only dismisses and leaves methodId unchanged.
                methodPicker.returnData();
                methodPicker.dismiss();
            });
            ivCancel.setOnClickListener(v1 -> {
                methodPicker.dismiss();
            });
        });
        // Shown as its own dialog above this one, and a tap outside it does not close it.
        pvCustomOptions.isDialog(true);
        pvCustomOptions.setOutSideCancelable(false);
        methodPicker = pvCustomOptions.build();
    }

    /**
     * Type is passed through to the presenter; the matching result comes back in onTacticsList and
     * onComplete under the tag getTacticsList.
     */
    public final void getData(int type) {
        MyLog.d(TAG, "chatId：" + chatId);
        presenter.getTacticsList(chatId, type);
    }

    public final void initView(View v) {
        v.findViewById(R.id.bt_close).setOnClickListener(this);
        submitButton = v.findViewById(R.id.bt_submit);
        submitButton.setOnClickListener(this);
        methodView = v.findViewById(R.id.tv_method);
        tipsView = v.findViewById(R.id.tv_tips);
        countView = v.findViewById(R.id.tv_count);
        methodView.setOnClickListener(this);
        stockNameEdit = v.findViewById(R.id.et_stock_name);
        stockNameEdit.setOnEditorActionListener(this);
        stockCodeEdit = v.findViewById(R.id.et_stock_code);
        // Limits the stock code to 6 characters.
        stockCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        stockCodeEdit.setOnEditorActionListener(this);

        logicEdit = v.findViewById(R.id.et_logic);
        logicEdit.setOnEditorActionListener(this);
        // With text, the logic field is top-aligned whether or not it has focus. When empty, focus
        // clears the hint, and losing focus brings back the "选股逻辑" hint centred. Focusing a field
        // that has text moves the cursor to the end.
        logicEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                logicEdit.setGravity(Gravity.TOP);
                if (!TextUtils.isEmpty(logicEdit.getText().toString())) {
                    // The cursor is placed after the last character.
                    logicEdit.setSelection(logicEdit.length());
                } else {
                    logicEdit.setHint("");
                }
            } else {
                if (!TextUtils.isEmpty(logicEdit.getText().toString())) {
                    logicEdit.setGravity(Gravity.TOP);
                } else {
                    logicEdit.setHint("选股逻辑");
                    logicEdit.setGravity(Gravity.CENTER);
                }
            }
        });
    }

    /**
     * Routes keyboard actions: Next on the name field moves focus to the code field, Next on the
     * code field opens the method picker, and any action on the logic field submits. Returning
     * false leaves the framework's default handling of the action in place.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        MyLog.d(TAG, actionId + "");
        switch (view.getId()) {
            case R.id.et_stock_name:
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // The code field is made focusable first, because requestFocus does nothing on
                    // a view that cannot take focus.
                    stockCodeEdit.setFocusable(true);
                    stockCodeEdit.setFocusableInTouchMode(true);
                    stockCodeEdit.requestFocus();
                }
                break;
            case R.id.et_stock_code:
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    showMethodPicker();
                }
                break;
            case R.id.et_logic:
                // Any editor action on the logic field submits unless a loading dialog is still
                // showing. The loading dialog is shown first and is closed in onComplete or
                // onError under "submitTask".
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    break;
                }
                loadingDialog = WeiboDialogUtils.createLoadingDialog(getContext(), getString(R.string.loadingTips));
                submit();
                break;
        }
        return false;
    }

    /**
     * Widens the dialog window to the full display width and keeps its current height; a failure
     * here is only logged.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        try {
            getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On dismiss, broadcasts UPDATE_BG with the extras name "作业" and type "no", then dismisses
        // the fragment found under the tag "HuifuClubSubmitHomeWorkDialog". This relies on the
        // fragment having been added under that tag and on setDialogHelper having been called.
        getDialog().setOnDismissListener(dialog -> {
            Intent intent = new Intent("UPDATE_BG");
            intent.putExtra("name", "作业");
            intent.putExtra("type", "no");
            getActivity().sendBroadcast(intent);
            HuifuClubSubmitHomeWorkDialog df = (HuifuClubSubmitHomeWorkDialog) dialogHelper.findFragmentByTag("HuifuClubSubmitHomeWorkDialog");
            df.dismiss();
        });
    }

    /**
     * Does nothing until the picker exists. If tactics have not loaded yet, it shows the loading
     * dialog and reloads with type 2, so that onComplete can open the picker when the data
     * arrives.
     */
    public final void showMethodPicker() {
        if (methodPicker != null) {
            if (tacticsList == null || tacticsList.size() == 0) {
                loadingDialog = WeiboDialogUtils.createLoadingDialog(getContext(), getString(R.string.loadingTips));
                getData(2);
            } else {
                methodPicker.show();
            }
        }
    }

    /**
     * The picker is built lazily on the first subscription. Because onCreateView already issues a
     * request, the picker normally exists before the user can tap the method field.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        if (methodPicker == null) {
            initPicker();
        }
    }

    /**
     * Close hides the soft keyboard from the logic field before dismissing; submit opens the
     * loading dialog and then sends the form.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_close:
                if (getDialog() != null && getDialog().isShowing()) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    logicEdit.setCursorVisible(false);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(logicEdit.getWindowToken(),0);
                    }
                    getDialog().dismiss();
                }
                break;
            case R.id.tv_method:
                showMethodPicker();
                break;
            case R.id.bt_submit:
                loadingDialog = WeiboDialogUtils.createLoadingDialog(getContext(), getString(R.string.loadingTips));
                submit();
                break;
        }
    }

    /**
     * Sends the raw field text, methodId and chatId. The outcome comes back through
     * onSubmitResult, and through onComplete or onError with the tag submitTask.
     */
    public final void submit() {
        presenter.submitTask(stockNameEdit.getText().toString(), stockCodeEdit.getText().toString(),
                methodId, logicEdit.getText().toString(), chatId);
    }

    public void setDialogHelper(FragmentManager dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    /**
     * Receives the chat message returned by a successful submit, before it is sent to the group.
     */
    public interface SubmitHomeWorkListener {

        void onSubmitHomeWorkMessage(CloudChatMessage cloudMessage);
    }

    public void setListener(SubmitHomeWorkListener listener) {
        this.listener = listener;
    }

    /**
     * Serialises the message to JSON with Gson and sends it to IMManger.roomId. The result is only
     * logged, so a failed group send does not undo the listener call made just before it.
     */
    public final void sendToGroup(CloudChatMessage message) {
        String jsonString = new Gson().toJson(message, new TypeToken<CloudChatMessage>(){}.getType());
        IMManger.sendMessagetoGroup(jsonString, IMManger.roomId, new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onSuccess(TIMMessage message) {
                MyLog.d(TAG, "作业提交发送群组成功");
            }

            @Override
            public void onError(int code, String desc) {
                MyLog.d(TAG, "作业提交发送群组，失败！！！！    错误码：" + code + "    错误原因：" + desc);
            }
        });
    }
}
