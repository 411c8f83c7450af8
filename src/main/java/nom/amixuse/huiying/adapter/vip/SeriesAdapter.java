/*
 * Shows a list of course series followed by one footer row, with per-row collect, share and an
 * expandable action panel. The caller fills the data through addData or addMoreData and learns of
 * row taps through the CallBack given to setCallBackListener. The count includes one slot after
 * the last course, getItemViewType marks that slot as type 0, and onCreateViewHolder turns it into
 * a BottomHolder while every other slot gets a SeriesHolder. The fields currentIndex and isShow
 * together decide which single row shows its linearLayout2 panel. Taps on llPoint or close change
 * those fields and rebind every row. Collecting calls the server through MainApi and writes the
 * result into both the star view and the SubList model.
 */
package nom.amixuse.huiying.adapter.vip;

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
import io.reactivex.disposables.Disposable;

import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.vip.SubList;
import nom.amixuse.huiying.view.MyPopupShareWindow;

public class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list. addData keeps the caller's reference, so addMoreData appends into that same
     * list object.
     */
    public List<SubList> videoList;
    public Context mContext;
    /**
     * Size of the most recent batch passed in. After addData with 10 items and then addMoreData
     * with 5, it is 5 while videoList holds 15.
     */
    public int size = 0;

    /**
     * Position whose action panel is open, or -1 when none is open; only consulted while isShow is
     * true.
     */
    public int currentIndex = -1;

    public boolean isShow ;

    public CallBack mCallBack;
    /**
     * Created on the first collect tap and then reused for every later collect animation.
     */
    public GoodView mGoodView_coll;
    public GoodView mGoodView_add;
    public SeriesAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    public int mType;

    /**
     * 添加课程
     */
    public void addData(List<SubList> list) {
        // A null list leaves the current data in place and skips the refresh.
        if (list == null) return;
        videoList = list;
        size = list.size();
        notifyDataSetChanged();
    }

    /**
     * Needs an earlier addData with a non-null list, because it appends straight into videoList.
     */
    public void addMoreData(List<SubList> list) {
        videoList.addAll(list);
        size = list.size();
        notifyDataSetChanged();
    }

    /**
     * Caches the views of one item_series2 row so binding does no lookups.
     */
    public class SeriesHolder extends RecyclerView.ViewHolder {
        public View view;
        public ImageView image;
        public TextView category;
        public TextView title;
        public TextView description;
        public TextView audience;
        public ImageView iv_star;
        public ImageView iv_heart;
        public LinearLayout linearLayout;
        public LinearLayout linearLayout2;

        public View mLine;
        public LinearLayout llPoint;

        public LinearLayout collect;
        public LinearLayout close;

        public LinearLayout add;
        public LinearLayout share;
        public final TextView mTvCount;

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
            iv_star = itemView.findViewById(R.id.iv_star);
            iv_heart = itemView.findViewById(R.id.iv_heart);
            mTvCount = itemView.findViewById(R.id.tv_class_count);
            mLine = itemView.findViewById(R.id.line);
            // The divider line is shown for every course row.
            mLine.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // one extra item for the bottom footer
        if (videoList != null && videoList.size() > 0) {
            // The extra slot is the footer: 8 courses give 9 items, with the footer at position 8.
            // A null or empty list gives 0, so the footer is hidden too.
            return videoList.size() + 1;
        } else {
            return 0;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // 0 is the footer, 1 a course item
        if (position == videoList.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (videoList == null) return;
        // Positions up to and including the footer slot go on.
        if (position >= videoList.size() + 1) return;

        if (mContext == null) return;

        // The footer's BottomHolder goes to the other branch; reading videoList at the footer
        // position would be out of range.
        if (holder instanceof SeriesHolder) {
            ImageUtils.setImageView(mContext, videoList.get(position).getThumb(), ((SeriesHolder) holder).image);


            ((SeriesHolder) holder).title.setText(videoList.get(position).getTitle());
            ((SeriesHolder) holder).description.setText(videoList.get(position).getDescription());
            ((SeriesHolder) holder).audience.setText(String.format("%s人观看", videoList.get(position).getBrowse()));

            ((SeriesHolder) holder).mTvCount.setText("共" + videoList.get(position).getEpisode() + "节");

            ((SeriesHolder) holder).linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        // Sends the vod id as text, and always 0 as the position.
                        mCallBack.itemClick("" + videoList.get(position).getVod_id(), 0);
                    }
                }
            });

            // courseCollection
            ((SeriesHolder) holder).collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this row's star view so the server reply can update it directly.
                    setVodColl(v, ((SeriesHolder) holder).iv_star, videoList.get(position));
                }
            });


            // set course collect
            if (!TextUtils.isEmpty("" + videoList.get(position).getIs_coll())) {
                // An is_coll of "1" selects the star and any other value clears it. This is set on
                // every bind so a reused holder does not keep another row's star.
                String coll = "" + videoList.get(position).getIs_coll();
                ((SeriesHolder) holder).iv_star.setSelected(coll.equals("1") ? true : false);
            }

            // becomes unnecessary here...those below
            if (((SeriesHolder) holder).iv_star.isSelected()) {
                ((SeriesHolder) holder).iv_star.setSelected(true);
            } else {
                ((SeriesHolder) holder).iv_star.setSelected(false);
            }

            ((SeriesHolder) holder).iv_heart.setBackgroundResource(R.drawable.heart_disable);

            ((SeriesHolder) holder).add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add button only shows a toast for these courses.
                    MyToast.ShowToast("此课不能加入计划哦！");
                }
            });

            ((SeriesHolder) holder).share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share popup is anchored on the row's main layout.
                    shareVideo(((SeriesHolder) holder).linearLayout, videoList.get(position));
                }
            });

            ((SeriesHolder) holder).llPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full refresh rebinds every row, so a panel open on another row closes
                    // and at most one panel is visible.
                    currentIndex = position;
                    isShow = true;
                    notifyDataSetChanged();
                }
            });

            ((SeriesHolder) holder).close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resetting both fields closes every panel on the next bind.
                    currentIndex = -1;
                    isShow = false;
                    notifyDataSetChanged();
                }
            });

            // Both branches set the visibility because holders are reused. With isShow true and
            // currentIndex 2, only row 2 is VISIBLE and every other row is GONE.
            if (!isShow) {
                ((SeriesHolder) holder).linearLayout2.setVisibility(View.GONE);
            } else {
                if (currentIndex == position) {
                    ((SeriesHolder) holder).linearLayout2.setVisibility(View.VISIBLE);
                } else {
                    ((SeriesHolder) holder).linearLayout2.setVisibility(View.GONE);
                }
            }

        } else if (holder instanceof BottomHolder) {
            // The footer is 70dp tall and full width. Its params are set here because it was
            // inflated without a parent.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 70f)
            );
            layoutParams.gravity = Gravity.CENTER;
            ((BottomHolder) holder).itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Asks the server to change this course's collect state and then shows the state the server
     * returns.
     */
    private void setVodColl(View v, ImageView iv_star, SubList videoListBean) {
        String id = "" + videoListBean.getVod_id();

        // Falls back to the row's other id when the vod id text is empty; with neither, no request
        // is made.
        if (TextUtils.isEmpty(id)) {
            id = "" + videoListBean.getId();
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }

        if (mGoodView_coll == null) {
            mGoodView_coll = new GoodView(v.getContext());
        }

        // retry(2) resubscribes a failing call up to twice more, so up to three attempts run
        // before onError. The work runs on the io scheduler and results arrive on the main thread,
        // because they touch views.
        MainApi.createApi().setVodColl(id)
                .retry(2)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Collect collect) {
                        if (collect.isSuccess()) {
                            // The server's status decides the result. Status 1 selects the star
                            // and plays the GoodView animation over the tapped view; any other
                            // status only clears the star.
                            iv_star.setSelected(collect.getStatus() == 1);
                            if (collect.getStatus() == 1) {
                                mGoodView_coll.setImage(R.drawable.vod_collect_selected);
                                mGoodView_coll.show(v);
                            }

                            videoListBean.setIs_coll(collect.getStatus());
                        } else {
                            // This one error code opens the login screen. Any other failure shows
                            // the server's message.
                            if (collect.getError().equals("2000001")) {
                                mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                            } else {
                                MyToast.ShowToast(collect.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An HttpException means the server answered with an error status; any
                        // other throwable is treated as a network failure, and each case gets its
                        // own toast.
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 comes from getItemViewType for the footer slot. Inflating with a null parent
        // drops the layout root's params, which is why the footer sets its params in
        // onBindViewHolder.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_view, null);
            holder = new BottomHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series2, null);
            holder = new SeriesHolder(inflate);
        }
        return holder;
    }

    public void setCallBackListener(CallBack CallBack) {
        mCallBack = CallBack;
    }

    /**
     * Builds the share popup from the course title, description and share url. The image url comes
     * from putting the thumb into the shareImageBaseLink string. The popup is shown at once, and
     * the outcome is reported by toast.
     */
    private void shareVideo(View view, SubList bean) {
        MyPopupShareWindow popupShareWindow = new MyPopupShareWindow(mContext, view,
                bean.getTitle(),
                bean.getDescription(),
                String.format(mContext.getString(R.string.shareImageBaseLink), bean.getThumb()),
                bean.getShare_url(),
                new ShareCallback() {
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
        popupShareWindow.showPopupWindow(true);
    }


    /**
     * Footer holder with no views of its own.
     */
    public class BottomHolder extends RecyclerView.ViewHolder {
        public BottomHolder(View itemView) {
            super(itemView);
        }
    }

    public interface CallBack {
        /**
         * From this adapter, Id is the vod id as text and position is always 0.
         */
        void itemClick(String Id, int position);
    }

}
