/*
 * Renders a product's service rights as a numbered list, with the number 1-based and the text set
 * to each right's name. The parent product adapter supplies the data through setData, which
 * replaces the list reference and redraws all rows.
 */
package nom.amixuse.huiying.adapter.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.LiveProduct;

public class ChatLiveProductDescriptionAdapter extends RecyclerView.Adapter<ChatLiveProductDescriptionAdapter.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    public List<LiveProduct.DataBean.ServiceRightsBean> stringList = new ArrayList<>();

    @Override
    public ChatLiveProductDescriptionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_live_product_description, parent, false);
        return new ChatLiveProductDescriptionAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    @Override
    public void onBindViewHolder(final ChatLiveProductDescriptionAdapter.ViewHolder holder, final int position) {
        holder.tvText.getPaint().setFakeBoldText(true);
        // The label is 1-based, so position 0 shows "1".
        holder.tvNum.setText(String.valueOf(position+1));
        // Logs the right's description, while the row itself displays the name below.
        MyLog.e("12455",position+":"+stringList.get(position).getDescription());
        holder.tvText.setText(stringList.get(position).getName());
    }

    /**
     * Takes the given list by reference without copying it. A null list would make getItemCount
     * throw.
     */
    public void setData(List<LiveProduct.DataBean.ServiceRightsBean> list){
        stringList=list;
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNum;
        public TextView tvText;
        public ViewHolder(View itemView) {
            super(itemView);
            tvNum=itemView.findViewById(R.id.tv_num);
            tvText=itemView.findViewById(R.id.tv_text);
        }
    }

}
