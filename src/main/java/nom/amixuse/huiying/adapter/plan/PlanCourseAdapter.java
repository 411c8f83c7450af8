/*
 * Lists the courses in a user's plan, optionally with one live-lesson header row, and gives each
 * course row actions: open its video, toggle favorite, toggle plan membership, share, and open or
 * close an action panel. When liveData has a name, position 0 is the header and every course row
 * is shifted by one, so getItemCount, getItemViewType and onBindViewHolder must apply the same
 * test. The favorite and plan buttons call the server through RxJava on an IO thread. They then
 * update the course object, its icon and the list on the main thread. currentIndex and isShow are
 * shared by all rows, so at most one course's panel is open, and each open or close rebinds every
 * row.
 */
package nom.amixuse.huiying.adapter.plan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.library.progressBar.RoundProgressBarWidthNumber;
import com.makeramen.roundedimageview.RoundedImageView;

import com.wx.goodview.GoodView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.IndexDataLive;
import nom.amixuse.huiying.model.plan.CourseList;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import retrofit2.HttpException;

/**
 * 计划课程
 */

public class PlanCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Courses in display order. addData replaces the list by reference, and a successful plan
     * removal shrinks it in place.
     */
    public List<CourseList> vaildList;
    /**
     * Live lesson for the header row. The header exists only while this is non-null with a
     * non-null name. setLiveData does not refresh rows, so the change shows only after a later
     * rebind.
     */
    public IndexDataLive liveData;
    /**
     * Receives the chat id when play is tapped during a live session. While it is null, play taps
     * do nothing.
     */
    public EnterLiveCallBack mEnterLiveCallBack;
    public Context mContext;
    public int size=0;
    /**
     * Created on the first favorite action and reused afterwards for the pop animation.
     */
    public GoodView mGoodView_coll;
    /**
     * Created on the first plan action and reused afterwards.
     */
    public GoodView mGoodView_add;
    /**
     * Course index, with the header offset already removed, whose action panel is open. It is -1
     * when none is open, and is read together with isShow.
     */
    public int currentIndex = -1;
    public boolean isShow;

    public PlanCourseAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored, so the current rows stay. A non-null list replaces the old one and
     * rebinds all rows, including the header.
     */
    public void addData(List<CourseList> vaildList){
        if (vaildList==null){
            return;
        }
        this.vaildList=vaildList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Without a named live item the count is just the number of courses. With one it is one
        // more, so 5 courses plus the header give 6 rows. A null course list gives 0 rows even
        // when live data exists.
        if (vaildList==null || liveData==null || liveData.getName()==null){
            return vaildList != null ? vaildList.size() : 0;
        }
        return vaildList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0, the live header, appears only at position 0 and only when live data has a name.
        // Every other position is type 1, a course row.
        if (liveData!=null && liveData.getName()!=null && position==0){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Dispatches on the holder's class. onCreateViewHolder maps type 1 to PurchaseHolder and
        // any other type to LiveHolder.
        if (holder1 instanceof  LiveHolder){
            LiveHolder holder = (LiveHolder) holder1;
            holder.mTitle.setText(liveData.getTitle());
            holder.mDesc.setText(liveData.getDescription());
            ImageUtils.setImageView(mContext,liveData.getL_thumb(),holder.mImage);
            // The live start time is in seconds and is scaled to milliseconds, then shown to the
            // minute.
            holder.mTime.setText(String.format("开课时间:%s", DateUtil.parseDateToStr(new Date(liveData.getLive_start()*1000L),"yyyy-MM-dd HH:mm")));
        }else if (holder1 instanceof PurchaseHolder){
            if (liveData != null&& liveData.getName()!=null){
                // Removes the header offset. With a live header, adapter position 3 reads course
                // index 2.
                position=position-1;
            }
            final PurchaseHolder holder = (PurchaseHolder) holder1;
            // Final copy so the listeners below can capture it. It is fixed at bind time, so a
            // listener acts on whatever course sits at that index when tapped.
            final int currentPos = position;
            ImageUtils.setImageView(mContext, vaildList.get(currentPos).getThumb(), holder.image);
            holder.title.setText(vaildList.get(currentPos).getTitle());
            // The percentage arrives as text and has to parse as an integer, otherwise parseInt
            // throws during binding.
            holder.progressBar.setProgress(Integer.parseInt(vaildList.get(currentPos).getPercentage()));
            holder.image1.setVisibility(View.VISIBLE);
            Log.e("ksakdassafaa","  ".concat(""+vaildList.get(currentPos).getLast_study_time()));
            holder.description.setText(vaildList.get(currentPos).getDescription());
            // The last study time is in seconds and is converted to milliseconds before
            // formatting.
            holder.other.setText(String.format("上次学习:%s", DateUtil.parseDateToStr(new Date(vaildList.get(currentPos).getLast_study_time()*1000L),"yyyy-MM-dd HH:mm")));
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, NewVideoActivity.class).putExtra("videoId",""+vaildList.get(currentPos).getVod_id()));
                }
            });
            if (vaildList.get(currentPos) != null) {
                // Series courses show the category badge. INVISIBLE keeps its space, so row
                // layouts stay aligned.
                holder.category.setVisibility(vaildList.get(currentPos).getIs_series() == 1 ? View.VISIBLE : View.INVISIBLE);
            }
            holder.collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setVodColl(view,holder,currentPos,vaildList.get(currentPos).getVod_id()+"");
                }
            });
            if (vaildList.get(currentPos) != null) {
                // Set on every bind from is_coll, so a recycled row never keeps another course's
                // star.
                holder.iv_star.setSelected(vaildList.get(currentPos).getIs_coll() == 1);
            }
            if (holder.iv_star.isSelected()){
                holder.iv_star.setSelected(true);
            }else{
                holder.iv_star.setSelected(false);
            }
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setAddPlan(view,holder,currentPos,vaildList.get(currentPos).getVod_id()+"");
                }
            });
            if (vaildList.get(currentPos) != null) {
                // The heart follows is_plan in the same way.
                holder.iv_heart.setSelected(vaildList.get(currentPos).getIs_plan() == 1);
            }
            if (holder.iv_heart.isSelected()){
                holder.iv_heart.setSelected(true);
            }else{
                holder.iv_heart.setSelected(false);
            }
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareVideo(holder.linearLayout,vaildList.get(currentPos));
                }
            });

            holder.llPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records this row as the open one and rebinds every row, so any other open
                    // panel closes.
                    currentIndex = currentPos;
                    isShow = true;
                    notifyDataSetChanged();
                }
            });
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the shared panel state so that no row shows a panel after the rebind.
                    currentIndex = -1;
                    isShow = false;
                    notifyDataSetChanged();
                }
            });
            // The panel shows only while a panel is open and belongs to this row. The comparison
            // uses the course index, not the adapter position.
            if (!isShow){
                holder.linearLayout2.setVisibility(View.GONE);
            }else{
                //展示
                if (currentIndex==position){
                    //打开
                    holder.linearLayout2.setVisibility(View.VISIBLE);
                }else{
                    holder.linearLayout2.setVisibility(View.GONE);
                }
            }

        }
    }

    //收藏
    private void setVodColl(View view, PurchaseHolder holder, int position, String videoId) {
        // Returns early if any argument is null. The course is captured before the request, so the
        // reply updates that object even if rows move in the meantime.
        if (null==view || null==holder ||null==videoId){
            return;
        }
        if (null==mGoodView_coll){
            mGoodView_coll = new GoodView(mContext);
        }
        final CourseList videoDetailed = vaildList.get(position);
        // The request runs on an IO thread and its result arrives on the main thread, where views
        // may be changed.
        MainApi.createApi().setVodColl(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Collect collect) {
                // On success the star follows the returned status. The pop animation plays only
                // when the status is 1.
                if (collect.isSuccess()) {
                    //收藏状态设置
                    holder.iv_star.setSelected(collect.getStatus() == 1);
                    if (collect.getStatus() == 1) {
                        mGoodView_coll.setImage(R.drawable.vod_collect_selected);
                        mGoodView_coll.show(view);
                    }
                    // Writes the result back into the course so a later rebind shows the same star
                    // state.
                    videoDetailed.setIs_coll(collect.getStatus() == 1 ? 1 : 0);
                    notifyDataSetChanged();
                } else {
                    // The error code "2000001" opens the one-click login screen. Any other failure
                    // shows the server's message.
                    if (collect.getError().equals("2000001")) {
                        mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                    } else {
                        MyToast.ShowToast(collect.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Retrofit raises HttpException for a non-2xx response. Other errors, such as a
                // lost connection, get the network message instead.
                if (e instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //计划
    private void setAddPlan(final View view, final PurchaseHolder holder, final int position, String videoId) {
        // An empty id skips the request. The id is sent as a one-element integer list, so it has
        // to be numeric.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        if (null==mGoodView_add){
            mGoodView_add = new GoodView(mContext);
        }
        List<Integer> list = new ArrayList<>();
        list.add(Integer.parseInt(videoId));
        Log.e("fsnrtwsqz",list.toString());
        final CourseList item = vaildList.get(position);
        // retry(3L) resubscribes up to three more times after an error, so onError runs only after
        // four failed attempts.
        MainApi.createApi().addPlan(list)
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Addition>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Addition addition) {
                        if (addition.isSuccess()) {
                            // Status 1 means the course is now in the plan and plays the pop. Any
                            // other successful status removes the course from this list and closes
                            // the open panel.
                            if (addition.getStatus() == 1) {
                                mGoodView_add.setImage(R.drawable.vod_add_plan_selected);
                                mGoodView_add.show(view);
                            }else {
                                vaildList.remove(item);
                                holder.linearLayout2.setVisibility(View.GONE);
                                currentIndex = -1;
                                isShow = false;
                            }
                            // The heart follows the status, then the whole list rebinds from the
                            // updated data.
                            holder.iv_heart.setSelected(addition.getStatus() == 1);
                            notifyDataSetChanged();
                        } else {
                            // The same login redirect and message handling as for favorites.
                            if (addition.getError().equals("2000001")) {
                                mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                            } else {
                                MyToast.ShowToast(addition.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //分享
    private void shareVideo(View view, CourseList entity) {
        // Builds a share popup from the course's title and description, an image link made by
        // inserting the thumbnail into the shareImageBaseLink string resource, and a page link
        // made by appending the course id to its share URL. The callbacks only show a toast with
        // the outcome.
        new MyPopupShareWindow(
                mContext, view,
                entity.getTitle(),
                entity.getDescription(),
                String.format(mContext.getString(R.string.shareImageBaseLink), entity.getThumb()),
                entity.getShare_url() + entity.getId(), new ShareCallback() {
            @Override
            public void success() {
                MyToast.ShowToast("分享成功");
            }

            @Override
            public void cancel() {
                MyToast.ShowToast("取消分享");
            }

            @Override
            public void failure() {
                MyToast.ShowToast("分享失败");
            }
        }).showPopupWindow(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates a course row, and every other type inflates the live header. Passing the
        // parent with attachToRoot false keeps each layout's own size parameters.
        if (viewType==1){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_plan_course, parent, false);
            return new PurchaseHolder(view);
        }else{
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_plan_live, parent, false);
            return new LiveHolder(view);
        }

    }

    public void setEnterLiveCallBack(EnterLiveCallBack enterLiveCallBack){
        mEnterLiveCallBack=enterLiveCallBack;
    }

    /**
     * Lets the host screen decide how to enter a live room, given its chat id.
     */
    public interface EnterLiveCallBack{
        void enterLive(int chatId);
    }

    public class LiveHolder extends RecyclerView.ViewHolder {
        public ImageView mImage;
        public TextView mTitle;
        public TextView mDesc;
        public TextView mTime;

        public LiveHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mTitle = itemView.findViewById(R.id.title_live);
            mDesc = itemView.findViewById(R.id.description);
            mTime = itemView.findViewById(R.id.class_begin_time);
            itemView.findViewById(R.id.ll_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mEnterLiveCallBack!=null){
                        // Enters only when the live message is exactly "直播中". Otherwise that
                        // message is shown as a toast.
                        if (liveData.getLive_msg().equals("直播中")){
                            mEnterLiveCallBack.enterLive(liveData.getChat_id());
                        }else{
                            MyToast.ShowToast(liveData.getLive_msg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Only stores the item. The header appears or disappears on the next count and rebind.
     */
    public void setLiveData(IndexDataLive liveData) {
        this.liveData = liveData;
    }

    /**
     * Caches a course row's views. linearLayout2 is the panel that llPoint opens and close hides,
     * and iv_star and iv_heart show the favorite and plan states.
     */
    public class PurchaseHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public RelativeLayout relativeLayout;
        public LinearLayout linearLayout;
        public RoundedImageView image;
        public RoundedImageView image1;
        public TextView category,title,description,other;
        public RoundProgressBarWidthNumber progressBar;
        public LinearLayout llPoint,linearLayout2,collect,add,share,close;
        public ImageView iv_star,iv_heart;

        public PurchaseHolder(View view) {
            super(view);
            mView = view.findViewById(R.id.view);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
            image = (RoundedImageView) view.findViewById(R.id.image);
            image1 = (RoundedImageView) view.findViewById(R.id.image1);
            category = (TextView) view.findViewById(R.id.category);
            progressBar = view.findViewById(R.id.progressBar);
            title = (TextView) view.findViewById(R.id.title);
            description = (TextView)view.findViewById(R.id.description);
            other = (TextView) view.findViewById(R.id.other);
            llPoint = (LinearLayout) view.findViewById(R.id.ll_point);

            linearLayout2 = (LinearLayout) view.findViewById(R.id.linearLayout2);
            collect = (LinearLayout) view.findViewById(R.id.collect);
            add = (LinearLayout) view.findViewById(R.id.add);
            share = (LinearLayout) view.findViewById(R.id.share);
            close = (LinearLayout) view.findViewById(R.id.close);
            iv_star = view.findViewById(R.id.iv_star);
            iv_heart = view.findViewById(R.id.iv_heart);
        }
    }

}
