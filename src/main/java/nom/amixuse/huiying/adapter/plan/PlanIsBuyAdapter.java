/*
 * Lists plan videos in two row layouts chosen by each item's is_plan flag: rows with a nonzero
 * flag show a progress bar, rows with 0 offer a "look" control. setData replaces the list and
 * addData appends to it; both redraw the whole list. Tapping either kind of row opens
 * NewVideoActivity with the item's vod id as the "videoId" extra. The look control calls the
 * addPlan API through setAddPlan. On success it sets the item's flag to 1 and redraws, so the row
 * is rebound with the progress-bar layout.
 */
package nom.amixuse.huiying.adapter.plan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.library.progressBar.RoundProgressBarWidthNumber;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewVideoActivity;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.plan.PlanIsBuy;

import retrofit2.HttpException;

public class PlanIsBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setData runs; addData calls addAll on it, so it needs a prior setData with
     * a list that can grow.
     */
    public List<PlanIsBuy.IsBuyVod> vodList;
    public Context mContext;
    public static String TAG = "PlanIsBuyAdapter";

    public PlanIsBuyAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends to the current list instead of replacing it, then refreshes every row rather than
     * only the new range.
     */
    public void addData(List<PlanIsBuy.IsBuyVod> list) {
        vodList.addAll(list);
        notifyDataSetChanged();

    }

    public void setData(List<PlanIsBuy.IsBuyVod> list) {
        vodList = list;
        notifyDataSetChanged();
    }

    /**
     * Zero for a null or empty list, so no row and no view-type lookup happens before setData.
     */
    @Override
    public int getItemCount() {
        return vodList != null && vodList.size() > 0 ? vodList.size() : 0;
    }


    /**
     * is_plan 0 maps to type 0 (NoPlanHolder); any other value, such as 1 or 2, maps to type 1
     * (IsPlanHolder).
     */
    @Override
    public int getItemViewType(int position) {
        if (vodList.get(position).getIs_plan() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Both holders show the same thumbnail, title, description and browse count; the count is
     * suffixed with a Chinese phrase meaning "people watched", e.g. 120 becomes "120人观看".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlanIsBuy.IsBuyVod isBuyVod = vodList.get(position);
        if (holder instanceof IsPlanHolder) {
            IsPlanHolder isPlanHolder = (IsPlanHolder) holder;
            ImageUtils.setImageView(mContext, isBuyVod.getThumb(), isPlanHolder.mImageView);
            isPlanHolder.mTvTitle.setText(isBuyVod.getTitle());
            isPlanHolder.mTvDesc.setText(isBuyVod.getDescription());
            isPlanHolder.mTvOther.setText(isBuyVod.getBrowse() + "人观看");
            // Only in-plan rows have a progress bar, filled from the item's percentage.
            isPlanHolder.mProgressBar.setProgress(isBuyVod.getPercentage());

        } else {
            NoPlanHolder noPlanHolder = (NoPlanHolder) holder;
            ImageUtils.setImageView(mContext, isBuyVod.getThumb(), noPlanHolder.mImageView);
            noPlanHolder.mTvTitle.setText(isBuyVod.getTitle());
            noPlanHolder.mTvDesc.setText(isBuyVod.getDescription());
            noPlanHolder.mTvOther.setText(isBuyVod.getBrowse() + "人观看");
        }
    }

    /**
     * The view type from getItemViewType picks the layout: 1 uses item_plan_course_is, anything
     * else uses item_plan_course_no.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_course_is, parent, false);
            return new IsPlanHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_course_no, parent, false);
            return new NoPlanHolder(inflate);
        }
    }

    /**
     * Row for items already in the plan; clicking anywhere on it opens the video.
     */
    public class IsPlanHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mImageView;
        public TextView mTvTitle;
        public TextView mTvDesc;
        public TextView mTvOther;
        public RoundProgressBarWidthNumber mProgressBar;

        public IsPlanHolder(View itemView) {
            super(itemView);
            // The R.id.view child is made visible only in this layout's holder.
            itemView.findViewById(R.id.view).setVisibility(View.VISIBLE);
            mImageView = itemView.findViewById(R.id.image);
            mTvTitle = itemView.findViewById(R.id.title);
            mTvDesc = itemView.findViewById(R.id.description);
            mTvOther = itemView.findViewById(R.id.other);
            mProgressBar = itemView.findViewById(R.id.progressBar);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured when binding, so it matches
                    // the row after earlier inserts or moves. NO_POSITION means the row is
                    // detached or pending a layout pass, so the click is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    PlanIsBuy.IsBuyVod isBuyVod = vodList.get(position);
                    Log.e(TAG, isBuyVod.getVod_id() + "");
                    // The vod id goes as a String extra under "videoId", made by concatenating it
                    // with an empty string.
                    view.getContext().startActivity(new Intent(mContext, NewVideoActivity.class).putExtra("videoId", isBuyVod.getVod_id() + ""));

                }
            });

        }
    }


    /**
     * Row for items not yet in the plan; the whole row opens the video, and the look control adds
     * the item to the plan.
     */
    public class NoPlanHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mImageView;
        public TextView mTvTitle;
        public TextView mTvDesc;
        public TextView mTvOther;
        public TextView mTvLook;

        public NoPlanHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image);
            mTvTitle = itemView.findViewById(R.id.title);
            mTvDesc = itemView.findViewById(R.id.description);
            mTvOther = itemView.findViewById(R.id.other);
            mTvLook = itemView.findViewById(R.id.look);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    PlanIsBuy.IsBuyVod isBuyVod = vodList.get(position);
                    Log.e(TAG, isBuyVod.getVod_id() + "");
                    view.getContext().startActivity(new Intent(mContext, NewVideoActivity.class).putExtra("videoId", isBuyVod.getVod_id() + ""));

                }
            });

            // Sends the item's vod id and its current adapter position to setAddPlan.
            mTvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    PlanIsBuy.IsBuyVod isBuyVod = vodList.get(position);
                    setAddPlan(position, isBuyVod.getVod_id() + "");
                }
            });
        }
    }

    /**
     * Adds one video to the plan and, on success, marks the row at the given index as in-plan.
     */
    private void setAddPlan(int position, String id) {
        // An empty id is rejected before Integer.parseInt, which would throw on it.
        if (TextUtils.isEmpty(id)) return;
        List<Integer> ids = new ArrayList<>();
        // addPlan takes a list of ids; here it always holds exactly one.
        ids.add(Integer.parseInt(id));
        Log.e(TAG, ids.toString());
        // retry(3) resubscribes after an error, so up to four requests are made before onError.
        // The request runs on an IO thread and the results arrive on the main thread, where the
        // views are touched.
        MainApi.createApi().addPlan(ids).retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Addition>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Addition addition) {
                        // Success sets is_plan to 1 at the index captured at click time. The full
                        // refresh then makes getItemViewType return 1, so that row is recreated as
                        // an IsPlanHolder.
                        if (addition.isSuccess()) {
                            addition.getStatus();
                            vodList.get(position).setIs_plan(1);
                            notifyDataSetChanged();
                        } else {
                            // A failure with error code "2000001" shows nothing; any other failure
                            // shows the server's message as a toast.
                            if (!addition.getError().equals("2000001")) {
                                MyToast.ShowToast(addition.getMessage());
                            }
                        }
                    }

                    // An HttpException (the server answered with an error status) shows "server
                    // error, please retry later"; any other throwable shows "network error, please
                    // check the network".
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
