/*
 * Backs a GridView page of emotions for a given emotion_map_type. Each position draws either an
 * emotion image loaded by name through EmotionUtils and Glide, a delete icon, or a "发送" button.
 * getCount pads short pages so the layout always has at least 21 cells. The delete icon is always
 * second to last and the send button last. getItem returns the name at a position, or an empty
 * string for the padding and button cells.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.EmotionUtils;

import nom.amixuse.huiying.R;

public class EmotionGridViewAdapterLive extends BaseAdapter {

    public Context context;
    /**
     * Passed to EmotionUtils.getImgByName with each name to pick which image set to load.
     */
    public int  emotion_map_type ;
    public List<String> emotionNames;
    /**
     * Width in pixels of one cell. It is also used as the cell height for images, and one eighth
     * of it is used as padding on each side.
     */
    public int itemWidth;

    public EmotionGridViewAdapterLive(Context context, List<String> emotionNames, int itemWidth,int emotion_map_type) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
        this.emotion_map_type = emotion_map_type;
    }

    @Override
    public int getCount() {
        // 另外再多两个位置，一个放删除按钮，一个放发送按钮
        return emotionNames.size() < 19 ? 21 : emotionNames.size() + 2;
    }

    @Override
    public String getItem(int position) {
        // 超出表情列表范围时返回空字符串
        if (position > emotionNames.size() - 1 ) {
            return "";
        }
        return emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The last cell is a text button whose height is 40dp converted to pixels, not itemWidth,
        // so it can differ in height from the image cells.
        if(position==getCount()-1){
            TextView textView = new TextView(context);
            // For example, an itemWidth of 80 gives 10 pixels of padding on every side.
            textView.setPadding(itemWidth / 8, itemWidth / 8, itemWidth / 8, itemWidth / 8);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, ScreenUtils.dip2px(context,40));
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.selector_emotion_send);
            textView.setText("发送");
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);

            return textView;
        }
        ImageView imageView = new ImageView(context);
        // The second-to-last cell is the delete icon, on its own rounded background.
        if(position==getCount()-2){
            imageView.setPadding(itemWidth / 8, itemWidth / 8, itemWidth / 8, itemWidth / 8);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemWidth);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.emotion_send_radius_no_4dp);
            imageView.setImageResource(R.drawable.rc_icon_emoji_delete);
        }else{
            imageView.setPadding(itemWidth / 8, itemWidth / 8, itemWidth / 8, itemWidth / 8);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemWidth);
            imageView.setLayoutParams(params);
            // Padding positions past the name list load the image looked up for an empty name.
            String item = "";
            if(position<=emotionNames.size()-1){
                item = emotionNames.get(position);
            }
            Glide.with(context).load(EmotionUtils.getImgByName(emotion_map_type, item)).into(imageView);
        }

        return imageView;
    }

}
