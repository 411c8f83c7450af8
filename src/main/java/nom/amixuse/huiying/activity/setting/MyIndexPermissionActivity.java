/*
 * Shows a vertical list whose rows come from MyPermissionAdapter: onCreate inflates the layout,
 * binds the RecyclerView through ButterKnife, then attaches a linear layout manager and a new
 * adapter.
 */
package nom.amixuse.huiying.activity.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.MyPermissionAdapter;

public class MyIndexPermissionActivity extends AppCompatActivity {

    @BindView(R.id.rv_permission)
    public RecyclerView rvPermission;

    public MyPermissionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_index_permission);
        ButterKnife.bind(this);
        // initRecyclerView must run after ButterKnife.bind, because rvPermission stays null until
        // the binding fills it.
        initRecyclerView();
    }

    public final void initRecyclerView() {
        // Without a layout manager the RecyclerView lays out no rows; false keeps the items in
        // top-to-bottom order.
        rvPermission.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyPermissionAdapter();
        rvPermission.setAdapter(adapter);
    }
}
