/*
 * Shows a play-records list: it sets the title and attaches a PlayRecordsAdapter with a vertical
 * layout. It loads no data and sets no click handlers.
 */
package nom.amixuse.huiying.activity.person;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.PlayRecordsAdapter;

public class PlayRecordsActivity extends BaseActivity {

    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.tv_all_select)
    public TextView tvAllSelect;
    @BindView(R.id.tv_all_delete)
    public TextView tvAllDelete;
    @BindView(R.id.rv_play_records)
    public RecyclerView rvRecord;
    public PlayRecordsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_records);
        ButterKnife.bind(this);
        initView();
    }

    public final void initView(){
        title.setText("播放记录");
        // The adapter is created from the context alone, so any rows it shows come from the
        // adapter itself rather than from this activity.
        adapter =new PlayRecordsAdapter(this);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(adapter);

    }
}
