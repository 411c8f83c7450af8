/*
 * Shows DataList entries as RecyclerView cards with thumbnail, title, description and browse
 * count, and reports taps on the buy label through BuyCallBack. The rows come from the shared data
 * list, which setData replaces and setMoreData extends; both redraw the whole list. The click
 * listener set up in the holder reads that same list by adapter position when the tap happens.
 */
package nom.amixuse.huiying.adapter.plan;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.DataList;

public class PlanTimeOutAdapter extends RecyclerView.Adapter<PlanTimeOutAdapter.TimeOutHolder>{

    public List<DataList> data;
    public BuyCallBack mBuyCallBack;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData is
        // called.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    public void setBuyCallBack(BuyCallBack buyCallBack){
        mBuyCallBack = buyCallBack;
    }

    public void setData(List<DataList> data){
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list last passed to setData, so that list must be non-null and growable.
     * Because the field holds the caller's list itself, the caller's list grows too.
     */
    public void setMoreData(List<DataList> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * From this adapter the first argument is always 0 and the second is the tapped entry's vod
     * id.
     */
    public interface BuyCallBack{
        void goBuy(int i,String vodId);
    }

    public class TimeOutHolder extends RecyclerView.ViewHolder{
        public RoundedImageView mImage;
        public TextView mTitle,mDesc,mOther,mBuy;
        public TimeOutHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mTitle = itemView.findViewById(R.id.title);
            mDesc = itemView.findViewById(R.id.description);
            mOther = itemView.findViewById(R.id.other);
            mBuy = itemView.findViewById(R.id.tv_buy);
            mBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows inserts and removals. NO_POSITION means the row is not currently
                    // bound, and the tap is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    DataList dataList = data.get(position);
                    if (mBuyCallBack != null) {
                        mBuyCallBack.goBuy(0,dataList.getVod_id());
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(TimeOutHolder viewHolder, int i) {
        DataList dataList = data.get(i);
        ImageUtils.setImageView(viewHolder.itemView.getContext(),dataList.getThumb(),viewHolder.mImage);
        viewHolder.mTitle.setText(dataList.getTitle());
        Log.e("dasscxaA",dataList.getTitle());
        viewHolder.mDesc.setText(dataList.getDescription());
        // The browse count followed by a fixed suffix.
        viewHolder.mOther.setText(dataList.getBrowse()+"人观看");
    }

    @Override
    public TimeOutHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_plan_course_end,viewGroup,false);
        return new TimeOutHolder(view);
    }
}
