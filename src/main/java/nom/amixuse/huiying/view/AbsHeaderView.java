/*
 * Base for header views built from an entity of type T. fillView rejects a null entity or an empty
 * List; otherwise it stores the entity in mEntity and passes it, with the ListView, to the
 * subclass's getView, returning whether anything was filled.
 */
package nom.amixuse.huiying.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public abstract class AbsHeaderView<T> {

    public T mEntity;
    public Activity mActivity;
    public LayoutInflater mInflate;

    /**
     * 有参构造函数
     *
     * @param activity activity
     */
    public AbsHeaderView(Activity activity) {
        mActivity = activity;
        mInflate = LayoutInflater.from(activity);
    }

    /**
     * 根据实体类填写view
     *
     * @param entity 实体类
     * @param list   listview
     * @return 是否包含信息
     */
    public boolean fillView(T entity, ListView list) {
        if (entity == null) {
            return false;
        }
        // Only List entities are checked for emptiness; any other non-null value counts as
        // content.
        if (entity instanceof List) {
            if (((List) entity).size() == 0) {
                return false;
            } else {
                mEntity = entity;
                getView(entity,list);
            }
        } else {
            mEntity = entity;
            getView(entity,list);
        }
        return true;
    }

    /**
     * 获取view
     *
     * @param entity 实体类
     * @param list   list
     */
    public abstract void getView(T entity, ListView list);
}
