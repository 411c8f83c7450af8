/*
 * Wraps the IM SDK for a chat client. init sets up the SDK once in the main process, restores the
 * last session from saved credentials and installs a force-offline handler. The other static
 * helpers join, quit and post to groups, keep one message listener registered, and log out. The
 * rest turns messages into styled text: getString renders SDK message elements, handler and
 * goodAssess prefix a chat line with badge images chosen from flags on a CloudChatMessage, and
 * textToGif swaps bracketed emoticon codes for animated spans. All state is static, and init must
 * run first because it stores the context that setUserStateListener uses and fills
 * emojiResourceList.
 */
package nom.amixuse.huiying.manage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMLogListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUser;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.session.SessionWrapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.NotOnLineActivity;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.CloudPushServiceUtils;
import nom.amixuse.huiying.utils.EmotionUtils;
import nom.amixuse.huiying.utils.IconTextSpan;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.VerticalImageSpanUtils;
import nom.amixuse.huiying.view.RichTextView.AnimatedGifDrawable;
import nom.amixuse.huiying.view.RichTextView.AnimatedImageSpan;

import retrofit2.HttpException;

public class IMManger {
    //IM SDK app id (placeholder)
    public  static int SDK_APPID = 0;
    //IM SDK account type (placeholder)
    public  static String ACCOUNT_TYPE = "0";

    public String ab="1";
    /**
     * Filled by init; nothing else in this class assigns it.
     */
    private static ArrayList<Integer> emojiResourceList;
    /**
     * Fallback login id used when the saved preferences hold no "userId" entry; userSig plays the
     * same role for the "usersig" entry.
     */
    public static String userId ="";
    public static String userSig ="";
    private static TIMUser mUser;
    private static TIMLogListener mTIMLogListener;
    private static TIMMessageListener mTIMMessageListener;
    private static TIMGroupEventListener mTimGroupEventListener;
    /**
     * Read when the class is first loaded, so MainApplication.getAppContext() must already return a
     * context by then.
     */
    private static SharedPreferences preferences=MainApplication.getAppContext().getSharedPreferences("userlogin",Context.MODE_PRIVATE);

    public static String longConnectionId = "@TGS#aFQGYTAFD";
    public static String roomId = "@TGS#aDA3TQ4EF";
    public static String CloudChatRoomId= "@TGS#aJODKYMFF";
    public  static  String baseurl = "rtmp://live-stream.example/live/channel01";
    /**
     * Stored by init and later used by setUserStateListener to start NotOnLineActivity, so that
     * listener needs init to have run first.
     */
    private static Context mContext;



    public static void init(Context context){
        mContext = context;
        Log.e("imsdk_version",TIMManager.getInstance().getVersion());
        //初始化SDKSDK初始化（第一步）
        if (SessionWrapper.isMainProcess(context)) {
            // Reached only in the main process, so SDK setup, auto-login and the user config
            // happen once; the emoji list loaded after this block is filled in every process.
            TIMSdkConfig config = new TIMSdkConfig(SDK_APPID)
                    .enableLogPrint(true)
                    .setLogLevel(3)
                    .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/justfortest/");
            // The SDK is initialised before autoLogin and setUserConfig are called on it.
            TIMManager.getInstance().init(context, config);
            // Tries to resume the session for the saved user id; when no id is saved, the static
            // userId is used instead.
            TIMManager.getInstance().autoLogin(preferences.getString("userId",userId), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    Log.e("djazjdjkdsadada","自动登录失败："+s+"  "+i);
                    // Only these two error codes lead to a full login with the stored id and
                    // signature; any other auto-login error is only logged.
                    if (i==6026||i==6208){

                        TIMManager.getInstance().login(preferences.getString("userId",userId), preferences.getString("usersig",userSig), new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                Log.e("djazjdjkdsadada","自动登录失败2："+s+"  "+i);
                                // When the second login also fails, the server-side logout runs,
                                // and the push account is unbound once that call completes.
                                loginOut();
                            }

                            @Override
                            public void onSuccess() {
                                Log.e("djazjdjkdsadada","自动登录成功2");
                            }
                        });

                    }

                }

