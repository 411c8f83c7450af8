/*
 * Lays out study plan options as equal-width text cells and reports each tap through a callback
 * with the option id and its new selected state. In multiple-choice mode each cell toggles its own
 * selected flag and text color on click. In single-choice mode the adapter keeps the chosen
 * position in index and rebinds all cells, so only that cell appears selected. Change and both
 * ChangeData methods set the column count and the mode, and the ChangeData methods also rebind.
 * Without a callback, taps change nothing.
 */
package nom.amixuse.huiying.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.StudyPlanItem;

public class ConstituteStudyPlanDialogAdapter extends BaseQuickAdapter<StudyPlanItem.DataList, BaseViewHolder> {
    /**
     * Number of columns used to divide the width in convert. It stays 2 until Change or ChangeData
     * sets another value, and it must not be zero.
     */
    public int SpanCount = 2;
    public boolean isMultipleChoice = false;
    /**
     * Layout position of the single chosen cell, or -1 for none. It is read only in single-choice
     * mode.
     */
    public int index = -1;
    public Context mContext;
    public CallBack mCallBack;

    public interface CallBack {
        void itemClick(boolean ismultiplechoice, int popId, boolean isSelected);

    }

    public ConstituteStudyPlanDialogAdapter(int layoutResId, @Nullable List<StudyPlanItem.DataList> data, Context Context) {
        super(layoutResId, data);
        this.mContext = Context;
    }

    /**
     * Unlike ChangeData, this does not rebind, so existing cells keep their old width and mode
     * until they are bound again.
     */
    public void Change(int count, boolean isChoice) {
        SpanCount = count;
        this.isMultipleChoice = isChoice;
    }

    public void ChangeData(String[] data, int count, boolean isChoice) {
        SpanCount = count;
        isMultipleChoice = isChoice;
        notifyDataSetChanged();
    }

    public void setOnCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(@NonNull BaseViewHolder helper, StudyPlanItem.DataList item) {
        // Keeping holders out of the recycled pool means a multiple-choice cell's selected flag,
        // which lives only on its view, is not handed to another item.
        helper.setIsRecyclable(false);

        // Example: a 1080 px screen at density 3 with 2 columns gives (1080 − 225) / 2 = 427.5,
        // cast to 427 px per cell.
        float cellWidth = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.getScreenDensity(mContext) * 75) / SpanCount;
        helper.getView(R.id.content).getLayoutParams().width = (int) cellWidth;
        TextView itemView = helper.getView(R.id.content);
        helper.setText(R.id.content, item.getPop_name());

        helper.setOnClickListener(R.id.content, new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                if (mCallBack == null) {
                    return;
                }
                // In multiple-choice mode the adapter stores no selection, so the caller has to
                // track ids from the callback's selected flag.
                if (isMultipleChoice) {
                    if (itemView.isSelected()) {
                        itemView.setSelected(false);
                        itemView.setTextColor(Color.parseColor("#414141"));
                        mCallBack.itemClick(isMultipleChoice, item.getPop_id(), false);
                    } else {
                        itemView.setSelected(true);
                        itemView.setTextColor(Color.parseColor("#FFFFFF"));
                        mCallBack.itemClick(isMultipleChoice, item.getPop_id(), true);
                    }
                } else {
                    //单选
                    if (itemView.isSelected()) {
                        // Tapping the selected cell clears the choice, and tapping any other cell
                        // moves the choice there.
                        index = -1;
                        mCallBack.itemClick(isMultipleChoice, item.getPop_id(), false);

                    } else {
                        index = helper.getLayoutPosition();
                        mCallBack.itemClick(isMultipleChoice, item.getPop_id(), true);
                    }
                    // A full rebind lets the block at the end of convert repaint every cell from
                    // index, which deselects the previous choice.
                    notifyDataSetChanged();
                }
            }
        });

        // This block is skipped in multiple-choice mode, so colors there come only from clicks.
        if (!isMultipleChoice) {
            if (index >= 0) {
                if (index == helper.getLayoutPosition()) {
                    itemView.setSelected(true);
                    itemView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    itemView.setSelected(false);
                    itemView.setTextColor(Color.parseColor("#414141"));
                }
            } else {
                itemView.setSelected(false);
                itemView.setTextColor(Color.parseColor("#414141"));
            }

        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
            LinearLayout linearLayout = view.findViewById(R.id.linearLayout);
            TextView textView = view.findViewById(R.id.content);
        }
    }


    /**
     * Sets the column count and the mode, then rebinds every cell.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void ChangeData(List<StudyPlanItem.DataList> choiceList, int count, boolean isChoice) {
        SpanCount = count;
        isMultipleChoice = isChoice;
        notifyDataSetChanged();
    }
}
