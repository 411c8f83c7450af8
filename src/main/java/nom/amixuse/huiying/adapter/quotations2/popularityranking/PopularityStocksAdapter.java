/*
 * Turns a list of popular stocks into rows built from the same item_popularity_ranking layout.
 * Each row shows the concept where the ranking adapter shows the industry, and an add or delete
 * icon chosen from is_my_stock. No Context is passed in. onCreateViewHolder saves the parent's
 * Context, and RecyclerView always calls it before any bind, so every bind can look up colours.
 * One listener receives two separate callbacks: one for a row tap and one for an icon tap.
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
import nom.amixuse.huiying.model.quotations2.PopularityStocksModel;
import nom.amixuse.huiying.utils.PriceFormatter;

public class PopularityStocksAdapter extends RecyclerView.Adapter<PopularityStocksAdapter.ViewHolder> {
    public List<PopularityStocksModel.DataBean.PopularityListBean> popularityListBeans;
    public OnPopularityStocksItemClickListener listener;
    /**
     * Stays null until the first onCreateViewHolder call assigns the parent's Context;
     * onBindViewHolder relies on that order.
     */
    public Context context;
    /**
     * The list may be null; getItemCount then reports zero rows.
     */
    public PopularityStocksAdapter(List<PopularityStocksModel.DataBean.PopularityListBean> popularityListBeans) {
        this.popularityListBeans = popularityListBeans;
    }

    public interface OnPopularityStocksItemClickListener {
        /**
         * 点击整个项目进行的操作
         * @param position 被点击项目位置信息
         */
        void onItemClick(int position);

        /**
         * 点击项目中"+"时进行的操作
         * @param position 被点击项目位置信息
         */
        void onAddMyStockClick(int position);
    }

    @Override
    public int getItemCount() {
        return popularityListBeans != null ? popularityListBeans.size() : 0;
    }

    public void setListener(OnPopularityStocksItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Replaces the reference without calling notify, so the caller must refresh the adapter.
     */
    public void setPopularityRankingData(List<PopularityStocksModel.DataBean.PopularityListBean> popularityListBeans) {
        this.popularityListBeans = popularityListBeans;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions 0 to 2 get the top-three colours and every later position gets color_666. Each
        // branch sets a colour, so recycled rows are always recoloured.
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
        holder.tv_num_bold.setText(String.valueOf(position+1));
        holder.tv_sharename.setText(popularityListBeans.get(position).getName());
        // The code is cut before its first '.'; a code with no dot makes substring throw
        // StringIndexOutOfBoundsException.
        holder.tv_sharenum.setText(popularityListBeans.get(position).getCode()
                .substring(0,popularityListBeans.get(position).getCode().indexOf(".")));
        holder.tv_ranknum_bold.getPaint().setFakeBoldText(true);//设置字体加粗效果
        holder.tv_ranknum_bold.setText(popularityListBeans.get(position).getConcept());


        // 判断是否为自选股，进行UI改变
        if (popularityListBeans.get(position).getIs_my_stock() == 1) {
            holder.iv_add.setImageResource(R.drawable.delete_optional);
        } else {
            holder.iv_add.setImageResource(R.drawable.add_optional);
        }



        holder.tv_sharepct.getPaint().setFakeBoldText(true);//设置字体加粗效果

        //设置涨跌幅显示
        try {
            // A NumberFormatException from the change value is reported to Bugly and printed
            // instead of ending the bind.
            PriceFormatter.applyChangeColor(context, popularityListBeans.get(position).getPctChg(),holder.tv_sharepct);
        } catch (NumberFormatException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        //点击事件
        holder.itemView.setOnClickListener(view -> {
            if (listener != null){
                listener.onItemClick(position);
            }
        });

        //点击加号按钮事件
        holder.iv_add.setOnClickListener(view -> {
            if (listener != null){
                listener.onAddMyStockClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved here for onBindViewHolder, which has no other source of a Context in this adapter.
        context = parent.getContext();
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

        // 加入/删除自选股按钮
        public ImageView iv_add;

        public ViewHolder(View view) {
            super(view);
            tv_sharename = (TextView) view.findViewById(R.id.tv_sharename);
            tv_sharenum = (TextView) view.findViewById(R.id.tv_sharenum);
            tv_ranknum_bold = (TextView) view.findViewById(R.id.tv_ranknum_bold);
            tv_sharepct = (TextView) view.findViewById(R.id.tv_pct_bold);
            tv_num_bold = (TextView) view.findViewById(R.id.tv_num_bold);
            iv_fall = (ImageView) view.findViewById(R.id.iv_fall);
            iv_rise = (ImageView) view.findViewById(R.id.iv_rise);
            iv_add = (ImageView) view.findViewById(R.id.iv_add);
        }
    }
}
