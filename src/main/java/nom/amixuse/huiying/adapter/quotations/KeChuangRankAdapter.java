/*
 * Shows at most ten ranked stocks straight from a KeChuangRangkData model, formatting name, code,
 * price, a chosen metric and sector for each row. TAG decides whether the metric column shows
 * percent change, traded money or turnover. setTAG and setmRankData swap the mode or data without
 * notifying the view, so the caller must refresh the adapter afterwards. Taps are forwarded by
 * position to an optional OnItemClickListener.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.utils.AmountFormatter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations.KeChuangRangkData;

public class KeChuangRankAdapter extends RecyclerView.Adapter<KeChuangRankAdapter.RankHolder> {

    public KeChuangRangkData mRankData;
    public int TAG;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public KeChuangRankAdapter(KeChuangRangkData mRankData, int TAG) {
        this.mRankData = mRankData;
        this.TAG = TAG;
    }

    public void setTAG(int TAG) {
        this.TAG = TAG;
    }

    public void setmRankData(KeChuangRangkData mRankData) {
        this.mRankData = mRankData;
    }

    @Override
    public int getItemCount() {
        // Caps the list at ten rows: 25 entries give 10, 7 entries give 7, and an empty list gives
        // no rows.
        return mRankData.getData().size()>10?10:mRankData.getData().size();
    }

    @Override
    public void onBindViewHolder(RankHolder holder, final int position) {
        holder.tv_name.setText(mRankData.getData().get(position).getName());
        holder.tv_code.setText(mRankData.getData().get(position).getCode());
        // Drops everything from the first dot on, so "688001.SH" shows as "688001"; a code with no
        // dot, or one starting with a dot, is shown whole.
        if (mRankData.getData().get(position).getCode().indexOf(".") > 0) {
            holder.tv_code.setText(mRankData.getData().get(position).getCode().substring(0, mRankData.getData().get(position).getCode().indexOf(".")));
        }
        holder.tv_now.setText(String.valueOf(mRankData.getData().get(position).getNow()));
        holder.tv_name.getPaint().setFakeBoldText(true);//仿伪加粗
        holder.tv_now.getPaint().setFakeBoldText(true);
        holder.tv_pctChg.getPaint().setFakeBoldText(true);
        holder.tv_code.getPaint().setFakeBoldText(true);
        // A negative change colours the metric and price green, and zero or positive colours them
        // red, so every bind overwrites a recycled row's colours.
        if (mRankData.getData().get(position).getPctChg() < 0.0) {
            holder.tv_pctChg.setTextColor(Color.parseColor("#ff1aa51a"));
            holder.tv_now.setTextColor(Color.parseColor("#ff1aa51a"));
        } else {
            holder.tv_pctChg.setTextColor(Color.parseColor("#ffe93030"));
            holder.tv_now.setTextColor(Color.parseColor("#ffe93030"));
        }
        // Mode 0 shows percent change with two decimals (3.456 becomes "3.46%"), 1 passes the
        // money value to AmountFormatter, and 2 shows turnover with two decimals and a percent
        // sign; other values leave the text unchanged.
        if (TAG == 0) {
            holder.tv_pctChg.setText(String.format("%.2f", mRankData.getData().get(position).getPctChg()) + "%");
        } else if (TAG == 1) {
            holder.tv_pctChg.setText((new AmountFormatter().format(mRankData.getData().get(position).getMoney())));
        } else if (TAG==2){
            holder.tv_pctChg.setText(String.format("%.2f", mRankData.getData().get(position).getTurnover()) + "%");
        }
        holder.tv_sector.setText(mRankData.getData().get(position).getBank());
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent,false);
        return new RankHolder(view);
    }

    public class RankHolder extends RecyclerView.ViewHolder {
        public TextView tv_code;
        public TextView tv_name;
        public TextView tv_now;
        public TextView tv_pctChg;
        public TextView tv_sector;

        public RankHolder(View view) {
            super(view);
            tv_code = view.findViewById(R.id.tv_code);
            tv_name = view.findViewById(R.id.tv_name);
            tv_now = view.findViewById(R.id.tv_now);
            tv_pctChg = view.findViewById(R.id.tv_pctChg);
            tv_sector = view.findViewById(R.id.tv_sector);
        }
    }
}
