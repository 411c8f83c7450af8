/*
 * Screen with a title bar and two cards shown when the club is closed to the user. The open card
 * starts StudentUpgradeActivity with service_name "club"; the go-home card and back both close
 * this screen. Views and clicks are bound by ButterKnife after setContentView, and the "type"
 * extra that newInstance sets is not read here.
 */
package nom.amixuse.huiying.activity.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.base.BaseActivity;

public class HuifuClubNoPermissionActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_back)
    public TextView textviewBack;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.underline)
    public View underline;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.function)
    public FrameLayout function;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.top)
    public LinearLayout top;
    @BindView(R.id.cv_go_home_page)
    public CardView cvGoHomePage;
    @BindView(R.id.cv_open)
    public CardView cvOpen;

    /**
     * Opens this screen; type says why the club is closed to the user ("2": no club permission).
     */
    public static void newInstance(Context context, String type) {
        context.startActivity(new Intent(context, HuifuClubNoPermissionActivity.class).putExtra("type", type));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huifu_club_no_permisson);
        // Binding must follow setContentView because it looks up the inflated views; initTitle
        // then needs the bound title.
        ButterKnife.bind(this);
        initTitle();
    }

    public final void initTitle() {
        title.setText("汇富俱乐部");
    }

    @OnClick({R.id.back, R.id.cv_open, R.id.cv_go_home_page})
    public void onViewClicked(View view) {
        // cv_go_home_page falls through to back, so both just finish; other ids do nothing.
        switch (view.getId()) {
            case R.id.cv_open:
                Intent intent = new Intent(this, StudentUpgradeActivity.class);
                intent.putExtra("service_name", "club");
                startActivity(intent);
                break;
            case R.id.cv_go_home_page:
            case R.id.back:
                finish();
                break;
        }
    }
}
