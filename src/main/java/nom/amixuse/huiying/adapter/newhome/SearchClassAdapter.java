/*
 * Inflates class-result rows from item_person_collections and binds only a click handler on the
 * row's ll_longclick container, which passes the row position to an OnClickListener. The holder
 * resolves type, picture, title, teacher, watch-count and time views, but binding fills none of
 * them. getItemCount returns 0, so no rows are shown.
 */
package nom.amixuse.huiying.adapter.newhome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class SearchClassAdapter  extends RecyclerView.Adapter<SearchClassAdapter.ViewHolder> {

    public OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_person_collections, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A plain click listener is attached to the ll_longclick container, not a long-click
        // listener.
        holder.llonClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound. A listener must be set before any
                // tap, because it is read only at that moment.
                onClickListener.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvClassType;
        public ImageView ivClassPic;
        public TextView tvClassTitle;
        public TextView tvClassTeacher;
        public TextView tvWatchNum;
        public TextView tvClassTime;
        public LinearLayout llonClick;
        /**
         * Several ids differ from the field names: tv_num fills the watch-count field, imageView
         * fills the picture field and ll_longclick fills the click container. Renaming ids in the
         * layout means updating these lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            tvClassType=itemView.findViewById(R.id.tv_type);
            ivClassPic=itemView.findViewById(R.id.imageView);
            tvClassTitle=itemView.findViewById(R.id.tv_class_title);
            tvClassTeacher=itemView.findViewById(R.id.tv_class_teacher);
            tvWatchNum=itemView.findViewById(R.id.tv_num);
            tvClassTime=itemView.findViewById(R.id.tv_time);
            llonClick=itemView.findViewById(R.id.ll_longclick);

        }
    }

    public interface OnClickListener {
        void OnItemClick(int position);
    }

    }
