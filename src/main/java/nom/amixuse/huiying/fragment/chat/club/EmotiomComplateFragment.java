/*
 * Builds a paged emoji panel from the keys of the emoji map chosen by the "EMOTION_MAP_TYPE"
 * argument, split into pages of up to twenty. Each page is a seven-column GridView sized to fit
 * the screen width, and the pages are shown in a ViewPager whose dot indicator follows page
 * changes. Clicks are not handled in this class: every page gets the item click listener that
 * GlobalOnItemClickManagerLiveUtils returns for the same map type.
 */
package nom.amixuse.huiying.fragment.chat.club;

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

/*
 * 完整表情面板
 */
public class EmotiomComplateFragment extends BaseFragment {
    private EmotionPagerAdapter emotionPagerGvAdapter;
    private ViewPager vp_complate_emotion_layout;
    private EmojiIndicatorView ll_point_group;
    private int emotion_map_type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complate_emotion, container, false);

        initView(view);
        // initListener depends on initView having found the ViewPager, so the order matters.
        initListener();

        return view;
    }

    protected void initView(View view) {
        vp_complate_emotion_layout = (ViewPager) view.findViewById(R.id.vp_complate_emotion_layout);
        ll_point_group = (EmojiIndicatorView) view.findViewById(R.id.ll_point_group);

        emotion_map_type = args.getInt("EMOTION_MAP_TYPE");//emotion_map_type变量是由Fragment进入的时候从Bundle中提出来的
        initEmotion();//初始化表情
    }

    protected void initListener() {
        //对ViewPager进行监听，每次滑动切换图片的时候
        vp_complate_emotion_layout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Holds the previously selected page so the indicator can animate from it to the new
            // one; it starts at 0 because the pager opens on the first page.
            int oldPagerPos = 0;//实现一个PagerSelected切换的动画

            @Override
            public void onPageSelected(int position) {
                ll_point_group.playByStartPointToNext(oldPagerPos, position);
                oldPagerPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    private void initEmotion() {
        //计算gridview所需的宽高
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());

        int horizontalSpacing = ScreenUtils.dip2px(getActivity(), 12);//可以算出的得到每一个表情之间的间距

        //横向数量是7，每一页是3行，7列，每页放20个表情
        int singleExpressionSize = (screenWidth - horizontalSpacing * 8) / 7;
        int gvHeight = singleExpressionSize * 3 + horizontalSpacing * 6;


        List<GridView> gvList = new ArrayList<GridView>();
        List<String> valueList = new ArrayList<String>();

        //遍历表情的名称
        for (String key : EmotionUtils.getEmojiMap(emotion_map_type).keySet()) {
            valueList.add(key);

            if (valueList.size() == 20) {//当这一页添加够了20个表情，则构建一个表情放这一页
                GridView gv = createEmotionGridView(valueList, screenWidth, horizontalSpacing, singleExpressionSize, gvHeight);
                gvList.add(gv);
                valueList = new ArrayList<String>();
            }
        }

        //判断上一页是没有挣够 i的个数满20
        if (valueList.size() > 0) {
            GridView gv = createEmotionGridView(valueList, screenWidth, horizontalSpacing, singleExpressionSize, gvHeight);
            gvList.add(gv);
        }

        //初始化指示器：通过emoji的页数
        ll_point_group.initIndicator(gvList.size());

        //表情填充ViewPager
        emotionPagerGvAdapter = new EmotionPagerAdapter(gvList);
        vp_complate_emotion_layout.setAdapter(emotionPagerGvAdapter);

        //设置ViewPager的高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, gvHeight);
        vp_complate_emotion_layout.setLayoutParams(params);
    }

    /**
     * @param emotionNames    每一页数据的 名称的集合
     * @param screenWidth     屏幕宽
     * @param horizontalSpacing      左右间隔
     * @param singleExpressionSize 每一个 表情的实际大小
     * @param gvHeight        gvHeight
     */
    private GridView createEmotionGridView(final List<String> emotionNames, int screenWidth, int horizontalSpacing, int singleExpressionSize, int gvHeight) {
        GridView gv = new GridView(getActivity());
        gv.setSelector(android.R.color.transparent);
        gv.setNumColumns(7);
        gv.setPadding(horizontalSpacing, horizontalSpacing, horizontalSpacing, horizontalSpacing);
        gv.setHorizontalSpacing(horizontalSpacing);//水平间距
        gv.setVerticalSpacing(horizontalSpacing * 2);//垂直间距
        gv.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, gvHeight));
        gv.setAdapter(new EmotionGridViewAdapterLive(getActivity(), emotionNames, singleExpressionSize, emotion_map_type));
        // All pages of one panel share the listener the helper returns for emotion_map_type, so
        // tap handling for emojis is done there.
        gv.setOnItemClickListener(GlobalOnItemClickManagerLiveUtils.getInstance(getActivity()).getOnItemClickListener(emotion_map_type));
        return gv;
    }
}
