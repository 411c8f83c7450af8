/*
 * Shows details of the current live course beside a paged list of videos by the same lecturer. The
 * course data is read from NewLiveVideoActivity.liveInfo when the view is created. onCreateView
 * binds the views and shows the loading state, initView wires the refresh listeners, adapter and
 * presenter, and initData requests a page of videos and fills in the lecturer and course text.
 * Pull-to-refresh resets to page 1 and replaces the list, and load-more advances the page and
 * appends. getVideoResult applies the result, or on failure undoes the page step. A description
 * longer than 50 characters is shown cut short with a tappable link that toggles between the short
 * and full text.
 */
package nom.amixuse.huiying.fragment.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.Objects;

import nom.amixuse.huiying.mvp.live.ChatLiveRelatedMvp;
import nom.amixuse.huiying.presenter.live.ChatLiveRelatedPresenter;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.adapter.CourseFragmentAdapterTo;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.model.LiveInfo;
import nom.amixuse.huiying.model.newhome.RecomeIndex;
import nom.amixuse.huiying.utils.FakeBoldSpan;

public class LiveRelatedFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, ChatLiveRelatedMvp.view {


    /**
     * Shared instance for getInstance. It is reset only when this same object is destroyed.
     */
    public static LiveRelatedFragment liveRelatedFragment = null;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.iv_teacher)
    public ImageView ivTeacher;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.loading)
    public LinearLayout loading;
    @BindView(R.id.tv_introduction_spanbold)
    public TextView tvIntroductionSpanbold;
    @BindView(R.id.error)
    public LinearLayout error;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_teacher_bold)
    public TextView tvTeacherBold;
    @BindView(R.id.tv_teacher_introduction)
    public TextView tvTeacherIntroduction;
    @BindView(R.id.tv_bold1)
    public TextView tvBold1;
    @BindView(R.id.tv_time_bold)
    public TextView tvTimeBold;
    @BindView(R.id.tv_bold3)
    public TextView tvBold3;
    @BindView(R.id.tv_teacher2_bold)
    public TextView tvTeacher2Bold;
    @BindView(R.id.tv_bold4)
    public TextView tvBold4;
    /**
     * Stays null if getContext returned null at view creation, and Glide then skips loading the
     * lecturer photo.
     */
    public Context context;
    public CourseFragmentAdapterTo mVideoAdapter;
    /**
     * One-based page sent to the presenter. Refresh sets it to 1, load-more adds 1, and a failed
     * load-more subtracts it back.
     */
    public int page = 1;
    /**
     * True means the next result replaces the list, as on refresh. False means the result is
     * appended, as on load-more.
     */
    public boolean isItemClick = true;
    /**
     * Snapshot of the activity's static course info, taken in onCreateView.
     */
    public LiveInfo liveInfo;
    public static String TAG = "LiveRelatedFragment";

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liveRelatedFragment == this) {
            liveRelatedFragment = null;
        }
    }
    public ChatLiveRelatedPresenter chatLiveRelatedPresenter;

    public static LiveRelatedFragment getInstance() {
        if (liveRelatedFragment == null) {
            liveRelatedFragment = new LiveRelatedFragment();
        }
        return liveRelatedFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_chat_live_related, container, false);
        ButterKnife.bind(this, view);
        // Only the spinner is visible until the first result or error arrives.
        loading.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        if (getContext() != null) {
            context = getContext();
        }

        // Both initView and initData dereference liveInfo, so it has to be assigned first.
        this.liveInfo = NewLiveVideoActivity.liveInfo;
        // initView must run first because it creates the presenter that initData calls.
        initView();
        initData();
        return view;
    }


    /**
     * Rebuilds the full description followed by a 收起 link. The prefix 课程简介： is 5 characters, so it
     * occupies 0..5, the description 5..len+5 and the link len+5..len+7. For example, a
     * 60-character description is grey over 5..65, and the link covers 65..67.
     */
    private void setMoreClose(SpannableStringBuilder sb) {
        sb.clear();
        String str = "课程简介：";
        sb.append(str);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#4D4D4D")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new FakeBoldSpan(0), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        sb.append(liveInfo.getData().getInfo().getDescription());
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 5, liveInfo.getData().getInfo().getDescription().length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                MyLog.e(TAG, "点击收起");
                // setMoreOpen appends to the builder without clearing it, so the text is emptied
                // here first. The clear inside setMoreClose keeps the reverse toggle working the
                // same way.
                sb.clear();
                setMoreOpen(sb);


            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }
        };
        String str2 = "收起";
        sb.append(str2);

        sb.setSpan(clickableSpan, liveInfo.getData().getInfo().getDescription().length() + 5, liveInfo.getData().getInfo().getDescription().length() + 5 + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvIntroductionSpanbold.setText(sb);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvIntroductionSpanbold.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the short form: the prefix, the first 50 characters of the description, then ... and
     * a 更多 link. It needs a description of at least 50 characters and an empty builder. The grey
     * span covers 5..58 (5 + 50 + 3), and the link covers 58..60.
     */
    private void setMoreOpen(SpannableStringBuilder sb) {
        String str = "课程简介：";
        sb.append(str);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#4D4D4D")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new FakeBoldSpan(0), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        sb.append(liveInfo.getData().getInfo().getDescription().substring(0, 50)).append("...");
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 5, liveInfo.getData().getInfo().getDescription().substring(0, 50).length() + 5 + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                MyLog.e(TAG, "点击更多");
                // Both links edit the same builder instance, so each tap toggles the text already
                // shown in place.
                setMoreClose(sb);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }
        };
        String str2 = "更多";
        sb.append(str2);

        sb.setSpan(clickableSpan, liveInfo.getData().getInfo().getDescription().substring(0, 50).length() + 5 + 3, liveInfo.getData().getInfo().getDescription().substring(0, 50).length() + 5 + 3 + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvIntroductionSpanbold.setText(sb);
        tvIntroductionSpanbold.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void getVideoResult(Course course) {
        // Both indicators are stopped because the result may answer either a refresh or a
        // load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();

        if (course.isSuccess()) {
            List<DataList> vodAllList = course.getData().getVodAll();
            // An empty page keeps the existing rows, leaves the loading state and shows the all-loaded toast.
            if (vodAllList == null || vodAllList.size() == 0) {
                loading.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                showToast("已加载全部");
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);

                // On refresh the new page replaces the rows, and on load-more it is appended after
                // them.
                if (isItemClick) {
                    mVideoAdapter.setNewData(course.getData().getVodAll());
                } else {
                    mVideoAdapter.addData(course.getData().getVodAll());
                }

                // Load-more is turned back on only while the returned page is within the total.
                // Beyond it, the current setting is left unchanged.
                if (course.getData().getPage() > course.getData().getTotalPage()) {//当当前页大于总页数的时候
                } else {//如果当前页小于等于总页数的时候
                    refresh.setEnableLoadMore(true);
                }

            }

        } else {
            loading.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            // Only this error string shows the toast. Other failures step the load-more page back.
            if ("5000000".equals(course.getError())) {
                // Turning off load-more stops further page requests after the server reports
                // nothing more to load.
                refresh.setEnableLoadMore(false);

                showToast("已加载全部");
            } else if (!isItemClick) {
                page--;
            }

        }
    }


    @OnClick({R.id.error})
    public void onViewClicked(View view) {
        // A tap on the error view restarts the way a pull-to-refresh does: page 1, replacing the
        // list, with the spinner shown meanwhile.
        if (view.getId() == R.id.error) {
            error.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            onRefresh(refresh);

        }
    }

    @SuppressLint("SetTextI18n")
    public void initData() {
        // The request is sent before the text is filled in, and its result arrives later through
        // getVideoResult. Each refresh or load-more also fills the header fields again.
        chatLiveRelatedPresenter.getVideo(String.valueOf(liveInfo.getData().getInfo().getLecturer_id()), page);
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (context!=null){
                Glide.with(Objects.requireNonNull(context)).load(ImageUtils.getImageUrl(liveInfo.getData().getInfo().getLecturer().getThumb())).into(ivTeacher);
            }
        }

        tvTeacherIntroduction.setText("        "+liveInfo.getData().getInfo().getLecturer().getContent_1()+"，"+liveInfo.getData().getInfo().getLecturer().getContent_2() +"，"+liveInfo.getData().getInfo().getLecturer().getContent_3());

        // add_time is multiplied by 1000L to turn seconds into the milliseconds Date expects, and
        // the long literal keeps the product in long arithmetic.
        tvTimeBold.setText(DateUtil.parseDateToStr(new Date(liveInfo.getData().getInfo().getAdd_time() * 1000L), "yyyy--MM--dd HH:mm"));

        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Only descriptions over 50 characters get the toggle. Shorter ones are shown in full with
        // the same styling and no link.
        if (liveInfo.getData().getInfo().getDescription().length() > 50){
            setMoreOpen(sb);
        }else {
            String str = "课程简介：";
            sb.append(str);
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#4D4D4D")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new FakeBoldSpan(0), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            sb.append(liveInfo.getData().getInfo().getDescription());
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 5, liveInfo.getData().getInfo().getDescription().length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvIntroductionSpanbold.setText(sb);

        }

    }

    /**
     * The callbacks for course info and recommendations are left empty, because this fragment uses
     * only the video list.
     */
    @Override
    public void getLiveInfoResult(LiveInfo object) {
    }

    @Override
    public void getRecomeDataResult(RecomeIndex object) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts paging at 1 in replace mode.
        page = 1;
        isItemClick = true;
        initData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more requests the next page in append mode. getVideoResult rolls page back on
        // failure unless the error is 5000000.
        page++;
        isItemClick = false;
        initData();
    }

    @Override
    public void onError(String type, Throwable error) {
        // All three request types show the same error state and end both indicators as failed. Any
        // other type leaves the views unchanged.
        switch (type) {
            case "liveInfo":
            case "video":
            case "recome":
                LiveRelatedFragment.this.loading.setVisibility(View.GONE);
                LiveRelatedFragment.this.refresh.setVisibility(View.GONE);
                LiveRelatedFragment.this.error.setVisibility(View.VISIBLE);
                LiveRelatedFragment.this.refresh.finishRefresh(false);
                LiveRelatedFragment.this.refresh.finishLoadMore(false);
                break;

        }
    }

    @Override
    public void onComplete(String type) {
        // Only liveInfo completion changes the views. A video result's views are handled in
        // getVideoResult, and video and 0 do nothing here.
        switch (type) {
            case "video":
                break;

            case "liveInfo":
                LiveRelatedFragment.this.loading.setVisibility(View.GONE);
                LiveRelatedFragment.this.refresh.setVisibility(View.VISIBLE);
                LiveRelatedFragment.this.error.setVisibility(View.GONE);
                LiveRelatedFragment.this.refresh.finishRefresh(true);
                LiveRelatedFragment.this.refresh.finishLoadMore(true);


                break;
            case "0":
                break;

        }
    }


    public void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        tvTitle.getPaint().setFakeBoldText(true);
        tvBold1.getPaint().setFakeBoldText(true);
        tvBold3.getPaint().setFakeBoldText(true);
        tvBold4.getPaint().setFakeBoldText(true);
        tvTimeBold.getPaint().setFakeBoldText(true);
        tvTeacherBold.getPaint().setFakeBoldText(true);
        tvTeacher2Bold.getPaint().setFakeBoldText(true);
        // Title and lecturer names are set only when the course data is present.
        if (liveInfo.getData() != null) {
            tvTitle.setText(liveInfo.getData().getInfo().getTitle());
            String name = liveInfo.getData().getInfo().getLecturer().getName();
            tvTeacherBold.setText(name);
            tvTeacher2Bold.setText(name);
        }
        // The adapter starts with a null list and receives its rows from getVideoResult.
        mVideoAdapter = new CourseFragmentAdapterTo(R.layout.item_live_video_related, null,context);
        mVideoAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(mVideoAdapter);

        // The presenter is created last, and initData uses it right after initView returns.
        chatLiveRelatedPresenter = new ChatLiveRelatedPresenter(this);
    }


}
