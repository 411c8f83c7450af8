/*
 * Shows the detail panel for one live session: the title and lecturer name from the Live passed
 * in, then the lecturer's photo and introduction, a collapsible course description with a publish
 * time, and a paged list of that lecturer's videos. setLive must be called after onCreateView,
 * because initView touches the bound views. It starts a chain through the presenter. The
 * recommendation data yields the first live id and the lecturer whose name matches, and these
 * trigger the video request and the live-info request. Refresh resets the page and replaces the
 * list, load-more appends to it, and the presenter's completion and error callbacks switch between
 * the loading, content and error views.
 */
package nom.amixuse.huiying.fragment.chat.live;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.CourseFragmentAdapterTo;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.IndexDataLive;
import nom.amixuse.huiying.model.Live;
import nom.amixuse.huiying.model.LiveInfo;
import nom.amixuse.huiying.model.newhome.LecturerList;
import nom.amixuse.huiying.model.newhome.RecomeIndex;
import nom.amixuse.huiying.mvp.live.ChatLiveRelatedMvp;
import nom.amixuse.huiying.presenter.live.ChatLiveRelatedPresenter;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.FakeBoldSpan;
import nom.amixuse.huiying.utils.ImageUtils;

/**
 * Acts as its own refresh and load-more listener and as the presenter's view, so every network
 * result returns through the callbacks below on this instance.
 */
public class NewChatLiveRelatedFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, ChatLiveRelatedMvp.view {


    /**
     * One shared instance is kept until that fragment is destroyed; getInstance creates it on the
     * first call and returns that same object after.
     */
    private static NewChatLiveRelatedFragment newChatLiveRelatedFragment;
    private View view;
    private ChatLiveRelatedPresenter chatLiveRelatedPresenter;
    /**
     * Page sent with the next video request. It starts at 1, refresh resets it, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Lecturer name from the first live entry. getRecomeDataResult compares it with the lecturer
     * list, so initView must set it first.
     */
    private String name;
    private int lecture_id;
    /**
     * True for a first load or a refresh, which replaces the adapter data. False for load-more,
     * which appends and allows the page to be rolled back on failure.
     */
    private boolean isItemClick=true;

