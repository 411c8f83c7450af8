/*
 * Shows ranking rows built from parallel string lists that are all indexed by the same position.
 * getItemCount follows codes, so every other list must be at least as long as codes. TAG picks
 * which list fills the middle value column, while the text color always follows the sign found in
 * pctChgs. The setters only replace references, so the caller must notify the adapter after
 * changing lists or TAG.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.RankActivity;
import nom.amixuse.huiying.model.quotations.RankData;

public class RankActivityAdapter extends RecyclerView.Adapter<RankActivityAdapter.RankHolder> {
    public OnItemClickListener mListener;
    public RankData mRankData;
    public int fristItem = 0;
    public List<String> names = new ArrayList<>();
    public List<String> codes = new ArrayList<>();
    public List<String> nows = new ArrayList<>();
    public List<String> pctChgs = new ArrayList<>();
    public List<String> volumes = new ArrayList<>();
    public List<String> banks = new ArrayList<>();
    public List<String> turn = new ArrayList<>();

    public RankActivity mRankActivity;
    /**
     * 0 shows pctChgs, 1 shows volumes and 2 shows turn in tv_pctChg; other values set no text
     * there, so a recycled row keeps its earlier value.
     */
    public int TAG;

    public void setTAG(int TAG) {
        this.TAG = TAG;
    }

    /**
     * Keeps the caller's lists by reference, so changes the caller makes to them appear on the
     * next bind.
     */
    public RankActivityAdapter(List<String> names, List<String> codes, List<String> nows, List<String> turn, List<String> pctChgs, List<String> volumes, List<String> banks, RankData rankData, int TAG) {
        this.turn = turn;
        this.banks = banks;
        this.volumes = volumes;
        this.nows = nows;
        this.codes = codes;
        this.pctChgs = pctChgs;
        this.names = names;
        mRankData = rankData;
        this.TAG = TAG;
    }


    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    /**
     * 上拉下滚中该属性不会自动修改
     *
     * @param i 传入的position
     */
    public void setFristItem(int i) {
        MyLog.e("cgqiuahwe", "" + i);
        fristItem = i;
    }


    @Override
    public RankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
        return new RankHolder(inflate);
    }


    @Override
    public void onBindViewHolder(@NonNull RankHolder holder, int position) {
        holder.tv_name.setText(names.get(position));
        holder.tv_code.setText(codes.get(position));
        // A dot after the first character cuts the displayed code at that dot; the list entry
        // itself is unchanged.
        if (codes.get(position).indexOf(".") > 0) {
            holder.tv_code.setText(codes.get(position).substring(0, codes.get(position).indexOf(".")));
        }
        holder.tv_now.setText(String.valueOf(nows.get(position)));
        holder.tv_name.getPaint().setFakeBoldText(true);
        holder.tv_now.getPaint().setFakeBoldText(true);
        holder.tv_pctChg.getPaint().setFakeBoldText(true);
        holder.tv_code.getPaint().setFakeBoldText(true);
        MyLog.e("caeq", position - fristItem + "---" + position + "-----" + fristItem);


        // The sign test is textual: any minus in the string, such as -0.52%, picks the first
        // color, while 0.00% or 1.20% pick the second. This holds even when TAG shows volumes or
        // turn.
        if (pctChgs.get(position).contains("-")) {
            holder.tv_pctChg.setTextColor(Color.parseColor("#1AA51A"));
            holder.tv_now.setTextColor(Color.parseColor("#1AA51A"));
        } else {
            holder.tv_now.setTextColor(Color.parseColor("#E93030"));
            holder.tv_pctChg.setTextColor(Color.parseColor("#E93030"));

        }
        switch (TAG) {
            case 0:
                holder.tv_pctChg.setText(pctChgs.get(position));
                break;
            case 1:
                holder.tv_pctChg.setText(volumes.get(position));
                break;
            case 2:
                holder.tv_pctChg.setText(turn.get(position));
                break;
        }

        holder.tv_sector.setText(banks.get(position));


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return codes.size();
    }

    public class RankHolder extends RecyclerView.ViewHolder {
        public TextView tv_code, tv_name, tv_now, tv_pctChg, tv_sector;

        public RankHolder(View view) {
            super(view);
            tv_code = view.findViewById(R.id.tv_code);
            tv_name = view.findViewById(R.id.tv_name);
            tv_now = view.findViewById(R.id.tv_now);
            tv_pctChg = view.findViewById(R.id.tv_pctChg);
            tv_sector = view.findViewById(R.id.tv_sector);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setmRankData(RankData mRankData) {
        this.mRankData = mRankData;
    }

    /**
     * Each setter swaps one list without notifying; replace all the parallel lists together so
     * their lengths stay aligned before the next bind.
     */
    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public void setBanks(List<String> banks) {
        this.banks = banks;
    }

    public void setNows(List<String> nows) {
        this.nows = nows;
    }

    public void setPctChgs(List<String> pctChgs) {
        this.pctChgs = pctChgs;
    }

    public void setTurn(List<String> turn) {
        this.turn = turn;
    }

    public void setVolumes(List<String> volumes) {
        this.volumes = volumes;
    }
}
