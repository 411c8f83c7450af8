/*
 * Builds the float settings list from two parallel constant arrays and hands it to a
 * FloatSettingListAdapter attached to the screen's RecyclerView. Each index yields one FloatData
 * holding a name and an icon resource.
 */
package nom.amixuse.huiying.activity.setting;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.FloatListAdapter;
import nom.amixuse.huiying.adapter.FloatSettingListAdapter;

/**
 * Float settings: every shortcut the floating menu knows, each with a switch that puts it into or
 * takes it out of the menu (FloatListAdapter.list, saved by BaseActivity).
 */
public class FloatSettingActivity extends BaseActivity {
    /**
     * There are 24 names, and entry i belongs with ICONS[i]. Adding, removing or reordering an
     * entry in one array means doing the same in the other.
     */
    public static final String[] NAMES = {"首页", "学习计划", "俱乐部", "行情", "个人中心", "课程分类", "扫一扫", "搜索",
            "VIP精选", "VIP特权", "个股详情", "指标介绍", "模拟炒股", "设置", "个人资料", "系统消息", "我的收藏", "我的订单",
            "播放记录", "我的钱包", "我的卡劵", "绑定账号", "修改密码", "联系客服"};
    public static final int[] ICONS = {R.drawable.ic_float_home, R.drawable.ic_float_study_plan, R.drawable.ic_float_club,
            R.drawable.ic_float_quotation, R.drawable.ic_float_personal_center, R.drawable.ic_float_course_category,
            R.drawable.ic_float_scan, R.drawable.ic_float_search, R.drawable.ic_float_vip_choice,
            R.drawable.ic_float_vip_privilege, R.drawable.ic_float_one_stock, R.drawable.ic_float_index_intro,
            R.drawable.ic_float_sim_stock, R.drawable.ic_float_setting, R.drawable.ic_float_user_data,
            R.drawable.ic_float_message, R.drawable.ic_float_collection, R.drawable.ic_float_order,
            R.drawable.ic_float_play_record, R.drawable.ic_float_wallet, R.drawable.ic_float_card,
            R.drawable.ic_float_bind, R.drawable.ic_float_password, R.drawable.ic_float_service};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_setting);
        List<FloatListAdapter.FloatData> settingList = new ArrayList<>();
        // The loop runs over NAMES and reads ICONS at the same index. If ICONS were shorter, this
        // would throw ArrayIndexOutOfBoundsException; any extra icons would simply be ignored.
        for (int i = 0; i < NAMES.length; i++) {
            FloatListAdapter.FloatData floatData = new FloatListAdapter.FloatData();
            floatData.setName(NAMES[i]);
            floatData.setResourceId(ICONS[i]);
            settingList.add(floatData);
        }
        FloatSettingListAdapter adapter = new FloatSettingListAdapter(this);
        ((RecyclerView) findViewById(R.id.rv_float_setting)).setAdapter(adapter);
        adapter.setSettingList(settingList);
    }
}
