/*
 * Binds stock search results into rows and colors each character of a row's name and code that
 * matches the current search string. Each row trims its code at the first dot, shows an add or
 * delete icon from getIs_my_stock, and shows a type label from getType and the raw code. Row taps
 * go to listener with the position; icon taps go to mListener with the position and the row view.
 * setmSearchData and setSearchString only swap fields, so the caller must notify the adapter
 * before rows show new data or highlights.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.SearchStockListModel;

public class OptionSearchAdapter extends RecyclerView.Adapter<OptionSearchAdapter.OptionSearchHolder>{
    /**
     * Read through toCharArray on every bind, so it must be non-null before the first row is
     * bound.
     */
    public String searchString;
    /**
     * Taken from the parent in onCreateViewHolder and then used by onBindViewHolder to resolve
     * colors and drawables; RecyclerView creates a holder before binding it, so the field is set
     * by then.
     */
    public Context context;
    public List<SearchStockListModel.SearchStockBean> searchStockBeans;
    public OnItemClickListener mListener;

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * onBindViewHolder calls this with no null check, so it has to be set before a row is tapped.
     */
    public OnClickListener listener;

    public interface OnClickListener {
        void onItemClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int postion, View view);
    }

    public OptionSearchAdapter(List<SearchStockListModel.SearchStockBean> mSearchData, String searchString) {
        this.searchStockBeans = mSearchData;
        this.searchString = searchString;
    }

    public void setmSearchData(List<SearchStockListModel.SearchStockBean> mSearchData) {
        this.searchStockBeans = mSearchData;
    }


    @Override
    public OptionSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_quotations_search, parent, false);
        return new OptionSearchHolder(inflate);
    }


    @Override
    public void onBindViewHolder(@NonNull OptionSearchHolder holder, int position) {
        char[] search_chars = searchString.toCharArray();//将搜索的字符串转换成字符
        String name = searchStockBeans.get(position).getName();//获取的名字
        String code = searchStockBeans.get(position).getCode();//获取的代码
        // Only a dot after the first character triggers trimming, so 123456.XSHG shows as 123456,
        // while a code that starts with a dot is left whole.
        if (searchStockBeans.get(position).getCode().indexOf(".") > 0) {//判断是否有点
            code = searchStockBeans.get(position).getCode().substring(0, code.indexOf("."));
        }

        StringBuilder codeSb = new StringBuilder(code);

        StringBuilder nameSb = new StringBuilder(name);
        // Boxed arrays start as null, so both are filled with false; without this, unboxing in the
        // !nameBooleans[i] test would throw.
        Boolean[] codeBooleans = new Boolean[codeSb.length()];//创建和代码相同长度的数组和名字相同长度的数组
        Boolean[] nameBooleans = new Boolean[nameSb.length()];
        Arrays.fill(codeBooleans, false);
        Arrays.fill(nameBooleans, false);
        SpannableString nameString = new SpannableString(name);//创建可改变的文字
        SpannableString codeString = new SpannableString(code);


        // Each search character colors at most one name character: the first match not yet
        // colored. Repeated search characters therefore take successive occurrences. For example,
        // searching aa in abca colors index 0 for the first a; because index 0 is now marked, the
        // second a colors index 3.
        for (char key : search_chars) {
            for (int i = 0; i < nameSb.length(); i++) {//遍历名字
                if (nameSb.charAt(i) == key && !nameBooleans[i]) {//检测到则高亮
                    ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.parseColor("#fc8952"));//文字颜色
                    nameString.setSpan(nameSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    nameBooleans[i] = true;//此段代码已经变色
                    break;//跳出此次循环
                }
            }
        }

        // Same matching as for the name, run against the trimmed code with its own marks, so one
        // search character can color one name character and one code character.
        for (char key : search_chars) {
            for (int i = 0; i < codeSb.length(); i++) {//遍历代码
                if (codeSb.charAt(i) == key && !codeBooleans[i]) {//检测到则高亮
                    ForegroundColorSpan codeSpan = new ForegroundColorSpan(Color.parseColor("#fc8952"));
                    codeString.setSpan(codeSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    codeBooleans[i] = true;//此段代码已经变色
                    break;//跳出此次循环
                }
            }
        }


        holder.tv_name.setText(nameString);
        holder.tv_code.setText(codeString);
        if (searchStockBeans.get(position).getIs_my_stock() == 1) {
            holder.iv_add.setImageResource(R.drawable.delete_optional);
        } else {
            holder.iv_add.setImageResource(R.drawable.add_optional);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener has no null check here, so setOnItemClickListener must run before an
                // icon is tapped.
                mListener.onItemClick(position, holder.itemView);
            }
        });

        // Type 1 gets the red label. Other types get a blue label chosen from the untrimmed code,
        // which still holds the part after the dot, so codes containing XSHG show 沪A and the rest
        // show 深A.
        if (searchStockBeans.get(position).getType() == 1) {
            holder.tvQuotationsSearchType.setText("指数");
            holder.tvQuotationsSearchType.setTextColor(ContextCompat.getColor(context,R.color.color_quotation_stock_text_red));
            holder.tvQuotationsSearchType.setBackground(ContextCompat.getDrawable(context,R.drawable.quotations_search_red_stroke_2dp));
        } else {
            holder.tvQuotationsSearchType.setBackground(ContextCompat.getDrawable(context,R.drawable.quotations_search_blue_stroke_2dp));
            holder.tvQuotationsSearchType.setTextColor(ContextCompat.getColor(context,R.color.color_quotation_text_blue));
            holder.tvQuotationsSearchType.setText(searchStockBeans.get(position).getCode().contains("XSHG") ? "沪A" : "深A");
        }
    }

    @Override
    public int getItemCount() {
        return searchStockBeans.size();
    }


    public void setSearchString(String s) {
        searchString = s;
    }

    public static class OptionSearchHolder extends RecyclerView.ViewHolder {

        public TextView tv_name, tv_code,tvQuotationsSearchType;
        public ImageView iv_add;

        public OptionSearchHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_code = itemView.findViewById(R.id.tv_code);
            iv_add = itemView.findViewById(R.id.iv_add);
            tvQuotationsSearchType = itemView.findViewById(R.id.tv_quotations_search_type);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }



}
