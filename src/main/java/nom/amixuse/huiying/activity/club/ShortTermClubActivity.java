/*
 * Hosts a club screen with three pages (chat, homework area, watchlist) in a view pager kept in
 * step with a tab bar, plus a notice banner, an online count and a gauge from a stock-weather
 * request. launch packs the extras that onCreate reads before building the pages and views. The
 * chat fragment reports events through ClubChatFragment.Callback, and most are forwarded to the
 * homework fragment, with a dot on tab 1 when that tab is not showing. Until the user has agreed
 * to the club, a clause dialog is shown. Once chat history loads, a blurred snapshot of the pager
 * is placed behind that dialog.
 */
package nom.amixuse.huiying.activity.club;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.FastBlurUtil;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.StatusBarUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.MainActivity;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.dialog.UpdateDialog;
import nom.amixuse.huiying.fragment.club.ClubChatFragment;
import nom.amixuse.huiying.fragment.club.ClubHomeWorkFragment;
import nom.amixuse.huiying.fragment.club.ClubMyStockFragment;
import nom.amixuse.huiying.fragment.live.LiveStockConsultFragment;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.ClubNoticeInfo;
import nom.amixuse.huiying.model.HomeWorkReplyList;
import nom.amixuse.huiying.model.TabEntity;
import nom.amixuse.huiying.model.club.StockWeather;
import nom.amixuse.huiying.view.MarqueeText;
import nom.amixuse.huiying.view.MyViewPager;
import nom.amixuse.huiying.manage.IMManger;

/**
 * Title-bar clicks arrive through onClick, chat events through the Callback methods, and the
 * clause dialog's back and close buttons through onBack and onClose.
 */
public class ShortTermClubActivity extends BaseActivity implements View.OnClickListener, ClubChatFragment.Callback, UpdateDialog.WebDialogListener {

    public MyViewPager viewPager;
    public CommonTabLayout tabLayout;
    /**
     * The length of this array sets the number of placeholder fragments, the number of tabs and
     * the upper bound for the starting page.
     */
    public String[] tabTitles = {"聊天", "作业区", "自选股"};
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public ClubChatFragment chatFragment;
    /**
     * Falls back to 5 when the launching intent has no "chat_id" extra.
     */
    public int chatId;
    public ClubNoticeInfo noticeInfo;
    public LinearLayout tipsLayout;
    public MarqueeText tipsText;
    public int isTutor;
    public int isAgreeClub;
    public int audienceNum;
    public TextView onlineNumText;
    public RelativeLayout titleBar;
    public String agreeClubView, applyTutorView;
    /**
     * When false, leaving the screen starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP instead of
     * only finishing. It defaults to true, and launch never sets it.
     */
    public boolean isAppRunning;
    public UpdateDialog clauseDialog;
    public ImageView backgroundView;

    /**
     * Only its size is read, by ClubPagerAdapter.getCount; the pages actually shown are built in
     * getItem.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public int currentPage = 0;
    public Handler handler;
    public Dialog loadingDialog5;
    public ClubHomeWorkFragment homeWorkFragment;
    public ClubMyStockFragment myStockFragment;
    public ImageView pointerView;
    public ObjectAnimator pointerAnimator;
    public TextView weatherText, storeText, timeText;
    /**
     * Set in onSubscribe and disposed in onDestroy, so a weather reply arriving after the activity
     * is gone is dropped.
     */
    private Disposable weatherDisposable;

    /**
     * The extra keys here must match the ones read in onCreate; noticeInfo is read back with
     * getSerializableExtra.
     */
    public static void launch(Context context, String name, int chatId, int isTutor, int currentFragment, int isAgreeClub, int audienceNum, String agreeClubView, String applyTutorView, ClubNoticeInfo noticeInfo) {
        Intent intent = new Intent(context, ShortTermClubActivity.class);
        intent.putExtra("chatName", name)
                .putExtra("chat_id", chatId)
                .putExtra("is_tutor", isTutor)
                .putExtra("is_agree_club", isAgreeClub)
                .putExtra("agree_club_view", agreeClubView)
                .putExtra("apply_tutor_view", applyTutorView)
                .putExtra("currentFragment", currentFragment)
                .putExtra("audienceNum", audienceNum)
                .putExtra("clubNoticeInfo", noticeInfo);
        context.startActivity(intent);
    }

