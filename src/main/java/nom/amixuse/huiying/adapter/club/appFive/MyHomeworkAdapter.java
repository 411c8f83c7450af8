/*
 * Feeds a RecyclerView nine rows inflated from the personal homework item layout. Each holder
 * finds six text views once: type, time, content, teacher, reply content and reply time. Binding
 * writes nothing into them, so each row shows the layout's own contents.
 */
package nom.amixuse.huiying.adapter.club.appFive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

public class MyHomeworkAdapter extends RecyclerView.Adapter<MyHomeworkAdapter.ViewHolder> {



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_homeworks, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // This constant is the whole row count, so nine rows appear whatever data exists
        // elsewhere.
        return 9;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvReplyTime;
        public TextView tvReplyContent;
        public TextView tvHomeworkType;
        public TextView tvTime;
        public TextView tvContent;
        public TextView tvTeacher;


        /**
         * The views are resolved here once, so a recycled row reuses them instead of searching the
         * item tree again on each bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvHomeworkType =itemView.findViewById(R.id.tv_homework_type);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTeacher = itemView.findViewById(R.id.tv_teacher);
            tvReplyContent = itemView.findViewById(R.id.tv_reply_content);
            tvReplyTime = itemView.findViewById(R.id.tv_reply_time);
        }
    }
}
