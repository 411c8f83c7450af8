/*
 * Banner adapter that puts each string from mData into a view inflated from the given layout,
 * which must be a TextView. The type field picks grey (1) or white text. lastView remembers the
 * most recently bound TextView so that setDefText and setTextColor can change the visible text at
 * once without rebinding.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * banner 文字切换
 */
public class MyTextBannerAdapter extends BaseBannerAdapter<String> {
    public int mLayoutResId;
    public TextView lastView;//记录最后一个显示的TextView

    //1：灰色字体，其他：白色字体
    public int type;

    public MyTextBannerAdapter(Context context, int layoutResId, List<String> data) {
        super(context, data);
        mLayoutResId = layoutResId;
    }

    @Override
    public void onBindViewData(View itemView, int position) {
        TextView textView = (TextView) itemView;
        
        // In grey mode the previously bound view is recoloured as well, so an item bound before
        // the mode changed also turns grey.
        if (type==1){
            if (lastView!=null){

                lastView.setTextColor(Color.parseColor("#606060"));
            }
            textView.setTextColor(Color.parseColor("#606060"));
        }else {
            textView.setTextColor(Color.WHITE);
        }

        textView.setText(mData.get(position));
        // This is updated after every bind, so lastView always points to the most recently bound
        // item.
        lastView=textView;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return mInflater.inflate(mLayoutResId, parent, false);
    }




    //设置当前显示的文字
    public void setDefText(String text) {
        if (lastView != null) {
            lastView.setText(text);
        }
    }

    //改变文字颜色
    public void setTextColor(int i) {
        // The mode is stored for future binds and also applied right away to lastView, if there is
        // one.
        this.type=i;
        if (i==1){
            if (lastView!=null){
                lastView.setTextColor(Color.parseColor("#606060"));
            }

        }else {
            if (lastView!=null){
                lastView.setTextColor(Color.WHITE);
            }

        }

    }
}
