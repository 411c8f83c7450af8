/*
 * Shows the user's homework as a vertical list under a fixed title. onCreate binds the views and
 * then calls setupViews, which makes the status bar transparent, shifts the top bar down by the
 * status bar height, and attaches MyHomeworkAdapter. onViewClicked is wired by the binding class
 * to the ll_back container and closes the screen.
 */
package nom.amixuse.huiying.activity.club.appFive;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nom.amixuse.huiying.utils.StatusBarUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.club.appFive.MyHomeworkAdapter;
import nom.amixuse.huiying.manage.IMManger;

public class MyHomeWorkActivity extends BaseActivity {

    @BindView(R.id.rv_homework)
    public RecyclerView rvHomework;
    @BindView(R.id.ll_back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.rel_product_top)
    public RelativeLayout relProductTop;

    public MyHomeworkAdapter adapter;

    /**
     * Must run after ButterKnife.bind; the RelativeLayout cast requires that parent type, and
     * setMargins resets all margins except the top to 0.
     */
    public final void setupViews() {
        title.setText("我的作业");
        StatusBarUtils.setTransparent(this);
        int statusBarHeight = IMManger.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relProductTop.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        relProductTop.setLayoutParams(layoutParams);

        rvHomework.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyHomeworkAdapter();
        rvHomework.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home_work);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * The listener sits on the same ll_back view that is stored in the back field, so tapping that
     * container finishes the activity; other ids fall through the switch with no effect.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
        }
    }
}
