/*
 * Lists courses in a study plan, each with a thumbnail, progress, last-study text and action
 * buttons. Tapping the row opens the video screen. A per-row panel holds collect, add-to-plan,
 * share and close buttons, and only one row's panel is open at a time. The collect and plan
 * buttons call the server through MainApi on an IO thread and handle the reply on the main thread.
 * A successful reply updates the row's icon and writes the new flag back into the row's DataList,
 * so later rebinds show the same state. A login-required error code opens the one-click login
 * screen, and any other failure shows a toast.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.progressBar.RoundProgressBarWidthNumber;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wx.goodview.GoodView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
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

public class PlanRecordAdapter extends RecyclerView.Adapter<PlanRecordAdapter.RecordHolder> {
    /**
     * Held by reference: setData replaces it, and setMoreData and the server callbacks change it
     * in place.
     */
    private List<DataList> dataLists;
    private Context mContext;
    /**
     * Both popup animators are created on first use and shared by all rows.
     */
    private GoodView mGoodView_add;
    private GoodView mGoodView_coll;
    /**
     * Together with isShow, this marks the one row whose action panel is open; -1 with isShow
     * false means none is open.
     */
    private int currentIndex = -1;
    private boolean isShow;

    public PlanRecordAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<DataList> data) {
        dataLists = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setData, so setData must first have supplied a mutable,
     * non-null list.
     */
    public void setMoreData(List<DataList> data) {
        dataLists.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_course, null);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, final int position) {
        final DataList data = dataLists.get(position);

        if (data.getIs_buy() == 1) {
            holder.mIvBuy.setVisibility(View.VISIBLE);
        } else {
            holder.mIvBuy.setVisibility(View.GONE);
        }
        ImageUtils.setImageView(mContext,data.getThumb(),holder.image);
        holder.title.setText(data.getTitle());
        // Percent is turned into text and parsed as an int, so a value whose text isn't a whole
        // number, such as 12.5, throws NumberFormatException.
        holder.progressBar.setProgress(Integer.parseInt("" + data.getPercent()));
        holder.image1.setVisibility(View.VISIBLE);
        Log.e("ksakdassafaa", "  " + data.getLast_study_time());
        holder.description.setText(data.getDescription());
        // The label is filled from update_time, not from last_study_time.
        holder.other.setText(String.format("上次学习:%s", data.getUpdate_time()));

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video id is passed as a string extra, with type set to 0.
                mContext.startActivity(new Intent(mContext, VideoActivity.class)
                        .putExtra("videoId", "" + data.getVod_id())
                        .putExtra("type", 0));
            }
        });
        holder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVodColl(v, holder, position, data.getVod_id() + "");
            }
        });
        if (dataLists.get(position) != null) {
            // is_coll is a numeric string, with "1" meaning collected; setVodColl writes the same
            // "1" or "0" back after a toggle.
            holder.iv_star.setSelected(Integer.parseInt(data.getIs_coll()) == 1);
        }
        if (holder.iv_star.isSelected()) {
            holder.iv_star.setSelected(true);
        } else {
            holder.iv_star.setSelected(false);
        }
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddPlan(v, holder, position, data.getVod_id() + "");
            }
        });
        if (dataLists.get(position) != null) {
            // is_plan follows the same "1" or "0" rule, kept in step by setAddPlan.
            holder.iv_heart.setSelected(Integer.parseInt(data.getIs_plan()) == 1);
        }
        if (holder.iv_heart.isSelected()) {
            holder.iv_heart.setSelected(true);
        } else {
            holder.iv_heart.setSelected(false);
        }
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up again at click time, and the popup is anchored on the row
                // layout, not on the share button.
                shareVideo(holder.linearLayout, dataLists.get(position));
            }
        });
        holder.imageView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening a panel refreshes every row so that any panel open elsewhere collapses;
                // the check at the end of the bind then shows only this row's panel.
                currentIndex = position;
                isShow = true;
                notifyDataSetChanged();
            }
        });
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = -1;
                isShow = false;
                notifyDataSetChanged();
            }
        });

        // The panel is hidden explicitly in each case because recycled holders keep the visibility
        // of the row they last showed.
        if (!isShow) {
            holder.linearLayout2.setVisibility(View.GONE);
        } else {
            if (currentIndex == position) {
                holder.linearLayout2.setVisibility(View.VISIBLE);
            } else {
                holder.linearLayout2.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return !(dataLists == null || dataLists.size() <= 0) ? dataLists.size() : 0;
    }

    /**
     * Holds the row's views: the tap area, the panel toggle and close, the three action buttons
     * with their icons, and the purchased badge.
     */
    class RecordHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLayout, imageView10, linearLayout2, collect, add, share, close;
        private RoundedImageView image, image1;
        private TextView category, title, description, other;
        private RoundProgressBarWidthNumber progressBar;
        private ImageView iv_star, iv_heart;
        private final ImageView mIvBuy;

        public RecordHolder(@NonNull View itemView) {
            super(itemView);
            mIvBuy = itemView.findViewById(R.id.iv_buy);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            image = itemView.findViewById(R.id.image);
            image1 = itemView.findViewById(R.id.image1);
            category = itemView.findViewById(R.id.category);
            progressBar = itemView.findViewById(R.id.progressBar);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            other = itemView.findViewById(R.id.other);
            imageView10 = itemView.findViewById(R.id.imageView10);
            linearLayout2 = itemView.findViewById(R.id.linearLayout2);
            collect = itemView.findViewById(R.id.collect);
            add = itemView.findViewById(R.id.add);
            share = itemView.findViewById(R.id.share);
            close = itemView.findViewById(R.id.close);
            iv_star = itemView.findViewById(R.id.iv_star);
            iv_heart = itemView.findViewById(R.id.iv_heart);
        }
    }

    /**
     * Sends a one-element id list to addPlan; the id must parse as an int or Integer.parseInt
     * throws. retry(3) resubscribes up to three more times after an error before onError runs.
     */
    private void setAddPlan(View view, RecordHolder holder, int position, @NonNull String vod_id) {
        if (TextUtils.isEmpty(vod_id)) {
            return;
        }
        if (mGoodView_add == null) mGoodView_add = new GoodView(mContext);
        List<Integer> list = new ArrayList<>();
        list.add(Integer.parseInt(vod_id));
        MainApi.createApi().addPlan(list)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Addition>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Addition addition) {
                        // Status 1 means the course is now in the plan; the popup animation plays
                        // only for an add, while the heart and the model flag follow either
                        // result.
                        if (addition.isSuccess()) {
                            if (addition.getStatus() == 1) {
                                mGoodView_add.setImage(R.drawable.vod_add_plan_selected);
                                mGoodView_add.show(view);
                            }
                            holder.iv_heart.setSelected(addition.getStatus() == 1);
                            dataLists.get(position).setIs_plan(addition.getStatus() == 1 ? "1" : "0");
                        } else if (addition.getError().equals("2000001")) {
                            mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                        } else {
                            MyToast.ShowToast(addition.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // HttpException means the server answered with an error status; any other
                        // throwable, such as a timeout or no connection, is reported as a network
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
     * Works like setAddPlan but without retries; a null view, holder or id is ignored.
     */
    private void setVodColl(View view, RecordHolder holder, int position, String vod_id) {
        if (view == null || holder == null || vod_id == null) {
            return;
        }
        if (mGoodView_coll == null) mGoodView_coll = new GoodView(mContext);

        MainApi.createApi().setVodColl(vod_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Collect collect) {
                        if (collect.isSuccess()) {
                            // Status 1 means collected. The star always follows the reply, and the
                            // animation plays only when an item is collected, not when it is
                            // removed.
                            holder.iv_star.setSelected(collect.getStatus() == 1);
                            if (collect.getStatus() == 1) {
                                mGoodView_coll.setImage(R.drawable.vod_collect_selected);
                                mGoodView_coll.show(view);
                            }
                            // Writing the flag back keeps the star correct when this row is bound
                            // again.
                            dataLists.get(position).setIs_coll(collect.getStatus() == 1 ? "1" : "0");
                        } else if (collect.getError().equals("2000001")) {
                            mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                        } else {
                            MyToast.ShowToast(collect.getMessage());
                        }
                    }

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

    /**
     * The share image URL is built by putting the thumbnail into the shareImageBaseLink format
     * string, and the link is share_url with the item id appended. Each callback result only shows
     * a toast.
     */
    private void shareVideo(View view, DataList data) {
        MyPopupShareWindow popupShareWindow = new MyPopupShareWindow(mContext,
                view,
                data.getTitle(),
                data.getDescription(),
                String.format(mContext.getString(R.string.shareImageBaseLink), data.getThumb()),
                data.getShare_url() + data.getId(),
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
                });
        popupShareWindow.showPopupWindow(true);
    }
}
