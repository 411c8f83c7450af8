/*
 * Shows hot-money series as outer rows, each with a bold series name, a hidden "more" link and an
 * inner vertical list of that series' stocks driven by SwimCashChildAdapter. Clicks from the inner
 * list are lifted into one callback that carries both the outer row position and the stock's
 * position inside that row. The Context for the inner layout manager is captured in
 * onCreateViewHolder before any bind uses it.
 */
package nom.amixuse.huiying.adapter.quotations2.kanpan.seattracking.hotmoneyseries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.SwimCashModel;

public class SwimCashAdapter extends RecyclerView.Adapter<SwimCashAdapter.SwimCashViewHolder> {
    public Context context;


    public List<SwimCashModel.DataBean.YouziListBean> swimCashBeans;
    @Override
    public int getItemCount() {
        return swimCashBeans != null ? swimCashBeans.size() : 0;
    }

    /**
     * Holds only the child adapter created by the most recent bind; each outer row has its own
     * instance attached to its inner RecyclerView.
     */
    public SwimCashChildAdapter swimCashChildAdapter;


    public SwimCashAdapter(List<SwimCashModel.DataBean.YouziListBean> swimCashBeans) {
        this.swimCashBeans = swimCashBeans;
    }

    // 输入了数据
    public void setHotMoneySeriesData(List<SwimCashModel.DataBean.YouziListBean> swimCashBeans){
        this.swimCashBeans = swimCashBeans;
    }

    public static class SwimCashViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_seriesName_bold,tv_more;
        public RecyclerView rv2;

        public SwimCashViewHolder(View view) {
            super(view);
            tv_seriesName_bold = view.findViewById(R.id.tv_seriesname_bold);
            tv_more = view.findViewById(R.id.tv_more);
            rv2 = view.findViewById(R.id.rv2);

        }
    }

    public OnSwimCashAdapterClickListener onSwimCashAdapterClickListener;

    /**
     * Both callbacks are optional; when no listener is set, both kinds of click are dropped.
     */
    public interface OnSwimCashAdapterClickListener {
        void onMoreCLick(int position);

        void onStockChildClick(int position,int childPosition);
    }

    public void setOnSwimCashAdapterClickListener(OnSwimCashAdapterClickListener onSwimCashAdapterClickListener) {
        this.onSwimCashAdapterClickListener = onSwimCashAdapterClickListener;
    }

    @Override
    public void onBindViewHolder(SwimCashViewHolder holder, int position) {
        holder.tv_seriesName_bold.setText(swimCashBeans.get(position).getName());
        holder.tv_seriesName_bold.getPaint().setFakeBoldText(true);
        // The more link is GONE on every bind yet still gets a listener, so making it visible
        // would route taps to onMoreCLick with this row's position.
        holder.tv_more.setVisibility(View.GONE);
        holder.tv_more.setOnClickListener(v -> {
            if (onSwimCashAdapterClickListener !=null){
                onSwimCashAdapterClickListener.onMoreCLick(position);
            }
        });

        // A fresh layout manager and child adapter are built on every bind, so a recycled row
        // never keeps the previous series' stocks.
        holder.rv2.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        swimCashChildAdapter = new SwimCashChildAdapter(swimCashBeans.get(position).getStock_list());
        holder.rv2.setAdapter(swimCashChildAdapter);

        // Pairs the child's position with the outer position captured here, so tapping the third
        // stock of row 1 calls onStockChildClick(1, 2).
        swimCashChildAdapter.setOnSingleStockClickListener(childPosition->{
            if (onSwimCashAdapterClickListener != null) {
                onSwimCashAdapterClickListener.onStockChildClick(position,childPosition);
            }
        });


    }

    @Override
    public SwimCashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SwimCashViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_money_series_rv1, parent, false));
    }
}
