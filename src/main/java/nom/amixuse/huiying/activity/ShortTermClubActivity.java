/*
 * Hosts a club screen with three swipeable pages (chat, homework area, own stock list) kept in
 * step with a tab bar, plus a notice marquee, an online-count label and a market-gauge pointer.
 * Launch extras read in onCreate set the chat id, tutor flag, starting page and whether a clause
 * dialog must be shown first. initView then builds the pager and tabs and starts a weather request
 * whose result rotates the pointer. The chat page reports back through callback interfaces:
 * audience changes update the count, homework events are forwarded to the homework page and flag
 * its tab with a dot, and notice events show or hide the marquee bar. While the clause dialog is
 * up and chat history has loaded, a blurred snapshot of the pager covers the content until the
 * dialog is closed.
 */
package nom.amixuse.huiying.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.UpdateDialog;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.fragment.RecyclerViewFragment;
import nom.amixuse.huiying.fragment.chat.club.ClubMyStockFragment;
import nom.amixuse.huiying.fragment.chat.club.HomeWorkFragment;
import nom.amixuse.huiying.fragment.chat.club.NewChatFragment;
import nom.amixuse.huiying.fragment.chat.live.NewChatLiveStockConsultFragment;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.ClubNoticeInfo;
import nom.amixuse.huiying.model.HomeWorkReplyList;
import nom.amixuse.huiying.model.TabEntity;
import nom.amixuse.huiying.model.club.StockWeather;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.FastBlurUtil;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.view.MarqueeText;
import nom.amixuse.huiying.view.MyViewPager;

public class ShortTermClubActivity extends BaseActivity implements View.OnClickListener, NewChatFragment.LiveChatCallback, NewChatFragment.ApplyAssistantCallBack, NewChatFragment.HomeWorkListener, NewChatFragment.NoticeListener, UpdateDialog.WebDialogListener {

    /**
     * Tab labels; their count of three also sets how many placeholders initFragment adds, and so
     * the number of pages.
     */
    private String[] titles = {"聊天", "作业区", "自选股"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Filled by initFragment with placeholders that are never shown; only its size is read, by the
     * adapter's getCount.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RecyclerViewFragment mChoiceFragment;
    private RecyclerViewFragment mRecyclerViewFragment;
    private int mAudienceNum;
    /**
     * Falls back to 5 when the launch intent carries no chat_id.
     */
    private int chat_id;
    private int is_tutor;
    /**
     * Index of the page to open first, read from the currentFragment extra; values at or past
     * titles.length fall back to page 0.
     */
    private int type = 0;
    private ClubMyStockFragment mOptionalFragment;
    private NewChatFragment mNewChatFragment;
    private CommonTabLayout ct;
    private MyViewPager viewPager;
    private UpdateDialog dialog;
    private ImageView image;
    private Dialog mWeiboDialog;
    private String agree_club_view;
    private int is_agree_club;
    private String apply_tutor_view;
    /**
     * Created by the adapter's getItem; it stays null until page 1 has been built, which is why
     * every homework forwarder checks it first.
     */
    private HomeWorkFragment mHomeWorkFragment;
    private ClubNoticeInfo clubNoticeInfo;
    private LinearLayout cv_notice;
    private MarqueeText mMarqueeText;
    private TextView tv_num;
    private Handler mHandler;
    private ImageView mIvPointer;
    private TextView mTvWeather;
    private TextView mTvStore;
    private TextView mTvTime;
    private ObjectAnimator mCircleAnimator;
    /**
     * Kept so onDestroy can cancel the weather request before its callback touches views of a
     * destroyed screen.
     */
    private Disposable mWeatherDisposable;
    final int BASIC_CUSTOM_NOTIF_ID = 1;

    /**
     * Puts in every value onCreate reads back; the notice object is read back with
     * getSerializableExtra.
     */
    public static void newInstance(Context context, String name, int chat_id, int is_tutor, int currentFragment, int is_agree_club, int audienceNum, String agree_club_view, String apply_tutor_view, ClubNoticeInfo clubNoticeInfo) {
        Intent intent = new Intent(context, ShortTermClubActivity.class);
        intent.putExtra("chatName", name).putExtra("chat_id", chat_id).putExtra("is_tutor", is_tutor).putExtra("is_agree_club", is_agree_club).putExtra("agree_club_view", agree_club_view).putExtra("apply_tutor_view", apply_tutor_view).putExtra("currentFragment", currentFragment).putExtra("audienceNum", audienceNum).putExtra("clubNoticeInfo", clubNoticeInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_term_club);
        mHandler = new Handler();
        // Missing extras fall back to defaults: chat id 5, page 0, and is_agree_club 0, which
        // makes the clause dialog appear.
        chat_id = getIntent().getIntExtra("chat_id", 5);
        is_tutor = getIntent().getIntExtra("is_tutor", 0);
        type = getIntent().getIntExtra("currentFragment", 0);
        is_agree_club = getIntent().getIntExtra("is_agree_club", 0);
        mAudienceNum = getIntent().getIntExtra("audienceNum", 0);
        agree_club_view = getIntent().getStringExtra("agree_club_view");
        apply_tutor_view = getIntent().getStringExtra("apply_tutor_view");
        clubNoticeInfo = (ClubNoticeInfo) getIntent().getSerializableExtra("clubNoticeInfo");
        // Order matters: initFragment fills the list whose size the adapter reports, so it runs
        // before initView attaches the adapter.
        initFragment();
        initView();
        if (is_agree_club == 0) {
            // After a configuration change the FragmentManager can restore the dialog under its
            // tag, so an existing one is reused with only the listener set again; otherwise a new
            // one is shown with the clause URL as its argument.
            dialog = (UpdateDialog) getSupportFragmentManager().findFragmentByTag("ClauseDialog");
            if (dialog != null) {
                dialog.setListener(this);
            } else {
                dialog = new UpdateDialog();
                dialog.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putString("Url", agree_club_view);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "ClauseDialog");
            }
        }
    }

