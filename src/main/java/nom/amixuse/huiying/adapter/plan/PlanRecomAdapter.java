/*
 * Shows recommended videos, each row with a three-dot control that opens a hidden action panel
 * offering collect, add-to-plan, share and close. Only one panel is open at a time: the
 * adapter-wide isShow and currentIndex pick the row, and each tap redraws all rows. Collect and
 * add call the API, update the item's "1"/"0" string flag and the row's icon, and play a GoodView
 * animation when the result is on. A failure with code "2000001" opens OneClickLoginActivity
 * instead. Share opens MyPopupShareWindow built from the item's fields.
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
import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import retrofit2.HttpException;

/**
 * Each bound row attaches fresh click listeners that capture the bind-time position and holder.
 */
public class PlanRecomAdapter extends RecyclerView.Adapter<PlanRecomAdapter.PurchaseHolder> {

    public List<DataList> vaildList;
    public Context mContext;

    /**
     * Item count stored by addData; getItemCount returns this snapshot rather than reading the
     * list again.
     */
    public int size = 0;
    /**
     * With currentIndex, this decides which row shows linearLayout2. A row shows it only when
     * isShow is true and currentIndex equals that row's position.
     */
    public boolean isShow;
    /**
     * Each GoodView is created on first use in setAddPlan or setVodColl and reused for every later
     * animation of that kind.
     */
    public GoodView mGoodView_add;
    public GoodView mGoodView_coll;
    /**
     * Index of the row whose action panel is open; -1 when no panel is open.
     */
    public int currentIndex = -1;

    public PlanRecomAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list instead of appending, despite the name; a null list is ignored and keeps
     * the current data.
     */
    public void addData(List<DataList> datas) {
        if (datas == null) return;
        vaildList = datas;
        size = datas.size();
        notifyDataSetChanged();
    }

    /**
     * Returns the size snapshot, or 0 before the first non-null addData.
     */
    @Override
    public int getItemCount() {
        return vaildList != null ? size : 0;
    }

