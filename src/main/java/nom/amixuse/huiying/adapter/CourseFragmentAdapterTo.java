/*
 * Turns DataList items into list rows. The layout id given at construction picks one of two row
 * kinds: a high-grade course card or a video row. The course card has a screen-width cover, a
 * pop-out menu for collecting, adding to the plan and sharing, and opens the series page when
 * tapped. The video row shows a thumbnail, view count, date and pay-mode badge, and opens
 * NewVideoActivity. The shared currentIndex and isShowMenu fields keep the pop-out menu on at most
 * one row; the ll_point and close taps change them and rebind the affected rows. The collect and
 * add-plan taps call MainApi through RxJava. Each retries twice on the IO scheduler, handles the
 * reply on the main thread and writes the returned status back into the DataList so that later
 * rebinds show it.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.person.SpecialActivity;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import retrofit2.HttpException;

public class CourseFragmentAdapterTo extends BaseQuickAdapter<DataList, BaseViewHolder> {
    private static final String TAG = "CourseFragmentAdapterTo";

    /**
     * layoutResId picks the branch in convert. currentIndex is the row whose menu is open; -1
     * means no row.
     */
    public int layoutResId, currentIndex = -1;
    public Context mContext;
    /**
     * Paired with currentIndex: the menu shows on a row only when this is true and currentIndex
     * equals that row's position.
     */
    public boolean isShowMenu;
    /**
     * Each animation view is created lazily on its first tap and reused on later taps. This one is
     * for collect taps and the next is for add-plan taps.
     */
    public com.wx.goodview.GoodView mGoodView_coll;
    public com.wx.goodview.GoodView mGoodView_add;

    public CourseFragmentAdapterTo(int layoutResId, List<DataList> data, Context context) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DataList item) {
        helper.getItemViewType();
        // Taken at bind time. The close, ll_point and collect listeners instead read the
        // position again when they are tapped.
        int position = helper.getLayoutPosition();
        if (layoutResId == R.layout.item_high_grade_course) {
            RoundedImageView imageView = helper.getView(R.id.image);
            ImageView star = helper.getView(R.id.iv_star); //收藏
            ImageView heart = helper.getView(R.id.iv_heart);//学习计划
            ImageUtils.setImageView(mContext, item.getCover_thumb(), imageView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // The cover is as wide as the screen minus 24dp, and its height keeps a 2.46:1 ratio.
            // For example, a 1080px screen at density 3 gives 1080 - 72 = 1008 wide and 1008 /
            // 2.46 ≈ 409.76, so 409 high, because the casts truncate.
            params.width = (int) (ScreenUtils.getScreenWidth(mContext) - 24 * ScreenUtils.getScreenDensity(mContext));
            params.height = (int) (float) (params.width / 2.46);
            helper.setText(R.id.total,String.format("共%s节",item.getEpisode()));
            // The heart and the add button are disabled at every bind, so taps on them reach no
            // handler while they stay disabled.
            heart.setEnabled(false);
            helper.getView(R.id.add).setEnabled(false);
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.other, String.format("%s人观看", item.getBrowse()));

            // Ties linearLayout2's visibility to whether the menu is open on this row, so a
            // recycled view does not keep another row's menu.
            helper.setGone(R.id.linearLayout2,isShowMenu && currentIndex == helper.getLayoutPosition());
            helper.setOnClickListener(R.id.collect, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position at tap time, so setVodColl can check later that the
                    // holder still shows the same row.
                    setVodColl(v, helper, helper.getLayoutPosition(), item);
                }
            });
            helper.setOnClickListener(R.id.add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAddPlan(v, helper, item);
                }
            });
            helper.setOnClickListener(R.id.share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share popup is anchored to the card's main linearLayout view.
                    shareVideo(helper.getView(R.id.linearLayout), item);
                }
            });
            helper.setOnClickListener(R.id.close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentIndex = -1;
                    isShowMenu = false;
                    // Only this row is rebound, because it is the only row whose menu could be
                    // open.
                    notifyItemChanged(helper.getLayoutPosition());
                }
            });

            helper.setOnClickListener(R.id.linearLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutResId == R.layout.item_course_video_list) {
                        Log.e("jiangenlilun", item.getIs_series() + " : " + item.getVod_id());
                        if (!TextUtils.isEmpty(item.getIs_series())) {
                            if (item.getIs_series().equals("1")) {
                                if (!TextUtils.isEmpty(item.getId())) {
                                    mContext.startActivity(new Intent(mContext, NewVideoActivity.class)
                                            .putExtra("videoId", item.getId()
                                            )
                                    );
                                } else {
                                    mContext.startActivity(new Intent(mContext, NewVideoActivity.class)
                                            .putExtra("videoId", item.getVod_id()
                                            )
                                    );
                                }
                            } else {
                                if (!TextUtils.isEmpty(item.getVod_id())) {
                                    mContext.startActivity(new Intent(mContext, NewVideoActivity.class)
                                            .putExtra("videoId", item.getVod_id()
                                            )
                                    );
                                } else {
                                    mContext.startActivity(new Intent(mContext, NewVideoActivity.class)
                                            .putExtra("videoId", item.getId()
                                            )
                                    );
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(item.getVod_id())) {
                                mContext.startActivity(new Intent(mContext, NewVideoActivity.class)
                                        .putExtra("videoId", item.getVod_id()
                                        )
                                );
                            } else {
                                mContext.startActivity(new Intent(mContext, NewVideoActivity.class)
                                        .putExtra("videoId", item.getId()
                                        )
                                );
                            }
                        }
                    } else if (layoutResId == R.layout.item_high_grade_course) {
                        // Course cards open the series page, keyed by the item's id.
                        mContext.startActivity(new Intent(mContext, SpecialActivity.class)
                                .putExtra("series_id", item.getId()));
                    }
                }
            });
            helper.setOnClickListener(R.id.ll_point, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tapPosition = helper.getLayoutPosition();
                    // The first tap opens the menu on the tapped row. A later tap moves it: with
                    // row 2 open, tapping row 5 sets currentIndex to 5 and rebinds both rows, so
                    // row 2 hides its menu and row 5 shows it.
                    if (!isShowMenu) {
                        currentIndex = tapPosition;
                        isShowMenu = true;
                        notifyItemChanged(tapPosition);
                    } else {
                        int lastIndex = currentIndex;
                        currentIndex = tapPosition;
                        notifyItemChanged(currentIndex);
                        notifyItemChanged(lastIndex);
                    }
                }
            });

            // When is_series is empty, the category badge is left as the recycled view last had
            // it. Otherwise the badge shows only for series items ("1").
            if (!TextUtils.isEmpty(item.getIs_series()))
                helper.setVisible(R.id.category, item.getIs_series().equals("1"));
            // The star is selected only when is_coll is "1". setVodColl writes the server's status
            // back into is_coll, so a rebind keeps the star in step.
            if (!TextUtils.isEmpty(item.getIs_coll()))
                star.setSelected(item.getIs_coll().equals("1"));
            if (star.isSelected()) {
                star.setSelected(true);
            } else {
                star.setSelected(false);
            }

            // The heart follows is_add in the same way, and setAddPlan updates is_add.
            if (!TextUtils.isEmpty(item.getIs_add()))
                heart.setSelected(item.getIs_add().equals("1"));
            if (heart.isSelected()) {
                heart.setSelected(true);
            } else {
                heart.setSelected(false);
            }


        } else if (layoutResId == R.layout.item_video || layoutResId == R.layout.item_live_video_related) {

            ImageUtils.setImageView(mContext, item.getThumb(), (ImageView) helper.getView(R.id.riv_image));
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_browse, item.getBrowse());
            // add_time is in seconds, so it is multiplied by 1000 to give the milliseconds Date
            // expects. The long literal makes the product a long.
            helper.setText(R.id.tv_time, DateUtil.parseDateToStr(new Date(item.getAdd_time() * 1000L), "yyyy-MM-dd"));
            // Pay modes "1" to "4" map to the free, VIP, coupon and paid badges. Any other value
            // leaves tv_type as the recycled view had it.
            if (item.getPay_mode().equals("1")) {
                helper.setBackgroundRes(R.id.tv_type, R.drawable.is_free_1dp);
                helper.setText(R.id.tv_type, "免费");
            } else if (item.getPay_mode().equals("2")) {
                helper.setBackgroundRes(R.id.tv_type, R.drawable.is_vip_1dp);
                helper.setText(R.id.tv_type, "VIP");
            } else if (item.getPay_mode().equals("3")) {
                helper.setBackgroundRes(R.id.tv_type, R.drawable.is_bonus_1dp);
                helper.setText(R.id.tv_type, "用券");
            } else if (item.getPay_mode().equals("4")) {
                helper.setBackgroundRes(R.id.tv_type, R.drawable.is_pay_1dp);
                helper.setText(R.id.tv_type, "付费");
            }
            helper.setOnClickListener(R.id.linearLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e(TAG, item.getIs_series() + " : " + item.getVod_id());
                    // The static flag on NewLiveVideoActivity is set before every launch from
                    // these rows.
                    NewLiveVideoActivity.isJumping = true;
                    // Picks which id to send. For a series ("1"), the item id is used, falling
                    // back to vod_id when the id is empty. For anything else, including an empty
                    // is_series, vod_id is used, falling back to the item id.
                    if (!TextUtils.isEmpty(item.getIs_series())) {
                        if (item.getIs_series().equals("1")) {
                            if (!TextUtils.isEmpty(item.getId())) {
                                mContext.startActivity(new Intent(mContext, NewVideoActivity.class)
                                        .putExtra("videoId", item.getId()
                                        )
                                );
                            } else {
                                mContext.startActivity(new Intent(mContext, NewVideoActivity.class)
                                        .putExtra("videoId", item.getVod_id()
                                        )
                                );
                            }
                        } else {
                            if (!TextUtils.isEmpty(item.getVod_id())) {
                                mContext.startActivity(new Intent(mContext, NewVideoActivity.class)
                                        .putExtra("videoId", item.getVod_id()
                                        )
                                );
                            } else {
                                mContext.startActivity(new Intent(mContext, NewVideoActivity.class)
                                        .putExtra("videoId", item.getId()
                                        )
                                );
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getVod_id())) {
                            mContext.startActivity(new Intent(mContext, NewVideoActivity.class)
                                    .putExtra("videoId", item.getVod_id()
                                    )
                            );
                        } else {
                            mContext.startActivity(new Intent(mContext, NewVideoActivity.class)
                                    .putExtra("videoId", item.getId()
                                    )
                            );
                        }
                    }

                }
            });
        }
    }

    /**
     * Toggles the collect state of one item. Series items go to setSeriesColl and other items go
     * to setVodColl, both keyed by the item id. The server returns the new status, with 1 meaning
     * collected. The call returns early if the view or holder is null.
     */
    private void setVodColl(final View view, final BaseViewHolder holder, final int position, final DataList data) {
        if (view == null || holder == null) {
            return;
        }
        if (mGoodView_coll == null)
            mGoodView_coll = new com.wx.goodview.GoodView(mContext);
        Observable<Collect> observable;
        if (!TextUtils.isEmpty(data.getIs_series()) && data.getIs_series().equals("1")) {
            observable = MainApi.createApi().setSeriesColl(data.getId());
        } else {
            observable = MainApi.createApi().setVodColl(data.getId());
        }
        if (observable == null) return;
        // retry(2) resubscribes up to twice on error, so the request is tried at most three times
        // before onError runs.
        observable.retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Collect collect) {
                        if (collect.isSuccess()) {
                            // Touches the star directly only if the holder still shows the row
                            // that was tapped. A holder recycled to another row meanwhile is left
                            // alone.
                            if (holder.getLayoutPosition() == position)
                                holder.getView(R.id.iv_star).setSelected(collect.getStatus() == 1);
                            if (collect.getStatus() == 1) {
                                mGoodView_coll.setImage(R.drawable.vod_collect_selected);
                                mGoodView_coll.show(view);
                            }
                            // Storing the status on the item, then rebinding its position, makes
                            // convert redraw the star from is_coll.
                            data.setIs_coll(String.valueOf(collect.getStatus()));
                            notifyItemChanged(position);
                        } else if (collect.getError().equals("2000001")) {
                            mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                        } else {
                            MyToast.ShowToast(collect.getMessage());
                        }
                    }

                    // Failures after the retries are reported with a toast, and the star keeps its
                    // previous state.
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
     * Adds one course to the study plan. The id must be numeric, because Integer.parseInt throws
     * NumberFormatException otherwise. An empty id returns before any request. The request body is
     * a one-element list.
     */
    private void setAddPlan(final View view, final BaseViewHolder helper, final DataList item) {
        if (TextUtils.isEmpty(item.getId())) {
            return;
        }
        if (mGoodView_add == null)
            mGoodView_add = new com.wx.goodview.GoodView(mContext);

        List<Integer> idList = new ArrayList<>();
        idList.add(Integer.parseInt(item.getId()));
        MainApi.createApi().addPlan(idList)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Addition>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Addition addition) {
                        if (addition.isSuccess()) {
                            if (addition.getStatus() == 1) {
                                mGoodView_add.setImage(R.drawable.vod_add_plan_selected);
                                mGoodView_add.show(view);
                            }
                            // Sets the heart on whatever row the holder shows now, with no
                            // position check, and does not call notifyItemChanged. The stored
                            // is_add is read on the next bind.
                            helper.getView(R.id.iv_heart).setSelected(addition.getStatus() == 1);
                            item.setIs_add(String.valueOf(addition.getStatus()));
                        } else if (addition.getError().equals("2000001")) {
                            mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                        } else {
                            MyToast.ShowToast(addition.getMessage());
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
     * Opens a share popup with the item's title, description and share URL. The image link is
     * built by formatting the shareImageBaseLink string resource with cover_thumb. Each callback
     * only shows a toast.
     */
    private void shareVideo(View view, DataList data) {
        MyPopupShareWindow popupShareWindow = new MyPopupShareWindow(
                mContext,
                view,
                data.getTitle(),
                data.getDescription(),
                String.format(mContext.getString(R.string.shareImageBaseLink), data.getCover_thumb()),
                data.getShare_url(),
                new ShareCallback() {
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
                });

        //弹出窗口到屏幕
        popupShareWindow.showPopupWindow(true);
    }

}
