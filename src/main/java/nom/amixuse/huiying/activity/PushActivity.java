/*
 * Shows the push notification settings screen: a master switch for the device push channel and
 * three topic switches whose titles and states come from the server. On open, it asks the push
 * service whether the channel is on. The answer sets the master switch and shows or hides the row
 * of topic switches, and then getData loads the topic list. The master switch turns the channel on
 * or off through CloudPushServiceUtils. Each topic switch calls setPush with its index into the
 * shared list, and the stored status in that list is what both requests and switch restores are
 * based on.
 */
package nom.amixuse.huiying.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.kyleduo.switchbutton.SwitchButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.PushNoticeList;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.CloudPushServiceUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

public class PushActivity extends BaseActivity implements View.OnClickListener {

    private SwitchButton switchButton;
    private CloudPushService pushService;
    private TextView tv_choiceness, tv_lecturer, tv_announcement;
    private SwitchButton sb_message_push, sb_choiceness_push, sb_lecturer_push, sb_announcement_push;
    private CloudPushServiceUtils cloudPushServiceUtils;
    /**
     * Topic settings from the server, read by index 0, 1 and 2 for the three topic switches. It
     * stays null until getData succeeds, and a status of 0 means the topic is on (switch checked).
     */
    private List<PushNoticeList.PushList> list;
    /**
     * Row holding the three topic switches; it is visible only while the master push switch is on.
     */
    private LinearLayout ll_switch_button;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push);
        pushService = PushServiceFactory.getCloudPushService();
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView)findViewById(R.id.title)).setText("推送通知");
        ll_switch_button = findViewById(R.id.ll_switch_button);
        tv_choiceness = findViewById(R.id.tv_choiceness);
        tv_lecturer = findViewById(R.id.tv_lecturer);
        tv_announcement = findViewById(R.id.tv_announcement);
        if (cloudPushServiceUtils == null) {
            cloudPushServiceUtils = new CloudPushServiceUtils();
        }
        sb_message_push = findViewById(R.id.sb_message_push);
        sb_choiceness_push = findViewById(R.id.sb_choiceness_push);
        sb_lecturer_push = findViewById(R.id.sb_lecturer_push);
        sb_announcement_push = findViewById(R.id.sb_announcement_push);

        /** 判断通道是否打开 */
        if (pushService != null) {
            // Asynchronous query whose callback receives the channel state as a string; only the
            // exact value "on" counts as open, and any other non-empty value hides the topic row.
            pushService.checkPushChannelStatus(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        MyLog.e(TAG, "成功---查询推送通道状态        s：" + s);
                        ll_switch_button.setVisibility(s.equals("on") ? View.VISIBLE : View.GONE);
                        // setCheckedNoEvent updates the switch without firing its change listener,
                        // so showing the current state does not turn the channel on or off a
                        // second time.
                        sb_message_push.setCheckedNoEvent(s.equals("on"));
                    }
                }

                @Override
                public void onFailed(String s, String s1) {
                    // On failure the result is only logged, and the master switch keeps its layout
                    // default.
                    MyLog.e(TAG, "失败---查询推送通道状态        s：" + s + "      s1：" + s1);
                }
            });
        }
        // Runs on user toggles. Turning the switch off hides the topic row and closes the channel,
        // so the topic switches can only be reached while the channel is on.
        sb_message_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_switch_button.setVisibility(View.VISIBLE);
                    if (cloudPushServiceUtils != null) {
                        cloudPushServiceUtils.turnOnPushChannel();
                    }
                } else {
                    ll_switch_button.setVisibility(View.GONE);
                    if (cloudPushServiceUtils != null) {
                        cloudPushServiceUtils.turnOffPushChannel();
                    }
                }
            }
        });
        // The argument to setPush is this topic's position in list. isChecked is ignored because
        // the request is built from the stored status instead.
        sb_choiceness_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPush(0);
            }
        });
        sb_lecturer_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPush(1);
            }
        });
        sb_announcement_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPush(2);
            }
        });
        // The topic list loads after every listener is set, but its switches are updated without
        // events, so loading does not send setting requests.
        getData();
    }

    /**
     * Fetches the topic settings on an IO thread and delivers them on the main thread, retrying up
     * to two more times after an error. Errors are ignored, so list stays null and setPush does
     * nothing.
     */
    private void getData(){
        MainApi.createApi().getPushList()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PushNoticeList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PushNoticeList pushList) {
                        // The response must be non-null and successful and must carry a non-empty
                        // list before list is replaced.
                        if (pushList != null && pushList.isSuccess() && pushList.getData() != null && pushList.getData().getList() != null && pushList.getData().getList().size() != 0 ){
                            list = pushList.getData().getList();
                            // Entries 0, 1 and 2 fill the choiceness, lecturer and announcement
                            // rows, and a status of 0 checks the matching switch.
                            if (list.get(0) != null){
                                tv_choiceness.setText(list.get(0).getTitle());
                                sb_choiceness_push.setCheckedNoEvent(list.get(0).getStatus()==0);
                            }
                            if (list.get(1) != null){
                                tv_lecturer.setText(list.get(1).getTitle());
                                sb_lecturer_push.setCheckedNoEvent(list.get(1).getStatus()==0);
                            }
                            if (list.get(2) != null){
                                tv_announcement.setText(list.get(2).getTitle());
                                sb_announcement_push.setCheckedNoEvent(list.get(2).getStatus()==0);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //0 精选 1 名师  2公告
    private void setPush(int type){
        // Sends the topic's push_tag_type together with its stored status from before the toggle,
        // not the new switch state. For example, if the choiceness topic has status 0 (on) and the
        // user unchecks it, the request sends 0, and on success the local status becomes 1.
        if (list != null && list.get(type) != null){
            MainApi.createApi().setPushSetting(list.get(type).getPush_tag_type(),list.get(type).getStatus())
                    .retry(2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseEntity>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull BaseEntity baseEntity) {
                            // The response is acted on only when it carries a non-empty error
                            // code, whether it succeeded or not.
                            if (baseEntity != null && !TextUtils.isEmpty(baseEntity.getError())){
                                if (baseEntity.isSuccess()){
                                    // Flipping 0 to 1 or 1 to 0 keeps list in step with the switch
                                    // the user just moved, so the next toggle sends the new value.
                                    switch (type){
                                        case 0:
                                            list.get(0).setStatus(list.get(0).getStatus()==0?1:0);
                                            break;
                                        case 1:
                                            list.get(1).setStatus(list.get(1).getStatus()==0?1:0);
                                            break;
                                        case 2:
                                            list.get(2).setStatus(list.get(2).getStatus()==0?1:0);
                                            break;
                                    }
                                }else {
                                    // Code "2000001" sends the user to login. Any other failure
                                    // shows the server message and restores the matching switch.
                                    if (baseEntity.getError().equals("2000001")){
                                        startLogin(PushActivity.this);
                                    }else {
                                        MyToast.ShowToast(baseEntity.getMessage());
                                        switch (type){
                                            case 0:
                                                // The status was not flipped, so checking the switch
                                                // against it puts the switch back where it was
                                                // before the user's tap.
                                                sb_choiceness_push.setCheckedNoEvent(list.get(0).getStatus()==0);
                                                break;
                                            case 1:
                                                sb_lecturer_push.setCheckedNoEvent(list.get(1).getStatus()==0);
                                                break;
                                            case 2:
                                                sb_announcement_push.setCheckedNoEvent(list.get(2).getStatus()==0);
                                                break;
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // After the retries run out, the switch is restored from the unchanged
                            // status through revertSwitch.
                            MyToast.ShowToast("网络异常，请稍后重试");
                            revertSwitch(type);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Resets one topic switch from its stored status without firing the listener. type must be 0,
     * 1 or 2, and list must already be loaded.
     */
    private void revertSwitch(int type){
        boolean on = list.get(type).getStatus()==0;
        switch (type){
            case 0:
                sb_choiceness_push.setCheckedNoEvent(on);
                break;
            case 1:
                sb_lecturer_push.setCheckedNoEvent(on);
                break;
            case 2:
                sb_announcement_push.setCheckedNoEvent(on);
                break;
        }
    }

    /**
     * 点击事件
     *
     * @param view 需要响应点击事件的控件
     */
    @Override
    public void onClick(View view) {
        // Only the back view is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
