/*
 * Shows a list of text labels and lets the user pick at most one of them. getItemCount and
 * onBindViewHolder both read the label strings from mData.getGetStatic(). Each bind attaches a tap
 * handler that reports the tapped label to mListener, then toggles the selection and rebinds every
 * row. The shared fields CurrentIndex and isHide decide whether a row is drawn grey or orange.
 * setData and setHideAll both clear the selection before refreshing.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.NavigationData;

public class CourseSortMoreAdapter extends RecyclerView.Adapter<CourseSortMoreAdapter.ViewHolder> {
  public Context mContext;
  /**
   * Holds the label list. getGetStatic() supplies both the row count and each row's text.
   */
  public NavigationData mData;
  public static String TAG = "CourseSortMoreAdapter";
  // 1000 表示当前没有选中项
  public int CurrentIndex =  1000;
  /**
   * While true, every row is drawn grey whatever CurrentIndex holds. Any tap sets it to false,
   * except a second tap on the row that is already selected.
   */
  public boolean isHide  = true;
  public MoreClickListener mListener;

  public CourseSortMoreAdapter(Context context) {
    mContext = context;
  }

  @Override public int getItemCount() {
    if (mData == null) {
      return 0;
    }
    return mData.getGetStatic().size();
  }

  public void setData(NavigationData data) {
    mData = data;
    // The old index may now point at a different label, or past the end of the new list, so the
    // selection is cleared before the rebind.
    CurrentIndex =  1000;
    notifyDataSetChanged();
  }

  public void setHideAll(boolean isHide) {
    this.isHide = isHide;
    CurrentIndex =  1000;
    notifyDataSetChanged();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    public TextView mTextView;

    public ViewHolder(View itemView) {
      super(itemView);
      mTextView = itemView.findViewById(R.id.coursefen_name);
    }
  }

  public interface MoreClickListener {
    void onMoreClickListener(String typeName);
  }

  public void setOnMoreClickListener(MoreClickListener listener) {
    this.mListener = listener;
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
    if (mData != null) {
      holder.mTextView.setText(mData.getGetStatic().get(position));
    }
    // The listener is told before the toggle runs, so it also fires on the tap that clears the
    // selection. For example, with CurrentIndex 1000, tapping row 2 selects it; tapping row 2
    // again restores 1000 and greys every row; tapping row 3 while row 2 is selected moves the
    // selection to 3.
    holder.mTextView.setOnClickListener(v -> {
      mListener.onMoreClickListener(mData.getGetStatic().get(position));
      isHide = false;
      MyLog.e("fi67k", "CurrentIndex: "+CurrentIndex+"   position: "+position);
      if (CurrentIndex == position) {
        isHide = true;
        CurrentIndex = 1000;
        MyLog.e("fi67k", "11");
      }else{
        CurrentIndex = position;
        MyLog.e("fi67k", "22");
      }
      // A full refresh is needed because the previously highlighted row must also be redrawn grey.
      notifyDataSetChanged();
    });
    // Only the row equal to CurrentIndex, and only while isHide is false, gets the orange text and
    // outlined background; every other row gets grey text on a light fill.
    if (isHide) {
      MyLog.e("da121l", position + "变为黑色1");
      holder.mTextView.setTextColor(Color.argb(255,102,102,102));
      holder.mTextView.setBackgroundColor(Color.parseColor("#F5F5F5"));
    }else{
      if (CurrentIndex == position) {
        MyLog.e("da121l", position + "变为红色2");
        holder.mTextView.setTextColor(0xFFFC8952);
        holder.mTextView.setBackgroundResource(R.drawable.button_orange_line);
      } else {
        MyLog.e("da121l", position + "变为黑色3");
        holder.mTextView.setTextColor(Color.argb(255,102,102,102));
        holder.mTextView.setBackgroundColor(Color.parseColor("#F5F5F5"));
      }
    }
  }

  @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_coursefen2, parent, false);
    return new ViewHolder(view);
  }
}
