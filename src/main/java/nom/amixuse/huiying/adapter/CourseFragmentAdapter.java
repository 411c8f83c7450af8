/*
 * Binds DataList courses into one of two row layouts, chosen by the layoutResId given to the
 * constructor. item_high_grade_course shows a series cover sized to the screen and an episode
 * count, with add-to-plan disabled; item_course_video_list shows a thumbnail and description, with
 * add-to-plan enabled. Every row has a popup menu with collect, add-to-plan, share and close
 * actions. isShowMenu and currentIndex are shared by all rows, so the menu can be open on only one
 * row, and each bind recomputes visibility from them. Collect and add-to-plan call MainApi on the
 * io scheduler, handle the reply on the main thread, and write the returned status back into the
 * DataList so later binds show it. A row tap opens NewVideoActivity or SpecialActivity, depending
 * on the layout.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.person.SpecialActivity;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import retrofit2.HttpException;

public class CourseFragmentAdapter extends BaseQuickAdapter<DataList, BaseViewHolder> {
    /**
     * Decides both which views convert fills and which screen a row tap opens; only the two layout
     * ids checked there get layout-specific handling.
     */
    public int layoutResId;

    public Context mContext;

    /**
     * Menu state shared by all rows: isShowMenu says whether a menu is open, and currentIndex
     * holds the layout position of that row, or -1 when none is open.
     */
    public boolean isShowMenu;
    public int currentIndex = -1;

    public CourseFragmentAdapter(int layoutResId, List<DataList> data, Context mContext) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
        this.mContext = mContext;
    }

    @Override
    public void convert(final BaseViewHolder helper, final DataList item) {
        helper.getItemViewType();
        // Position captured at bind time. The close and menu-toggle handlers use this value, while
        // the collect handler reads the holder's position again when it is clicked.
        final int position = helper.getLayoutPosition();
        ImageView image = (RoundedImageView) helper.getView(R.id.image);
        ImageView collectionBtn = (ImageView) helper.getView(R.id.iv_star);
        ImageView addCalendarBtn = (ImageView) helper.getView(R.id.iv_heart);
        if (layoutResId == R.layout.item_high_grade_course) {
            ImageUtils.setBannerImageView(mContext,
                    item.getCover_thumb(),
                    image
            );
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
            // The width is ScreenUtils.getScreenWidth less 24 times ScreenUtils.getScreenDensity. The height keeps a 2.46:1 ratio, so a width of
            // 984 gives a height of 400.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) - 24 * ScreenUtils.getScreenDensity(mContext));
            layoutParams.height = (int) (float) (layoutParams.width / 2.46);
            helper.setText(R.id.total, String.format("共%s节", item.getEpisode()));
            // Series rows disable both the heart icon and the add action, so setAddPlan cannot be
            // triggered from this layout.
            addCalendarBtn.setEnabled(false);
            helper.getView(R.id.add).setEnabled(false);
        } else if (layoutResId == R.layout.item_course_video_list) {
            ImageUtils.setImageView(mContext,
                    item.getThumb(),
                    image
            );
            helper.setText(R.id.description, item.getDescription());
            addCalendarBtn.setEnabled(true);
            helper.getView(R.id.add).setEnabled(true);
        }
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.other, String.format("%s人观看", item.getBrowse()));
        // setGone shows linearLayout2 only when a menu is open and it belongs to this row. Every
        // other row hides it, which is how refreshing the old row closes its menu.
        helper.setGone(R.id.linearLayout2, isShowMenu && currentIndex == helper.getLayoutPosition());
        helper.setOnClickListener(R.id.collect, new View.OnClickListener() {//设置收藏
            @Override
            public void onClick(View v) {
                // Reads the layout position at click time, so the refresh after the request
                // targets the row's current place.
                setVodColl(v, helper, helper.getLayoutPosition(), item);
            }
        });
        helper.setOnClickListener(R.id.add, new View.OnClickListener() {//设置添加计划
            @Override
            public void onClick(View v) {
                setAddPlan(v, helper, item);
            }
        });
        helper.setOnClickListener(R.id.share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideo(helper.getView(R.id.linearLayout), item);
            }
        });
        helper.setOnClickListener(R.id.close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both fields and refreshing this row hides its menu; the next menu tap
                // then takes the opening branch.
                currentIndex = -1;
                isShowMenu = false;
                notifyItemChanged(position);
            }
        });
        helper.setOnClickListener(R.id.linearLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video rows choose which id to pass as videoId. When is_series is "1", id is
                // preferred and vod_id is the fallback; in every other case, including an empty
                // is_series, vod_id is preferred and id is the fallback.
                if (layoutResId == R.layout.item_course_video_list) {
                    Log.e("jiangenlilun", item.getIs_series() + " : " + item.getVod_id());
                    if (!TextUtils.isEmpty(item.getIs_series())) {
                        if (item.getIs_series().equals("1")) {
                            if (!TextUtils.isEmpty(item.getId())) {
                                mContext.startActivity(new Intent(
                                        mContext,
                                        NewVideoActivity.class
                                ).putExtra("videoId", item.getId()));
                            } else {
                                mContext.startActivity(new Intent(
                                        mContext,
                                        NewVideoActivity.class
                                ).putExtra("videoId", item.getVod_id()));
                            }
                        } else {
                            if (!TextUtils.isEmpty(item.getVod_id())) {
                                mContext.startActivity(new Intent(
                                        mContext,
                                        NewVideoActivity.class
                                ).putExtra("videoId", item.getVod_id()));
                            } else {
                                mContext.startActivity(new Intent(
                                        mContext,
                                        NewVideoActivity.class
                                ).putExtra("videoId", item.getId()));
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getVod_id())) {
                            mContext.startActivity(new Intent(
                                    mContext,
                                    NewVideoActivity.class
                            ).putExtra("videoId", item.getVod_id()));
                        } else {
                            mContext.startActivity(new Intent(
                                    mContext,
                                    NewVideoActivity.class
                            ).putExtra("videoId", item.getId()));
                        }
                    }
                } else if (layoutResId == R.layout.item_high_grade_course) {
                    // Series rows always pass id, never vod_id, as series_id.
                    mContext.startActivity(new Intent(
                                    mContext,
                                    SpecialActivity.class
                            ).putExtra("series_id", item.getId())
                    );
                }
            }
        });
        helper.setOnClickListener(R.id.ll_point, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap opens the menu on this row. If a menu is already open, the index
                // moves here and both the new and the old rows are refreshed: with the menu open
                // on row 2, a tap on row 5 gives old 2 and current 5, so row 5 shows the menu and
                // row 2 hides it. Tapping the open row again refreshes it twice, and its menu
                // stays open.
                if (!isShowMenu) {
                    currentIndex = position;
                    isShowMenu = true;
                    notifyItemChanged(position);
                } else {
                    int old = currentIndex;
                    currentIndex = position;
                    notifyItemChanged(currentIndex);
                    notifyItemChanged(old);
                }
            }
        });
        // Category, collect and plan states change only when their field is non-empty, so an empty
        // field leaves whatever the reused row view last showed.
        if (!TextUtils.isEmpty(item.getIs_series())) {
            helper.setVisible(R.id.category, item.getIs_series()
                    .equals("1"));// 1 专栏
        }
        // An is_coll of "1" selects the star; any other non-empty value clears it.
        if (!TextUtils.isEmpty(item.getIs_coll())) {
            collectionBtn.setSelected(
                    item.getIs_coll().equals("1") // 0 未被收藏 1 收藏
            );
        }
        if (collectionBtn.isSelected()) {
            collectionBtn.setSelected(true);
        } else {
            collectionBtn.setSelected(false);
        }
        if (!TextUtils.isEmpty(item.getIs_add())) {
            addCalendarBtn.setSelected(
                    item.getIs_add().equals("1") // 0 未加入计划 1 加入学习计划
            );
        }
        if (addCalendarBtn.isSelected()) {
            addCalendarBtn.setSelected(true);
        } else {
            addCalendarBtn.setSelected(false);
        }
    }

    /**
     * Created on the first collect and reused afterwards to play the collect animation over the
     * tapped view.
     */
    public com.wx.goodview.GoodView mGoodView_coll;

    private void setVodColl(View view, final BaseViewHolder holder, final int position, final DataList item) {
        if (view == null || holder == null) {
            return;
        }
        if (mGoodView_coll == null) {
            mGoodView_coll = new com.wx.goodview.GoodView(mContext);
        }
        io.reactivex.Observable<Collect> observable = null;
        // Entries with is_series "1" go to the series collect endpoint and all others go to the
        // video collect endpoint, each with the entry id.
        if (!TextUtils.isEmpty(item.getIs_series()) && item.getIs_series().equals("1")) {// 1 专栏
            observable = MainApi.createApi().setSeriesColl(item.getId());
        } else {
            observable = MainApi.createApi().setVodColl(item.getId());
        }
        if (observable == null) {
            return;
        }
        // retry(2) resubscribes after an error up to two more times, so at most three attempts are
        // made before onError. The request runs on the io scheduler, and the reply is handled on
        // the main thread, where views and toasts are touched.
        observable
                .retry(2)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Collect collect) {
                        // Status 1 means collected: the star is selected and the animation is
                        // shown, while any other status clears the star. The status is stored back
                        // into is_coll as a string, so the rebind triggered by notifyItemChanged
                        // keeps the same state.
                        if (collect.isSuccess()) {
                            holder.getView(R.id.iv_star).setSelected(collect.getStatus() == 1);
                            if (collect.getStatus() == 1) {
                                mGoodView_coll.setImage(R.drawable.vod_collect_selected);
                                mGoodView_coll.show(view);
                            }
                            item.setIs_coll(String.valueOf(collect.getStatus()));
                            notifyItemChanged(position);
                        } else if (collect.getError().equals("2000001")) {//没有token 失败
                            mContext.startActivity(new Intent(
                                    mContext,
                                    OneClickLoginActivity.class)
                            );
                        } else {
                            MyToast.ShowToast(collect.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A retrofit HttpException means the server answered with an error status
                        // and is reported as a server problem; any other throwable is reported as
                        // a network problem.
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

    public com.wx.goodview.GoodView mGoodView_add;

    private void setAddPlan(final View v, final BaseViewHolder helper, final DataList item) {
        // Needs a non-empty id. The id is parsed with Integer.parseInt, so a non-numeric id throws
        // NumberFormatException before any request is made.
        if (TextUtils.isEmpty(item.getId())) {
            return;
        }
        if (mGoodView_add == null) {
            mGoodView_add = new com.wx.goodview.GoodView(mContext);
        }
        List<Integer> mList = new ArrayList<>();
        // The API takes a list of ids; this sends a list holding just this one entry.
        mList.add(Integer.parseInt(item.getId()));
        MainApi.createApi().addPlan(mList)
                .retry(2)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Addition>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Addition addition) {
                        if (addition.isSuccess()) {
                            if (addition.getStatus() == 1) {
                                mGoodView_add.setImage(R.drawable.vod_add_plan_selected);
                                mGoodView_add.show(v);
                            }
                            // Unlike collect, the row is not rebound here. The heart is set
                            // directly and is_add is updated, so the next bind agrees with it.
                            helper.getView(R.id.iv_heart).setSelected(addition.getStatus() == 1);
                            item.setIs_add(String.valueOf(addition.getStatus()));
                        } else if (addition.getError().equals("2000001")) {//没有token 失败
                            mContext.startActivity(new Intent(
                                    mContext,
                                    OneClickLoginActivity.class)
                            );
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
     * The share image URL is built by formatting the shareImageBaseLink string resource with the
     * cover thumbnail; the popup's callback only reports the outcome by toast.
     */
    private void shareVideo(View view, DataList item) {
        new MyPopupShareWindow(
                this.mContext,
                view,
                item.getTitle(),
                item.getDescription(),
                String.format(mContext.getString(R.string.shareImageBaseLink), item.getCover_thumb()),
                item.getShare_url(),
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
                }
        ).showPopupWindow(true);
    }
}
