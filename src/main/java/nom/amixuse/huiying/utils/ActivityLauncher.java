package nom.amixuse.huiying.utils;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import nom.amixuse.huiying.model.JumpActivityKeyAndValueModel;

public class ActivityLauncher {

    /**
     * 打开个股/指数详情，extras 与 NewQuotationsActivity 读取的一致。codes/names 是可左右切换的列表，
     * position 是当前所在位置；types 中 1 为指数、2 为基金。null 的 extra 不写入，详情页取默认值。
     */
    public static void startStockDetail(Context context, String code, String name, int position,
                                        ArrayList<String> codes, ArrayList<String> names, ArrayList<Integer> types,
                                        Boolean isIndex, Boolean isFund) {
        // By name, so this helper (used by BaseActivity) does not need the detail screen to build.
        Intent intent = new Intent().setClassName(context, "nom.amixuse.huiying.activity.NewQuotationsActivity");
        intent.putExtra("ts_code", code);
        intent.putExtra("name", name);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("codes", codes);
        intent.putStringArrayListExtra("names", names);
        intent.putIntegerArrayListExtra("types", types);
        if (isIndex != null) {
            intent.putExtra("isIndex", isIndex);
        }
        if (isFund != null) {
            intent.putExtra("isFund", isFund);
        }
        context.startActivity(intent);
    }

    /**
     * 打开 cls，每个键值对作为字符串 extra 传入。
     */
    public static void startActivity(Context context, Class<?> cls, JumpActivityKeyAndValueModel... extras) {
        Intent intent = new Intent(context, cls);
        for (JumpActivityKeyAndValueModel extra : extras) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        context.startActivity(intent);
    }
}
