/*
 * Shows a fixed ten-row ranking from a RankData and briefly colours a strip on each row whose item
 * has changed place since the last snapshot. Each bind copies newData, when set, into mRankData's
 * own list and fills the row from it. It then compares the row's position with the index stored
 * for the same name in oldData. oldData is first filled by the constructor and refreshed when row
 * 9 is bound, so each pass is compared with the order seen at the end of the previous pass. TAG
 * picks what the change column shows, and switching TAG clears the snapshot. context is captured
 * in onCreateViewHolder and is needed for the colour lookups during binding.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations.RankData;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankHolder> {


    /**
     * 用于存储上次的数据集
     */
    public final Map<String, Integer> oldData = new HashMap<>();
    /**
     * When non-null, its items are copied into mRankData's list at the start of every bind, so the
     * shared list is overwritten in place.
     */
    public List<RankData.DataBean> newData = null;
    /**
     * Source of every row; its data list must be non-null from construction on, since the
     * constructor and every bind read it.
     */
    public final RankData mRankData;
    /**
     * 区分点击的是哪个标签
     */
    public int TAG;
    /**
     * Set in onCreateViewHolder from the parent; bind and setColorChange resolve colour resources
     * through it.
     */
    public Context context;
    public AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 0.0f);

    /**
     * Takes the first snapshot straight away, so rows that keep their place in the first pass show
     * no movement strip.
     */
    public RankAdapter(RankData mRankData, int TAG) {
        this.mRankData = mRankData;
        this.TAG = TAG;
        Log.e("jdoe", "初始化排行榜适配器");
        setOldData(mRankData.getData());
    }

    /**
     * 颜色过渡动画
     */
    private synchronized void setColorChange(View itemView, boolean isRise, boolean isRighttoLeft) {
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        int[] colorsRise = new int[]{
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.rise_text)
        };
        int[] colorsFall = new int[]{
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.fall_text)
        };
        GradientDrawable gradientDrawableRed =
                new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        colorsRise);

        GradientDrawable gradientDrawableGreen =
                new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        colorsFall);
        // The fall gradient is chosen when the two flags are equal, otherwise the rise gradient;
        // e.g. isRise true with isRighttoLeft false gives the rise gradient.
        if (isRise == isRighttoLeft) {
            itemView.setBackground(gradientDrawableGreen);
        } else {
            itemView.setBackground(gradientDrawableRed);
        }
        // The whole item fades from fully opaque to invisible over 2 seconds and, with fillAfter,
        // stays at the end state.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);
        itemView.setAnimation(alphaAnimation);
        itemView.startAnimation(alphaAnimation);
    }


    /**
     * 保存上一次的数据集，等待即将要设置的数据集做校验
     *
     * @param data 即将设置的数据集
     */
    private void setOldData(List<RankData.DataBean> data) {
        Log.e("jdoe", "进入设置老数据");
        // Cleared first so names that dropped out of the list no longer count as having a previous
        // position.
        oldData.clear();
        Log.e("jdoe", "newData长度:" + data.size());
        // Only the first ten names are kept, matching the fixed row count; if a name appears
        // twice, the later index wins.
        if (data.size() > 10) {
            for (int i = 0; i < 10; i++) {
                oldData.put(data.get(i).getName(), i);
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                oldData.put(data.get(i).getName(), i);
            }
        }

    }

    /**
     * Only stores the reference; it is applied at the next bind, so the caller must trigger a
     * rebind for it to show.
     */
    public void setNewData(List<RankData.DataBean> data) {
        this.newData = data;
    }

    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    /**
     * A new TAG empties the snapshot, so rows of the new ranking count as first-time entries and
     * get no movement strip.
     */
    public void setTAG(int TAG) {
        if (this.TAG != TAG) {
            oldData.clear();
        }
        this.TAG = TAG;
    }

    @Override
    public void onBindViewHolder(@NonNull RankHolder holder, int position) {
        // The holder is marked non-recyclable, so its view, with any animation still running, is
        // not handed to another position.
        holder.setIsRecyclable(false);
        //新的数据集不为空则使用新数据集
        if (newData != null) {
            // This clear-and-refill runs on each row's bind, not once per update.
            mRankData.getData().clear();
            mRankData.getData().addAll(newData);
        }
        // getItemCount always reports 10, so when the data has fewer items the extra rows keep
        // whatever the layout or an earlier bind left in them.
        if (mRankData.getData().size() > position) {
            holder.tv_name.setText(mRankData.getData().get(position).getName());
            // Shows only the part of the code before the first "."; e.g. "ABC.XY" becomes "ABC". A
            // code with no "." gives indexOf -1, and substring throws.
            holder.tv_code.setText(mRankData.getData().get(position).getCode().substring(0,
                    mRankData.getData().get(position).getCode().indexOf(".")));
            // Printed through a float conversion, so the text is in float form, e.g. 12.5 shows as
            // "12.5".
            holder.tv_now.setText(String.valueOf((float) mRankData.getData().get(position).getNow()));
            holder.tv_name.getPaint().setFakeBoldText(true);
            holder.tv_now.getPaint().setFakeBoldText(true);
            holder.tv_pctChg.getPaint().setFakeBoldText(true);
            holder.tv_code.getPaint().setFakeBoldText(true);
            // The colour depends only on the sign of pctChg, whatever the TAG: negative, zero and
            // positive each set the same colour on both the change and price fields.
            if (mRankData.getData().get(position).getPctChg() < 0) {
                holder.tv_pctChg.setTextColor(Color.parseColor("#ff1aa51a"));
                holder.tv_now.setTextColor(Color.parseColor("#ff1aa51a"));
            } else if (mRankData.getData().get(position).getPctChg() == 0) {
                holder.tv_pctChg.setTextColor(Color.parseColor("#999999"));
                holder.tv_now.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.tv_pctChg.setTextColor(Color.parseColor("#ffe93030"));
                holder.tv_now.setTextColor(Color.parseColor("#ffe93030"));
            }

            // TAG 0 and 1 show pctChg with two decimals and a "%", e.g. 3.456 becomes "3.46%"; 2
            // shows money through AmountFormatter; 3 shows turnover as a percent. Any other TAG
            // leaves the previous text. String.format uses the default locale, so the decimal mark
            // may differ.
            switch (TAG) {
                case 1:
                case 0:
                    holder.tv_pctChg.setText(String.format("%.2f",
                            mRankData.getData().get(position).getPctChg()) + "%");
                    break;
                case 2:
                    holder.tv_pctChg.setText(new AmountFormatter().format(mRankData.getData().get(position).getMoney()));
                    break;
                case 3:
                    holder.tv_pctChg.setText(String.format("%.2f",
                            mRankData.getData().get(position).getTurnover()) + "%");
                    break;
            }

            holder.tv_sector.setText(mRankData.getData().get(position).getBank());

            // The lambda captures the position at bind time, and that index is what the listener
            // receives.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            });

            //如果是首次设定数据，则不做动画处理
            if (oldData.get(mRankData.getData().get(position).getName()) == null) {
                holder.tvChangeColor.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }

            //新数据集位置不变的动画处理
            if (oldData.get(mRankData.getData().get(position).getName()) != null && oldData.get(mRankData.getData().get(position).getName()) == position) {
                holder.tvChangeColor.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
            Log.e("jdoe", "排行榜内页旧的位置:" + oldData.get(mRankData.getData().get(position).getName()) + " ,新的位置:" + position);
            //新数据集位置变化的动画处理
            if (oldData.get(mRankData.getData().get(position).getName()) != null && oldData.get(mRankData.getData().get(position).getName()) < position) {
                int[] colorsRed = new int[]{
                        Color.WHITE,
                        Color.parseColor("#F9D3D3")
                };
                GradientDrawable gradientDrawableRed =
                        new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                colorsRed);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.0f);
                alphaAnimation.setDuration(4000);
                alphaAnimation.setFillAfter(false);
                holder.tvChangeColor.setAnimation(alphaAnimation);
                holder.tvChangeColor.startAnimation(alphaAnimation);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The gradient and alpha are applied only once the animation starts.
                        // Because fillAfter is false, onAnimationEnd puts the background back to
                        // transparent.
                        holder.tvChangeColor.setBackground(gradientDrawableRed);
                        holder.tvChangeColor.setAlpha(0.5f);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        holder.tvChangeColor.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            // The old index is larger than the current one, so the item moved up (e.g. from 7 to
            // 3). It gets the second gradient with the same 4-second fade.
            if (oldData.get(mRankData.getData().get(position).getName()) != null && oldData.get(mRankData.getData().get(position).getName()) > position) {
                int[] colorsGreen = new int[]{
                        Color.WHITE,
                        Color.parseColor("#C0F7C0")
                };
                GradientDrawable gradientDrawableGreen =
                        new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                colorsGreen);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 0.0f);
                alphaAnimation.setDuration(4000);
                alphaAnimation.setFillAfter(false);
                holder.tvChangeColor.setAnimation(alphaAnimation);
                holder.tvChangeColor.startAnimation(alphaAnimation);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        holder.tvChangeColor.setBackground(gradientDrawableGreen);
                        holder.tvChangeColor.setAlpha(0.5f);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        holder.tvChangeColor.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            Log.e("jdoe", "position:" + position + ",数据长度位置: " + (mRankData.getData().size() - 1));
            // The snapshot is retaken after the last row is bound. With fewer than ten items, row
            // 9 never passes the size check, so the snapshot from the constructor or the last full
            // pass stays in use.
            if (position == 9) {
                setOldData(mRankData.getData());
            }
        }
    }

    @NonNull
    @Override
    public RankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
        context = parent.getContext();
        return new RankHolder(inflate);
    }


    @Override
    public int getItemCount() {
        // Always ten rows, whatever the data size; binding guards each row against short data.
        return 10;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class RankHolder extends RecyclerView.ViewHolder {

        public TextView tv_name, tv_code, tv_pctChg, tv_now, tv_sector;
        public View tvChangeColor;

        public RankHolder(@NonNull View itemView) {
            super(itemView);
            tv_code = itemView.findViewById(R.id.tv_code);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_now = itemView.findViewById(R.id.tv_now);
            tv_pctChg = itemView.findViewById(R.id.tv_pctChg);
            tv_sector = itemView.findViewById(R.id.tv_sector);
            // The strip that carries the movement gradient and its fade.
            tvChangeColor = itemView.findViewById(R.id.tv_change_color_top);
        }

    }


}