    private void initView() {
        cv_notice = findViewById(R.id.linearLayout_tips);
        mMarqueeText = findViewById(R.id.early_plate_tips);
        tv_num = findViewById(R.id.tv_num);
        ct = findViewById(R.id.ct);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.iv_notice_close).setOnClickListener(this);
        findViewById(R.id.share).setVisibility(View.GONE);
        findViewById(R.id.function).setVisibility(View.VISIBLE);
        findViewById(R.id.function).setOnClickListener(this);
        findViewById(R.id.view).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText("汇富俱乐部");
        ((ImageView) findViewById(R.id.iv_setting)).setImageResource(R.mipmap.ic_settings_huifu_club);

        if (clubNoticeInfo != null) {
            mMarqueeText.setText(clubNoticeInfo.getNew_desc());
        }
        // Shows the starting online count; onAudienceNum keeps it current afterwards.
        tv_num.setText(mAudienceNum + "人在线");
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ShortTermClubPagerAdapter(getSupportFragmentManager()));
        //当前页的左右界面完全保存
        viewPager.setOffscreenPageLimit(2);
        // Runs after setAdapter because it moves the pager to the starting page.
        initTabAndViewPgerData();
        image = findViewById(R.id.image);
        mIvPointer = (ImageView) findViewById(R.id.iv_pointer);
        mTvWeather = (TextView) findViewById(R.id.tv_weather);
        mTvStore = (TextView) findViewById(R.id.tv_store);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        // Rotation turns about the pointer's left edge, 60 pixels down, rather than about its
        // centre.
        mIvPointer.setPivotX(0f);
        mIvPointer.setPivotY(60.0f);
        getStockWeather();
    }

    private void getStockWeather() {
        // retry(2) resubscribes up to twice after an error, so three attempts in all; the request
        // runs on the io scheduler and results arrive on the main thread, where the views are
        // touched. A final error is ignored and the gauge keeps its layout state.
        MainApi.createApi().getStockWeather()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StockWeather>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mWeatherDisposable = d;
                    }

                    @Override
                    public void onNext(StockWeather weather) {
                        // A response without success leaves the gauge untouched.
                        if (weather.isSuccess()){
                            float f = computeAngle(weather.getData().getStore());
                            // Angles of 180 or more sweep from 270; smaller ones are the wrapped
                            // upper range and sweep from 0. Example: store 45 gives 347 and sweeps
                            // from 270 to 347; store 65 gives 23 and sweeps from 0 to 23.
                            if (f >= 180){
                                mCircleAnimator = ObjectAnimator.ofFloat(mIvPointer , "rotation", 270 , f);
                            }else {
                                mCircleAnimator = ObjectAnimator.ofFloat(mIvPointer , "rotation", 0 , f);
                            }
                            // One linear two-second sweep with no repeat.
                            mCircleAnimator.setDuration(2000);
                            mCircleAnimator.setInterpolator(new LinearInterpolator());
                            mCircleAnimator.setRepeatCount(0);
                            mCircleAnimator.setRepeatMode(ObjectAnimator.RESTART);
                            mCircleAnimator.start();
                            mTvWeather.setText(weather.getData().getEstimate());
                            mTvStore.setText(weather.getData().getStore() + "%");
                            mTvTime.setText(weather.getData().getWeather_date());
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

    /**
     * Maps a 0 to 100 score to a rotation angle. Each ten-point band starts 18 degrees further on,
     * from 270 for 0 to 9 up to 360 for 50 to 59, then wraps to 18 for 60 to 69 and on to 72 for
     * 90 to 99; within a band the last digit adds one degree per point. Scores above 100 give 0.
     */
    private float computeAngle(int store) {
        // The last decimal digit is taken from the string form; for 37 that is 7, giving 324 plus
        // 7, so 331.
        String st = "" + store;
        int s = Integer.parseInt(st.substring(st.length() - 1, st.length()));

        if (store < 10){
            return s + 270;
        }else if (store < 20){
            return s + 288;
        }else if (store < 30){
            return s + 306;
        }else if (store < 40){
            return s + 324;
        }else if (store < 50){
            return s + 342;
        }else if (store < 60){
            return s + 360;
        }else if (store < 70){
            return s + 18;
        }else if (store < 80){
            return s + 36;
        }else if (store < 90){
            return s + 54;
        }else if (store < 100){
            // Only 100 reaches this branch, and its last digit is 0, so the result is 90.
            return s + 72;
        }else if (store == 100){
            return s + 90;
        }
        return 0.0f;
    }

    /**
     * Snapshots the pager, blurs it with radius 10 and shows it in the overlay image. The layout
     * call reuses the pager's current width and height, so a snapshot is only produced once the
     * pager has been laid out.
     */
    private void blurStack(){
        viewPager.setDrawingCacheEnabled(true);
        viewPager.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        viewPager.layout(0, 0, viewPager.getWidth(), viewPager.getHeight());
        Bitmap bitmap0 = getViewBitmap(viewPager, viewPager.getWidth(), viewPager.getHeight());
        FastBlurUtil.doBlur(bitmap0, 10, true);
        viewPager.setDrawingCacheEnabled(false);
        // onClose hides this overlay again.
        image.setVisibility(View.VISIBLE);
        image.setImageBitmap(bitmap0);
    }

    /*
     * 添加fragment的数据源
     * */
    private List<Fragment> initFragment() {
        // Adds one placeholder per title; the pager never receives these instances, since getItem
        // builds the real pages, so only the resulting count of three matters. onCreate ignores
        // the returned list.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(NewChatLiveStockConsultFragment.newInstance(0));
        }
        return fragments;
    }

    /*
     * 初始化TAB，关联ViewPager
     */
    private void initTabAndViewPgerData() {
        for (int i = 0; i < titles.length; i++) {
            // Each tab uses the same icon whether selected or not.
            mTabEntities.add(new TabEntity(titles[i], R.mipmap.back, R.mipmap.back));
        }
        ct.setTabData(mTabEntities);
        // Swipes and tab taps each update the other control, keeping tab and page in step; both
        // also clear the dot on the homework tab when it becomes current and close the soft
        // keyboard.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                ct.setCurrentTab(i);
                if (i == 1) ct.hideMsg(1);
                // A failure while closing the keyboard is only logged, so page switching goes on.
                try {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ct.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                viewPager.setCurrentItem(i);
                if (i == 1) ct.hideMsg(1);
                try {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // Guards the index read from the launch intent; 3 or more opens the chat page instead.
        if (type < titles.length) {
            ct.setCurrentTab(type);
            viewPager.setCurrentItem(type);
        } else {
            ct.setCurrentTab(0);
            viewPager.setCurrentItem(0);
        }

    }

    /**
     * Renders a view into a standalone bitmap of the given size through its drawing cache,
     * temporarily forcing caching on, a transparent cache background and full opacity, then
     * putting those settings back. Returns null when view is null or the cache cannot be built.
     */
    public Bitmap getViewBitmap(View view, int width, int height) {
        Bitmap bitmap = null;
        if (view != null) {
            view.clearFocus();
            view.setPressed(false);

            //启用绘图缓存
            boolean willNotCacheDrawing = view.willNotCacheDrawing();
            view.setWillNotCacheDrawing(false);

            // 保存绘图缓存的旧背景颜色
            int color = view.getDrawingCacheBackgroundColor();
            view.setDrawingCacheBackgroundColor(0);
            float alpha = view.getAlpha();
            view.setAlpha(1f);


            // A cache built with a non-zero background colour is dropped so it is rebuilt with the
            // transparent one.
            if (color != 0) {
                view.destroyDrawingCache();
            }
            // Measures and lays out at exactly width by height so the cache matches the requested
            // size.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
            view.buildDrawingCache();
            Bitmap drawingCache = view.getDrawingCache();
            if (drawingCache == null) {
                // The new RuntimeException is passed only so the log carries the calling stack
                // trace.
                Log.e("view.ProcessImageToBlur", "failed getViewBitmap(" + view + ")", new RuntimeException());
                return null;
            } else {
                // Copied because destroyDrawingCache below releases the cache bitmap.
                bitmap = Bitmap.createBitmap(drawingCache);
            }
            view.setAlpha(alpha);
            view.destroyDrawingCache();
            view.setWillNotCacheDrawing(willNotCacheDrawing);
            view.setDrawingCacheBackgroundColor(color);

        }
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Closes the keyboard before leaving so it does not stay open over the previous
                // screen.
                try {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.function:
                Intent intent = new Intent(this, HuifuClubSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_huifu_notice:
                Intent huifuNoticeIntent = new Intent(this, HuifuNoticeActivity.class);
                startActivity(huifuNoticeIntent);
                break;
            case R.id.iv_notice_close:
                // Hides the notice bar until createNotice shows it again.
                cv_notice.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Called by the chat page when someone joins or leaves; the count moves by exactly one per
     * event and the label is rewritten each time.
     */
    @Override
    public void onAudienceNum(boolean isAdd, String userName) {
        if (isAdd) {
            mAudienceNum += 1;
            tv_num.setText(mAudienceNum + "人在线");
            MyLog.e("汇富俱乐部聊天室用户情况：","当前总人数：" + mAudienceNum + "    加群用户：" + userName);
        } else {
            mAudienceNum -= 1;
            tv_num.setText(mAudienceNum + "人在线");
            MyLog.e("汇富俱乐部聊天室用户情况：","当前总人数：" + mAudienceNum + "   -退群用户：" + userName);
        }
    }

    @Override
    public void onNum(long num) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending weather response from reaching onNext and animating views
        // after the screen is gone.
        if (mWeatherDisposable != null) mWeatherDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void finishReceiveHistoryMessage() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ClauseDialog");
        if (fragment != null) {
            blurStack();
        }
    }

    @Override
    public void onBack() {
        Fragment clauseDialog = getSupportFragmentManager().findFragmentByTag("ClauseDialog");
        if (clauseDialog != null) {
            ((UpdateDialog) clauseDialog).dismiss();
        }
        finish();
    }

    @Override
    public void onClose() {
        Fragment clauseDialog = getSupportFragmentManager().findFragmentByTag("ClauseDialog");
        if (clauseDialog != null) {
            ((UpdateDialog) clauseDialog).dismiss();
        }
        image.setVisibility(View.GONE);
    }

    @Override
    public void applyAssistant() {
        Intent intent = new Intent("UPDATE_BG");
        intent.putExtra("name", "助教");
        intent.putExtra("type", "pressed");
        sendBroadcast(intent);
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(ShortTermClubActivity.this, "加载中...");
        UpdateDialog.newInstance(apply_tutor_view).show(getSupportFragmentManager(), "Assistant");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        }, 150);
    }

    @Override
    public void submitTask(final CloudChatMessage message, final int type) {
        // The homework page exists only after the adapter has built page 1; before that the event
        // is dropped.
        if (null != mHomeWorkFragment) {
            mHomeWorkFragment.submitTask(message, type);
            if (ct.getCurrentTab() != 1) {
                ct.showDot(1);
            }
        }
    }

    @Override
    public void taskReply(String json, final CloudChatMessage message) {
        // An empty payload is ignored.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        HomeWorkReplyList homeWorkReplyList = null;
        try {
            homeWorkReplyList = new Gson().fromJson(json, new TypeToken<HomeWorkReplyList>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            MyLog.e("消息转换错误", e.getMessage());
            e.printStackTrace();
        }
        // On malformed JSON the list stays null and is still passed on with the message.
        if (null != mHomeWorkFragment) {
            mHomeWorkFragment.taskReply(homeWorkReplyList, message);
            if (ct.getCurrentTab() != 1) {
                ct.showDot(1);
            }
        }
    }

    @Override
    public void deleteTaskReply(String id, CloudChatMessage message) {
        // Deletions and cancellations are forwarded without marking the homework tab.
        if (null != mHomeWorkFragment) {
            mHomeWorkFragment.deleteTaskReply(id, message);
        }
    }

    @Override
    public void deleteTask(String id, CloudChatMessage message) {
        if (null != mHomeWorkFragment) {
            mHomeWorkFragment.deleteTask(id, message);
        }
    }

    @Override
    public void cancelTaskChoice(String id, CloudChatMessage message) {
        if (null != mHomeWorkFragment) {
            mHomeWorkFragment.cancelChoice(id, message);
        }
    }

    @Override
    public void createTaskChoice(CloudChatMessage message) {
        if (null != mHomeWorkFragment) {
            mHomeWorkFragment.createChoice(message);
            if (ct.getCurrentTab() != 1) {
                ct.showDot(1);
            }
        }
    }

    @Override
    public void createNotice(ClubNoticeInfo clubNoticeInfo) {
        // The notice is stored even when the views are missing so deleteNotice can match it later;
        // the bar is shown only when views are bound and the notice is non-null.
        this.clubNoticeInfo = clubNoticeInfo;
        if (cv_notice != null && mMarqueeText != null) {
            if (clubNoticeInfo != null) {
                mMarqueeText.setText(clubNoticeInfo.getNew_desc());
                cv_notice.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void deleteNotice(String id) {
        // Hides the bar only when the deleted id equals the id of the stored notice; other ids, or
        // a stored notice without an id, leave it visible.
        if (clubNoticeInfo != null && !TextUtils.isEmpty(clubNoticeInfo.getNew_id())) {
            if (clubNoticeInfo.getNew_id().equals(id)) {
                if (cv_notice != null) cv_notice.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds the three pages by position; the page count comes from fragments.size().
     */
    private class ShortTermClubPagerAdapter extends FragmentPagerAdapter {
        public ShortTermClubPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // A new chat fragment is made on every call for position 0 and its four
                    // callbacks are wired to this activity each time, while pages 1 and 2 are
                    // created once and cached.
                    mNewChatFragment = NewChatFragment.newInstance(chat_id, is_tutor);
                    if (mNewChatFragment != null) {
                        mNewChatFragment.setCallback(ShortTermClubActivity.this);
                        mNewChatFragment.setApplyAssistantCallBackListener(ShortTermClubActivity.this);
                        mNewChatFragment.setHomeWorkListener(ShortTermClubActivity.this);
                        mNewChatFragment.setNoticeListener(ShortTermClubActivity.this);
                    }
                    return mNewChatFragment;
                case 1:
                    if (mHomeWorkFragment == null)
                        mHomeWorkFragment = HomeWorkFragment.newInstance(chat_id);
                    return mHomeWorkFragment;
                case 2:
                    if (mOptionalFragment == null) {
                        mOptionalFragment = ClubMyStockFragment.getInstance();
                    }
                    return mOptionalFragment;
            }
            // Positions outside 0 to 2 give null; getCount keeps the pager within that range.
            return null;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