    /**
     * Takes no arguments, so the caller must supply the session afterwards through setLive.
     */
    public static NewChatLiveRelatedFragment getInstance() {
        if (newChatLiveRelatedFragment == null) {
            newChatLiveRelatedFragment = new NewChatLiveRelatedFragment();
        }
        return newChatLiveRelatedFragment;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bold1)
    TextView tvBold1;
    @BindView(R.id.tv_teacher_bold)
    TextView tvTeacherBold;
    @BindView(R.id.tv_time_bold)
    TextView tvTimeBold;
    @BindView(R.id.tv_introduction_spanbold)
    TextView tvIntroductionSpanbold;
    @BindView(R.id.tv_bold3)
    TextView tvBold3;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.tv_teacher2_bold)
    TextView tvTeacher2Bold;
    @BindView(R.id.tv_teacher_introduction)
    TextView tvTeacherIntroduction;
    @BindView(R.id.tv_bold4)
    TextView tvBold4;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.error)
    LinearLayout error;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private Live live;
    private CourseFragmentAdapterTo mVideoAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_chat_live_related, container, false);
        ButterKnife.bind(this, view);
        // Starts with only the loading view visible; onComplete for liveInfo or onError replaces
        // it.
        loading.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only when it is this object, so a newer instance stored by
        // getInstance is kept.
        if (newChatLiveRelatedFragment == this) {
            newChatLiveRelatedFragment = null;
        }
    }

    /**
     * Requires bound views and a live whose list has at least one entry, since initView reads
     * index 0. Each call builds a new adapter and presenter and restarts the request chain.
     */
    public void setLive(Live live) {
        this.live = live;
        initView();
        initData();
    }

    public void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        tvBold1.getPaint().setFakeBoldText(true);
        tvBold3.getPaint().setFakeBoldText(true);
        tvBold4.getPaint().setFakeBoldText(true);
        tvTimeBold.getPaint().setFakeBoldText(true);
        tvTeacherBold.getPaint().setFakeBoldText(true);
        tvTeacher2Bold.getPaint().setFakeBoldText(true);
        // Only the first live entry is shown.
        tvTitle.setText(live.getData().getLiveList().get(0).getTitle());
        name=live.getData().getLiveList().get(0).getName();
        tvTeacherBold.setText(name);
        tvTeacher2Bold.setText(name);
        // Starts the adapter with a null list; getVideoResult fills it.
        mVideoAdapter = new CourseFragmentAdapterTo(R.layout.item_live_video_related, null, getContext());
        mVideoAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(mVideoAdapter);
        // initData, refresh and load-more all use this presenter, so none of them can run before
        // initView.
        chatLiveRelatedPresenter = new ChatLiveRelatedPresenter(this);

    }

    /**
     * Id of the first recommended live, used for the live-info request.
     */
    private String chat_id;

    /**
     * Once this becomes true the description stays fully shown; no path sets it back to false.
     */
    private boolean isExpandDescripe = false;

    /**
     * Always begins with the recommendation request, and the video and live-info requests follow
     * from its result. Because of this, refresh and load-more re-run the whole chain.
     */
    public void initData() {
        chatLiveRelatedPresenter.getRecomeData();

    }

    @OnClick(R.id.error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.error:
                error.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                onRefresh(refresh);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        isItemClick=true;
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        isItemClick=false;
        initData();
    }


    @Override
    public void getVideoResult(Course course) {
        // Both finish calls run whatever the result, so the header and footer stop animating.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (course.isSuccess()) {
            List<DataList> vodList= course.getData().getVodAll();
            // An empty page only shows a toast and leaves the list unchanged.
            if(vodList==null|| vodList.size()==0){
                showToast("已加载全部");
            }else {
            recyclerView.setVisibility(View.VISIBLE);
            if (isItemClick){
                mVideoAdapter.setNewData(course.getData().getVodAll());
            }else {
                mVideoAdapter.addData(course.getData().getVodAll());
            }
            // Load-more stays enabled while the returned page does not exceed the total, for
            // example page 2 of 3. This branch never disables it.
            if (course.getData().getPage()<=course.getData().getTotalPage()){
                refresh.setEnableLoadMore(true);
            }}
        } else if ("5000000".equals(course.getError())) {
            refresh.setEnableLoadMore(false);
            showToast("已加载全部");
        } else if (!isItemClick) {
            page--;
        }
    }

    @Override
    public void getRecomeDataResult(RecomeIndex recomeIndex) {
        List<IndexDataLive> liveList = recomeIndex.getData().getLive();
        // Assumes at least one recommended live.
        chat_id = liveList.get(0).getL_id();
        // Every lecturer whose name equals name sets the photo and introduction and fires a video
        // request. With no match, no video request is made.
        for (int i = 0; i < recomeIndex.getData().getLecturerList().size(); i++) {
            if (name.equals(recomeIndex.getData().getLecturerList().get(i).getName())) {
                Glide.with(getContext()).load(ImageUtils.getImageUrl(recomeIndex.getData().getLecturerList().get(i).getThumb())).into(ivTeacher);
                // Leading spaces indent the text, and the three content parts are joined with
                // full-width commas.
                tvTeacherIntroduction.setText("        " + recomeIndex.getData().getLecturerList().get(i).getContent_1() + "，"
                        + recomeIndex.getData().getLecturerList().get(i).getContent_2() + "，"
                        + recomeIndex.getData().getLecturerList().get(i).getContent_3());
                lecture_id=  recomeIndex.getData().getLecturerList().get(i).getId();
                chatLiveRelatedPresenter.getVideo(String.valueOf(lecture_id), page);
            }
        }
        // Requested once after the loop, whether or not a lecturer matched.
        chatLiveRelatedPresenter.getLiveInfo(chat_id);
    }

    @Override
    public void getLiveInfoResult(LiveInfo liveInfo) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The label is five characters long, so the label spans run from 0 to 5 and the body span
        // starts at 5. For example, a 20-character description is coloured from 5 to 25.
        ssb.append("课程简介：");
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4D4D4D")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new FakeBoldSpan(0), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(liveInfo.getData().getInfo().getDescription());
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 5, liveInfo.getData().getInfo().getDescription().length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIntroductionSpanbold.setText(ssb);
        // Collapses to two lines with an orange end text, unless the description was already
        // expanded.
        toggleEllipsize(getContext(), tvIntroductionSpanbold, 2, ssb, "更多", "#FC8952", isExpandDescripe);
        tvIntroductionSpanbold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only expands; tapping an expanded description does nothing.
                if (!isExpandDescripe) {
                    isExpandDescripe = true;
                    tvIntroductionSpanbold.setMaxLines(Integer.MAX_VALUE);
                    toggleEllipsize(getContext(), tvIntroductionSpanbold, 2, ssb, "更多", "#FC8952", isExpandDescripe);
                }
            }
        });
        // add_time is treated as seconds and multiplied by 1000 into milliseconds for Date.
        tvTimeBold.setText(DateUtil.parseDateToStr(new Date(liveInfo.getData().getInfo().getAdd_time() * 1000L), "yyyy--MM--dd HH:mm"));
    }

    @Override
    public void onComplete(String type) {
        // Only the live-info completion, the last step of the chain, reveals the content; the
        // other types are ignored.
        switch (type) {
            case "0":
            case "video":
                break;
            case "liveInfo":
                loading.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
                refresh.finishRefresh(true);
                refresh.finishLoadMore(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String type, Throwable e) {
        // A failure at any step of the chain hides both loading and content and shows the retry
        // view.
        switch (type) {
            case "recome":
            case "video":
            case "liveInfo":
                loading.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
                refresh.finishRefresh(false);
                refresh.finishLoadMore(false);
                break;
            default:
                break;
        }
    }

    /**
     * Waits for a global layout pass, since the TextView width is known only after layout. The
     * listener removes itself after running once.
     */
    public void toggleEllipsize(Context context, TextView tv, int maxLine, SpannableStringBuilder originText, String endText, String endColorID, boolean isExpand) {
        if (TextUtils.isEmpty(originText))
            return;

        /**
         * 1 Textview 的宽度异步加载的，去获取宽度
         * 2 ellipsize = end
         */
        final ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isExpand) {
                    tv.setText(originText);
                } else {
                    int paddingLeft = tv.getPaddingLeft();
                    int paddingRight = tv.getPaddingRight();
                    TextPaint tPaint = tv.getPaint();
                    float textSize = tv.getTextSize();
                    // paddingLeft  + paddingRight View获取的宽度，可能是xml中设置paddingLeft
                    float width = (tv.getWidth() - paddingLeft - paddingRight) * maxLine - textSize * endText.length();
                    CharSequence ellipsizeText = TextUtils.ellipsize(originText, tPaint, width, TextUtils.TruncateAt.END);
                    // end 是占位"更多"
                    if (ellipsizeText.length() < originText.length()) {
                        String expandText = ellipsizeText + endText;
                        SpannableStringBuilder ssb = new SpannableStringBuilder(expandText);
                        // expandText is a plain String, so the label and body colours are applied
                        // again using the same 0–5 label range as getLiveInfoResult.
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4D4D4D")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new FakeBoldSpan(0), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 5, ellipsizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Colours exactly the last endText.length() characters with the colour
                        // parsed from endColorID.
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor(endColorID)),
                                expandText.length() - endText.length(), expandText.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv.setText(ssb);
                    } else {
                        tv.setText(originText);
                    }
                }
                // Removes the listener so this pass runs once, using the method name that matches
                // the running API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }

        });

    }
}
