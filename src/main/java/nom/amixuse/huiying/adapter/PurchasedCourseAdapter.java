/*
 * Lists purchased courses, each showing a thumbnail, a title, a progress ring, a description and a
 * validity date. It also has a hidden action panel with collect, add to plan and share. Only one
 * row's panel is open at a time: currentIndex and isShow record it, and every open or close
 * rebinds all rows. Collect and add to plan call MainApi through RxJava, run the request on the io
 * scheduler and handle the result on the main thread. There they update the row's icon and also
 * write the returned status back into the row's DataList, so later binds show the new state. The
 * error code "2000001" opens the login screen, and any other failure shows a toast.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import io.reactivex.disposables.Disposable;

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
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import retrofit2.HttpException;

public class PurchasedCourseAdapter extends RecyclerView.Adapter<PurchasedCourseAdapter.PurchaseHolder> {
    public Context mContext;
    /**
     * Each GoodView is created on first use by its own action and reused after that.
     */
    public GoodView mGoodView_add;
    public GoodView mGoodView_coll;

    public PurchasedCourseAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // The count comes from size, which only addData sets.
        return size;
    }

    public int size = 0;
    /**
     * The list passed to addData is stored itself. The collect and add-plan results write their
     * flags into its entries.
     */
    public List<DataList> vaildList;
    /**
     * -1 means no row is chosen. A row's panel is shown only while isShow is true and currentIndex
     * equals that row's position.
     */
    public int currentIndex = -1;
    public boolean isShow;

    public void addData(List<DataList> vaildList) {
        // A null list is ignored, so the previous list and count stay in place.
        if (vaildList == null) return;
        this.vaildList = vaildList;
        size = vaildList.size();
        notifyDataSetChanged();
    }

    @Override
    public PurchaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_purchased_course, parent, false);
        return new PurchaseHolder(view);
    }

    @Override
    public void onBindViewHolder(final PurchaseHolder holder, final int position) {
        // Positions at or past the end of the stored list are skipped.
        if (vaildList != null && position >= vaildList.size()) return;
        if (mContext == null) return;

        ImageUtils.setImageView(mContext, vaildList.get(position).getThumb(), holder.image);
        holder.title.setText(vaildList.get(position).getTitle());
        // percent must be a whole-number string: "75" gives 75, while a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        holder.progressBar.setProgress(Integer.parseInt(vaildList.get(position).getPercent()));
        holder.image1.setVisibility(View.VISIBLE);
        holder.description.setText(vaildList.get(position).getDescription());
        // validity_period is in seconds and is multiplied by 1000L into milliseconds for Date. For
        // example, 86400 becomes 86,400,000 ms, one day after the epoch. The result is formatted
        // as yyyy-MM-dd into the period_of_validity string.
        holder.other.setText(String.format(mContext.getString(R.string.period_of_validity), DateUtil.parseDateToStr(new Date(vaildList.get(position).getValidity_period() * 1000L), "yyyy-MM-dd")));
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NewVideoActivity with the course id as the "videoId" extra.
                mContext.startActivity(new Intent(mContext, NewVideoActivity.class).putExtra("videoId", vaildList.get(position).getId()));

            }
        });

        // The category label is visible only when is_series is "1", and otherwise INVISIBLE, which
        // keeps its space. A null or empty value leaves the recycled view's state as it was.
        if (!TextUtils.isEmpty(vaildList.get(position).getIs_series())) {
            holder.category.setVisibility(vaildList.get(position).getIs_series().equals("1") ? View.VISIBLE : View.INVISIBLE);
        }

        holder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when the tap happens, using the position captured at bind time.
                String vodId = vaildList.get(position).getId();
                setVodColl(v, holder, position, vodId);
            }
        });

        // The star follows is_coll ("1" means selected). A null or empty value keeps the selection
        // the recycled view already had.
        if (!TextUtils.isEmpty(vaildList.get(position).getIs_coll())) {
            holder.iv_star.setSelected(vaildList.get(position).getIs_coll().equals("1"));
        }

        if(holder.iv_star.isSelected()){
            holder.iv_star.setSelected(true);
        }else {
            holder.iv_star.setSelected(false);
        }

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vodId = vaildList.get(position).getId();
                setAddPlan(v, holder, position, vodId);
            }
        });

        // The heart follows is_add in the same way as the star follows is_coll.
        if (!TextUtils.isEmpty(vaildList.get(position).getIs_add())) {
            holder.iv_heart.setSelected(vaildList.get(position).getIs_add().equals("1"));
        }



        if(holder.iv_heart.isSelected()){
            holder.iv_heart.setSelected(true);
        }else {
            holder.iv_heart.setSelected(false);
        }



        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share popup is anchored at the row's main layout.
                shareVideo(holder.linearLayout, vaildList.get(position));
            }
        });

        holder.llPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this row's panel. The full refresh rebinds every row, so any other open
                // panel closes.
                currentIndex = position;
                isShow = true;
                notifyDataSetChanged();
            }
        });

        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting both fields hides the panel on every row.
                currentIndex = -1;
                isShow = false;
                notifyDataSetChanged();
            }
        });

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

    /**
     * Asks the server to change the collect state of vodId, then shows the state it returns.
     * Status 1 selects the star and plays the GoodView animation, and any other status deselects
     * it. A null view, holder or id makes the call do nothing.
     */
    private void setVodColl(View view, PurchaseHolder holder, int position, String vodId) {
        if (view == null || holder == null || vodId == null) {
            return;
        }
        if (mGoodView_coll == null) {
            mGoodView_coll = new GoodView(mContext);
        }
        MainApi.createApi()
                .setVodColl(vodId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Collect result) {
                        if (result.isSuccess()) {
                            //取消收藏 已收藏
                            holder.iv_star.setSelected(result.getStatus() == 1);
                            if (result.getStatus() == 1) {
                                mGoodView_coll.setImage(R.drawable.vod_collect_selected);
                                mGoodView_coll.show(view);
                            }
                            // Stores the status as a string so that later binds, which read
                            // is_coll, show the same state.
                            vaildList.get(position).setIs_coll(String.valueOf(result.getStatus()));
                        } else {
                            // Error "2000001" sends the user to the login screen. Any other error
                            // shows the server's message.
                            if (result.getError().equals("2000001")) {
                                //需要登录
                                mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                            } else {
                                MyToast.ShowToast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A Retrofit HttpException means the server answered with an error status.
                        // Any other Throwable is reported as a network problem.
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
     * Adds vodId to the user's plan as a one-element list of ints. The id must be numeric, or
     * Integer.parseInt throws before any request is made. An empty or null id returns at once.
     */
    private void setAddPlan(View view, PurchaseHolder holder, int position, String vodId) {
        if (TextUtils.isEmpty(vodId)) return;
        if (mGoodView_add == null) {
            mGoodView_add = new GoodView(mContext);
        }
        List<Integer> list = new ArrayList<>();
        list.add(Integer.parseInt(vodId));
        MainApi.createApi()
                .addPlan(list)
                .retry(3)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Addition>() {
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

                    @Override
                    public void onSubscribe(Disposable d) {
                    }


                    @Override
                    public void onNext(Addition addition) {
                        if (addition.isSuccess()) {
                            // The animation plays only when the course ends up added (status 1).
                            if (addition.getStatus() == 1) {
                                mGoodView_add.setImage(R.drawable.vod_add_plan_selected);
                                mGoodView_add.show(view);
                            }
                            //将当前item的状态告知
                            holder.iv_heart.setSelected(addition.getStatus() == 1);
                            // Keeps is_add on the model in step with the icon, for later binds.
                            vaildList.get(position).setIs_add(String.valueOf(addition.getStatus()));
                        } else {
                            if (addition.getError().equals("2000001")) {
                                //需要登录
                                mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                            } else {
                                MyToast.ShowToast(addition.getMessage());
                            }
                        }
                    }

                });
    }

    /**
     * Builds the share popup from the course's title and description. The image link is formed by
     * putting the thumb into the shareImageBaseLink string, and the target link is share_url
     * followed directly by the id. Each outcome of the share shows its own toast.
     */
    private void shareVideo(View v, DataList list) {
        MyPopupShareWindow window = new MyPopupShareWindow(mContext, v,
                list.getTitle(),
                list.getDescription(),
                String.format(mContext.getString(R.string.shareImageBaseLink), list.getThumb()),
                list.getShare_url() + list.getId(),
                new ShareCallback() {
                    @Override
                    public void cancel() {
                        MyToast.ShowToast("取消分享");
                    }

                    @Override
                    public void success() {
                        MyToast.ShowToast("分享成功");
                    }

                    @Override
                    public void failure() {
                        MyToast.ShowToast("分享失败");
                    }
                });
        window.showPopupWindow(true);
    }



    /**
     * Caches a row's views. linearLayout2 is the action panel whose visibility onBindViewHolder
     * sets from currentIndex and isShow.
     */
    public class PurchaseHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relativeLayout;
        public LinearLayout linearLayout;
        public RoundedImageView image, image1;
        public TextView title;
        public RoundProgressBarWidthNumber progressBar;
        public TextView category;
        public TextView description;
        public TextView other;
        public ImageView iv_heart;
        public ImageView iv_star;
        public LinearLayout collect, add, share, close, llPoint, linearLayout2;

        public PurchaseHolder(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            image = (RoundedImageView) itemView.findViewById(R.id.image);
            image1 = (RoundedImageView) itemView.findViewById(R.id.image1);
            category = (TextView) itemView.findViewById(R.id.category);
            progressBar = (RoundProgressBarWidthNumber) itemView.findViewById(R.id.progressBar);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
            other = (TextView) itemView.findViewById(R.id.other);
            llPoint = (LinearLayout) itemView.findViewById(R.id.ll_point);
            linearLayout2 = (LinearLayout) itemView.findViewById(R.id.linearLayout2);
            collect = (LinearLayout) itemView.findViewById(R.id.collect);
            add = (LinearLayout) itemView.findViewById(R.id.add);
            share = (LinearLayout) itemView.findViewById(R.id.share);
            close = (LinearLayout) itemView.findViewById(R.id.close);
            // iv_star and iv_heart carry the collect and plan states through their selected flag.
            iv_star = itemView.findViewById(R.id.iv_star);
            iv_heart = itemView.findViewById(R.id.iv_heart);
        }
    }
}
