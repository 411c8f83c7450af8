/*
 * Pages through a fixed list of fragments, handing back a fragment that is already added instead
 * of letting the base class restore it, and never removing pages itself.
 */
package nom.amixuse.huiying.adapter.quotations;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ProVpAdapter extends FragmentStatePagerAdapter {
    public List<Fragment>fragmentList;


    public ProVpAdapter(FragmentManager fm,List<Fragment>fragmentList ) {
        super(fm);
        this.fragmentList=fragmentList;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages.
        return fragmentList!=null&&fragmentList.size()>0?fragmentList.size():0;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment item=fragmentList.get(position);

        // An added fragment is returned as is, skipping the base class's state lookup for that
        // position.
        if (item.isAdded()){
            return item;
        }
        return super.instantiateItem(container, position);
    }

    /**
     * Left empty, so the base class never removes pages that scroll away.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes each notifyDataSetChanged rebuild all pages.
        return POSITION_NONE;
    }
}
