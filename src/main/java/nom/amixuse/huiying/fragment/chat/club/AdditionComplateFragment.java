/*
 * Builds a paged panel of function icons. When its view is created it registers a receiver for the
 * "UPDATE_BG" broadcast, then splits the keys of the icon map chosen by the "ADDITION_MAP_TYPE"
 * argument into pages of up to eight. Each page is a four-column GridView, and the pages are shown
 * in a ViewPager with a dot indicator that follows page changes. Every page's adapter is kept in
 * mAdapters so the receiver can pass background updates to all of them. Tapping an icon hands its
 * key to the listener set through setFunctionItemClickListener, and the receiver stays registered
 * with the host activity until onDestroy.
 */
package nom.amixuse.huiying.fragment.chat.club;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.AdditionGridViewAdapter;
import nom.amixuse.huiying.adapter.EmotionPagerAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.chat.EmojiIndicatorView;
import nom.amixuse.huiying.utils.AdditionUtils;
import nom.amixuse.huiying.utils.ScreenUtils;

/*
 * def:工具完整面板
 */
public class AdditionComplateFragment extends BaseFragment {
    private EmotionPagerAdapter additionPagerGvAdapter;
    private ViewPager vp_complate_emotion_layout;
    private EmojiIndicatorView ll_point_group;
    private int addition_map_type;
    private OnAdditionItemClick mOnAdditionItemClick;
    private MyReceiver mMyReceiver;
    private AdditionGridViewAdapter mAdapter;
    /**
     * Filled by createAdditionGridView and emptied at the start of initAddition, so it holds only
     * the adapters of the pages most recently built.
     */
    private List<AdditionGridViewAdapter> mAdapters = new ArrayList<AdditionGridViewAdapter>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_BG");
        // If the view is created again while the fragment lives, the earlier receiver is removed
        // first. That keeps a single instance registered, matching the one unregister call in
        // onDestroy.
        if (mMyReceiver != null) {
            getActivity().unregisterReceiver(mMyReceiver);
        }
        mMyReceiver = new MyReceiver();
        getActivity().registerReceiver(mMyReceiver, filter);
        View view = inflater.inflate(R.layout.fragment_complate_emotion, container, false);

        // initView must run before initListener, because the listener is attached to the ViewPager
        // that initView looks up.
        initView(view);
        initListener();

        return view;
    }

    private void initView(View view) {
        vp_complate_emotion_layout = (ViewPager) view.findViewById(R.id.vp_complate_emotion_layout);
        ll_point_group = (EmojiIndicatorView) view.findViewById(R.id.ll_point_group);

        addition_map_type = args.getInt("ADDITION_MAP_TYPE");//功能图标的类型
        initAddition();//初始化功能
    }

    protected void initListener() {
        //对ViewPager进行监听，每次滑动切换图片的时候
        vp_complate_emotion_layout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Starts at 0 to match the first page shown. Each selection animates the indicator
            // from the stored page to the new one, for example 0 to 2 after a jump, and then
            // stores 2.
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

    private void initAddition() {
        //计算gridview所需的宽高
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        ScreenUtils.dip2px(getActivity(), 0);
        int horizontalSpacing = ScreenUtils.dip2px(getActivity(), 5);//可以算出的得到图片之间水平方向的间距

        //虽然这里的横向数量是4，但是如果想实现分页，每一页是2行，4列，则页大小是8个表情
        int singleEmotionSize = screenWidth / 4;
        int gvHeight = singleEmotionSize * 2 + 6 * horizontalSpacing;


        List<GridView> gvList = new ArrayList<GridView>();
        List<String> valueList = new ArrayList<String>();
        mAdapters.clear();

        //遍历功能图标的名称
        for (String key : AdditionUtils.getAdditionMap(addition_map_type).keySet()) {
            valueList.add(key);

            if (valueList.size() == 8) {//当这一页添加够了8个功能图标，则构建一个值放这一页
                GridView gv = createAdditionGridView(valueList, screenWidth, horizontalSpacing, singleEmotionSize, gvHeight);
                gvList.add(gv);
                valueList = new ArrayList<String>();
            }
        }

        //判断上一页是没有挣够 i的个数满8个
        if (valueList.size() > 0) {
            GridView gv = createAdditionGridView(valueList, screenWidth, horizontalSpacing, singleEmotionSize, gvHeight);
            gvList.add(gv);
        }

        //初始化指示器：通过emoji的页数
        ll_point_group.initIndicator(gvList.size());

        //表情填充ViewPager
        additionPagerGvAdapter = new EmotionPagerAdapter(gvList);
        vp_complate_emotion_layout.setAdapter(additionPagerGvAdapter);

        //设置ViewPager的高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        vp_complate_emotion_layout.setLayoutParams(params);
    }

    /**
     * @param addtionNames      每一页数据的 名称的集合
     * @param screenWidth       屏幕宽
     * @param horizontalSpacing 左右间隔
     * @param singleEmotionSize 每一个 图标的实际大小
     * @param gvHeight          gvHeight
     */
    private GridView createAdditionGridView(final List<String> addtionNames, int screenWidth, int horizontalSpacing, int
            singleEmotionSize, int gvHeight) {
        GridView gv = new GridView(getActivity());
        gv.setGravity(Gravity.CENTER);
        gv.setSelector(android.R.color.transparent);
        gv.setNumColumns(4);
        gv.setPadding(0, 50, 0, 50);//设置上下内边距
        gv.setHorizontalSpacing(horizontalSpacing);//水平间距
        gv.setVerticalSpacing(horizontalSpacing * 2);//垂直间距
        gv.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each page replaces mAdapter, so after initAddition it refers to the last page's adapter
        // only. Every page's adapter is also kept in mAdapters, which MyReceiver updates.
        mAdapter = new AdditionGridViewAdapter(getActivity(), addtionNames, singleEmotionSize, addition_map_type);
        mAdapters.add(mAdapter);
        gv.setAdapter(mAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These checks stop a click from reaching the callback when no listener is set or
                // when the position falls outside this page's names.
                if (mOnAdditionItemClick != null && addtionNames != null && position < addtionNames.size()) {
                    mOnAdditionItemClick.functionClick(addtionNames.get(position));
                }
            }
        });
        return gv;
    }

    public void setFunctionItemClickListener(OnAdditionItemClick mOnAdditionItemClick) {
        this.mOnAdditionItemClick = mOnAdditionItemClick;
    }

    public interface OnAdditionItemClick {
        void functionClick(String name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; this is the only place the receiver is
        // removed.
        getActivity().unregisterReceiver(mMyReceiver);
    }

    /**
     * Passes the broadcast's "name" and "type" extras on to the page adapters held in mAdapters.
     */
    public class MyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("name");
            String type = intent.getStringExtra("type");
            Log.e("llllll", "name:   "+name+"  type:"+type);
            //指定更新
            for (AdditionGridViewAdapter adapter : mAdapters) {
                adapter.updateBg(name,type);
            }
        }
    }
}
