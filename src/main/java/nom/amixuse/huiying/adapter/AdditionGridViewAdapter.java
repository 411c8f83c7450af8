/*
 * Backs a GridView of named tiles, one cell per name, each showing an icon, a background and the
 * name as its title. The constructor fills two maps keyed by name with drawable and color resource
 * ids for the three names it recognises. getView reads those maps to dress each cell. updateBg
 * rewrites one name's entries and redraws, which is how a tile switches between its normal and
 * pressed look.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nom.amixuse.huiying.R;

public class AdditionGridViewAdapter extends BaseAdapter {

    public Context context;
    /**
     * Names shown in the grid, in order; getCount and getItem read it directly, so it must be
     * non-null by the time the grid asks for views.
     */
    public List<String> emotionNames;

    /**
     * Width in pixels applied to each cell's root layout; the height wraps the content.
     */
    public int itemWidth; // gridview的itemWidth
    /**
     * Resource ids keyed by name rather than position, drawables in images and colors in colors,
     * so cells that share a name share one entry and change look together.
     */
    public Map<String, Integer> images;
    public Map<String, Integer> colors;

    public AdditionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth, int tag) {
        super();
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
        initData();
    }

    /**
     * Seeds both maps with the normal state. For example, a list of 作业 and 红包 gives images
     * {作业→homewordk_normal, 红包→packet_normal}, with both colors white. A null or empty list leaves
     * both maps empty, and other names are skipped.
     */
    private void initData() {
        images = new HashMap<>();
        colors = new HashMap<>();

        if (null != emotionNames && emotionNames.size() > 0) {
            for (int i = 0; i < emotionNames.size(); i++) {
                String emotionName = emotionNames.get(i);
                switch (emotionName) {
                    case "作业":
                        images.put(emotionName, R.drawable.homewordk_normal);
                        colors.put(emotionName, R.color.white);
                        break;
                    case "助教":
                        images.put(emotionName, R.drawable.assistant_normal);
                        colors.put(emotionName, R.color.white);
                        break;
                    case "红包":
                        images.put(emotionName, R.drawable.packet_normal);
                        colors.put(emotionName, R.color.white);
                        break;
                }
            }
        }

    }

    @Override
    public int getCount() {
        return emotionNames.size();
    }

    @Override
    public String getItem(int position) {
        return emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 创建GridView的Item条目的根View，用LinearLayout来作为根View
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL); // 设置方向，系统提供了VERTICAL和HORIZONTAL两种方向。
        linearLayout.setGravity(Gravity.CENTER); // 设置内部的View的位置(水平和垂直居中)
        // 设置根View的宽度和高度 高度自适应（AbsListView.LayoutParams.WRAP_CONTENT）.
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT)); // 这里传的参数itemWidth，其实就是GridView的Item的宽度
        // 给LinearLayout根View赋值
        View view = LayoutInflater.from(context).inflate(R.layout.item_addtion, null);
        CardView cvItem = (CardView) view.findViewById(R.id.cv_item);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // Both maps are empty only when the list held none of the three known names; the cell then
        // keeps the inflated layout unchanged.
        if (null != colors && null != images && colors.size() > 0 && images.size() > 0) {
            String emptyName = emotionNames.get(position);
            // Background and icon come from the maps, so the last updateBg call for this name
            // decides whether the normal or the pressed resources appear.
            switch (emptyName) {
                case "作业":
                    cvItem.setBackgroundResource(colors.get(emptyName));
                    ivIcon.setImageResource(images.get(emptyName));
                    Log.e("colors", "" + String.valueOf(images.get(emptyName)));
                    tvTitle.setText(emptyName);

                    break;
                case "助教":
                    cvItem.setBackgroundResource(colors.get(emptyName));
                    ivIcon.setImageResource(images.get(emptyName));
                    tvTitle.setText(emptyName);
                    Log.e("image", "" + String.valueOf(images.get(emptyName)));
                    break;
                case "红包":
                    cvItem.setBackgroundResource(colors.get(emptyName));
                    ivIcon.setImageResource(images.get(emptyName));
                    tvTitle.setText(emptyName);
                    Log.e("image", "" + String.valueOf(images.get(emptyName)));
                    break;
                default:
                    break;
            }

        }
        linearLayout.addView(view);
        return linearLayout;
    }

    /**
     * State "pressed" stores the pressed drawable and background_yellow2, and any other non-empty
     * state restores the normal drawable and white. A null or empty argument changes nothing and
     * skips the redraw. An unrecognised name leaves the maps alone but still calls
     * notifyDataSetChanged, which rebuilds the cells through getView.
     */
    public void updateBg(String emptyname, String state) {
        if (!TextUtils.isEmpty(emptyname) && !TextUtils.isEmpty(state)) {
            switch (emptyname) {
                case "作业":
                    if (state.equals("pressed")) {
                        images.put(emptyname, R.drawable.homework_pressed);
                        colors.put(emptyname, R.color.background_yellow2);
                    } else {
                        images.put(emptyname, R.drawable.homewordk_normal);
                        colors.put(emptyname, R.color.white);

                    }
                    break;
                case "助教":
                    if (state.equals("pressed")) {
                        images.put(emptyname, R.drawable.assistantt_pressed);
                        colors.put(emptyname, R.color.background_yellow2);
                    } else {
                        images.put(emptyname, R.drawable.assistant_normal);
                        colors.put(emptyname, R.color.white);
                    }
                    break;
                case "红包":
                    if (state.equals("pressed")) {
                        images.put(emptyname, R.drawable.packet_pressed);
                        colors.put(emptyname, R.color.background_yellow2);
                    } else {
                        images.put(emptyname, R.drawable.packet_normal);
                        colors.put(emptyname, R.color.white);
                    }
                    break;
            }
            notifyDataSetChanged();
        }


    }


}
