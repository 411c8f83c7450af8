/*
 * Shows a ranked stock list from seven parallel string lists, all read by adapter position, while
 * the row count comes from mRankData.getCount(). Only the rise/fall colour consults mRankData,
 * through a 20-entry window offset by fristItem, so the caller moves fristItem with setFristItem
 * when the loaded page shifts. TAG picks which list fills the change column, and taps are passed
 * on as positions to an optional OnItemClickListener.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.RankActivity;
import nom.amixuse.huiying.model.quotations.RankData;

public class KeChuangRankActivityAdapter extends RecyclerView.Adapter<KeChuangRankActivityAdapter.RankHolder> {
    public List<String> names = new ArrayList<>();
    public List<String> codes = new ArrayList<>();
    public List<String> nows = new ArrayList<>();
    public List<String> pctChgs = new ArrayList<>();
    public List<String> volumes = new ArrayList<>();
    public List<String> banks = new ArrayList<>();
    public List<String> turn = new ArrayList<>();
    /**
     * Adapter position of the first row covered by mRankData.getData(); the colour lookup
     * subtracts it from each position.
     */
    public int fristItem = 0;
    public OnItemClickListener mListener;

    public RankData mRankData;
    public RankActivity mRankActivity;

    /**
     * Column selector: 0 shows pctChgs, 1 volumes, 2 turn; any other value leaves that column's
     * text as the holder last had it.
     */
    public int TAG;


    /**
     * Keeps the given list references as they are, so later changes the caller makes to those
     * lists show up on the next bind.
     */
    public KeChuangRankActivityAdapter(List<String> names, List<String> codes, List<String> nows, List<String> turn, List<String> pctChgs, List<String> volumes, List<String> banks, RankData mRankData, int TAG) {
        this.turn=turn;
        this.banks = banks;
        this.volumes = volumes;
        this.nows = nows;
        this.codes = codes;
        this.pctChgs = pctChgs;
        this.names = names;
        this.mRankData = mRankData;
        this.TAG = TAG;
    }

    @Override
    public int getItemCount() {
        // Row count comes from the model, not from the lists, so each list must hold at least this
        // many entries or get(position) throws.
        return mRankData.getCount();
    }

    public void setFristItem(int fristItem) {
        MyLog.e("cgqiuahwe",fristItem+"");
        this.fristItem = fristItem;

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener=listener;
    }

    @Override
    public void onBindViewHolder(RankHolder holder, final int position) {
        holder.tv_name.setText(names.get(position));
        holder.tv_code.setText(codes.get(position));
        holder.tv_now.setText(String.valueOf(nows.get(position)));
        MyLog.e("caeq",(position-fristItem)+"---"+position+"-----"+fristItem);
        // Only rows inside the 20-entry window are coloured: with fristItem 40, position 45 reads
        // getData() index 5, while position 39 or 60 is skipped.
        if (position-fristItem>=0 && position-fristItem<20) {
            // A negative change gives green, and zero or positive gives red, for both the change
            // column and the price.
            if (mRankData.getData().get(position-fristItem).getPct() < 0.0) {
                holder.tv_pctChg.setTextColor(Color.parseColor("#1AA51A"));
                holder.tv_now.setTextColor(Color.parseColor("#1AA51A"));
            } else {
                holder.tv_now.setTextColor(Color.parseColor("#E93030"));
                holder.tv_pctChg.setTextColor(Color.parseColor("#E93030"));
            }
        }
        if (TAG == 0) {
            holder.tv_pctChg.setText(pctChgs.get(position));
        } else if (TAG == 1) {
            holder.tv_pctChg.setText(volumes.get(position));
        }else if (TAG==2){
            holder.tv_pctChg.setText(turn.get(position));
        }
        holder.tv_sector.setText(banks.get(position));
        // A new listener is set on each bind and captures the bound position; nothing is sent
        // while no listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null) {
                    mListener.onItemClick(position);

                }
            }
        });
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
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
            tv_code = (TextView) view.findViewById(R.id.tv_code);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_now = (TextView) view.findViewById(R.id.tv_now);
            tv_pctChg = (TextView) view.findViewById(R.id.tv_pctChg);
            tv_sector = (TextView) view.findViewById(R.id.tv_sector);
        }
    }
}
