/*
 * Binds a list of course video rows into a RecyclerView, with an optional header view at position
 * 0 and a single empty-state row while no list has been set. The layout id passed to the
 * constructor picks both the row layout and the binding branch, and TYPE splits the course-list
 * layout into single courses (1) and series (2); together they decide which id a row opens,
 * collects and shares. Row taps start activities, while the collect and add buttons call the
 * network API through RxJava, update the row's icon on the main thread and write the new status
 * back into the list item. The per-row menu panel is shared state: currentIndex and isShowMenu
 * mark the one row whose panel is open, and each open or close rebinds all rows.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.progressBar.RoundProgressBarWidthNumber;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wx.goodview.GoodView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.MoneyActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.TrainingBattalionActivity;
import nom.amixuse.huiying.activity.VideoActivity;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import retrofit2.HttpException;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; TYPE_EMPTY is returned only while dataList is
     * null.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_BODY = 1;
    public static final int TYPE_EMPTY = 2;

    /**
     * Row variant for the course-list layout: 1 shows the description and opens a single video, 2
     * shows an episode count and opens a series; other values leave the description untouched.
     */
    private int TYPE = 0;
    private List<DataList> dataList;
    private int size = 0;
    private Context mContext;
    private boolean isShowMenuSwitch = true; // 是否显示菜单按钮
    private View mHeaderView;
    /**
     * Layout inflated for every body row; binding, clicks, collecting and sharing compare it with
     * item_course_video_list, item_expired_course and item_purchased_course, and any other layout
     * falls to the generic branches.
     */
    private int ResourceId;

    /**
     * Header-free list index of the row whose menu panel is open, or -1 when none; read together
     * with isShowMenu in onBindViewHolder.
     */
    private int currentIndex = -1;
    /**
     * True while a menu panel is open; when false every panel is hidden whatever currentIndex
     * holds.
     */
    private boolean isShowMenu;

    /**
     * Created lazily on the first collect or add request and reused for every later animation.
     */
    private GoodView mGoodView_coll;
    private GoodView mGoodView_add;

    /**
     * A null list leaves dataList null, so the adapter starts with the empty-state row.
     */
    public VideoListAdapter(Context mContext, int type, int ResourceId, List<DataList> dataList, boolean isShowMenuSwitch) {
        this.mContext = mContext;
        this.TYPE = type;
        this.isShowMenuSwitch = isShowMenuSwitch;
        this.ResourceId = ResourceId;
        if (dataList != null) {
            this.dataList = dataList;
            this.size = dataList.size();
        }
    }

    /**
     * Replaces the whole list and refreshes every row; passing null switches back to the
     * empty-state row. The list is kept by reference, so later changes by the caller appear on the
     * next bind.
     */
    public void setData(List<DataList> dataList) {
        if (dataList != null) {
            this.size = dataList.size();
        } else {
            this.size = 0;
        }
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place. With no list yet the given one is adopted as is and a
     * full refresh is sent, since the empty-state row is being replaced rather than extended.
     */
    public void addData(List<DataList> list) {
        if (dataList != null) {
            dataList.addAll(list);
        } else {
            this.dataList = list;
            notifyDataSetChanged();
            return;
        }
        // The start index is the new size minus the added count, plus one when the header
        // occupies position 0, so 10 rows plus 5 new gives 15 − 5 + 1 = 11 with a header.
        notifyItemRangeInserted(dataList.size() - list.size() + (mHeaderView == null ? 0 : 1), list.size());
    }

    /**
     * Empties the list in place, so dataList stays non-null and no empty-state row appears; only
     * the header, if any, remains.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * The header takes position 0 and shifts every body row down by one in count, view type and
     * binding.
     */
    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header is wrapped in a VideoListHolder, but onBindViewHolder returns early for it,
        // so its fields are never used.
        if (viewType == TYPE_HEADER && mHeaderView != null)
            return new VideoListHolder(mHeaderView);
        // The empty layout is inflated only while no list is set; otherwise every non-header type
        // gets the constructor's row layout.
        if (viewType == TYPE_EMPTY && (dataList == null)) {
            return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_box, parent, false));
        }
        View view = LayoutInflater.from(mContext).inflate(ResourceId, parent, false);
        return new VideoListHolder(view);
    }

    /**
     * Binds one row: the header is skipped, the empty-state row gets its placeholder text, and
     * body rows are filled per layout before the click, collect, add, share and menu handlers are
     * attached. Each handler captures the header-free position computed below.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int Position) {
        if (getItemViewType(Position) == TYPE_HEADER)
            return;

        // Strip the header from the adapter position to index dataList, e.g. adapter position 3
        // with a header is list index 2.
        int position = mHeaderView == null ? Position : Position - 1;

        // Without a context nothing can be inflated or started, so the row is left unbound.
        if (mContext == null)
            return;
        // Empty-state branch; it applies only when the holder was created as an EmptyViewHolder.
        if ((dataList == null) && holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.ll_not_goods1.setVisibility(View.VISIBLE);
            emptyViewHolder.ll_not_goods1.setBackgroundColor(Color.parseColor("#ffffff"));
            emptyViewHolder.tv_not_goods1.setText("暂无数据");
            emptyViewHolder.tv_not_goods2.setVisibility(View.GONE);
        } else {
            if (dataList == null)
                return;
            // A position past the current list returns without binding, leaving the holder with
            // its previous content.
            if (position >= dataList.size())
                return;

            // Content depends only on the layout; a layout matching none of these gets no text or
            // image here but still receives the handlers below.
            if (ResourceId == R.layout.item_course_video_list) {
                ImageUtils.setImageView(mContext, dataList.get(position).getThumb(), ((VideoListHolder) holder).image);
                ((VideoListHolder) holder).title.setText(dataList.get(position).getTitle());
                ((VideoListHolder) holder).other.setText(String.format("%s人观看", dataList.get(position).getBrowse()));
                // TYPE 2 rows show the episode count instead of the description and hide the child
                // view with id view.
                if (TYPE == 1) {
                    ((VideoListHolder) holder).description.setTextSize(13);
                    ((VideoListHolder) holder).description.setText(dataList.get(position).getDescription());
                } else if (TYPE == 2) {
                    ((VideoListHolder) holder).description.setTextSize(12);
                    ((VideoListHolder) holder).description.setText(String.format("共%s节", dataList.get(position).getEpisode()));
                    ((VideoListHolder) holder).view.setVisibility(View.GONE);
                }
            } else if (ResourceId == R.layout.item_expired_course) {
                ((VideoListHolder) holder).buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Buying an expired course opens the payment screen with video type 0 and
                        // the row's id.
                        mContext.startActivity(new Intent(mContext, MoneyActivity.class).
                                putExtra("mVideoType", 0).
                                putExtra("videoId", dataList.get(position).getId()));
                    }
                });
                ImageUtils.setImageView(mContext, dataList.get(position).getThumb(), ((VideoListHolder) holder).image);
                ((VideoListHolder) holder).title.setText(dataList.get(position).getTitle());
                ((VideoListHolder) holder).description.setText(dataList.get(position).getDescription());
                ((VideoListHolder) holder).other.setText(String.format("%s人观看", dataList.get(position).getBrowse()));
            } else if (ResourceId == R.layout.item_purchased_course) {
                ((VideoListHolder) holder).progressBar.setProgress(Integer.parseInt(dataList.get(position).getPercent()));
                ImageUtils.setImageView(mContext, dataList.get(position).getThumb(), ((VideoListHolder) holder).image);
                ((VideoListHolder) holder).title.setText(dataList.get(position).getTitle());
                ((VideoListHolder) holder).description.setText(dataList.get(position).getDescription());
                ((VideoListHolder) holder).audience.setText(String.format("%s人观看", dataList.get(position).getBrowse()));
            }

            // Everything below runs in one try block: an exception at any step, for example a
            // holder field left null because the inflated layout lacks that view id, is printed
            // and the remaining handlers for this row are not attached.
            try {
                if (((VideoListHolder) holder).linearLayout != null) {
                    ((VideoListHolder) holder).linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The opened id depends on the layout: series go to
                            // TrainingBattalionActivity by id, TYPE 1 course videos by course_id,
                            // purchased courses by vod_id and expired courses by id, each as type
                            // 0.
                            if (ResourceId == R.layout.item_course_video_list && TYPE == 2) {
                                mContext.startActivity(new Intent(mContext, TrainingBattalionActivity.class).putExtra("series_id", dataList.get(position).getId()));
                            } else if (ResourceId == R.layout.item_course_video_list && TYPE == 1) {
                                mContext.startActivity(new Intent(mContext, VideoActivity.class)
                                        .putExtra("videoId", dataList.get(position).getCourse_id())
                                        .putExtra("type", 0)
                                );
                            } else if (ResourceId == R.layout.item_purchased_course) {
                                mContext.startActivity(new Intent(mContext, VideoActivity.class)
                                        .putExtra("videoId", dataList.get(position).getVod_id())
                                        .putExtra("type", 0)
                                );
                            } else if (ResourceId == R.layout.item_expired_course) {
                                mContext.startActivity(new Intent(mContext, VideoActivity.class)
                                        .putExtra("videoId", dataList.get(position).getId())
                                        .putExtra("type", 0)
                                );
                            } else {
                                // Generic rows: is_series "1" opens the video screen as type 1
                                // with id, falling back to vod_id when id is empty; any other
                                // value opens type 0 preferring vod_id and falling back to id.
                                if (!TextUtils.isEmpty(dataList.get(position).getIs_series())) {
                                    if (dataList.get(position).getIs_series().equals("1")) {
                                        if (!TextUtils.isEmpty(dataList.get(position).getId())) {
                                            mContext.startActivity(new Intent(mContext, VideoActivity.class)
                                                    .putExtra("videoId", dataList.get(position).getId())
                                                    .putExtra("type", 1)
                                            );
                                        } else {
                                            mContext.startActivity(new Intent(mContext, VideoActivity.class)
                                                    .putExtra("videoId", dataList.get(position).getVod_id())
                                                    .putExtra("type", 1)
                                            );
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(dataList.get(position).getVod_id())) {
                                            mContext.startActivity(new Intent(mContext, VideoActivity.class)
                                                    .putExtra("videoId", dataList.get(position).getVod_id())
                                                    .putExtra("type", 0)
                                            );
                                        } else {
                                            mContext.startActivity(new Intent(mContext, VideoActivity.class)
                                                    .putExtra("videoId", dataList.get(position).getId())
                                                    .putExtra("type", 0)
                                            );
                                        }
                                    }
                                } else {
                                    // An empty is_series is treated as a single video, with the
                                    // same vod_id-first choice.
                                    if (!TextUtils.isEmpty(dataList.get(position).getVod_id())) {
                                        mContext.startActivity(new Intent(mContext, VideoActivity.class)
                                                .putExtra("videoId", dataList.get(position).getVod_id())
                                                .putExtra("type", 0)
                                        );
                                    } else {
                                        mContext.startActivity(new Intent(mContext, VideoActivity.class)
                                                .putExtra("videoId", dataList.get(position).getId())
                                                .putExtra("type", 0)
                                        );
                                    }
                                }
                            }
                        }
                    });
                }
                // The category label shows only for series rows; when is_series is empty the label
                // keeps its recycled visibility.
                if (!TextUtils.isEmpty(dataList.get(position).getIs_series())) {
                    ((VideoListHolder) holder).category.setVisibility(dataList.get(position).getIs_series().equals("1") ? View.VISIBLE : View.INVISIBLE);
                }
                //收藏
                ((VideoListHolder) holder).collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The holder is passed along so the response can check that it still shows
                        // this row before changing the star.
                        setVodColl(view, holder, position, dataList.get(position));
                    }
                });
                // is_coll "1" selects the star; an empty value leaves the star as the recycled
                // view had it.
                if (!TextUtils.isEmpty(dataList.get(position).getIs_coll())) {
                    ((VideoListHolder) holder).iv_star.setSelected(dataList.get(position).getIs_coll().equals("1"));
                }
                if (((VideoListHolder) holder).iv_star.isSelected()) {
                    ((VideoListHolder) holder).iv_star.setSelected(true);
                } else {
                    ((VideoListHolder) holder).iv_star.setSelected(false);
                }
                //添加
                ((VideoListHolder) holder).add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the row's id is sent; setAddPlan returns without a request when it
                        // is empty.
                        setAddPlan(view, (VideoListHolder) holder, position, dataList.get(position).getId());
                    }
                });
                // Same rule for the heart, driven by is_add.
                if (!TextUtils.isEmpty(dataList.get(position).getIs_add())) {
                    ((VideoListHolder) holder).iv_heart.setSelected(dataList.get(position).getIs_add().equals("1"));
                }
                if (((VideoListHolder) holder).iv_heart.isSelected()) {
                    ((VideoListHolder) holder).iv_heart.setSelected(true);
                } else {
                    ((VideoListHolder) holder).iv_heart.setSelected(false);
                }
                //分享
                ((VideoListHolder) holder).share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup is anchored to the row's clickable layout rather than the
                        // tapped share button.
                        shareVideo(((VideoListHolder) holder).linearLayout, dataList.get(position));
                    }
                });
                //菜单
                if (isShowMenuSwitch) {
                    ((VideoListHolder) holder).imageView10.setVisibility(View.VISIBLE);
                } else {
                    ((VideoListHolder) holder).imageView10.setVisibility(View.INVISIBLE);
                }
                ((VideoListHolder) holder).imageView10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening a menu records this row and refreshes every row, so any other
                        // open panel closes.
                        currentIndex = position;
                        isShowMenu = true;
                        notifyDataSetChanged();
                    }
                });
                ((VideoListHolder) holder).close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing clears the marker for all rows, whichever row's close button was
                        // tapped.
                        currentIndex = -1;
                        isShowMenu = false;
                        notifyDataSetChanged();
                    }
                });
                // 判断 显示或者隐藏
                if (!isShowMenu) {
                    ((VideoListHolder) holder).linearLayout2.setVisibility(View.GONE);
                } else {
                    // At most one row shows its panel: the one whose list index equals
                    // currentIndex.
                    if (currentIndex == position) {
                        ((VideoListHolder) holder).linearLayout2.setVisibility(View.VISIBLE);
                    } else {
                        ((VideoListHolder) holder).linearLayout2.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In a grid the header spans the full width while every other item, including the empty-state
     * row, takes one column.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == TYPE_HEADER) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * With no list one slot is kept for the empty-state row, giving 1, or 2 with a header; a list
     * of 10 gives 10, or 11 with a header.
     */
    @Override
    public int getItemCount() {
        if (dataList != null) {
            return mHeaderView == null ? dataList.size() : dataList.size() + 1;// 有头部时多加一个条目数
        } else {
            return mHeaderView == null ? 1 : 2;
        }
    }

    /**
     * Position 0 is the header only when one is set; every other position is the empty-state row
     * while the list is null and a body row otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            if (dataList == null) {
                return TYPE_EMPTY;
            }
            return TYPE_BODY;
        }
        if (position == 0)
            return TYPE_HEADER;
        if (dataList == null) {
            return TYPE_EMPTY;
        }
        return TYPE_BODY;
    }

    /**
     * Looks up every view id used across the row layouts; an id missing from the inflated layout
     * leaves its field null.
     */
    public class VideoListHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayout, close, collect, add, share, imageView10;
        private LinearLayout linearLayout2;
        private RelativeLayout relativeLayout;
        private RoundedImageView image;
        private TextView title, description, other, audience, total, last_study_time, category;
        private Button buy;
        private View view;
        private RoundProgressBarWidthNumber progressBar;
        private ImageView iv_star, iv_heart;

        public VideoListHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            image = itemView.findViewById(R.id.image);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            category = itemView.findViewById(R.id.category);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            other = itemView.findViewById(R.id.other);
            audience = itemView.findViewById(R.id.audience);
            total = itemView.findViewById(R.id.total);
            last_study_time = itemView.findViewById(R.id.last_study_time);
            imageView10 = itemView.findViewById(R.id.imageView10);
            view = itemView.findViewById(R.id.view);
            progressBar = itemView.findViewById(R.id.progressBar);
            linearLayout2 = itemView.findViewById(R.id.linearLayout2);
            collect = itemView.findViewById(R.id.collect);
            add = itemView.findViewById(R.id.add);
            share = itemView.findViewById(R.id.share);
            close = itemView.findViewById(R.id.close);
            iv_star = itemView.findViewById(R.id.iv_star);
            iv_heart = itemView.findViewById(R.id.iv_heart);
            buy = itemView.findViewById(R.id.buy);
        }
    }

    /**
     * Adds one video to the user's plan. The id must be numeric, since it is parsed into the
     * one-element int list the API takes.
     */
    private void setAddPlan(View view, VideoListHolder holder, int position, @NonNull String videoId) {
        if (TextUtils.isEmpty(videoId)) return;
        if (mGoodView_add == null) {
            mGoodView_add = new GoodView(mContext);
        }
        List<Integer> list = new ArrayList<>();
        list.add(Integer.parseInt(videoId));
        // retry(3) resubscribes after a failure up to three more times, so the request may be sent
        // four times before onError; the call runs on the io scheduler and results arrive on the
        // main thread.
        MainApi.createApi().addPlan(list)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Addition>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Addition result) {
                        // isSuccess is the request outcome and status the resulting state: status
                        // 1 means the video is now in the plan and plays the animation, and any
                        // other status shows the server message.
                        if (result.isSuccess()) {
                            if (result.getStatus() == 1) {
                                mGoodView_add.setImage(R.drawable.vod_add_plan_selected);
                                mGoodView_add.show(view);
                            } else {
                                MyToast.ShowToast(result.getMessage());
                            }
                            // The heart and the stored is_add both follow the returned status, so
                            // a later rebind shows the same state.
                            holder.iv_heart.setSelected(result.getStatus() == 1);
                            dataList.get(position).setIs_add(String.valueOf(result.getStatus()));
                        } else {
                            // Error code "2000001" sends the user to the login screen; any other
                            // failure just shows the message.
                            if (result.getError().equals("2000001")) {
                                mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                            } else {
                                MyToast.ShowToast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // HttpException means the server answered with an error status; any other
                        // throwable, such as a connection failure, is reported as a network
                        // problem.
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

    /**
     * Toggles the collected state of a row. The endpoint and id follow the layout: course_id for
     * TYPE 1 course lists, the series endpoint with id for TYPE 2, and vod_id for purchased
     * courses; any other layout, expired courses included, sends nothing.
     */
    private void setVodColl(View largeView, RecyclerView.ViewHolder holder, int position, DataList dataList) {
        if (largeView == null || holder == null) return;
        Observable<Collect> collectObservable;
        if (ResourceId == R.layout.item_course_video_list && TYPE == 1)
            collectObservable = MainApi.createApi().setVodColl(dataList.getCourse_id());
        else if (ResourceId == R.layout.item_course_video_list && TYPE == 2)
            collectObservable = MainApi.createApi().setSeriesColl(dataList.getId());
        else if (ResourceId == R.layout.item_purchased_course)
            collectObservable = MainApi.createApi().setVodColl(dataList.getVod_id());
        else
            collectObservable = null;
        if (collectObservable == null) return;
        if (mGoodView_coll == null) {
            mGoodView_coll = new GoodView(mContext);
        }
        collectObservable
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Collect data) {
                        if (data.isSuccess()) {
                            // The holder may have been rebound to another row while the request
                            // ran, so the star changes only when its adapter position minus the
                            // header still matches; with a header, adapter position 4 is list
                            // index 3.
                            if (holder.getAdapterPosition() - (mHeaderView == null ? 0 : 1) == position) {
                                ((VideoListHolder) holder).iv_star.setSelected(data.getStatus() == 1);
                            }
                            if (data.getStatus() == 1) {
                                mGoodView_coll.setImage(R.drawable.vod_collect_selected);
                                mGoodView_coll.show(largeView);
                            } else {
                                MyToast.ShowToast(data.getMessage());
                            }
                            // The list item is updated either way, so the row shows the right star
                            // when next bound. The outer class is named because the parameter
                            // dataList hides the field.
                            VideoListAdapter.this.dataList.get(position).setIs_coll(String.valueOf(data.getStatus()));
                        } else {
                            if (data.getError().equals("2000001")) {
                                mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                            } else {
                                MyToast.ShowToast(data.getMessage());
                            }
                        }
                    }

                    // After the retries are spent, a failure shows a message, as in setAddPlan.
                    @Override
                    public void onError(@NonNull Throwable e) {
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

    private void shareVideo(View view, DataList dataList) {
        String vod_id = null;
        // The share link uses course_id for TYPE 1 course lists, vod_id for purchased courses and
        // id for expired courses, the ids their rows open. A TYPE 2 series shares its share_url.
        if (ResourceId == R.layout.item_course_video_list && TYPE == 1)
            vod_id = dataList.getCourse_id();
        else if (ResourceId == R.layout.item_purchased_course)
            vod_id = dataList.getVod_id();
        else if (ResourceId == R.layout.item_expired_course)
            vod_id = dataList.getId();
        // The thumbnail is substituted into the shareImageBaseLink format; the page link is the
        // series' own share_url for TYPE 2 course lists and otherwise the shareVideoBaseLink
        // prefix followed by the chosen id. Each share outcome is reported with a toast.
        new MyPopupShareWindow(mContext, view,
                dataList.getTitle(),
                dataList.getDescription(),
                String.format(mContext.getString(R.string.shareImageBaseLink), dataList.getThumb()),
                ResourceId == R.layout.item_course_video_list && TYPE == 2 ? dataList.getShare_url() : mContext.getString(R.string.shareVideoBaseLink) + vod_id,
                new ShareCallback() {
                    @Override
                    public void success() {
                        MyToast.ShowToast("分享成功");
                    }

                    @Override
                    public void failure() {
                        MyToast.ShowToast("分享失败");
                    }

                    @Override
                    public void cancel() {
                        MyToast.ShowToast("取消分享");
                    }
                }).showPopupWindow(true);
    }

    //空数据的布局
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the empty_box layout; onBindViewHolder shows the first line with fixed text on
         * a white background and hides the second.
         */
        private LinearLayout ll_not_goods1;
        private TextView tv_not_goods1;
        private TextView tv_not_goods2;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ll_not_goods1 = itemView.findViewById(R.id.ll_not_goods1);
            tv_not_goods1 = itemView.findViewById(R.id.tv_not_goods1);
            tv_not_goods2 = itemView.findViewById(R.id.tv_not_goods2);
        }
    }
}
