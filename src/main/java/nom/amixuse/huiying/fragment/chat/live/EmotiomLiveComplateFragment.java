/*
 * Builds a paged emoji keyboard for one emotion map type. It reads the type from args, splits that
 * map's keys into pages of 19, and wraps each page in a seven-column GridView. The grids go to a
 * ViewPager, and a dot indicator follows the pager's page changes. onCreateView inflates the
 * layout, then initView finds the pager and indicator and runs initEmotion, and only after that
 * does initListener attach the page listener. Grid item clicks go to a shared listener fetched for
 * the same map type.
 */
package nom.amixuse.huiying.fragment.chat.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.EmotionGridViewAdapterLive;
import nom.amixuse.huiying.adapter.EmotionPagerAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.chat.EmojiIndicatorView;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.EmotionUtils;
import nom.amixuse.huiying.utils.GlobalOnItemClickManagerLiveUtils;

public class EmotiomLiveComplateFragment extends BaseFragment {

    private ViewPager vp_complate_emotion_layout;
    private EmojiIndicatorView ll_point_group;

    //表情的类型,决定显示的表情,和发送的图标
    private int emotion_map_type;

    private EmotionPagerAdapter emotionPagerGvAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_complate_emotion, container, false);

        initView(view);
        initListener();


        return view;
    }


    protected void initView(View view) {
        vp_complate_emotion_layout = view.findViewById(R.id.vp_complate_emotion_layout);
        ll_point_group = view.findViewById(R.id.ll_point_group);


        // This must be read before initEmotion, which passes the type to the map lookup and to
        // every grid's adapter and click listener.
        emotion_map_type = args.getInt("EMOTION_MAP_TYPE");

        initEmotion();
    }

    protected void initListener() {
        vp_complate_emotion_layout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // The last selected page is kept across callbacks so the indicator can animate from
            // the previous dot to the new one. It starts at 0 because the pager opens on the first
            // page.
            int oldPagerPos = 0; // 上个页面位置

            @Override
            public void onPageSelected(int newPagerPos) {

                ll_point_group.playByStartPointToNext(oldPagerPos, newPagerPos);
                // 把当前设置为旧页面
                oldPagerPos = newPagerPos;

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Each emoji's width leaves room for eight gaps, one on each side of seven columns. With
     * screenWidth 1080 and spaceWidth 36 that is (1080 - 288) / 7 = 113 after integer division.
     * The height covers three rows, two vertical gaps of 2*spaceWidth and the top and bottom
     * padding, which is 6*spaceWidth in all: 339 + 216 = 555. Both each grid and the pager get
     * that height.
     */
    private void initEmotion() {
        // 获取屏幕宽度
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // 表情间距
        int spaceWidth = ScreenUtils.dip2px(getActivity(), 12);
        // 表情列数
        int columns = 7;//每一布局左右边的间隔也算
        // 每个表情所占的宽度
        int emoticonsWidth = (screenWidth - spaceWidth * (columns + 1)) / columns;
        // 键盘高度为三行表情的高度加上间距
        int emoticonsHeight = emoticonsWidth * 3 + 2 * spaceWidth * (2 + 1);

        List<String> emojiList = new ArrayList<>();

        // 将多个GridView添加显示到ViewPager中
        List<GridView> emotionViews = new ArrayList<>();
        for (String emojiKey : EmotionUtils.getEmojiMap(emotion_map_type).keySet()) {
            emojiList.add(emojiKey);
            // A page closes at exactly 19 keys, taken in the map's keySet order, and a new list is
            // started. For example, 45 keys give two pages of 19 here and a last page of 7 from
            // the remainder check below.
            if (emojiList.size() == 19) {
                GridView gridView = createEmojiGridView(emojiList, screenWidth,
                        spaceWidth, emoticonsWidth, emoticonsHeight);
                emotionViews.add(gridView);
                // 添加完一个GridView后, 重置emojiList
                emojiList = new ArrayList<>();
            }
        }
        // 判断最后是否有不足19个表情的剩余情况
        if (emojiList.size() > 0) {
            GridView gridView = createEmojiGridView(emojiList, screenWidth,
                    spaceWidth, emoticonsWidth, emoticonsHeight);
            emotionViews.add(gridView);
        }

        //初始化标识
        ll_point_group.initIndicator(emotionViews.size());

        // With an empty map no grid is built, so both the indicator above and this adapter get
        // zero pages.
        emotionPagerGvAdapter = new EmotionPagerAdapter(emotionViews);
        vp_complate_emotion_layout.setAdapter(emotionPagerGvAdapter);

        // The pager is fixed to screen width by emoticonsHeight so it matches the grids it holds,
        // for example 1080 by 555.
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                screenWidth, emoticonsHeight);
        vp_complate_emotion_layout.setLayoutParams(para);
    }

    /**
     * 创建显示表情的GridView
     */
    private GridView createEmojiGridView(List<String> emojiList, int screenWidth,
                                         int spaceWidth, int emoticonsWidth, int emoticonsHeight) {
        // The column count and the padding and spacing below must stay in step with the column and
        // gap counts used for emoticonsWidth and emoticonsHeight in initEmotion. Otherwise three
        // rows will not fit the fixed height.
        GridView gridView = new GridView(getActivity());

        // 设置选择器是透明的
        gridView.setSelector(android.R.color.transparent);
        // 设置GridView的显示列数
        gridView.setNumColumns(7);
        // 设置GridView的内边距
        gridView.setPadding(spaceWidth, spaceWidth, spaceWidth, spaceWidth);
        // 设置GridView子View的水平方向间距
        gridView.setHorizontalSpacing(spaceWidth);

        // 设置GridView子View的竖直方向间距
        gridView.setVerticalSpacing(spaceWidth * 2);

        // 设置GridView宽高(宽为屏幕宽, 高为表情的高, 目的是= emoticonsHeight, 来确定ViewPager的高度)
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, emoticonsHeight);
        gridView.setLayoutParams(layoutParams);
        // Each grid gets its own adapter over its page's key list and the given emoji width. The
        // click listener comes from the shared manager instance for this map type.
        gridView.setAdapter(new EmotionGridViewAdapterLive(getActivity(), emojiList,emoticonsWidth, emotion_map_type));
        gridView.setOnItemClickListener(GlobalOnItemClickManagerLiveUtils.getInstance(getActivity()).getOnItemClickListener(emotion_map_type));


        return gridView;
    }
}
