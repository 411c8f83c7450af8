/*
 * Shows a vertical list of RankList entries passed in through start. The list arrives as a
 * Serializable extra and is handed to HuifuTigerListAdapter; when the extra is missing or empty
 * the RecyclerView gets no layout manager or adapter and stays blank. The only click listener, on
 * the back view, closes the screen.
 */
package nom.amixuse.huiying.activity.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.club.HuifuTigerListAdapter;
import nom.amixuse.huiying.model.club.RankList;

public class ClubTigerListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The ArrayList is stored as a Serializable extra, so RankList must be serializable; initView
     * reads it back under the same "rankList" key.
     */
    public static void start(Context context, ArrayList<RankList> rankList) {
        Intent intent = new Intent(context, ClubTigerListActivity.class);
        intent.putExtra("rankList", rankList);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_tiger_list);
        initView();
    }

    public final void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        title.setText("学员龙虎榜");

        RecyclerView rv_tiger = findViewById(R.id.rv_tiger);
        ArrayList<RankList> rankList = (ArrayList<RankList>) getIntent().getSerializableExtra("rankList");
        if (rankList != null && rankList.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_tiger.setLayoutManager(linearLayoutManager);
            HuifuTigerListAdapter adapter = new HuifuTigerListAdapter();
            adapter.setRankList(rankList);
            rv_tiger.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
