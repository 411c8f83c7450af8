/*
 * Club settings menu. After ButterKnife binds the views, the back row closes the screen and the
 * other three rows open push settings, the notice screen or the homework screen. The int "chatId"
 * extra this screen was started with, 0 when absent, is passed on under the same key to the notice
 * and homework screens.
 */
package nom.amixuse.huiying.activity.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.setting.PushActivity;

public class HuifuClubSettingActivity extends BaseActivity {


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
    @BindView(R.id.rl_push_setting)
    public RelativeLayout rlPushSetting;
    @BindView(R.id.rl_announcement)
    public RelativeLayout rlAnnouncement;
    @BindView(R.id.tv_announcement)
    public TextView tvAnnouncement;
    @BindView(R.id.iv_view)
    public ImageView ivView;
    @BindView(R.id.rl_homework)
    public RelativeLayout rlHomework;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huifu_club_setting);

        // Binding must follow setContentView; title and the click rows are null until it runs.
        ButterKnife.bind(this);

        initTitle();
    }

    public final void initTitle() {
        title.setText("设置");
    }

    @OnClick({R.id.back, R.id.rl_push_setting, R.id.rl_announcement,R.id.rl_homework})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_push_setting:
                startActivity(new Intent(this, PushActivity.class));
                break;
            case R.id.rl_announcement:
                // Example: started with chatId 12, this opens HuifuNoticeActivity with chatId 12;
                // started without it, with 0.
                startActivity(new Intent(this, HuifuNoticeActivity.class).putExtra("chatId", getIntent().getIntExtra("chatId", 0)));
                break;
            case R.id.rl_homework:
                startActivity(new Intent(this, MyHomeWorkActivity.class)
                        .putExtra("chatId", getIntent().getIntExtra("chatId", 0))
                );
                break;
            // Only the four ids in the OnClick list reach this method, so this branch is not hit
            // by them.
            default:
                break;
        }
    }
}