    public class ClubPagerAdapter extends FragmentPagerAdapter {

        public ClubPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Position 0 builds a new chat fragment on every call, while positions 1 and 2 reuse
            // the fragment cached in their field. FragmentPagerAdapter calls getItem only when its
            // manager holds no fragment for that position.
            switch (position) {
                case 0:
                    //聊天
                    chatFragment = ClubChatFragment.getInstance(chatId, isTutor);
                    // Routes the chat fragment's events back to this activity's Callback methods.
                    chatFragment.setCallback(ShortTermClubActivity.this);
                    fragment = chatFragment;
                    break;
                case 1:
                    //作业
                    if (homeWorkFragment == null) homeWorkFragment = ClubHomeWorkFragment.newInstance(chatId);
                    fragment = homeWorkFragment;
                    break;
                case 2:
                    //自选股
                    if (myStockFragment == null) myStockFragment = ClubMyStockFragment.getInstance();
                    fragment = myStockFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes tabTitles, which has the same length as fragments, so every valid position
            // has a title.
            return tabTitles[position];
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_term_club);
        StatusBarUtils.setTransparent(this);
        // Used by applyAssistant to close the loading dialog after a short delay.
        handler = new Handler();

        chatId = getIntent().getIntExtra("chat_id", 5);
        isTutor = getIntent().getIntExtra("is_tutor", 0);
        currentPage = getIntent().getIntExtra("currentFragment", 0);
        isAgreeClub = getIntent().getIntExtra("is_agree_club", 0);
        audienceNum = getIntent().getIntExtra("audienceNum", 0);
        agreeClubView = getIntent().getStringExtra("agree_club_view");
        applyTutorView = getIntent().getStringExtra("apply_tutor_view");
        noticeInfo = (ClubNoticeInfo) getIntent().getSerializableExtra("clubNoticeInfo");
        isAppRunning = getIntent().getBooleanExtra("isAppRunning", true);

        // initFragments must run before initViews, because setting the adapter reads the size of
        // fragments. initViews also needs the extras parsed above.
        initFragments();
        initViews();

        // An isAgreeClub value of 0 means the clause has not been accepted yet, so the dialog is
        // loaded with the agreeClubView URL.
        if (isAgreeClub == 0) {
            // After the activity is recreated, the dialog may already be restored under this tag.
            // In that case only the listener is reattached, so a second copy is not shown.
            clauseDialog = (UpdateDialog) getSupportFragmentManager().findFragmentByTag("ClauseDialog");
            if (clauseDialog != null) {
                clauseDialog.setListener(this);
            } else {
                clauseDialog = new UpdateDialog();
                clauseDialog.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putString("Url", agreeClubView);
                clauseDialog.setArguments(bundle);
                clauseDialog.show(getSupportFragmentManager(), "ClauseDialog");
            }
        }

    }

