/*
 * Wraps the cloud push service from the push SDK factory behind methods for registration, device
 * id lookup, app-start reporting, account binding, switching and checking the push channel,
 * intent-service setup and tag listing. Each SDK call reports back through a callback, and most
 * callbacks only log. The three channel methods also write the TurnOn_TurnOff flag from their
 * callbacks and return its value, so that flag is the state they share.
 */
package nom.amixuse.huiying.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import io.reactivex.annotations.NonNull;

import nom.amixuse.huiying.service.MyPushIntentService;

/**
 * 推送的Service--封装方法
 *
 */

public class CloudPushServiceUtils {

    private static final String TAG = "CloudPushService";
    /**
     * Last known push channel state, starting true. Only the channel callbacks change it.
     */
    private boolean TurnOn_TurnOff ;
    private CloudPushService pushService;

    //获取云推送服务
    public CloudPushServiceUtils(){

        TurnOn_TurnOff = true;
        pushService = PushServiceFactory.getCloudPushService();

    }


    public void register(Context context) {
        if (null != pushService){
            pushService.register(context, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    MyLog.d(TAG, "初始化运通道成功");
                    // App-start reporting happens only after registration succeeds.
                    setOnAppStart();

                }

                @Override
                public void onFailed(String s, String s1) {
                    MyLog.d(TAG, "初始化运通道失败 -- errorcode:" + s + " -- errorMessage:" + s1);
                }
            });
        }
    }

    //获取设备的唯一标识-DeviceID，
    public String getDeviceID(){

        if (null != pushService){

            MyLog.e(TAG, "查询设备ID    "+pushService.getDeviceId());
            return pushService.getDeviceId();
        }
        // Without a service this returns the text "null", not a null reference.
        return "null";
    }

    //统计应用的活跃情况 onAppStart
    public void setOnAppStart(){
        if (null != pushService){

            pushService.onAppStart();
        }
    }

    /**
     * 通过账号将推送服务和应用内账号绑定，之后就可以通过账号定向推送。
     */
    public void bingAccount(@NonNull String userID){
        if (null != pushService){
            // The bind result is only logged, so the caller is not told whether it worked.
            pushService.bindAccount(userID, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    MyLog.e(TAG,"账号绑定推送--成功    "+s);
                }

                @Override
                public void onFailed(String s, String s1) {
                    MyLog.e(TAG,"账号绑定推送--失败     s："+s+"    s1："+s1);
                }
            });
        }
    }


    /**
     * 解绑账号
     */
    public void unbindAccount(){
        if (null != pushService){

            pushService.unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    MyLog.e(TAG,"账号解绑推送--成功    "+s);
                }

                @Override
                public void onFailed(String s, String s1) {
                    MyLog.e(TAG,"账号解绑推送--失败     s："+s+"    s1："+s1);
                }
            });
        }
    }


    /**
     * 开启推送通道
     * turnOnPushChannel
     */
    public boolean turnOnPushChannel(){

        if (null != pushService){

            pushService.turnOnPushChannel(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    MyLog.e(TAG,"打开推送通道        成功  "+s);
                    TurnOn_TurnOff = true;
                }

                @Override
                public void onFailed(String s, String s1) {
                    MyLog.e(TAG,"打开推送通道        失败    s："+s+"    s1："+s1);
                    MyToast.DebugToast("打开推送通道        失败    s："+s+"    s1："+s1);
                    TurnOn_TurnOff = false;
                }
            });
        }

        // Returns the flag as it stands when this method returns. The callback may still change it
        // afterwards, so the value can be the previous state.
        return TurnOn_TurnOff;
    }

    /**
     * 关闭推送通道
     * turnOffPushChannel
     */
    public boolean turnOffPushChannel(){

        pushService.turnOffPushChannel(new CommonCallback() {

            @Override
            public void onSuccess(String s) {
                MyLog.e(TAG,"关闭推送通道        成功  "+s);
                // Both outcomes record the channel as off.
                TurnOn_TurnOff = false;

            }

            @Override
            public void onFailed(String s, String s1) {
                MyLog.e(TAG,"关闭推送通道        失败    s："+s+"    s1："+s1);
                MyToast.DebugToast("关闭推送通道        失败    s："+s+"    s1："+s1);
                TurnOn_TurnOff = false;
            }
        });

        return TurnOn_TurnOff;
    }

    /**
     * 查询推送通道的状态-checkPushChannelStatus
     *
     *   查询结果异步更新，返回的是当前记录的状态
     *   - 开启了推送通道为true
     *   - 没有开启时为false
     */
    public boolean checkPushChannelStatus(){

        if (null != pushService){
            pushService.checkPushChannelStatus(new CommonCallback() {
                @Override
                public void onSuccess(String s) {

                    // An empty success reply leaves the flag as it was. "on" sets it true, and any
                    // other text sets it false.
                    if (!TextUtils.isEmpty(s)) {
                        MyLog.e(TAG,"成功---查询推送通道状态        s："+s);

                        // Returns on if the push channel is turned on, or off if the push channel is turned off.
                        TurnOn_TurnOff = s.equals("on");
                    }
                }

                @Override
                public void onFailed(String s, String s1) {
                    MyLog.e(TAG,"失败---查询推送通道状态        s："+s+"      s1："+s1);
                    TurnOn_TurnOff = false;
                }
            });

        }

        return TurnOn_TurnOff;
    }

    /**
     * setPushIntentService
     * 注册 接收推送消息
     */
    public void setPushIntentService(){
        if (pushService != null){
            // Only the class goes to the SDK; the instance made here serves just to obtain it.
            MyPushIntentService intentService = new MyPushIntentService();
            pushService.setPushIntentService(intentService.getClass());
        }
    }

    /**
     * 获取设备标签-listTags
     */
    public void queryListTag(){


        if (null != pushService){
            // 1：查询设备的标签
            pushService.listTags(1, new CommonCallback() {

                @Override
                public void onSuccess(String s) {

                    MyLog.e(TAG,"成功---查询标签s："+s);
                }

                // Failures are ignored without logging.
                @Override
                public void onFailed(String s, String s1) {
                }
            });
        }
    }

}
