/*
 * Binds lecturer entries to rows that show a thumbnail, name and job line, and opens
 * TeacherIntroductionActivity with the lecturer's id when a row is tapped. The adapter holds one
 * list that setData replaces and addData appends to, and each change triggers a full refresh.
 * onBindViewHolder reads that list by position, and getItemCount reports its size.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.TeacherIntroductionActivity;
import nom.amixuse.huiying.model.IndexDataLecturer;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.OnNoDoubleClickListener;
import nom.amixuse.huiying.view.CircleImageView;

public class Teacher2Adapter extends RecyclerView.Adapter<Teacher2Adapter.MyViewHolder> {

    private Context mContext;
    /**
     * Starts empty so getItemCount is zero before any data arrives. After setData it is the
     * caller's own list object.
     */
    private List<IndexDataLecturer> mDataLecturerList;
    public Teacher2Adapter(Context context) {
        mContext = context;
        mDataLecturerList = new ArrayList<>();
    }
    public void setData(List<IndexDataLecturer> list) {
        // Keeps the passed reference rather than a copy, so later changes the caller makes to that
        // list show up at the next refresh.
        mDataLecturerList = list;
        notifyDataSetChanged();
    }
    public void addData(List<IndexDataLecturer> list) {
        // Appends to whichever list is current, which after setData is the caller's list.
        mDataLecturerList.addAll(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView adds the row to its parent itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.teacher_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final IndexDataLecturer indexDataLecturer = mDataLecturerList.get(position);
        ImageUtils.setImageView(mContext, indexDataLecturer.getThumb(), holder.mImageView);
        holder.mName.setText(indexDataLecturer.getName());
        holder.mIntroduction.setText(indexDataLecturer.getJob());
        // Sets a new listener on every bind, so a recycled row opens the lecturer it currently
        // shows.
        holder.mView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mContext.startActivity(new Intent(mContext, TeacherIntroductionActivity.class).putExtra("id", indexDataLecturer.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataLecturerList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView mName;
        CircleImageView mImageView;
        TextView mIntroduction;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            mName = itemView.findViewById(R.id.title);
            mImageView = itemView.findViewById(R.id.img);
            mIntroduction = itemView.findViewById(R.id.introduction);
        }
    }
}
