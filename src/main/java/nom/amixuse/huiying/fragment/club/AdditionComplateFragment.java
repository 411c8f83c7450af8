/*
 * Builds a paged grid of function items inside a ViewPager. The keys of the map that AdditionUtils
 * returns for the type in the fragment arguments are split into pages of eight, and each page is a
 * four-column GridView. A dot indicator follows the selected page, and a tap hands the tapped key
 * to the registered OnAdditionItemClick. An "UPDATE_BG" broadcast carries a name and a type, and
 * the key-to-adapter map sends it to the adapter of the page that holds that key. onCreateView
 * registers the receiver before building views, and onDestroy unregisters it.
 */
package nom.amixuse.huiying.fragment.club;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nom.amixuse.huiying.utils.AdditionUtils;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.AdditionGridViewAdapter;
import nom.amixuse.huiying.adapter.EmotionPagerAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.chat.EmojiIndicatorView;

public class AdditionComplateFragment extends BaseFragment {

    public EmojiIndicatorView ll_point_group;
    /**
     * Read from the "ADDITION_MAP_TYPE" argument in initView before initAddition runs; it selects
     * the key map and is also passed to each page's adapter.
     */
    public int addition_map_type;
    public ViewPager vp_complate_emotion_layout;

    public interface OnAdditionItemClick {
        void functionClick(String v);
    }

    /**
     * Null until setFunctionItemClickListener is called; taps before then are ignored.
     */
    public OnAdditionItemClick mOnAdditionItemClick;
    /**
     * Holds only the adapter of the most recently built page; per-key lookups must go through
     * mAdapterByKey.
     */
    public AdditionGridViewAdapter mAdapter;
    /**
     * Maps each item key to the adapter of the page showing it. It is filled while pages are
     * built, and a key built again on a later onCreateView replaces its earlier entry.
     */
    private final Map<String, AdditionGridViewAdapter> mAdapterByKey = new HashMap<>();

    public void setFunctionItemClickListener(OnAdditionItemClick onFunctionItemClick) {
        this.mOnAdditionItemClick = onFunctionItemClick;
    }

    /**
     * Builds one page whose adapter and click listener share the given list, so a tapped position
     * indexes that page's own keys.
     */
    private GridView createAdditionGridView(final List<String> arrayList, int gvWidth, int horizontalSpacing, int columnWidth, int gvHeight) {
        GridView gv = new GridView(getActivity());
        //创建GridView
        //设置GridView的选中效果
        gv.setGravity(Gravity.CENTER);
        gv.setSelector(android.R.color.transparent);
        //设置4列
        gv.setNumColumns(4);
        //设置GridView的上下边距
        gv.setPadding(0, 50, 0, 50);
        //设置列距
        gv.setHorizontalSpacing(horizontalSpacing);
        //设置行距
        gv.setVerticalSpacing(horizontalSpacing * 2);
        //设置GridView的宽高
        gv.setLayoutParams(new ViewGroup.LayoutParams(gvWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        //创建适配器
        mAdapter = new AdditionGridViewAdapter(getActivity(), arrayList, columnWidth, addition_map_type);
        gv.setAdapter(mAdapter);
        // Every key on this page resolves to this page's adapter when a broadcast arrives.
        for (String key : arrayList) {
            mAdapterByKey.put(key, mAdapter);
        }
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnAdditionItemClick != null) {
                    // Skips positions past the list, so position 3 on a three-item last page does
                    // nothing.
                    if (arrayList != null && position < arrayList.size()) {
                        mOnAdditionItemClick.functionClick(arrayList.get(position));
                    }
                }
            }
        });
        return gv;
    }

    private void initAddition() {
        // The grid spans the full screen width, so each of the four columns gets a quarter: 1080px
        // gives a columnWidth of 270.
        int gvWidth = ScreenUtils.getScreenWidth(getActivity());
        int gvHeight = ScreenUtils.dip2px(getActivity(), 0);
        int spacing = ScreenUtils.dip2px(getActivity(), 5);
        //每页8个，每行4个，共两行
        int columnWidth = gvWidth / 4; // 计算每一列的宽度
        // With columnWidth 270 and spacing 15, this gives 540 + 90 = 630.
        gvHeight = columnWidth * 2 + spacing * 3 * 2;
        //根据总数进行分组
        List<GridView> gvList = new ArrayList<>();
        List<String> arrayList = new ArrayList<>();
        Map<String, ?> stringStringMap = AdditionUtils.getAdditionMap(addition_map_type);
        // Keys are taken in the map's iteration order. Each full batch of eight closes a page and
        // starts a fresh list, so a list already handed to a page is never changed afterwards.
        for (String key : stringStringMap.keySet()) {
            arrayList.add(key);
            if (arrayList.size() == 8) {
                gvList.add(createAdditionGridView(arrayList, gvWidth, spacing, columnWidth, gvHeight));
                arrayList = new ArrayList<>();
            }
        }

        // Leftover keys form a short last page, so 19 keys give pages of 8, 8 and 3. A count that
        // is a multiple of eight adds no extra page, and an empty map yields no pages.
        if (arrayList.size() > 0) {
            gvList.add(createAdditionGridView(arrayList, gvWidth, spacing, columnWidth, gvHeight));
        }
        // The indicator gets one dot per page, which is 3 dots in the 19-key example.
        ll_point_group.initIndicator(gvList.size());
        EmotionPagerAdapter adabter = new EmotionPagerAdapter(gvList);
        vp_complate_emotion_layout.setAdapter(adabter);

        // The pager is given the same width as each grid page.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(gvWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        vp_complate_emotion_layout.setLayoutParams(p);

    }

    private void initView(View v) {
        vp_complate_emotion_layout = (ViewPager) v.findViewById(R.id.vp_complate_emotion_layout);
        ll_point_group = (EmojiIndicatorView) v.findViewById(R.id.ll_point_group);
        // Must come before initAddition, because the map type decides which keys are loaded.
        addition_map_type = args.getInt("ADDITION_MAP_TYPE");
        initAddition();
    }

    //监听
    public void initListener() {
        // Must run after initView, which assigns the pager.
        vp_complate_emotion_layout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Remembers the previously selected page so the indicator can animate from it; it
            // starts at 0, the pager's first page.
            public int oldPagerPos = 0;

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Swiping from page 0 to page 1 calls playByStartPointToNext(0, 1), and then
                // oldPagerPos becomes 1.
                ll_point_group.playByStartPointToNext(oldPagerPos, pos);
                oldPagerPos = pos;
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The receiver is registered on the first view only and unregistered in onDestroy. Each
        // register must be matched by exactly one unregister.
        if (mMyReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("UPDATE_BG");
            mMyReceiver = new MyReceiver();
            // The receiver is registered on the activity, so it survives view recreation; a later
            // onCreateView sees mMyReceiver as non-null and skips registering again.
            getActivity().registerReceiver(mMyReceiver, intentFilter);
        }
        View v = inflater.inflate(R.layout.fragment_complate_emotion, container, false);
        initView(v);
        initListener();
        return v;
    }

    public MyReceiver mMyReceiver;

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The name must equal a grid key to reach an adapter; an unknown or missing name finds
            // no entry and is dropped by the null check below.
            String name = intent.getStringExtra("name");
            String type = intent.getStringExtra("type");
            Log.e("llllll", "name:   " + name + "  type:" + type);
            // The update goes to the adapter of the page that holds the named item.
            AdditionGridViewAdapter adapter = mAdapterByKey.get(name);
            if (adapter != null) {
                adapter.updateBg(name, type);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration made in onCreateView.
        getActivity().unregisterReceiver(mMyReceiver);

    }
}
