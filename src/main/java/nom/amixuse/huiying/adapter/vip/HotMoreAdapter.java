/*
 * Shows hot series courses in item_series2 cards. Each card has a hidden action panel
 * (linearLayout2) with collect, add, share and close buttons. Shared state decides what is drawn:
 * list and size give the rows, while isShow and currentIndex pick the one row whose panel is open.
 * Every panel toggle calls notifyDataSetChanged so all rows rebind and the previous panel closes.
 * setData has to supply a non-empty list before moreData can append to it. Card taps go to the
 * CallBack, the collect button calls MainApi.setVodColl and updates the star from the reply, and
 * share opens MyPopupShareWindow using the constructor's Context.
 */
package nom.amixuse.huiying.adapter.vip;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wx.goodview.GoodView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.newhome.LiveIndexData;
import nom.amixuse.huiying.view.MyPopupShareWindow;

/**
 * Description: 热门课更多recylerview
 */
public class HotMoreAdapter extends RecyclerView.Adapter<HotMoreAdapter.HotHolder> {
    /**
     * 维护数据集合
     */
    public List<LiveIndexData.HotSeriesList> list;
    /**
     * The count that getItemCount reports. It is refreshed only in setData and moreData, so
     * changes made straight to list do not show until one of them runs.
     */
    public int size;

    public CallBack mCallBack;

    public String mVideoId;

    /**
     * Appends to the list given to setData, which is the caller's own list object, and redraws
     * everything.
     */
    public void moreData(List<LiveIndexData.HotSeriesList> hotSeriesList) {
        // When no non-empty list has been set yet, the new items are dropped. A null argument
        // makes addAll throw NullPointerException.
        if (list != null && list.size() != 0) {
            list.addAll(hotSeriesList);
            size = list.size();
            notifyDataSetChanged();
        }
    }

    public void setCallBackListener(CallBack callBackListener) {
        this.mCallBack = callBackListener;
    }


