/*
 * Shows a "latest activities" screen with a back button, a pull-to-refresh layout and a list.
 * Refreshing ends at once without loading anything. The list adapter always reports five rows,
 * each inflated from the activity item layout, and binding sets no data on them.
 */
package nom.amixuse.huiying.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;

public class NewActivityActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private ActivityAdapter mActivityAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newactivity);
        findViewById(R.id.back).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        title.setText("最新活动");

        mRefresh = findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);

        mRecyclerView = findViewById(R.id.recyclerView);
        mActivityAdapter = new ActivityAdapter();
        mRecyclerView.setAdapter(mActivityAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh animation right away, because no data request is made.
        mRefresh.finishRefresh();
    }

    class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(NewActivityActivity.this).inflate(R.layout.item_activity, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // The row count is fixed at five and does not depend on any data.
            return 5;
        }
        class MyViewHolder extends RecyclerView.ViewHolder {
            public MyViewHolder(View view) {
                super(view);
            }
        }
    }
}