    //    Events
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the weather request or its result before the views are torn down.
        if (weatherDisposable != null) weatherDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Closes the soft keyboard before leaving. Any failure is only printed, so
                // navigation still happens.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isAppRunning) finish();
                else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.iv_huifu_notice:
                startActivity(new Intent(this, HuifuNoticeActivity.class));
                break;
            case R.id.iv_notice_close:
                tipsLayout.setVisibility(View.GONE);
                break;
            case R.id.function:
                startActivity(new Intent(this, HuifuClubSettingActivity.class).putExtra("chatId", chatId));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the chat fragment first. Its result is ignored, and normal dispatch
        // always follows.
        if (chatFragment != null) {
            chatFragment.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // When the chat fragment's emotion keyboard intercepts the back press (for example, to
        // close an open panel), the screen stays. Otherwise it leaves the same way as the back
        // button.
        if (chatFragment == null || !chatFragment.getEmotionKeyboardBuilder().interceptBackPress()) {
            if (isAppRunning) finish();
            else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (chatFragment != null) {
            // Runs after super.finish(), so the emotion keyboard panels are hidden on every exit
            // path that calls finish.
            chatFragment.getEmotionKeyboardBuilder().hideAll();
        }
    }

    @Override
    public void finishReceiveHistoryMessage() {
        Fragment webDialog = getSupportFragmentManager().findFragmentByTag("ClauseDialog");
        if (webDialog != null) {
            captureBlurredBackground();
        }
    }

    @Override
    public void onBack() {
        Fragment webDialog = getSupportFragmentManager().findFragmentByTag("ClauseDialog");
        if (webDialog != null) ((UpdateDialog) webDialog).dismiss();
        if (isAppRunning) finish();
        else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClose() {
        Fragment webDialog = getSupportFragmentManager().findFragmentByTag("ClauseDialog");
        if (webDialog != null) ((UpdateDialog) webDialog).dismiss();
        backgroundView.setVisibility(View.GONE);
    }

    @Override
    public void createTaskChoice(CloudChatMessage chatMessage) {
        if (homeWorkFragment != null) {
            homeWorkFragment.createChoice(chatMessage);
            if (tabLayout.getCurrentTab() != 1) tabLayout.showDot(1);
        }
    }

    @Override
    public void submitTask(CloudChatMessage chatMessage, int mDDButtonId) {
        if (homeWorkFragment != null) {
            homeWorkFragment.submitTask(chatMessage, mDDButtonId);
            if (tabLayout.getCurrentTab() != 1) tabLayout.showDot(1);
        }
    }

    @Override
    public void cancelTaskChoice(String chatName, CloudChatMessage chatMessage) {
        if (homeWorkFragment != null) {
            homeWorkFragment.cancelChoice(chatName, chatMessage);
        }
    }

    @Override
    public void deleteTask(String chatName, CloudChatMessage chatMessage) {
        if (homeWorkFragment != null) {
            homeWorkFragment.deleteTask(chatName, chatMessage);
        }
    }

    @Override
    public void taskReply(String replyJson, CloudChatMessage responseMsg) {
        if (!TextUtils.isEmpty(replyJson)) {
            HomeWorkReplyList homeWorkReply = null;
            try {
                Type sType = new TypeToken<HomeWorkReplyList>() {}.getType();
                homeWorkReply = new Gson().fromJson(replyJson, sType);
            } catch (com.google.gson.JsonSyntaxException e) {
                MyLog.e("消息转换错误", e.getMessage());
                e.printStackTrace();
            }
            if (homeWorkFragment != null) {
                homeWorkFragment.taskReply(homeWorkReply, responseMsg);
                if (tabLayout.getCurrentTab() != 1) tabLayout.showDot(1);
            }
        }
    }

    @Override
    public void deleteTaskReply(String chatName, CloudChatMessage chatMessage) {
        if (homeWorkFragment != null) {
            homeWorkFragment.deleteTaskReply(chatName, chatMessage);
        }
    }

    @Override
    public void deleteNotice(String chatId) {
        if (noticeInfo != null && String.valueOf(noticeInfo.getNew_id()).equals(chatId)) {
            if (tipsLayout != null) {
                tipsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void createNotice(ClubNoticeInfo clubNoticeInfo) {
        noticeInfo = clubNoticeInfo;
        if (tipsLayout != null && tipsText != null && clubNoticeInfo != null) {
            tipsText.setText(noticeInfo.getNew_desc());
            tipsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void applyAssistant() {
        Intent updateBgIntent = new Intent("UPDATE_BG");
        updateBgIntent.putExtra("name", "助教");
        updateBgIntent.putExtra("type", "pressed");
        sendBroadcast(updateBgIntent);

        loadingDialog5 = WeiboDialogUtils.createLoadingDialog(this, "加载中...");

        UpdateDialog updateDialog = UpdateDialog.newInstance(applyTutorView);
        updateDialog.show(getSupportFragmentManager(), "Assistant");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WeiboDialogUtils.closeDialog(loadingDialog5);
            }
        }, 150);
    }

    //    Methods
    public final void initViews() {
        // The status bar is made transparent in onCreate, so the title bar gets a top margin of
        // the status bar height. The cast requires the title bar's parent to be a LinearLayout.
        titleBar = findViewById(R.id.ll_base_title_orange_theme);
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        titleLayoutParams.setMargins(0, IMManger.getStatusBarHeight(this), 0, 0);
        titleBar.setLayoutParams(titleLayoutParams);

        tipsLayout = findViewById(R.id.linearLayout_tips);
        tipsText = findViewById(R.id.early_plate_tips);
        onlineNumText = findViewById(R.id.tv_num);
        tabLayout = findViewById(R.id.ct);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.iv_notice_close).setOnClickListener(this);

        findViewById(R.id.share).setVisibility(View.GONE);
        findViewById(R.id.function).setVisibility(View.VISIBLE);
        findViewById(R.id.function).setOnClickListener(this);
        findViewById(R.id.view).setVisibility(View.GONE);

        ((TextView)findViewById(R.id.title)).setText("汇富俱乐部");
        ((ImageView)findViewById(R.id.iv_setting)).setImageResource(R.drawable.ic_settings_huifu_club);

        // Without a notice, the tips text keeps whatever the layout supplies.
        if (noticeInfo != null) tipsText.setText(noticeInfo.getNew_desc());
        onlineNumText.setText(audienceNum + "人在线");

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ClubPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 keeps every page within two of the current one alive, so all three
        // fragments are created early. This gives the chat callbacks a homework fragment to
        // forward to.
        viewPager.setOffscreenPageLimit(2);

        initTabs();

        backgroundView = findViewById(R.id.image);
        pointerView = findViewById(R.id.iv_pointer);
        weatherText = findViewById(R.id.tv_weather);
        storeText = findViewById(R.id.tv_store);
        timeText = findViewById(R.id.tv_time);

        // Rotation in loadWeather turns the pointer around the point (0, 60) in the view's pixels,
        // not around its centre.
        pointerView.setPivotX(0);
        pointerView.setPivotY(60);

        loadWeather();
    }

    public final void initFragments() {
        // Adds one placeholder per title, so getCount returns 3 to match the tabs.
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(LiveStockConsultFragment.newInstance(0));
        }
    }

    public final void initTabs() {
        for (String tabTitle : tabTitles) {
            // Each tab uses the same drawable for its selected and unselected icon.
            tabEntities.add(new TabEntity(tabTitle, R.drawable.back, R.drawable.back));
        }
        tabLayout.setTabData(tabEntities);
        // Together with the tab listener below, this keeps the pager and tab bar pointing at the
        // same index, clears the homework dot on page 1 and hides the keyboard on every page
        // change.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                if (position == 1) tabLayout.hideMsg(1);
                try{
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                if (position == 1) tabLayout.hideMsg(1);
                try{
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Out-of-range values fall back to the first page. For example, currentFragment 5 with
        // three titles opens page 0.
        if (currentPage < tabTitles.length) {
            tabLayout.setCurrentTab(currentPage);
            viewPager.setCurrentItem(currentPage);
        } else {
            tabLayout.setCurrentTab(0);
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Measures the pager, lays it out at its current size, copies its drawing into a bitmap, blurs
     * that bitmap with radius 10, and shows it in backgroundView.
     */
    public final void captureBlurredBackground() {
        viewPager.setDrawingCacheEnabled(true);
        viewPager.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        viewPager.layout(0, 0, viewPager.getWidth(), viewPager.getHeight());
        Bitmap bitmap = getViewBitmap(viewPager, viewPager.getWidth(), viewPager.getHeight());
        FastBlurUtil.doBlur(bitmap, 10, true);
        viewPager.setDrawingCacheEnabled(false);
        backgroundView.setVisibility(View.VISIBLE);
        backgroundView.setImageBitmap(bitmap);
    }

    /**
     * Renders v at exactly width by height through its drawing cache and returns a copy. It
     * returns null when v is null or no cache could be built.
     */
    public Bitmap getViewBitmap(View v, int width, int height) {
        Bitmap bmp = null;
        if (null != v) {
            v.clearFocus();
            v.setPressed(false);
            boolean willNotCache = v.willNotCacheDrawing();
            v.setWillNotCacheDrawing(false);

            // Reset the drawing cache background color to fully transparent
            // for the duration of this operation
            int color = v.getDrawingCacheBackgroundColor();
            // The drawing-cache background colour and alpha are cleared for the capture and
            // restored afterwards, so the snapshot is fully opaque over a transparent background.
            v.setDrawingCacheBackgroundColor(0);
            float alpha = v.getAlpha();
            v.setAlpha(1f);
            // Any cache built with a non-transparent background colour is dropped so that
            // buildDrawingCache renders a fresh one.
            if (color != 0) {
                v.destroyDrawingCache();
            }

            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, width, height);
            v.buildDrawingCache();
            Bitmap cacheBitmap = v.getDrawingCache();
            if (cacheBitmap == null) {
                Log.e("view.ProcessImageToBlur", "failed getViewBitmap(" + v + ")", new RuntimeException());
                return null;
            }
            // Copies the cache because destroyDrawingCache below releases the cached bitmap.
            bmp = Bitmap.createBitmap(cacheBitmap);

            // Restore the view
            v.setAlpha(alpha);
            v.destroyDrawingCache();
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
        }
        return bmp;
    }

    /**
     * Maps a 0–100 score to a rotation angle. Each band of ten adds 18 degrees starting at 270,
     * and the last digit adds one degree. For example, 47 gives 342 + 7 = 349, 55 gives 365, 65
     * gives 18 + 5 = 23, and 100 gives 90. Scores above 100 give 0.
     */
    public final float storeToAngle(int store) {

        float angle = 0f;

        String storeStr = store + "";
        // Takes the last decimal digit from the string form. For 47, this is "7", which becomes 7.
        int end = Integer.parseInt(storeStr.substring(storeStr.length() - 1, storeStr.length()));

        if (store < 10) angle += (270 + end);
        else if (store < 20) angle += (288 + end);
        else if (store < 30) angle += (306 + end);
        else if (store < 40) angle += (324 + end);
        else if (store < 50) angle += (342 + end);
        else if (store < 60) angle += (360 + end);
        else if (store < 70) angle += (18 + end);
        else if (store < 80) angle += (36 + end);
        else if (store < 90) angle += (54 + end);
        else if (store < 100) angle += (72 + end);
        else if (store == 100) angle += (90 + end);

        return angle;
    }

    public final void loadWeather() {
        MainApi.createApi()
                .getStockWeather()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StockWeather>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        weatherDisposable = d;
                    }

                    @Override
                    public void onNext(StockWeather stockWeather) {
                        // Nothing is drawn or animated unless the response reports success.
                        if (stockWeather.isSuccess()) {
                            float angle = storeToAngle(stockWeather.getData().getStore());
                            // Scores from 60 up give angles under 180 and sweep from 0. Lower
                            // scores give angles from 270 upward and sweep from 270. For example,
                            // score 30 animates from 270 to 324.
                            if (angle < 180) {
                                pointerAnimator = ObjectAnimator.ofFloat(pointerView, "rotation", 0f, angle);
                            } else pointerAnimator = ObjectAnimator.ofFloat(pointerView, "rotation", 270f, angle);
                            // A single 2-second pass at constant speed, not repeated.
                            pointerAnimator.setDuration(2000);
                            pointerAnimator.setInterpolator(new LinearInterpolator());
                            pointerAnimator.setRepeatCount(0);
                            pointerAnimator.setRepeatMode(ObjectAnimator.RESTART);
                            pointerAnimator.start();

                            weatherText.setText(stockWeather.getData().getEstimate());
                            // The raw score is shown as a percentage. For example, 47 shows "47%".
                            storeText.setText(stockWeather.getData().getStore() + "%");
                            timeText.setText(stockWeather.getData().getWeather_date());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
