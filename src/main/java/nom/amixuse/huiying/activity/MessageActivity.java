/*
 * Shows the message center screen. It binds the views, sets the header title, then gives a
 * vertical RecyclerView a new MessageAdapter with an item-click callback.
 */
package nom.amixuse.huiying.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.newhome.MessageAdapter;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;

    public MessageAdapter adapter;

    @BindView(R.id.rv_message)
    public RecyclerView rvMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must run right after setContentView, so that title and rvMessage are filled before they
        // are used below.
        ButterKnife.bind(this);
        title.setText("消息中心");
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        // A RecyclerView lays out no rows until it has a layout manager; LinearLayoutManager gives
        // a single vertical list.
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter();
        rvMessage.setAdapter(adapter);
        adapter.setOnClickListener(new MessageAdapter.OnClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });
    }
}
