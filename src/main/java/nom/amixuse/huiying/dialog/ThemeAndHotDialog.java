/*
 * Shows a title bar, a pull-to-refresh area, a child CourseTypeLoginFragment and a two-column grid
 * of BigDiscAdapter items. Tapping an item opens VideoActivity with that item's video id and type.
 * The back button dismisses the dialog, and a pull to refresh closes at once.
 */
package nom.amixuse.huiying.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.VideoActivity;
import nom.amixuse.huiying.adapter.BigDiscAdapter;
import nom.amixuse.huiying.fragment.coursefragment.CourseTypeLoginFragment;

public class ThemeAndHotDialog extends BaseDialogFragment implements View.OnClickListener, OnRefreshListener {

    private RecyclerView mRecyclerView;
    private BigDiscAdapter mThemeAndHotAdapter;
    private SmartRefreshLayout mRefresh;
    //主题热点点击事件监听
    private BigDiscAdapter.OnThemeAndHotListener mOnThemeAndHotListener = new BigDiscAdapter.OnThemeAndHotListener() {
        @Override
        public void onItemClick(String videoId, int type) {
            Intent intent = new Intent(getContext(), VideoActivity.class);
            intent.putExtra("videoId", videoId);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mianfei, container, false);

        view.findViewById(R.id.back).setOnClickListener(this);
        TextView textView = view.findViewById(R.id.title);
        // The fragment must be created with an arguments Bundle, read here for its "title" string;
        // without one, getArguments() is null and this line fails.
        textView.setText(getArguments().getString("title"));
        mRefresh = view.findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        // The child fragment goes into R.id.framelayout through the child fragment manager, so its
        // lifetime follows this dialog's.
        getChildFragmentManager().beginTransaction().replace(R.id.framelayout, new CourseTypeLoginFragment()).commit();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The grid is set up after onCreateView has returned the view. Items are laid out two per
        // row, and the adapter gets the item-click listener here.
        mRecyclerView = view.findViewById(R.id.recyclerView);

        mThemeAndHotAdapter = new BigDiscAdapter(getContext());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mThemeAndHotAdapter);
        mThemeAndHotAdapter.setOnThemeItemClick(mOnThemeAndHotListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            getDialog().dismiss();
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // finishRefresh is called straight away, so the refresh header closes without any reload
        // in this class.
        mRefresh.finishRefresh();
    }


}
