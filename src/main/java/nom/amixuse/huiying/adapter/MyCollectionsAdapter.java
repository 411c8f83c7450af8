/*
 * Drives a selection mode for collection rows. The longclick flag is set either by a long press on
 * a row or by setLongclick, and each bind shows the check box only while the flag is set. In
 * selection mode a row tap goes to onItemClickListener; otherwise it shows a short toast.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import nom.amixuse.huiying.R;

public class MyCollectionsAdapter extends RecyclerView.Adapter<MyCollectionsAdapter.ViewHolder> {
    public Context mContext;

    public MyCollectionsAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Selection-mode flag, read both at bind time and at tap time; a long press sets it without a
     * redraw, so rows already on screen keep their check box state until they are bound again.
     */
    public Boolean longclick = false;
    public MyCollectionsAdapter.OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;


    public Boolean choose = true;


    public void setLongclick(boolean longclick) {
        this.longclick = longclick;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    public interface OnItemClickListener {
        void OnItemClick();

    }

    public void setOnItemLongClickListener(MyCollectionsAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick();
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_collections, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set visibility, so a recycled row never keeps a check box from the other
        // mode.
        if (longclick) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.llLongClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when the tap happens, not when the row was bound, so after a
                // long press the next tap on any row counts as a selection tap.
                if (longclick) {

                    // Called without a null check, so setOnItemClickListener must be called before
                    // selection mode can be entered.
                    onItemClickListener.OnItemClick();

                } else if (!longclick) {
                    Toast.makeText(mContext, "点了一下", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Every row gets the same free label and background.
        holder.tvClassType.setBackgroundResource(R.drawable.is_free_1dp);
        holder.tvClassType.setText("免费");
    }


    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Non-static so that the long-press handler can write the adapter's longclick flag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llLongClick;
        public ImageView checkBox;
        public RoundedImageView classPicture;
        public TextView tvClassType;
        public TextView tvClassTime;
        public TextView tvWatchNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llLongClick = itemView.findViewById(R.id.ll_longclick);
            checkBox = itemView.findViewById(R.id.iv_check_box);
            classPicture = itemView.findViewById(R.id.imageView);
            tvClassType = itemView.findViewById(R.id.tv_type);
            tvClassTime = itemView.findViewById(R.id.tv_time);

            // Returning true consumes the long press, so it is not also delivered as a normal
            // click.
            llLongClick.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    longclick = Boolean.TRUE;
                    return true;
                }
            });

        }
    }
}
