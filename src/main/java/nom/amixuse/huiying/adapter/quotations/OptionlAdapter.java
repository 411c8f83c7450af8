/*
 * Shows watchlist rows from OptionalData and, when check is 1, lets taps select rows. Each row
 * displays name, code, current value and two percentages, colored by the sign of getPctChg.
 * is_click holds one selection flag per position and codes holds the codes of selected rows; a tap
 * in selection mode toggles both and redraws that row's check icon. Every tap, in either mode, is
 * forwarded to mListener with the check icon view. changeCheck switches the mode and rebinds all
 * rows.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations.OptionalData;

public class OptionlAdapter extends RecyclerView.Adapter<OptionlAdapter.OptionaHolder> {
    public OptionalData mOptionalData;
    public OnItemClickListener mListener;
    /**
     * Indexed by row position. When check is 1, binding reads is_click.get(position), so it needs
     * an entry for each shown row. The constructor replaces this initial list with the caller's.
     */
    public List<Boolean> is_click = new ArrayList<>();

    public List<String> codes = new ArrayList<>();
    /**
     * A value of 1 turns on selection mode; any other value hides the check icons and makes taps
     * skip the selection logic.
     */
    public int check;
    /**
     * Holds the code of the most recently toggled row.
     */
    public String code;

    public void changeCheck(int posotion) {
        check = posotion;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int postion, View view);
    }

    public OptionlAdapter(OptionalData mOptionalData, List<Boolean> is_click) {
        this.mOptionalData = mOptionalData;
        this.is_click = is_click;
    }

    public void setmOptionalData(OptionalData mOptionalData) {
        this.mOptionalData = mOptionalData;
    }


    @Override
    public OptionaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_optional, parent, false);
        OptionaHolder optionaHolder = new OptionaHolder(inflate);
        return optionaHolder;
    }

    @Override
    public void onBindViewHolder(OptionaHolder holder, int position) {
        holder.tv_name.setText(mOptionalData.getData().get(position).getName());
        holder.tv_code.setText(mOptionalData.getData().get(position).getCode());
        holder.tv_now.setText(String.valueOf(mOptionalData.getData().get(position).getNow()));
        // Formatted to two decimals with the default locale, so -1.234 shows as -1.23%; tv_pct
        // gets the same format without the percent sign.
        holder.tv_pctChg.setText((String.format("%.2f", mOptionalData.getData().get(position).getPctChg())) + "%");
        holder.tv_pct.setText(String.format("%.2f", mOptionalData.getData().get(position).getPct()));


        holder.tv_name.getPaint().setFakeBoldText(true);
        holder.tv_now.getPaint().setFakeBoldText(true);
        holder.tv_pctChg.getPaint().setFakeBoldText(true);
        holder.tv_code.getPaint().setFakeBoldText(true);
        holder.tv_pct.getPaint().setFakeBoldText(true);
        // Only a negative change gets the first color; zero and positive changes share the second.
        if (mOptionalData.getData().get(position).getPctChg() < 0) {
            holder.tv_pctChg.setTextColor(Color.parseColor("#ff1aa51a"));
            holder.tv_now.setTextColor(Color.parseColor("#ff1aa51a"));
            holder.tv_pct.setTextColor(Color.parseColor("#ff1aa51a"));
        }else {
            holder.tv_pctChg.setTextColor(Color.parseColor("#ffe93030"));
            holder.tv_now.setTextColor(Color.parseColor("#ffe93030"));
            holder.tv_pct.setTextColor(Color.parseColor("#ffe93030"));
        }

        if (check == 1) {
            holder.iv_check.setVisibility(View.VISIBLE);
            if (is_click.get(position)) {
                holder.iv_check.setImageResource(R.drawable.check_optional);
            } else {
                holder.iv_check.setImageResource(R.drawable.uncheck_optional);
            }
        } else {
            holder.iv_check.setVisibility(View.GONE);
        }
        for (int i = 0; i < mOptionalData.getData().size(); i++) {
            is_click.add(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check == 1) {//为进入删除模式
                    // An unselected row becomes selected and its code is recorded; a selected row
                    // is cleared and its code removed.
                    if (!is_click.get(position)) {
                        is_click.set(position, true);
                        code = mOptionalData.getData().get(position).getCode();
                        if (!codes.contains(code))
                            codes.add(code);
                        else{
                            codes.add("");
                        }

                    } else {
                        is_click.set(position, false);
                        code = mOptionalData.getData().get(position).getCode();
                        // List.remove(Object) drops only the first equal entry.
                        codes.remove(code);
                    }
                    if (is_click.get(position)) {
                        holder.iv_check.setImageResource(R.drawable.check_optional);
                    } else {
                        holder.iv_check.setImageResource(R.drawable.uncheck_optional);
                    }
                    MyLog.e("asdqdwe", codes.toString());
                }
                // Called with no null check, so setOnItemClickListener must run before any row is
                // tapped.
                mListener.onItemClick(position, holder.iv_check);
            }
        });



    }

    @Override
    public int getItemCount() {
        return mOptionalData.getData().size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public class OptionaHolder extends RecyclerView.ViewHolder {
        public TextView tv_code, tv_name, tv_now, tv_pctChg,tv_pct;
        public ImageView iv_check;

        public OptionaHolder(View v) {
            super(v);
            tv_code = v.findViewById(R.id.tv_code);
            tv_name = v.findViewById(R.id.tv_name);
            tv_now = v.findViewById(R.id.tv_now);
            tv_pctChg = v.findViewById(R.id.tv_pctChg);
            tv_pct = v.findViewById(R.id.tv_pct);
            iv_check = v.findViewById(R.id.iv_check);
        }
    }
}
