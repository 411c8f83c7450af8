/*
 * Fills a grid of up to nine cells with net buy or sell entries, each showing name, percent
 * change, a net buy/sell label and a scaled amount. The list comes in through setData, which also
 * redraws, or through setmDragonAndTigerData, which does not. getCount returns zero until either
 * is called. Clicks on a cell are forwarded by position to the optional listener set through
 * setOnClickListener. Both the percent change and the net buy figures arrive as strings and are
 * parsed on every bind.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.DragonTigerListModel;

public class GridViewAdapter extends BaseAdapter {
    public Context mContext;
    public List<DragonTigerListModel.DataBean> mDragonAndTigerData;
    /**
     * May stay null, in which case cell clicks are ignored.
     */
    public OnClickListener onClickListener;

    public GridViewAdapter(Context context){
        this.mContext = context;
    }
    @Override
    public int getCount() {
        if(mDragonAndTigerData == null){
            return 0;
        }
        // Caps the grid at nine cells even when more entries are present, so 12 entries show only
        // the first 9.
        return Math.min(mDragonAndTigerData.size(),9);
    }

    @Override
    public Object getItem(int i) {
        // Assumes data has been set, since it is not null-checked the way getCount is.
        return mDragonAndTigerData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_gridview,viewGroup,false);
            holder = new ViewHolder();

            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_pct = view.findViewById(R.id.tv_pct);
            holder.bt_jm = view.findViewById(R.id.bt_jm);
            holder.tv_turnover = view.findViewById(R.id.tv_turnover);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A non-numeric net buy string makes parseDouble throw NumberFormatException during the
        // bind.
        double netbuy  = Double.parseDouble(mDragonAndTigerData.get(i).getNet_buy());
        holder.tv_pct.setText(String.format("%.2f",Double.parseDouble(mDragonAndTigerData.get(i).getPctChg()))  + "%");
        holder.tv_name.setText(mDragonAndTigerData.get(i).getName());
        holder.tv_name.getPaint().setFakeBoldText(true);
        holder.tv_pct.getPaint().setFakeBoldText(true);
        holder.tv_turnover.getPaint().setFakeBoldText(true);
        // A new listener is set on every bind, so the captured position matches the entry a
        // recycled view now shows. The listener field is read at click time, so a listener set
        // later still applies.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener!=null){
                    onClickListener.onClick(i);
                }

            }
        });
        // The sign is dropped only for the amount text. The label and colors below re-parse the
        // original value so net selling stays distinguishable.
        if (netbuy < 0){
            netbuy = -netbuy;
        }
        // Amounts are in 万. Values from 100 to below 10000 show no decimals, for example 1234.4
        // becomes "1234万". Values below 100 show two, for example 56.789 becomes "56.79万". Values
        // of 10000 and up switch to 亿, for example 25000 becomes "2.50亿". Zero shows no
        // amount.
        if(netbuy >= 100 && netbuy < 10000){
            holder.tv_turnover.setText(String.format("%.0f",netbuy) + "万");
        }else if(netbuy > 0  && netbuy < 100){
            holder.tv_turnover.setText(String.format("%.2f",netbuy) + "万");
        }else if(netbuy >= 10000){
            holder.tv_turnover.setText(String.format("%.2f",netbuy/10000) + "亿");
        }else {
            holder.tv_turnover.setText("");
        }



        // Negative changes are green; zero and positive changes are red.
        if(Double.parseDouble(mDragonAndTigerData.get(i).getPctChg()) < 0){
            holder.tv_pct.setTextColor(Color.parseColor("#ff009900"));
        }else {
            holder.tv_pct.setTextColor(Color.parseColor("#ffe93030"));
        }
        // A negative net value means net selling, shown blue on light blue. Zero or positive means
        // net buying, shown in red.
        if(Double.parseDouble(mDragonAndTigerData.get(i).getNet_buy()) < 0){
            holder.bt_jm.setText("净卖");
            holder.bt_jm.setBackgroundColor(Color.parseColor("#ffc8e3ff"));
            holder.bt_jm.setTextColor(Color.parseColor("#ff1b87f6"));
            holder.tv_turnover.setTextColor(Color.parseColor("#ff1b87f6"));
        }else {
            holder.bt_jm.setText("净买");
            holder.bt_jm.setTextColor(Color.parseColor("#ffe93030"));
            holder.bt_jm.setBackgroundColor(Color.parseColor("#ffffdede"));
            holder.tv_turnover.setTextColor(Color.parseColor("#ffe93030"));
        }
        return view;
    }
    public class ViewHolder{
        public TextView tv_name;
        public TextView tv_pct;
        public TextView bt_jm;
        public TextView tv_turnover;

    }
    /**
     * Notifies so the grid recounts and redraws at once.
     */
    public void setData(List<DragonTigerListModel.DataBean> data){
        this.mDragonAndTigerData = data;
        this.notifyDataSetChanged();
    }
    /**
     * Only swaps the reference, so the grid keeps its old cells until something notifies it.
     */
    public void setmDragonAndTigerData(List<DragonTigerListModel.DataBean> mDragonAndTigerData) {
        this.mDragonAndTigerData = mDragonAndTigerData;
    }
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
        notifyDataSetChanged();
    }
    public interface OnClickListener{
        void onClick(int position);

    }
}
