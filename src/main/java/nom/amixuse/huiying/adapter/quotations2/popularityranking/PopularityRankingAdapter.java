/*
 * Turns a list of popularity-ranking entries into RecyclerView rows built from
 * item_popularity_ranking. Each bind colours the rank number by position, fills in the name, the
 * code cut at its first dot and the industry, and passes the change value to PriceFormatter. Taps
 * on the row and taps on the add icon both go to one OnItemClickListener, which gets a flag to
 * tell them apart. The Context given to the constructor resolves every colour resource, and isHome
 * hides the add icon.
 */
package nom.amixuse.huiying.adapter.quotations2.popularityranking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;


import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.PopularityListModel;
import nom.amixuse.huiying.utils.PriceFormatter;

/**
 * 人气榜 adapter(public)
 */

public class PopularityRankingAdapter extends RecyclerView.Adapter<PopularityRankingAdapter.ViewHolder> {

    /**
     * Held by reference and may be null; getItemCount treats null as an empty list.
     */
    public List<PopularityListModel.DataBean.PopularityListBean> popularityRankingData;

    public boolean isHome = false; // 是否在首页（需要隐藏add按钮）

    public OnItemClickListener listener;

    /**
     * onBindViewHolder dereferences this on every bind to look up colours, so the constructor must
     * be given a non-null Context.
     */
    public Context context;

    public PopularityRankingAdapter(Context context,List<PopularityListModel.DataBean.PopularityListBean> popularityRankingData,boolean isHome) {
        this.popularityRankingData = popularityRankingData;
        this.isHome = isHome;
        this.context = context;
    }

    /**
     * isAdd is true when the add icon was tapped and false when the row itself was tapped;
     * position is the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener{
        void OnItemClick(int position, boolean isAdd);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return popularityRankingData != null ? popularityRankingData.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Only swaps the reference and does not call notify, so the caller must refresh the adapter
     * after replacing the data.
     */
    public void setPopularityRankingData(List<PopularityListModel.DataBean.PopularityListBean> popularityRankingData) {
        this.popularityRankingData = popularityRankingData;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions 0 to 2 (ranks 1 to 3) each get their own colour; for example position 1 shows
        // "2" in color_second. Every other position uses color_666. Each branch sets a colour, so
        // a recycled holder never keeps a top-three colour.
        if (position==0){
            holder.tv_num_bold.setTextColor(context.getResources().getColor(R.color.color_first));
        }else if (position==1){
            holder.tv_num_bold.setTextColor(context.getResources().getColor(R.color.color_second));
        }else if (position==2){
            holder.tv_num_bold.setTextColor(context.getResources().getColor(R.color.color_third));
        }else {
            holder.tv_num_bold.setTextColor(context.getResources().getColor(R.color.color_666));
        }
        holder.tv_num_bold.getPaint().setFakeBoldText(true);//设置字体加粗效果
        // The displayed rank is one-based, so position 0 shows "1".
        holder.tv_num_bold.setText(String.valueOf(position+1));



        // 如果在首页则隐藏加号按钮
        if (isHome){
            holder.iv_add.setVisibility(View.GONE);
        }
        holder.tv_sharename.setText(popularityRankingData.get(position).getName());
        // Keeps only the text before the first '.', so "600000.SH" shows "600000". A code with no
        // dot gives indexOf -1, and substring(0, -1) throws StringIndexOutOfBoundsException.
        holder.tv_sharenum.setText(popularityRankingData.get(position).getCode()
                .substring(0,popularityRankingData.get(position).getCode().indexOf(".")));
        holder.tv_ranknum_bold.getPaint().setFakeBoldText(true);//设置字体加粗效果
        holder.tv_ranknum_bold.setText(popularityRankingData.get(position).getIndustry());
        holder.tv_sharepct.getPaint().setFakeBoldText(true);//设置字体加粗效果

        //设置涨跌幅显示
        try {
            // Only NumberFormatException is caught. It is reported through Bugly and printed, so a
            // malformed change value does not abort the rest of the bind.
            PriceFormatter.applyChangeColor(context, popularityRankingData.get(position).getPctChg(),holder.tv_sharepct);
        }catch (NumberFormatException e){
            CrashReport.postCatchedException(e);
            e.printStackTrace();

        }
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.OnItemClick(position,false);
                }
            }
        });

        //点击加号按钮事件
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.OnItemClick(position,true);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the inflated root its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popularity_ranking, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_sharename; //股票名称
        public TextView tv_sharenum; // 股票编号（代码）
        public TextView tv_ranknum_bold; //股票板块
        public TextView tv_sharepct; //股票涨幅pct
        public TextView tv_num_bold; //序列号

        // 标识股票涨幅或跌幅的图标
        public ImageView iv_fall, iv_rise;

        // 加号按钮，首页时隐藏
        public ImageView iv_add;

        public ViewHolder(View view) {
            super(view);
            tv_sharename = (TextView) view.findViewById(R.id.tv_sharename);
            tv_sharenum = (TextView) view.findViewById(R.id.tv_sharenum);
            tv_ranknum_bold = (TextView) view.findViewById(R.id.tv_ranknum_bold);
            // The tv_sharepct field is bound to the view whose id is tv_pct_bold.
            tv_sharepct = (TextView) view.findViewById(R.id.tv_pct_bold);
            tv_num_bold = (TextView) view.findViewById(R.id.tv_num_bold);
            iv_fall = (ImageView) view.findViewById(R.id.iv_fall);
            iv_rise = (ImageView) view.findViewById(R.id.iv_rise);
            iv_add = (ImageView) view.findViewById(R.id.iv_add);
        }
    }
}
