/*
 * Splits the emoji set chosen by the EMOTION_MAP_TYPE argument into pages of 19. Each page is a
 * seven-column GridView inside a ViewPager, and a dot indicator follows page changes. onCreateView
 * calls initView, which finds the pager and indicator, reads the type and builds every page
 * through initEmotion; then initListener hooks page changes to the indicator. That order matters
 * because initEmotion needs both views and the type, and initListener needs the pager.
 */
package nom.amixuse.huiying.fragment.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.EmotionUtils;
import nom.amixuse.huiying.utils.GlobalOnItemClickManagerLiveUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.EmotionGridViewAdapterLive;
import nom.amixuse.huiying.adapter.EmotionPagerAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.chat.EmojiIndicatorView;

/**
 * desc   : 直播间-所有表情
 */
public class EmotiomLiveComplateFragment extends BaseFragment {

    // 装载所有表情的viewpager
    public ViewPager vp_complate_emotion_layout;

    // viewpager的adapter
    public EmotionPagerAdapter emotionPagerGvAdapter;

    // 存放显示多个表情的指示器
    public EmojiIndicatorView ll_point_group;

    // 标志哪一组表情
    public int emotion_map_type;




    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complate_emotion,
                container, false);

        // 初始化所有的表情
        initView(view);

        //监听器
        initListener();

        return view;
    }



    /**
     * Sizes cells from the screen width: seven columns leave eight gaps. With 1080 px and 12 dp =
     * 36 px, itemWidth = (1080 - 288) / 7 = 113 after integer division. rowHeight = 113 * 3 + 36 *
     * 6 = 555, which covers three rows, top and bottom padding, and two vertical gaps of twice the
     * spacing.
     */
    private void initEmotion() {
        int width = ScreenUtils.getScreenWidth(getActivity());
        int spacing = ScreenUtils.dip2px(getActivity(), 12f);
        int itemWidth = (width - spacing * 8) / 7;
        int rowHeight = itemWidth * 3 + spacing * 6;

        List<GridView> emotGvs = new ArrayList<GridView>();
        List<String> emotionNames = new ArrayList<String>();
        for (String emotionName : EmotionUtils.getEmojiMap(emotion_map_type).keySet()) { // 所有的表情
            emotionNames.add(emotionName);
            // A page is cut at 19 names and a fresh list is started, so 45 emojis give pages of
            // 19, 19 and 7, in the map's key iteration order.
            if (emotionNames.size() == 19) {
                GridView gv = createEmotionGridView(emotionNames, width,
                        spacing, itemWidth, rowHeight);
                emotGvs.add(gv);
                emotionNames = new ArrayList<String>();
            }
        }
        if (emotionNames.size() > 0) { // 剩余不足19个的表情单独成页
            GridView gv = createEmotionGridView(emotionNames, width, spacing,
                    itemWidth, rowHeight);
            emotGvs.add(gv);
        }

        // The dot count equals the page count, so an empty map gives no pages and no dots.
        ll_point_group.initIndicator(emotGvs.size()); // 初始化指示器

        // 将多个GridView添加显示到ViewPager中
        emotionPagerGvAdapter = new EmotionPagerAdapter(emotGvs);
        vp_complate_emotion_layout.setAdapter(emotionPagerGvAdapter);

        // 设置ViewPager的宽高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                rowHeight);
        // LinearLayout.LayoutParams assumes the pager's parent in the layout is a LinearLayout.
        vp_complate_emotion_layout.setLayoutParams(params);
    }


    /**
     * Padding doubles as horizontal spacing and twice the padding as vertical spacing, matching
     * the height arithmetic in initEmotion.
     */
    private GridView createEmotionGridView(List<String> emotionNames, int gvWidth,
                                           int padding, int itemWidth, int rowHeight) {
        // 创建GridView
        GridView gv = new GridView(getActivity());
        gv.setSelector(android.R.color.transparent);
        gv.setNumColumns(7);
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        gv.setVerticalSpacing(padding*2);  //间距
        gv.setLayoutParams(new ViewGroup.LayoutParams(gvWidth, rowHeight));
        // 给GridView设置表情图片
        EmotionGridViewAdapterLive adapter = new EmotionGridViewAdapterLive(getActivity(),
                emotionNames, itemWidth, emotion_map_type);
        gv.setAdapter(adapter);
        // 设置全局点击监听器
        gv.setOnItemClickListener(GlobalOnItemClickManagerLiveUtils.getInstance(getActivity())
                .getOnItemClickListener(emotion_map_type));
        return gv;
    }


    public void initListener() {
        vp_complate_emotion_layout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Holds the previously selected page so the indicator can move from it to the new one;
            // 0 matches the pager's first page.
            public int oldPagerPos = 0;

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int arg0) {
                ll_point_group.playByStartPointToNext(oldPagerPos, arg0);
                oldPagerPos = arg0;
            }
        });
    }

    public void initView(View view) {
        vp_complate_emotion_layout = view.findViewById(R.id.vp_complate_emotion_layout);

        ll_point_group = view.findViewById(R.id.ll_point_group);

        // Must be read before initEmotion, since every grid adapter and click listener is created
        // with this type.
        emotion_map_type = args.getInt("EMOTION_MAP_TYPE");

        initEmotion();
    }

}
