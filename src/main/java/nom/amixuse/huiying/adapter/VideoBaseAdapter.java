/*
 * Binds course items into one of three layouts, chosen by the layout id given at construction. The
 * course-list and purchased layouts share a per-row action menu for adding to a plan, collecting,
 * sharing and closing. The menu shows only on the row at currentIndex while isShowMenu is true; a
 * click redraws the affected rows, and convert then reads both fields. Add and collect call
 * MainApi, retry twice, update the icon and the item's flag on the main thread, and open
 * OneClickLoginActivity on error code "2000001". The expired layout only registers its buy button
 * for the adapter's child-click listener.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.github.library.progressBar.RoundProgressBarWidthNumber;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.wx.goodview.GoodView;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.DataList;
import nom.amixuse.huiying.view.MyPopupShareWindow;

import retrofit2.HttpException;

public class VideoBaseAdapter extends BaseQuickAdapter<DataList, BaseViewHolder> {
    //    特殊标识;
    public boolean isShowMenuSwitch = true;
    /**
     * Decides which branch convert takes and which getter supplies the course id in shareVideo,
     * setVodColl and setAddPlan.
     */
    public int layoutResId;
    /**
     * Created on the first add-to-plan click that has a usable id, then reused for later clicks.
     */
    public GoodView mGoodView_add;
    public GoodView mGoodView_coll;
    /**
     * Adapter position of the row whose menu is open. It is paired with isShowMenu, and -1 means
     * no row.
     */
    public int currentIndex = -1;  //选中项
    public boolean isShowMenu;
    public Context context;

    public VideoBaseAdapter(int layoutResId, List<DataList> data, Context context) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, DataList item) {
        // Every listener below captures this bind-time position, not a position looked up at click
        // time.
        int pos = helper.getLayoutPosition();
        ImageView imageView = helper.getView(R.id.image);
        ImageView iv_heart = helper.getView(R.id.iv_heart);
        ImageView iv_star = helper.getView(R.id.iv_star);
        ImageUtils.setImageView(context, item.getThumb(), imageView);
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.description, item.getDescription());
        helper.setText(R.id.other, String.format("%s人观看", item.getBrowse()));
        // BaseQuickAdapter's setGone shows the view when the flag is true, so the category badge
        // appears only when is_series is "1".
        helper.setGone(R.id.category, !TextUtils.isEmpty(item.getIs_series()) && item.getIs_series().equals("1"));
        // The menu is visible only on the selected row while isShowMenu is true, so redrawing a
        // row is enough to hide or show its menu.
        helper.setGone(R.id.linearLayout2, isShowMenu && currentIndex == pos);
        // An empty flag leaves the icon's selected state as it was.
        if (!TextUtils.isEmpty(item.getIs_add())) iv_heart.setSelected(item.getIs_add().equals("1"));
        if (!TextUtils.isEmpty(item.getIs_coll())) iv_star.setSelected(item.getIs_coll().equals("1"));
        if (layoutResId == R.layout.item_course_video_list) {
            helper.setOnClickListener(R.id.ll_point, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the first open, only this row is redrawn. Otherwise both the new and the
                    // old row are redrawn, so the old one hides its menu. For example, with the
                    // menu on row 2, a tap on row 5 sets currentIndex to 5 and rebinds rows 5 and
                    // 2. A second tap on row 5 rebinds it twice and leaves the menu open.
                    if (!isShowMenu) {
                        currentIndex = pos;
                        isShowMenu = true;
                        notifyItemChanged(pos);
                    } else {
                        int beforeIndex = currentIndex;
                        currentIndex = pos;
                        notifyItemChanged(currentIndex);
                        notifyItemChanged(beforeIndex);
                    }
                }
            });
            helper.setOnClickListener(R.id.add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAddPlan(v, iv_heart, item);
                }
            });
            helper.setOnClickListener(R.id.collect, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVodColl(v, iv_star, item);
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
                    // Clearing both fields means no row passes the visibility check when it is
                    // rebound.
                    currentIndex = -1;
                    isShowMenu = false;
                    notifyItemChanged(pos);
                }
            });
        } else if (layoutResId == R.layout.item_purchased_course) {
            RoundProgressBarWidthNumber progressBarWidthNumber = helper.getView(R.id.progressBar);
            // The percent text must be an integer string, or parseInt throws NumberFormatException
            // during binding.
            progressBarWidthNumber.setProgress(Integer.parseInt(item.getPercent()));
            helper.setVisible(R.id.image1, true);
            helper.setOnClickListener(R.id.ll_point, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isShowMenu) {
                        currentIndex = pos;
                        isShowMenu = true;
                        notifyItemChanged(pos);
                    } else {
                        int beforeIndex = currentIndex;
                        currentIndex = pos;
                        notifyItemChanged(currentIndex);
                        notifyItemChanged(beforeIndex);
                    }
                }
            });
            helper.setOnClickListener(R.id.add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setAddPlan(v, iv_heart, item);
                }
            });
            helper.setOnClickListener(R.id.collect, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVodColl(v, iv_star, item);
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
                    currentIndex = -1;
                    isShowMenu = false;
                    notifyItemChanged(pos);
                }
            });
        } else if (layoutResId == R.layout.item_expired_course) {
            // addOnClickListener routes the buy tap to the OnItemChildClickListener that the
            // caller sets on the adapter, not to a handler here.
            helper.addOnClickListener(R.id.buy);
        }

    }

    //分享课程
    private void shareVideo(View view, DataList item) {
        // Course-list rows use course_id, falling back to id; purchased rows use vod_id. Any other
        // layout leaves the id null, and the method returns. The id only gates sharing and is not
        // passed to the popup.
        String id = null;
        if (layoutResId == R.layout.item_course_video_list) {
            id = item.getCourse_id();
            if (TextUtils.isEmpty(id))
                id = item.getId();
        } else if (layoutResId == R.layout.item_purchased_course) {
            id = item.getVod_id();
        }
        if (TextUtils.isEmpty(id)) return;
        String shareTitle = item.getTitle();
        String shareDescription = item.getDescription();
        // mContext here is the field inherited from BaseQuickAdapter, not the context passed to
        // the constructor. The thumb path is filled into the shareImageBaseLink format string.
        String shareImgUrl = String.format(mContext.getString(R.string.shareImageBaseLink), item.getThumb());
        String webpageUrl = item.getShare_url();
        MyPopupShareWindow myPopupShareWindow = new MyPopupShareWindow(mContext, view, shareTitle, shareDescription, shareImgUrl, webpageUrl, new ShareCallback() {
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
        myPopupShareWindow.showPopupWindow(true);
    }


    //收藏课程
    private void setVodColl(View v, ImageView iv_star, DataList item) {
        String id = null;
        if (layoutResId == R.layout.item_course_video_list) {
            id = item.getCourse_id();
            if (TextUtils.isEmpty(id))
                id = item.getId();
        } else if (layoutResId == R.layout.item_purchased_course) {
            id = item.getVod_id();
        }
        if (TextUtils.isEmpty(id)) return;
        if (mGoodView_coll == null) {
            mGoodView_coll = new GoodView(context);
        }
        // retry(2) resubscribes after an error, so up to three requests are made. The request runs
        // on the io scheduler, and results come back on the main thread so the views can be
        // updated.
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
                            // Status 1 marks the course as collected. The star mirrors the status,
                            // and the pop animation plays only when the course becomes collected.
                            iv_star.setSelected(collect.getStatus() == 1);
                            if (collect.getStatus() == 1) {
                                mGoodView_coll.setImage(R.drawable.vod_collect_selected);
                                mGoodView_coll.show(v);
                            }
                            // Writing the status back into the item keeps the star correct when
                            // the row is rebound later.
                            item.setIs_coll(String.valueOf(collect.getStatus()));
                        } else {
                            // Error "2000001" opens the login screen; any other failure shows the
                            // server's message.
                            if (collect.getError().equals("2000001")) {
                                mContext.startActivity(new Intent(mContext, OneClickLoginActivity.class));
                            } else {
                                MyToast.ShowToast(collect.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An HttpException means the server answered with an error status. Any
                        // other throwable is reported as a network problem.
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

    //加入学习计划
    private void setAddPlan(View v, ImageView iv_heart, DataList item) {
        String id = null;
        if (layoutResId == R.layout.item_course_video_list) {
            id = item.getCourse_id();
            if (TextUtils.isEmpty(id))
                id = item.getId();
        } else if (layoutResId == R.layout.item_purchased_course) {
            id = item.getVod_id();
        }
        if (TextUtils.isEmpty(id)) return;
        if (mGoodView_add == null) {
            mGoodView_add = new GoodView(context);
        }
        // The plan API takes a list of ids. A non-numeric id makes parseInt throw before any
        // request is made.
        List<Integer> integerList = new ArrayList<>();
        integerList.add(Integer.parseInt(id));
        MainApi.createApi().addPlan(integerList)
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
                                mGoodView_add.show(v);
                            }
                            // Unlike collecting, the heart is updated after the animation, but the
                            // rule is the same: status 1 means the course was added.
                            iv_heart.setSelected(addition.getStatus() == 1);
                            item.setIs_add(String.valueOf(addition.getStatus()));
                        } else {
                            if (addition.getError().equals("2000001")) {
                                context.startActivity(new Intent(context, OneClickLoginActivity.class));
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

}
