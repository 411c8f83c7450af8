/*
 * Shows a vertical list of student rank entries handed over by the launching screen. newInstance
 * stores the list as a Serializable extra under "rankList", and initView reads it back under the
 * same key. It then binds the list to a RecyclerView through HuifuTigerListAdapter.
 */
package nom.amixuse.huiying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.club.HuifuTigerListAdapter;
import nom.amixuse.huiying.model.club.RankList;

public class ClubTigerListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRvTiger;

    /**
     * ArrayList is Serializable, so putExtra takes the Serializable overload. Each RankList
     * element must therefore be serializable for the intent to be delivered.
     */
    public static void newInstance(Context context,ArrayList<RankList> rankList) {
        Intent intent = new Intent(context, ClubTigerListActivity.class);
        intent.putExtra("rankList",rankList);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_club_tiger);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        title.setText("学员龙虎榜");
        mRvTiger = findViewById(R.id.rv_tiger);

        ArrayList<RankList> rankList = (ArrayList<RankList>) getIntent().getSerializableExtra("rankList");

        // A missing or empty list leaves the RecyclerView without a layout manager or adapter, so
        // the page shows only the title bar.
        if (rankList != null && rankList.size() > 0) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRvTiger.setLayoutManager(linearLayoutManager);

            HuifuTigerListAdapter huifuTigerListAdapter = new HuifuTigerListAdapter();
            huifuTigerListAdapter.setRankList(rankList);
            mRvTiger.setAdapter(huifuTigerListAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view registers this listener, so every click closes the screen.
        finish();
    }
}
