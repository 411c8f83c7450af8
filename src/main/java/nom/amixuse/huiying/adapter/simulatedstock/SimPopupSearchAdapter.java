/*
 * Shows stock search results in rows of item_sim_search and highlights characters that also appear
 * in the search text, in both the stock name and the code. setList stores the results together
 * with the search text used to colour them, so the two must be passed together. A tap on a row
 * hands its bean to the optional OnClickListener.
 */
package nom.amixuse.huiying.adapter.simulatedstock;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.simulatedstock.SimStockSearch;

public class SimPopupSearchAdapter extends RecyclerView.Adapter<SimPopupSearchAdapter.ViewHolder> {

    public List<SimStockSearch.DataBean> list;
    public String search;

    public void setList(List<SimStockSearch.DataBean> list,String search) {
        this.list = list;
        this.search = search;
        notifyDataSetChanged();
    }

    public interface OnClickListener{
        void onClick(SimStockSearch.DataBean bean);
    }

    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        if (list != null) return list.size();
        return 0;
    }

    public SimPopupSearchAdapter(){}

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // search must be non-null because toCharArray is called on it. An empty search leaves both
        // texts unhighlighted.
        char[] c = search.toCharArray();
        String name = list.get(position).getStock_name();
        String code = list.get(position).getStock_code();
        StringBuilder codeBuilder = new StringBuilder(code);
        StringBuilder nameBuilder = new StringBuilder(name);

        // A Boolean[] starts with every entry null, and the !flag[j] test would unbox null and
        // throw, so both arrays are filled with false first. A true entry marks a character that
        // is already coloured.
        Boolean[] codeBlook = new Boolean[code.length()];
        Boolean[] nameBlook = new Boolean[name.length()];
        Arrays.fill(codeBlook, false);
        Arrays.fill(nameBlook, false);

        SpannableString ssK = new SpannableString(code);
        SpannableString ssN = new SpannableString(name);

        //标记股票名称中需要变色的文字
        for (char value : c) {
            // For each search character, only the first uncoloured match in the name is coloured,
            // and then the scan stops, so repeated characters in the search mark later repeats in
            // the text. Order is not checked: searching "ba" against the name "ab" still colours
            // both characters.
            for (int j = 0; j < name.length(); j++) {
                if (name.charAt(j) == value && !nameBlook[j]) {
                    ssN.setSpan(new ForegroundColorSpan(Color.parseColor("#FC8952")), j, j + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    nameBlook[j] = true;
                    break;
                }
            }
        }

        //标记股票代码中需要变色的文字
        for (char c1 : c) {
            // The code uses the same matching. Searching "00" against the code "600000" colours
            // indexes 1 and 2 and leaves the other zeros plain.
            for (int k = 0; k < code.length(); k++) {
                if (code.charAt(k) == c1 && !codeBlook[k]) {
                    ssK.setSpan(new ForegroundColorSpan(Color.parseColor("#FC8952")), k, k + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    codeBlook[k] = true;
                    break;
                }
            }
        }

        holder.tvName.setText(ssN);
        holder.tvCode.setText(ssK);

        holder.itemView.setOnClickListener(v -> {
            if(onClickListener != null){
                onClickListener.onClick(list.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sim_search,parent,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName, tvCode;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.tv_name);
            tvCode=itemView.findViewById(R.id.tv_code);
        }
    }
}
