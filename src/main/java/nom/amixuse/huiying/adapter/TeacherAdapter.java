/*
 * Shows lecturer rows in one of two layouts chosen by type. With "course" it inflates
 * item_course_teacher, binds the avatar and name, and sends the lecturer id to OnTeacherListener
 * on tap. Any other type inflates item_teacher and binds no data. While the list is null or empty,
 * the adapter reports three rows that stay unfilled, so the layout shows three blank items until
 * setData supplies lecturers.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.IndexDataLecturer;
import nom.amixuse.huiying.view.CircleImageView;

/**
 * 老师适配器
 */
public class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.MyViewHolder> {
    public Context mContext;
    public OnTeacherListener mOnTeacherListener;
    public String type;
    public List<IndexDataLecturer> mDataLecturerList;

    /**
     * type must not be null, because equals is called on it in the bind and create steps.
     */
    public TeacherAdapter(Context context, String type) {
        this.mContext = context;
        this.type = type;
        mDataLecturerList = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //老师
        if (mDataLecturerList != null && mDataLecturerList.size() != 0) {
            // Guards against positions left over from the three blank rows after a shorter list
            // arrives.
            if (position >= mDataLecturerList.size()) return;
            if (type.equals("course")) {
                IndexDataLecturer data = mDataLecturerList.get(position);
                ImageUtils.setIconImageView(mContext, data.getThumb(), holder.mImageView);
                holder.mName.setText(data.getName());
            }
            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type.equals("course")) {
                        // In "course" mode the listener must be set before any tap, because it is
                        // called directly.
                        mOnTeacherListener.onItemClick(mDataLecturerList.get(position).getId());
                    }
                }
            });
        }
    }


    @Override
    public TeacherAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type.equals("course")) {
            return new TeacherAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_teacher, parent, false));
        }
        return new TeacherAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_teacher, parent, false));
    }

    @Override
    public int getItemCount() {
        // For example, 0 lecturers or a null list give 3 blank rows, while 5 lecturers give 5
        // rows.
        if (mDataLecturerList != null && mDataLecturerList.size() != 0)
            return mDataLecturerList.size();
        else
            return 3;
    }

    /**
     * Takes the caller's list as is; null is allowed and falls back to the three blank rows.
     */
    public void setData(List<IndexDataLecturer> mDataLecturerList) {
        this.mDataLecturerList = mDataLecturerList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnTeacherListener listener) {
        this.mOnTeacherListener = listener;
    }

    public interface OnTeacherListener {
        void onItemClick(String id);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLayout;
        public TextView mName;
        public CircleImageView mImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mLayout = (LinearLayout) itemView.findViewById(R.id.layout_teacher);
            mName = (TextView) itemView.findViewById(R.id.name);
            mImageView = (CircleImageView) itemView.findViewById(R.id.img);
        }
    }
}