    @Override
    public void onBindViewHolder(PurchaseHolder holder, int position) {
        // Skips positions beyond the list in case it is smaller than the stored size.
        if (vaildList != null && position >= vaildList.size()) return;
        if (mContext == null) return;
        if (vaildList != null && vaildList != null) {
            ImageUtils.setImageView(mContext, vaildList.get(position).getThumb(), holder.image);
            holder.title.setText(vaildList.get(position).getTitle());
            // image1 is always hidden in this adapter.
            holder.image1.setVisibility(View.GONE);
            Log.e("ksakdassafaa", "  " + vaildList.get(position).getLast_study_time());
            holder.description.setText(vaildList.get(position).getDescription());
            holder.other.setText(vaildList.get(position).getBrowse() + "人观看");

            // The click handlers below read vaildList at the captured index when they run, so they
            // use whatever item is at that index at that moment.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, NewVideoActivity.class).putExtra("videoId", vaildList.get(position).getVod_id() + ""));
                }
            });

            vaildList.get(position);

            // Collect reports through setVodColl, which updates iv_star and the item's is_coll
            // flag.
            holder.collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DataList item = vaildList.get(position);
                    setVodColl(view, holder, position, item.getVod_id() + "");
                }
            });

            // The star shows selected only when is_coll is exactly the string "1"; it is set on
            // every bind so a recycled row drops its old state.
            if (vaildList.get(position) != null) {
                holder.iv_star.setSelected(vaildList.get(position).getIs_coll().equals("1"));
            }
            if (holder.iv_star.isSelected()) {
                holder.iv_star.setSelected(true);
            } else {
                holder.iv_star.setSelected(false);
            }

            // Add reports through setAddPlan, which updates iv_heart and the item's is_plan flag.
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DataList item = vaildList.get(position);
                    setAddPlan(view, holder, position, item.getVod_id() + "");
                }
            });

            // The heart follows is_plan the same way, with "1" meaning selected.
            if (vaildList.get(position) != null) {
                holder.iv_heart.setSelected(vaildList.get(position).getIs_plan().equals("1"));
            }
            if (holder.iv_heart.isSelected()) {
                holder.iv_heart.setSelected(true);
            } else {
                holder.iv_heart.setSelected(false);
            }

            // linearLayout is passed to the share window as its root view.
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareVideo(holder.linearLayout, vaildList.get(position));
                }
            });
        }


        // Opening a panel records this row and redraws every row, so a panel opened on another row
        // closes.
        holder.llPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentIndex = position;
                isShow = true;
                notifyDataSetChanged();
            }
        });

        // Closing resets to no open panel and redraws every row.
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentIndex = -1;
                isShow = false;
                notifyDataSetChanged();
            }
        });

        // Visibility is set on every bind, so a recycled view never shows a panel that belongs to
        // a different row.
        if (isShow == false) {
            holder.linearLayout2.setVisibility(View.GONE);
        } else {
            if (currentIndex == position) {
                holder.linearLayout2.setVisibility(View.VISIBLE);
            } else {
                holder.linearLayout2.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Inflates with the adapter's context and attaches the parent's layout params without adding
     * the view to the parent.
     */
    @Override
    public PurchaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_plan_recom, parent, false);

        return new PurchaseHolder(inflate);
    }

    /**
     * Holds every view of item_plan_recom, including views that this adapter never binds, such as
     * category and progressBar.
     */
    public class PurchaseHolder extends RecyclerView.ViewHolder {
        public View mView;
        public RelativeLayout relativeLayout;
        public LinearLayout linearLayout;
        public RoundedImageView image;
        public RoundedImageView image1;
        public TextView category;
        public RoundProgressBarWidthNumber progressBar;
        public TextView title;
        public TextView description;
        public TextView other;
        public LinearLayout llPoint;
        public LinearLayout linearLayout2;
        //collect add share close
        public LinearLayout collect;
        public LinearLayout add;
        public LinearLayout share;
        public LinearLayout close;
        public ImageView iv_star;
        public ImageView iv_heart;

        public PurchaseHolder(View itemView) {
            super(itemView);
            mView = itemView.findViewById(R.id.view);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            image = itemView.findViewById(R.id.image);
            image1 = itemView.findViewById(R.id.image1);
            category = itemView.findViewById(R.id.category);
            progressBar = itemView.findViewById(R.id.progressBar);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            other = itemView.findViewById(R.id.other);
            llPoint = itemView.findViewById(R.id.ll_point);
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
     * Adds one video to the plan and mirrors the server's status in the heart icon and the item's
     * is_plan flag.
     */
    private void setAddPlan(View view, PurchaseHolder holder, int position, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // One GoodView serves every add animation in this adapter.
        if (mGoodView_add == null) {
            mGoodView_add = new GoodView(mContext);
        }
        List<Integer> ids = new ArrayList<>();
        ids.add(Integer.parseInt(id));

        // retry(3) allows up to four attempts before onError. The work runs on an IO thread and
        // the results arrive on the main thread.
        MainApi.createApi().addPlan(ids).retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Addition>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Addition addition) {
                        if (addition.isSuccess()) {
                            int status = addition.getStatus();
                            // Status 1 is treated as in-plan and plays the add animation over the
                            // tapped view. Any other status stores "0".
                            if (status == 1) {
                                mGoodView_add.setImage(R.drawable.vod_add_plan_selected);
                                mGoodView_add.show(view);
                                vaildList.get(position).setIs_plan("1");
                            } else {
                                vaildList.get(position).setIs_plan("0");
                            }
                            // Only this holder's heart icon is updated; no list refresh is
                            // triggered.
                            holder.iv_heart.setSelected(addition.getStatus() == 1);

                        } else {
                            // Error code "2000001" opens OneClickLoginActivity. Other failures log
                            // the code with the id and show the server's message.
                            if (addition.getError().equals("2000001")) {
                                mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                            } else {
                                Log.e("jasnnsaccssaa", addition.getError() + ": " + id);
                                MyToast.ShowToast(addition.getMessage());
                            }
                        }
                    }

                    // An HttpException shows "server error, please retry later"; any other
                    // throwable shows "network error, please check the network".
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

    /**
     * Sends a collect request for one video and mirrors the returned status in the star icon and
     * the item's is_coll flag.
     */
    private void setVodColl(View view, PurchaseHolder holder, int position, String id) {
        // A null view, holder or id ends the call before any request or GoodView is created. An
        // empty id still passes this check.
        if (view == null || holder == null || id == null) return;
        if (mGoodView_coll == null) {
            mGoodView_coll = new GoodView(mContext);
        }
        // Unlike addPlan, this request has no retry; one failure goes straight to onError.
        MainApi.createApi().setVodColl(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Collect collect) {
                        // Status 1 selects the star, plays the collect animation and stores "1";
                        // any other status clears the star and stores "0".
                        if (collect.isSuccess()) {
                            holder.iv_star.setSelected(collect.getStatus() == 1);
                            if (collect.getStatus() == 1) {
                                mGoodView_coll.setImage(R.drawable.vod_collect_selected);
                                mGoodView_coll.show(view);
                                vaildList.get(position).setIs_coll("1");
                            } else {
                                vaildList.get(position).setIs_coll("0");
                            }
                        } else {
                            // Error code "2000001" opens OneClickLoginActivity; other failures
                            // show the server's message.
                            if (collect.getError().equals("2000001")) {
                                mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                            } else {
                                MyToast.ShowToast(collect.getMessage());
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

    /**
     * Opens a share popup for one item; the callback below only reports the outcome with a toast.
     */
    private void shareVideo(View rootView, DataList vlist) {
        // The toasts read, in Chinese, "share succeeded", "share cancelled" and "share failed".
        ShareCallback dialogShareCallback = new ShareCallback() {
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

        };
        // The image link comes from formatting the shareImageBaseLink string resource with the
        // thumb. The share URL is the item's share_url with its id appended directly, with no
        // separator added.
        MyPopupShareWindow myPopupShareWindow = new MyPopupShareWindow(mContext,
                rootView, vlist.getTitle(), vlist.getDescription(), String.format(mContext.getString(R.string.shareImageBaseLink), vlist.getThumb()), vlist.getShare_url() + vlist.getId(), dialogShareCallback);
        myPopupShareWindow.showPopupWindow(true);

    }
}