    public void setData(List<LiveIndexData.HotSeriesList> hotList) {
        // A null or empty list is ignored, so the rows already shown stay. This method cannot
        // clear the adapter.
        if (hotList != null && hotList.size() != 0) {
            this.list = hotList;
            size = list.size();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public void onBindViewHolder(HotHolder holder, int position) {
        // The click listeners below capture this bind-time position. They stay in step with the
        // data because each change in this adapter goes through notifyDataSetChanged, which
        // rebinds all rows.
        final LiveIndexData.HotSeriesList current = list.get(position);

        holder.title.setText(current.getTitle());
        holder.description.setText(current.getDescription());
        holder.audience.setText(current.getBrowse() + "人观看");
        holder.mCount.setText("共" + current.getEpisode() + "节");
        ImageUtils.setImageView(holder.itemView.getContext(), current.getThumb(), holder.image);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // The video count argument is always 0 from this adapter.
                    mCallBack.itemClick(list.get(position).getVod_id() + "", 0);
                }


            }
        });

        holder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's star so the collect reply can set its state directly.
                setVodColl(view, holder.iv_star, list.get(position));
            }
        });

        // The star is selected only when is_coll reads "1". For example, 0 or 2 both clear it.
        if (!TextUtils.isEmpty(list.get(position).getIs_coll() + "")) {
            String coll = list.get(position).getIs_coll() + "";
            holder.iv_star.setSelected(coll.equals("1"));
        }
        if (holder.iv_star.isSelected()) {
            holder.iv_star.setSelected(true);
        } else {
            holder.iv_star.setSelected(false);
        }
        // Every row gets the disabled heart drawable, matching the add action below, which only
        // shows a toast.
        holder.iv_heart.setBackgroundResource(R.drawable.heart_disable);


        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyToast.ShowToast("此课不能加入计划哦！");
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareVideo(holder.linearLayout, list.get(position));
            }
        });
        holder.llPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records which row's panel is open. The full rebind closes any panel opened
                // earlier, so at most one is visible.
                currentIndex = position;
                isShow = true;
                notifyDataSetChanged();
            }
        });

        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets both fields, so the next bind hides every panel.
                currentIndex = -1;
                isShow = false;
                notifyDataSetChanged();
            }
        });

        // Example: with isShow true and currentIndex 3, only row 3 shows linearLayout2 and every
        // other row hides it. With isShow false, all rows hide it whatever currentIndex holds.
        if (!isShow) {
            holder.linearLayout2.setVisibility(View.GONE);
        } else if (currentIndex == position) {
            holder.linearLayout2.setVisibility(View.VISIBLE);
        } else {
            holder.linearLayout2.setVisibility(View.GONE);

        }
    }

    @Override
    public HotHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, the layout_* attributes on the item's root view are dropped and
        // RecyclerView supplies its default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_series2, null);

        return new HotHolder(view);
    }

    /**
     * 展示recylerview内容
     */
    public class HotHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public LinearLayout llPoint;
        public TextView category;
        public TextView title;
        public TextView description;
        public TextView audience;
        public LinearLayout linearLayout, linearLayout2, collect, add, share, close;

        public View view;

        public ImageView iv_star;
        public ImageView iv_heart;
        public final TextView mCount;
        public final View mLine;

        public HotHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            llPoint = (LinearLayout) view.findViewById(R.id.ll_point);
            category = (TextView) view.findViewById(R.id.category);
            title = (TextView) view.findViewById(R.id.title);
            description = (TextView) view.findViewById(R.id.description);
            audience = (TextView) view.findViewById(R.id.audience);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
            linearLayout2 = (LinearLayout) view.findViewById(R.id.linearLayout2);
            collect = (LinearLayout) view.findViewById(R.id.collect);
            add = (LinearLayout) view.findViewById(R.id.add);
            share = (LinearLayout) view.findViewById(R.id.share);
            close = (LinearLayout) view.findViewById(R.id.close);


            this.view = view.findViewById(R.id.view);
            iv_star = (ImageView) view.findViewById(R.id.iv_star);
            iv_heart = (ImageView) view.findViewById(R.id.iv_heart);
            mCount = (TextView) view.findViewById(R.id.tv_class_count);
            // The category label is fixed to "VIP" once per holder, so binding never changes it.
            category.setText("VIP");

            mLine = view.findViewById(R.id.line);
            // The divider line is made visible for every holder when it is created.
            mLine.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShow;
    /**
     * Defaults to 0, but that has no effect while isShow is false.
     */
    public int currentIndex;

    public interface CallBack {
        void itemClick(String videoId, int videoCount);

    }

    /**
     * mGoodView_coll is created on the first collect tap and then shared by all rows.
     */
    public GoodView mGoodView_coll, mGoodView_add;


    /**
     * Picks an id from vod_id, falling back to getId when the vod id text is empty. It gives up
     * without a request when both are empty.
     */
    private void setVodColl(View view, ImageView iv, LiveIndexData.HotSeriesList item) {
        String id = item.getVod_id() + "";
        if (TextUtils.isEmpty(id)) {
            id = item.getId() + "";
        }
        if (TextUtils.isEmpty(id)) return;
        if (mGoodView_coll == null) {
            mGoodView_coll = new GoodView(view.getContext());
        }
        // retry(2) resubscribes up to twice on error, so one tap can send up to three requests.
        // Work runs on the io scheduler and results come back on the main thread, where views may
        // be touched.
        MainApi.createApi().setVodColl(id)
                .retry(2L)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Collect collect) {
                        if (collect.isSuccess()) {
                            // The star follows the server's reported status rather than flipping
                            // locally. Status 1 selects it and any other value clears it.
                            iv.setSelected(collect.getStatus() == 1);

                            if (collect.getStatus() == 1) {
                                mGoodView_coll.setImage(R.drawable.vod_collect_selected);
                                // The floating animation plays only when the item becomes
                                // collected, not when it is removed.
                                mGoodView_coll.show(view);
                            }
                        } else {
                            // 未登录时跳转登录页
                            if (collect.getError().equals("2000001")) {
                                // An error code of "2000001" opens the login screen. Any other
                                // failure shows the server's message.
                                mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                            } else {
                                MyToast.ShowToast(collect.getMessage());
                            }
                        }
                    }

                    // Failures that remain after the retries end here and show a toast.
                    @Override
                    public void onError(Throwable e) {
                        // retrofit2.HttpException means the server answered with an error status.
                        // Any other throwable is reported as a network problem.
                        if (e instanceof retrofit2.HttpException) {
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
     * Set once by the constructor. It is used to start the login screen and to build the share
     * popup.
     */
    public Context mContext;

    public HotMoreAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * The row's card view is used as the popup's anchor. The image link is built by formatting the
     * shareImageBaseLink string resource with the thumbnail value.
     */
    private void shareVideo(LinearLayout linearLayout, LiveIndexData.HotSeriesList liveRoomData) {
        // 参数：context,锚点视图,标题,描述,图片链接,分享链接,回调
        new MyPopupShareWindow(mContext, linearLayout,
                liveRoomData.getTitle(),
                liveRoomData.getDescription(),
                String.format(mContext.getString(R.string.shareImageBaseLink), liveRoomData.getThumb()),
                liveRoomData.getShare_url(), new ShareCallback() {
            @Override
            public void failure() {
                MyToast.ShowToast("分享失败");
            }

            @Override
            public void success() {
                MyToast.ShowToast("分享成功");
            }

            @Override
            public void cancel() {
                MyToast.ShowToast("取消分享");
            }
        }).showPopupWindow(true);
    }
}
