/*
 * Lists courses with a checkbox per row. isSelected maps row positions to checked state and is
 * rebuilt by setSize. A tap on the row or on its checkbox toggles that position's entry and
 * reports the course id and new state through CallBack. Each bind also reports a select-all label
 * through isCheckAll. setSize has to cover a position before that row is tapped, because the
 * toggle unboxes the map entry directly.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.DataList;

public class VideoConstituteAdapter extends BaseQuickAdapter<DataList, BaseViewHolder> {
    // 用来控制CheckBox的选中状况
    public HashMap<Integer, Boolean> isSelected;
    /**
     * The number of positions initData fills with false.
     */
    public int size = 0;
    public Context context;
    public CallBack mListener;

    public VideoConstituteAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
        isSelected = new HashMap<>();
    }


    /**
     * Sets positions 0 to size-1 to false. Keys at or above size from an earlier, longer list are
     * removed.
     */
    private void initData() {
        getIsSelected().clear();
        for (int i = 0; i < size; i++) {
            getIsSelected().put(i, false);
        }
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Sends "取消" for each checked entry until it meets an unchecked one, then sends "全选" and
     * stops. The last label sent is therefore "取消" only when every entry is checked. An empty map
     * sends nothing, and so does a missing listener.
     */
    public void isCheckAll() {
        if (mListener != null) {
            for (int pos : isSelected.keySet()) {
                if (isSelected.get(pos)) {  //  获取pos键的Boolean值
                    mListener.checkIsSelectedAll("取消");
                    MyLog.d("f321231gh65", "  " + pos + "  打钩");
                } else {
                    mListener.checkIsSelectedAll("全选");
                    MyLog.d("f321231gh65", "  " + pos + "  没打");
                    return;
                }
            }
            //  全勾选中
        }
    }

    public void setOnCourseFenListener(CallBack callBacks) {
        mListener = callBacks;
    }

    /**
     * A null list leaves the previous size and selection map untouched.
     */
    public void setSize(List dataLists) {
        if (dataLists != null) {
            size = dataLists.size();
            initData();
        }
    }

    @Override
    public void convert(BaseViewHolder helper, DataList item) {
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // Both click handlers use this bind-time position as their key into isSelected.
        int pos = helper.getLayoutPosition();
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.audience, String.format("%s人观看", item.getBrowse()));
        helper.setOnClickListener(R.id.linearLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener == null) return;
                // Unboxing a missing entry throws NullPointerException, and course_id must parse
                // as an int. The checkbox itself is not redrawn here; the map and the callback
                // carry the new state.
                if (isSelected.get(pos)) {//选中
                    isSelected.put(pos, false);
                    mListener.VideoItemClick(Integer.parseInt(item.getCourse_id()), false);
                } else {
                    isSelected.put(pos, true);
                    mListener.VideoItemClick(Integer.parseInt(item.getCourse_id()), true);
                }
            }
        });
        // Same toggle as a tap on the row. The CheckBox flips its own checked look when tapped, so
        // it stays in step with the map.
        helper.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) return;
                if (isSelected.get(pos)) {//选中
                    isSelected.put(pos, false);
                    mListener.VideoItemClick(Integer.parseInt(item.getCourse_id()), false);
                } else {
                    isSelected.put(pos, true);
                    mListener.VideoItemClick(Integer.parseInt(item.getCourse_id()), true);
                }
            }
        });
        // An empty is_series leaves the badge visibility the holder already had.
        if (!TextUtils.isEmpty(item.getIs_series())) {
            helper.setVisible(R.id.category, item.getIs_series().equals("1"));
        }
        ImageView imageView = helper.getView(R.id.image);
        ImageUtils.setImageView(context, item.getThumb(), imageView);
        // Positions without an entry leave the checkbox as it was, so binding does not throw even
        // before setSize.
        if (isSelected.get(pos) != null) {
            if (isSelected.get(pos)) {//选中；设置勾选
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
        isCheckAll();
    }

    /**
     * VideoItemClick receives the course id and the new checked state; checkIsSelectedAll receives
     * the label from isCheckAll.
     */
    public interface CallBack {
        void VideoItemClick(int id, boolean isCheckBox);

        void setSelectAll(String string);

        void checkIsSelectedAll(String string);
    }
}
