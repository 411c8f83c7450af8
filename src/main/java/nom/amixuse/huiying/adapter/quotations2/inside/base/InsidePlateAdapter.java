/*
 * Lists five plate cells, each bound with the same fixed name and change text. Each cell gets new
 * layout params on every bind. Even and odd positions get mirrored horizontal margins, so two
 * neighbouring cells keep a gap between them.
 */
package nom.amixuse.huiying.adapter.quotations2.inside.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;

public class InsidePlateAdapter extends RecyclerView.Adapter<InsidePlateAdapter.ViewHolder> {

    public Context context;

    public InsidePlateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull InsidePlateAdapter.ViewHolder holder,int position) {

        // Fresh params are built on each bind. They replace whatever params the item was inflated
        // with, and the size is always wrap_content.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Worked example: position 0 gets 0dp left and 10dp right, and position 1 gets 10dp left
        // and 0dp right. Both get 6dp top and bottom, so two cells placed side by side sit 20dp
        // apart.
        if(position%2==0){
            layoutParams.setMargins(0, ScreenUtils.dip2px(context,6.0F),ScreenUtils.dip2px(context,10.0F),ScreenUtils.dip2px(context,6.0F));
        }else {
            layoutParams.setMargins(ScreenUtils.dip2px(context,10.0F), ScreenUtils.dip2px(context,6.0F),0,ScreenUtils.dip2px(context,6.0F));
        }
        holder.itemView.setLayoutParams(layoutParams);

        holder.tvName.setText("半导体及元件");
        holder.tvUpDown.setText("-1.21%");
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data.
        return 5;
    }

    @NonNull
    @Override
    public InsidePlateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inside_plate, parent, false);
        return new InsidePlateAdapter.ViewHolder(view);
    }

    public static class ViewHolder  extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvUpDown;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvUpDown = itemView.findViewById(R.id.tv_up_down);
        }
    }
}
