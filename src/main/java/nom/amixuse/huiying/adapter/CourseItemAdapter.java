/*
 * Shows ten identical item_course rows with no data behind them. A tap on any row's ll_layout
 * calls the no-argument onItemClick of the listener set through setOnCourseItemClick.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class CourseItemAdapter extends RecyclerView.Adapter<CourseItemAdapter.MyViewHolder> {
    public Context mContext;

    public CourseItemAdapter(Context context) {
        mContext = context;
    }


    @Override
    public int getItemCount() {
        // The row count is fixed at 10 and does not depend on any data.
        return 10;
    }

    public OnCourseItemListener mListener;

    public void setOnCourseItemClick(OnCourseItemListener listener) {
        this.mListener = listener;
    }

    public interface OnCourseItemListener {
        void onItemClick();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnCourseItemClick must run
                // before a row can be tapped; the row position is not passed on.
                mListener.onItemClick();
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView.findViewById(R.id.ll_layout);
        }
    }
}
