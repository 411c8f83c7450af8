/*
 * Shows a list of hot series as cards followed by a single footer row, and handles each card's
 * open, favorite, share and action-panel taps. Data arrives through addData or addMoreData, and
 * every change rebinds all rows with notifyDataSetChanged. onBindViewHolder chooses between
 * SeriesHolder and BottomHolder from the view type. Tapping a card sends its vod id to the
 * CallBack. The star calls setVodColl, which posts to MainApi off the main thread and writes the
 * returned status back into the item, and the share button opens MyPopupShareWindow through
 * shareVideo. currentIndex and isShow are shared by all rows so that at most one action panel is
 * open.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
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
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.newhome.LiveIndexData;
import nom.amixuse.huiying.view.MyPopupShareWindow;

public class HotPlayMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference: addData stores the caller's list and addMoreData appends into that same
     * list, so the caller sees the appended items too.
     */
    public List<LiveIndexData.HotSeriesList> videoList;
    public Context mContext;
    public int size = 0;

    public GoodView mGoodView_add;
    /**
     * Created on the first favorite tap in setVodColl, then reused for every later favorite
     * animation.
     */
    public GoodView mGoodView_coll;
    /**
     * Position of the row whose action panel (linearLayout2) is open, or -1 when none;
     * onBindViewHolder reads it together with isShow.
     */
    public int currentIndex = -1;
    public boolean isShow;

    public HotPlayMoreAdapter(Context context) {
        mContext = context;

    }

    public void addData(List<LiveIndexData.HotSeriesList> list) {
        // A null list is ignored, so the adapter keeps showing whatever it had before.
        if (list == null) {
            return;
        }

        this.videoList = list;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        //position为列表的坐标,若要在后续添加loadmore组件需要将列表的长度加1
        if (videoList != null && videoList.size() > 0) {
            // One extra row is added for the footer: with 5 items the count is 6, and position 5
            // gets the footer.
            return videoList.size() + 1;
        } else {
            // An empty or null list shows nothing, not even the footer.
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 marks the footer at position videoList.size() and 1 marks a series card;
        // onCreateViewHolder inflates by this value.
        return position == videoList.size() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        //跟ItemCount中的加1相关联,在RecyclerView的最后一个控件会绑定loadmore控件
        if (videoList == null) {
            return;
        } else if (position >= videoList.size() + 1) {
            return;
        }
        if (mContext == null) {
            return;
        }
        //是普通控件时将ViewHolder强转为SeriesHolder,否则是底部控件
        if (viewHolder instanceof SeriesHolder) {
            final SeriesHolder holder = (SeriesHolder) viewHolder;

            //绑定相应的数据
            ImageUtils.setImageView(mContext, videoList.get(position).getThumb(), holder.image);
            holder.title.setText(videoList.get(position).getTitle());
            holder.description.setText(videoList.get(position).getDescription());
            holder.audience.setText(String.format("%s人观看", videoList.get(position).getBrowse()));
            holder.mTvCount.setText("共" + videoList.get(position).getEpisode() + "节");

            // The listeners capture the position from this bind, and each rebind after
            // notifyDataSetChanged replaces them.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no CallBack set, card taps do nothing; this adapter always passes type
                    // 0 as the second argument.
                    if (mCallBack != null) {
                        //调用接口回调
                        mCallBack.itemClick(videoList.get(position).getVod_id() + "", 0);
                    }
                }
            });
            holder.collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//收藏
                    setVodColl(view, holder.iv_star, videoList.get(position));
                }
            });
            // is_coll is compared as text, so only a value that prints as "1" selects the star.
            if (!TextUtils.isEmpty(videoList.get(position).getIs_coll() + ""))
                holder.iv_star.setSelected((videoList.get(position).getIs_coll() + "").equals("1"));

            if (holder.iv_star.isSelected()) {
                holder.iv_star.setSelected(true);

            } else {
                holder.iv_star.setSelected(false);
            }
            // The heart is always drawn disabled, and the add button only shows a toast.
            holder.iv_heart.setBackgroundResource(R.drawable.heart_disable);
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyToast.ShowToast("此课不能加入计划哦！");
                }
            });
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//分享
                    shareVideo(holder.linearLayout, videoList.get(position));
                }
            });

            holder.llPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opening a panel stores this row and rebinds every row, which closes any
                    // panel opened on another row.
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
            // Example: after the dots on row 3 are tapped, isShow is true and currentIndex is 3,
            // so only row 3 shows linearLayout2 and every other row hides it.
            if (!isShow) {
                holder.linearLayout2.setVisibility(View.GONE);
            } else {
                if (currentIndex == position) {
                    holder.linearLayout2.setVisibility(View.VISIBLE);
                } else {
                    holder.linearLayout2.setVisibility(View.GONE);
                }
            }
        } else if (viewHolder instanceof BottomHolder) {
            BottomHolder holder = (BottomHolder) viewHolder;
            // The footer is inflated without a parent, so its 70dp height and centering are
            // applied here at bind time.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 70));
            params.gravity = Gravity.CENTER;
            holder.itemView.setLayoutParams(params);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //parent为RecyclerView的本身,在将item从xml文件中加载并映射为ViewHolder

        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bottom_view, null);// 填充布局
            return new BottomHolder(view);
        }

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_series2, null);// 填充布局


        return new SeriesHolder(view);
    }

    /**
     * Footer row with no bound views; only its layout params are set, in onBindViewHolder.
     */
    public class BottomHolder extends RecyclerView.ViewHolder {

        public BottomHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Card row whose child views are all looked up once here, so binding does not search the view
     * tree again.
     */
    public class SeriesHolder extends RecyclerView.ViewHolder {
        public ImageView image;// 课程封面
        public LinearLayout llPoint;
        public TextView category;
        public TextView title;// 课程名称
        public TextView description;
        public TextView audience;// 观看人数
        public LinearLayout linearLayout;
        public LinearLayout linearLayout2;
        public LinearLayout collect;
        public LinearLayout add;
        public LinearLayout share;
        public LinearLayout close;
        public View view;
        public ImageView iv_star;
        public ImageView iv_heart;
        public final TextView mTvCount;
        public View mLine;

        public SeriesHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            llPoint = (LinearLayout) itemView.findViewById(R.id.ll_point);
            category = (TextView) itemView.findViewById(R.id.category);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
            audience = (TextView) itemView.findViewById(R.id.audience);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            linearLayout2 = (LinearLayout) itemView.findViewById(R.id.linearLayout2);
            collect = (LinearLayout) itemView.findViewById(R.id.collect);
            add = (LinearLayout) itemView.findViewById(R.id.add);
            share = (LinearLayout) itemView.findViewById(R.id.share);
            close = (LinearLayout) itemView.findViewById(R.id.close);
            view = itemView.findViewById(R.id.view);
            iv_star = (ImageView) itemView.findViewById(R.id.iv_star);
            iv_heart = (ImageView) itemView.findViewById(R.id.iv_heart);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_class_count);
            mLine = itemView.findViewById(R.id.line);
            // The divider under each card is forced visible whatever the layout declares.
            mLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the favorite state of one series on the server, then mirrors the reply in the star
     * and in the item.
     */
    private void setVodColl(final View view, final ImageView imageView, final LiveIndexData.HotSeriesList vod) {

        String id2 = vod.getVod_id() + "";

        // Uses the vod id when its text is non-empty and the plain id otherwise; an empty result
        // returns without sending a request.
        if (TextUtils.isEmpty(id2)) {
            id2 = vod.getId() + "";
        }
        final String id = id2;

        if (TextUtils.isEmpty(id)) return;

        if (mGoodView_coll == null) mGoodView_coll = new GoodView(view.getContext());

        // The request is retried up to two times on error, runs on the io scheduler and delivers
        // on the main thread, so onNext can touch the views.
        MainApi.createApi().setVodColl(id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Collect collect) {
                        if (collect.isSuccess()) {
                            // The star is selected only for status 1, and the animation plays only
                            // when the series becomes a favorite, not when it is removed.
                            imageView.setSelected(collect.getStatus() == 1);
                            if (collect.getStatus() == 1) {
                                mGoodView_coll.setImage(R.drawable.vod_collect_selected);
                                mGoodView_coll.show(view);
                            }
                            // Writing the status into the item keeps the star correct when this
                            // row is rebound, because binding reads getIs_coll.
                            vod.setIs_coll(collect.getStatus());
                        } else {
                            // The error code is compared as a string: that one value opens the
                            // login screen, and any other value shows the server message.
                            if (collect.getError().equals("2000001")) {
                                mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                            } else {
                                MyToast.ShowToast(collect.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure that remains after the retries ends here with a generic toast,
                        // and the star is left unchanged.
                        MyToast.ShowToast("收藏失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void shareVideo(View view, LiveIndexData.HotSeriesList video) {

        // The popup is anchored to the card and gets the title, description, share URL and a
        // thumbnail link built by inserting the thumb into the shareImageBaseLink format string.
        MyPopupShareWindow share = new MyPopupShareWindow(mContext, view, video.getTitle(), video.getDescription(), String.format(mContext.getString(R.string.shareImageBaseLink), video.getThumb()), video.getShare_url(), new ShareCallback() {
            @Override
            public void cancel() {
                MyToast.ShowToast("取消分享");
            }

            @Override
            public void failure() {
                MyToast.ShowToast("分享失败");
            }

            @Override
            public void success() {
                MyToast.ShowToast("分享成功");

            }
        });
        share.showPopupWindow(true);
    }

    public void addMoreData(List<LiveIndexData.HotSeriesList> list) {
        // Appends into the list given to addData and rebinds every row, so the footer moves to the
        // new end.
        videoList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * 自定义的接口,用于回调点击事件
     */
    public interface CallBack {
        void itemClick(String id, int type);
    }

    public void setCallBackListener(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public CallBack mCallBack;


}
