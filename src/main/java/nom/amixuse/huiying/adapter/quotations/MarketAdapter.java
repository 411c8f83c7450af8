/*
 * Shows market index cards from a list of IndexDataBean entries, formatting close, pct and
 * pct_change to two decimals and tinting each card by the sign of pct. setmData swaps the list
 * without notifying, so the caller refreshes the adapter itself. Taps are forwarded to mListener
 * by position.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.MarketOverviewModel;

public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.MarketHolder> {
    public List<MarketOverviewModel.DataBean.IndexDataBean> mData;
    public OnItemClickListener mListener;

    public MarketAdapter(List<MarketOverviewModel.DataBean.IndexDataBean> data) {
        mData = data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setmData(List<MarketOverviewModel.DataBean.IndexDataBean> mData) {
        this.mData = mData;
    }

    @Override
    public void onBindViewHolder(MarketHolder holder, final int position) {
        holder.title.setText(mData.get(position).getName());
        // A value of exactly 0.0 counts as missing and shows "——"; anything else gets two
        // decimals, so 3012.456 shows as "3012.46". The pct_change column adds "%" only when its
        // value is non-zero.
        holder.tv_now.setText(mData.get(position).getClose() == 0.0 ? "——" : String.format("%.2f", mData.get(position).getClose()));
        holder.tv_pct.setText(mData.get(position).getPct() == 0.0 ? "——" : String.format("%.2f", mData.get(position).getPct()));
        holder.tv_pctChg.setText(mData.get(position).getPct_change() != 0.0 ? String.format("%.2f", mData.get(position).getPct_change()) + "%" : "——");

        // The three checks on getPct() cover negative (fall background, green text), positive
        // (rise background, red text) and zero (white rounded background, grey text), so for any
        // ordinary number one of them resets a recycled card's look.
        if (mData.get(position).getPct() < 0.0) {
            holder.market_bg.setBackgroundResource(R.drawable.market_fall);
            holder.tv_pctChg.setTextColor(Color.parseColor("#ff1aa51a"));
            holder.tv_pct.setTextColor(Color.parseColor("#ff1aa51a"));
            holder.tv_now.setTextColor(Color.parseColor("#ff1aa51a"));
        }
        if (mData.get(position).getPct() > 0.0) {
            holder.market_bg.setBackgroundResource(R.drawable.market_rise);
            holder.tv_pctChg.setTextColor(Color.parseColor("#ffe93030"));
            holder.tv_pct.setTextColor(Color.parseColor("#ffe93030"));
            holder.tv_now.setTextColor(Color.parseColor("#ffe93030"));
        }
        if (mData.get(position).getPct() == 0.0) {
            holder.market_bg.setBackgroundResource(R.drawable.white_radius_4dp);
            holder.tv_pctChg.setTextColor(Color.parseColor("#999999"));
            holder.tv_pct.setTextColor(Color.parseColor("#999999"));
            holder.tv_now.setTextColor(Color.parseColor("#999999"));
        }
        holder.title.getPaint().setFakeBoldText(true);
        // The click reports the position captured when this row was bound.
        holder.itemView.setOnClickListener(view -> mListener.onItemClick(position));
    }

    @Override
    public MarketAdapter.MarketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market, parent,false);
        return new MarketHolder(view);
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class MarketHolder extends RecyclerView.ViewHolder {
        public TextView tv_now;
        public TextView tv_pct;
        public TextView tv_pctChg;
        public TextView title;
        public RelativeLayout market_bg;

        public MarketHolder(View view) {
            super(view);
            tv_now = view.findViewById(R.id.tv_now);
            tv_pct = view.findViewById(R.id.tv_pct);
            tv_pctChg = view.findViewById(R.id.tv_pctChg);
            title = view.findViewById(R.id.title);
            market_bg = view.findViewById(R.id.market_bg);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
