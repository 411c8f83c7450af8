/*
 * Shows the user's simulated-stock certificates as swipeable pages with a row of indicator dots
 * under them. init wires a ViewPager2, whose FragmentStateAdapter creates one SimItemCertFragment
 * per certificate, to a PointAdapter whose dots follow the current page. A swipe calls setNow on
 * the dots, and a dot tap calls setCurrentItem on the pager. The presenter's answer arrives in
 * simMyCertResult, which fills both adapters from the same list so pages and dots stay equal in
 * number. Views must be bound in onCreateView before init runs, because init uses vp and rvPoint.
 */
package nom.amixuse.huiying.fragment.simulatedstock;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import nom.amixuse.huiying.mvp.simulatedstock.SimMvp;
import nom.amixuse.huiying.presenter.simulatedstock.SimCertPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.simulatedstock.SimMyCert;

/**
 * 模拟证书查看页面
 */
public class SimCertFragment extends BaseFragment implements SimMvp.certView {

    @BindView(R.id.vp)
    public ViewPager2 vp;
    @BindView(R.id.rv_point)
    public RecyclerView rvPoint;
    /**
     * The presenter is built during field initialisation with this fragment as its view, so it
     * exists before init sends the request.
     */
    public SimCertPresenter simCertPresenter = new SimCertPresenter(this);
    public MyPagerAdapter myPagerAdapter;
    public PointAdapter pointAdapter;

    /**
     * The page callback uses pointAdapter, which is assigned only a few lines below. The request
     * is sent last so both adapters exist when simMyCertResult fills them.
     */
    private void init() {
        myPagerAdapter = new MyPagerAdapter(this);
        vp.setAdapter(myPagerAdapter);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                pointAdapter.setNow(position);
            }
        });
        pointAdapter = new PointAdapter(getContext());
        rvPoint.setAdapter(pointAdapter);
        // A dot tap moves the pager, and the pager's callback then calls setNow with the same
        // position, which keeps the two in step.
        pointAdapter.setOnClickListener(position -> vp.setCurrentItem(position));
        simCertPresenter.getSimMyCert();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_sim_cert, container, false);
        ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The throwable and error text are ignored. A fixed message is toasted, and only while the
     * fragment still has a context.
     */
    @Override
    public void onError(Throwable throwable, String error) {
        if (getContext() != null) {
            showToast("网络异常，请稍后重试");
        }
    }

    /**
     * 模拟我的证书列表结果
     *
     * @param simMyCert 模拟我的证书列表
     */
    @Override
    public void simMyCertResult(SimMyCert simMyCert) {
        // The list is shown when the response reports success or, failing that, carries at least
        // one item; otherwise the server message is toasted. The dots are reset with index 0
        // highlighted, matching the pager's first page.
        if (simMyCert.isSuccess() || (simMyCert.getData() != null && simMyCert.getData().size() > 0)) {
            myPagerAdapter.setList(simMyCert.getData());
            pointAdapter.setData(simMyCert.getData().size(), 0);
        } else {
            showToast(simMyCert.getMessage());
        }
    }

    /**
     * Makes one SimItemCertFragment per list entry, passing that entry's cert_url. Before setList
     * is called it reports zero pages, so no page is created until the data arrives.
     */
    public static class MyPagerAdapter extends FragmentStateAdapter {

        public List<SimMyCert.DataBean> list;

        public MyPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            return SimItemCertFragment.newInstance((list.get(position).getCert_url()));
        }

        @Override
        public int getItemCount() {
            if (list != null)
                return list.size();
            else
                return 0;
        }

        /**
         * Keeps the given list reference rather than a copy, then redraws all pages.
         */
        public void setList(List<SimMyCert.DataBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Draws size dots and widens the one at index now. The value of now is set both through setNow
     * from the pager and directly by dot taps.
     */
    public static class PointAdapter extends RecyclerView.Adapter<PointAdapter.ViewHolder> {
        public Context context;
        public OnClickListener onClickListener;
        public int size = 0;
        public int now = 0;

        public PointAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return size;
        }

        /**
         * Sets count and highlight with a single redraw. For example, setData(3, 0) shows three
         * dots with the first one wide.
         */
        public void setData(int size, int now) {
            this.size = size;
            this.now = now;
            notifyDataSetChanged();
        }

        public void setNow(int now) {
            this.now = now;
            notifyDataSetChanged();
        }

        public void setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull PointAdapter.ViewHolder holder, int i) {
            // Casts the dot's layout params to FrameLayout.LayoutParams. The selected dot is 26dp
            // wide and the others 12dp, converted to pixels for the screen density.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.vPoint.getLayoutParams();
            if (i == now) {
                layoutParams.width = ScreenUtils.dip2px(context, 26);
            } else {
                layoutParams.width = ScreenUtils.dip2px(context, 12);
            }
            holder.vPoint.setLayoutParams(layoutParams);
            // The click keeps the bound index i. It sets now, tells the listener so the pager
            // moves, then redraws; the pager callback then sets now to the same value again.
            holder.itemView.setOnClickListener(v -> {
                now = i;
                if (onClickListener != null)
                    onClickListener.onClick(i);
                notifyDataSetChanged();
            });
        }

        @NonNull
        @Override
        public PointAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sim_cert_point, viewGroup, false);
            return new ViewHolder(v);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public View vPoint;

            public ViewHolder(View itemView) {
                super(itemView);
                vPoint = itemView.findViewById(R.id.v_point);
            }
        }

        /**
         * Receives the index of the tapped dot.
         */
        public interface OnClickListener {
            void onClick(int position);
        }
    }

}