                @Override
                public void onSuccess() {
                    Log.e("djazjdjkdsadada","自动登录成功");
                }
            });
            TIMUserConfig timUserConfig = new TIMUserConfig()
                    //设置用户状态变更事件监听器
                    .setUserStatusListener(new TIMUserStatusListener() {
                        @Override
                        public void onForceOffline() {
                            //被其他终端踢下线
                            Log.e("koooldsaasdfsfas","被挤下线");
                            // FLAG_ACTIVITY_NEW_TASK is needed because the context passed to init
                            // may not be an activity.
                            Intent intent = new Intent(context, NotOnLineActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);


                        }
                        @Override
                        public void onUserSigExpired() {
                            //userSig 失效
                            Log.e("koooldsaasdfsfas","失效");
                        }
                    });
            // This config carries only the status listener. userStatusListener later hands the SDK
            // a new config, and setUserStateListener changes the listener on the current one.
            TIMManager.getInstance().setUserConfig(timUserConfig);
        }
        emojiResourceList = EmojiManager.getEmojiResourceList();
        MyLog.i("TouristInfo","userId是"+userId);
    }
    /**
     * Builds a fresh config holding only the caller's listener and gives it to the SDK, in place
     * of the config set up in init.
     */
    public static void userStatusListener(TIMUserStatusListener mlisten){
        Log.e("jkfnaaassffsd","设置用户监听器了");
        TIMUserConfig timUserConfig = new TIMUserConfig()
                .setUserStatusListener(mlisten);
        TIMManager.getInstance().setUserConfig(timUserConfig);
    }

    /**
     * 退出登录
     */
    private static void loginOut() {
        // Calls the server logout and resubscribes up to two more times on error. The result and
        // error branches do nothing. The push account is unbound only in onComplete, which RxJava
        // calls after a normal finish but not after onError.
        MainApi.createApi().logout()
                .retry(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {

                        } else {

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {


                        if (e instanceof HttpException) {

                        } else {

                        }
                    }

                    @Override
                    public void onComplete() {
                        CloudPushServiceUtils cloudPushServiceUtils = new CloudPushServiceUtils();
                        cloudPushServiceUtils.unbindAccount();
                    }
                });
    }

    public static void setUserStateListener(){
        // Handles being forced offline the same way as the listener installed by init, but uses
        // the stored mContext and sets the listener on the SDK's current user config instead of a
        // new one; mContext is null until init runs.
        TIMUserStatusListener timUserStatusListener = new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                //被其他终端踢下线
                Log.e("koooldsaasdfsfas","被挤下线");
                Intent intent = new Intent(mContext, NotOnLineActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);


            }
            @Override
            public void onUserSigExpired() {
                //userSig 失效
                Log.e("koooldsaasdfsfas","失效");
            }
        };
        TIMManager.getInstance().getUserConfig().setUserStatusListener(timUserStatusListener);
    }




    public static String getUserInfo(){
        // Returns the logged-in user as the SDK reports it.
        return TIMManager.getInstance().getLoginUser();
    }

    public static int getStatusBarHeight(Context context) {
        // Returns 0 when the platform defines no status_bar_height dimension, because
        // getIdentifier then returns 0.
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Unlike the private loginOut(), this only logs out of the SDK and reports through b; it makes
     * no server call.
     */
    public static void  loginOut(TIMCallBack b){
        TIMManager.getInstance().logout(b);
    }



    public static void applyJoinGroup(String groupId,TIMCallBack cb){
        // Sends the join request with an empty reason string.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", cb);
    }
    public static void  quitGroup(String groupId,TIMCallBack cb){
        TIMGroupManager.getInstance().quitGroup(groupId, cb);
    }
    public static void sendMessagetoGroup(String text,String groupId,TIMValueCallBack<TIMMessage> cb){
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        TIMMessage msg = new TIMMessage();
        //添加文本内容
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        // A nonzero result means the element was not added; the method then returns without
        // sending and without calling cb.
        if(msg.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(msg,cb);
    }
    public static void addMessageListener(TIMMessageListener l){
        // Keeps at most one listener registered: a new listener replaces the previous one, which
        // is first removed from the SDK, so repeated calls do not stack listeners.
        if(mTIMMessageListener==null){
            mTIMMessageListener =l ;
            TIMManager.getInstance().addMessageListener(mTIMMessageListener);
        }else {
            TIMManager.getInstance().removeMessageListener(mTIMMessageListener);
            mTIMMessageListener = null;
            mTIMMessageListener =l ;
            TIMManager.getInstance().addMessageListener(mTIMMessageListener);
        }
    }
    public static void setLog(TIMLogListener l){
        // The listener is neither stored nor registered with the SDK.
    }
    public static SpannableStringBuilder  getString(List<TIMElem> elems, Context mContext)
    {
        // Elements are handled in order and appended to one builder; element types other than
        // Text, Face and GroupSystem add nothing.
        SpannableStringBuilder result = new SpannableStringBuilder();
        for (int i = 0; i < elems.size(); i++){
            switch (elems.get(i).getType()){
                case Text:
                    result.append(((TIMTextElem)elems.get(i)).getText());
                    break;

                case Face:  //处理表情消息
                    TIMFaceElem e = (TIMFaceElem) elems.get(i);

                    // Start offset of the placeholder text that the image span will cover.
                    int fstart = result.length();
                    InputStream is=null;
                    try {
                        // Emoticons are read from assets by index, so index 12 opens
                        // emoticon/12.gif.
                        is=mContext.getAssets().open(String.format("emoticon/%d.gif", e.getIndex()));
                        if(is==null){
                            break;
                        }
                        Bitmap map= BitmapFactory.decodeStream(is);
                        Matrix matrix = new Matrix();
                        int width = map.getWidth();
                        int height = map.getHeight();
                        // Scales the decoded bitmap to twice its width and height before it
                        // becomes a span.
                        matrix.postScale(2, 2);
                        Bitmap bitmap = Bitmap.createBitmap(map, 0, 0, width, height, matrix, true);
                        ImageSpan span = new ImageSpan(mContext, bitmap, ImageSpan.ALIGN_BASELINE);
                        // The index digits are appended as placeholder characters and the span
                        // covers exactly that many: index 12 appends "12" and spans fstart to
                        // fstart+2.
                        result.append(String.valueOf(e.getIndex()));
                        result.setSpan(span, fstart, fstart +getNumLength(e.getIndex()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        is.close();
                    } catch (IOException imageError) {
                        // an emoticon that cannot be read is skipped
                    }
                    break;
                case GroupSystem:
                    Log.e("GroupcccSystem","来了");
                    TIMGroupSystemElem elem2 = (TIMGroupSystemElem)elems.get(i);
                    if (elem2!=null){
                        byte[] data = elem2.getUserData();
                        String user = elem2.getOpUser();
                        Log.e("GroupcccSystem",elem2.getPlatform()+"  user");
                    }
                    String s="";
                    try {
                        // The group system element's user data bytes are decoded as UTF-8 and
                        // appended as plain text.
                        s = new String(elem2.getUserData(), "utf-8");
                    } catch (UnsupportedEncodingException encodingError) {
                        encodingError.printStackTrace();
                        Log.e("GroupcccSystem",encodingError.getMessage()+"  错误");
                        // On a decoding failure nothing is appended for this element.
                        break;
                    }
                    Log.e("GroupcccSystem",s);
                    result.append(s);
                    break;
                default:
                    break;

            }
        }
        return result;
    }
    private static int getNumLength(int number){
        // Counts the characters of the decimal form, so 7 gives 1 and 123 gives 3; a minus sign
        // would also be counted.
        return String.valueOf(number).length();
    }


    /**
     * Builds only the badge prefix of a non-lecturer message, with no name or content; for any
     * other getIsLecturer value the returned builder is empty.
     */
    public static SpannableStringBuilder  goodAssess(TextView gifTextView, String content, final CloudChatMessage message, Context context){
        //定义图片图像

        SpannableStringBuilder result = new SpannableStringBuilder();
        // The list position of each badge span matches the digit code used below: 0 assistant, 1
        // crownVip, 2 zhizun, 3 cloudTerminal.
        Drawable Assistant = context.getResources().getDrawable(R.mipmap.assistant);
        Assistant.setBounds(0, 0,120,50);
        VerticalImageSpanUtils imageSpanAssistant=new VerticalImageSpanUtils(Assistant);
        Drawable crownVip = context.getResources().getDrawable(R.mipmap.crown_vip);
        crownVip.setBounds(0, 0,120,50);
        VerticalImageSpanUtils imageSpanCrownVip=new VerticalImageSpanUtils(crownVip);
        Drawable zhizun = context.getResources().getDrawable(R.mipmap.zhizun);
        zhizun.setBounds(15, 0,120,50);
        VerticalImageSpanUtils imageSpanZhizun=new VerticalImageSpanUtils(zhizun);
        Drawable cloudTerminal = context.getResources().getDrawable(R.mipmap.cloud_terminal);
        cloudTerminal.setBounds(15, 0,120,50);
        VerticalImageSpanUtils imageSpanCloudTerminal=new VerticalImageSpanUtils(cloudTerminal);
        List<VerticalImageSpanUtils>  imageSpanList=new ArrayList<>();
        imageSpanList.add(imageSpanAssistant);
        imageSpanList.add(imageSpanCrownVip);
        imageSpanList.add(imageSpanZhizun);
        imageSpanList.add(imageSpanCloudTerminal);


        if (message.getIsLecturer()==0){
            // Each flag that equals 1 appends its digit in ascending order, so text holds the
            // codes sorted, for example "13" when getIsVip and getIsCloud are both 1.
            String text="";
            if (message.getIsTutor()==1){
                text=text+"0";
            }
            if (message.getIsVip()==1){
                text=text+"1";
            }
            if (message.getIsSupreme()==1){
                text=text+"2";
            }
            if (message.getIsCloud()==1){
                text=text+"3";
            }
            result.append(text);
            int index=0;
            //发表者是助理以及会员的特殊显示
            for (int i=0;i<=5;i++){
                // Because the digits are sorted and each appears at most once, the next code found
                // always sits at position index, so every badge image covers its own digit: "13"
                // puts crownVip over 0..1 and cloudTerminal over 1..2.
                if (text.contains(String.valueOf(i))){
                    result.setSpan(imageSpanList.get(i), index, ++index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return result;
    }

    public static SpannableStringBuilder handler(TextView gifTextView, String content, final CloudChatMessage message, Context context,boolean isGoodAssess) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        // The sender name gets a leading space and a trailing ": ", so a name X becomes " X: ".
        String name= " "+message.getU_name() + ""+": ";
        String Content= message.getContent();
        Drawable Assistant = context.getResources().getDrawable(R.mipmap.assistant);
        Assistant.setBounds(0, 0,120,50);
        VerticalImageSpanUtils imageSpanAssistant=new VerticalImageSpanUtils(Assistant);
        Drawable crownVip = context.getResources().getDrawable(R.mipmap.crown_vip);
        crownVip.setBounds(0, 0,120,50);
        VerticalImageSpanUtils imageSpanCrownVip=new VerticalImageSpanUtils(crownVip);
        Drawable zhizun = context.getResources().getDrawable(R.mipmap.zhizun);
        zhizun.setBounds(15, 0,120,50);
        VerticalImageSpanUtils imageSpanZhizun=new VerticalImageSpanUtils(zhizun);
        Drawable cloudTerminal = context.getResources().getDrawable(R.mipmap.cloud_terminal);
        cloudTerminal.setBounds(15, 0,120,50);
        VerticalImageSpanUtils imageSpanCloudTerminal=new VerticalImageSpanUtils(cloudTerminal);
        // Adds two device badges to the four that goodAssess also uses; codes 4 and 5 select them
        // from the list.
        Drawable phone = context.getResources().getDrawable(R.mipmap.phone_model);
        phone.setBounds(15, 0,47,50);
        VerticalImageSpanUtils imageSpanphone=new VerticalImageSpanUtils(phone);
        Drawable computer = context.getResources().getDrawable(R.mipmap.computer_model);
        computer.setBounds(15, 0,67,50);
        VerticalImageSpanUtils imageSpancomputer=new VerticalImageSpanUtils(computer);
        List<VerticalImageSpanUtils>  imageSpanList=new ArrayList<>();
        imageSpanList.add(imageSpanAssistant);
        imageSpanList.add(imageSpanCrownVip);
        imageSpanList.add(imageSpanZhizun);
        imageSpanList.add(imageSpanCloudTerminal);
        imageSpanList.add(imageSpanphone);
        imageSpanList.add(imageSpancomputer);
        if (message.getIsLecturer()==0){
            String text="";
            // The tutor badge is left out when isGoodAssess is true.
            if (message.getIsTutor()==1&&!isGoodAssess){
                text=text+"0";
            }
            if (message.getIsVip()==1){
                text=text+"1";
            }
            if (message.getIsSupreme()==1){
                text=text+"2";
            }
            if (message.getIsCloud()==1){
                text=text+"3";
            }
            // Exactly one device code is always appended, so every non-lecturer line shows either
            // the phone badge or the computer badge.
            if (message.getIsMobile()==1){
                text=text+"4";
            }else {
                text=text+"5";
            }
            result.append(text);
            int index=0;
            // Trace: tutor, VIP and mobile give "014", so assistant spans 0..1, crownVip spans
            // 1..2 and phone spans 2..3.
            for (int i=0;i<=5;i++){
                if (text.contains(String.valueOf(i))){
                    result.setSpan(imageSpanList.get(i), index, ++index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            result.append(name);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FC8952"));
            // The name colour starts right after the badge digits, at text.length().
            result.setSpan(colorSpan,text.length(), text.length() + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if (message.getIsLecturer()==1){
            // Lecturer lines replace the badges with a two-character label drawn by IconTextSpan;
            // the name colour then starts at offset 2 to skip that label.
            result.append("讲师");
            result.setSpan(new IconTextSpan(context, R.color.title_color,"讲师"), 0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.append(name);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#DA273B"));
            result.setSpan(colorSpan1,2, 2+name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if (message.getIsLecturer()==2){
            // Uses the same layout for getIsLecturer()==2, with the orange label and name colour;
            // any other value adds no prefix and no name, only the content.
            result.append("助理");
            result.setSpan(new IconTextSpan(context,R.color.color_orange,"助理"), 0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.append(name);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F3972B"));
            result.setSpan(colorSpan,2, 2+name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Content is appended last so textToGif scans the whole line; its regex matches codes such
        // as "[5|L]" or "[12|L]", with one or two digits before "|L".
        result.append(Content);
        return textToGif(gifTextView,"\\[\\d{1,2}\\|L\\]",result,context);
    }


    /**
     * Each match of regex gets an image span over its characters, and the builder passed in is
     * changed in place and returned.
     */
    public static SpannableStringBuilder textToGif(final TextView gifTextView, String regex, SpannableStringBuilder result,Context context) {
        InputStream is = null;
        Pattern pattern=Pattern.compile(regex);
        // Matching runs over the builder itself; setSpan leaves its characters unchanged, so the
        // offsets of later matches stay valid.
        Matcher localMatcher = pattern.matcher(result);
        while (localMatcher.find()){
            String key = localMatcher.group();
            // Looks up the asset path for the whole matched code; any exception while opening or
            // decoding it sends control to the fallback below.
            String file= EmotionUtils.EMOTION_CLASSIC_MAP2.get(localMatcher.group());
            try {
                is=context.getAssets().open(file);
                AnimatedGifDrawable drawable = new AnimatedGifDrawable(is, new AnimatedGifDrawable.UpdateListener() {
                    @Override
                    public void update() {
                        // Each frame update asks the TextView to redraw; postInvalidate may be
                        // called from any thread, which keeps the span animating.
                        gifTextView.postInvalidate();
                    }
                });
                AnimatedImageSpan span = new AnimatedImageSpan(drawable);
                result.setSpan(span,localMatcher.start(),localMatcher.end() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                is.close();
            } catch (Exception e) {
                // fall back to a static image named by the text between the brackets
                String filename = key.substring(1, key.length() - 1);
                try {
                    // For "[5|L]" the fallback asset name is "5|L"; if that also fails, the code
                    // stays as plain text.
                    InputStream fallbackStream = context.getAssets().open(filename);
                    Bitmap bitmap = BitmapFactory.decodeStream(fallbackStream);
                    fallbackStream.close();
                    result.setSpan(new ImageSpan(context, bitmap), localMatcher.start(), localMatcher.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }catch (IOException es){
                    es.printStackTrace();
                }
                e.printStackTrace();
            }

        }
        // Returns the same builder that was passed in.
        return  result;
    }


}
