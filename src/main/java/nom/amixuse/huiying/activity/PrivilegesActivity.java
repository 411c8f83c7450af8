/*
 * Shows the details of one membership privilege, which arrives as a serialized MyVip.VipDataList
 * in the launching Intent. Its name, image, description and content fill the screen's views, and
 * the back button closes the screen.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.utils.ImageUtils;

/**
 * 尊享权益界面
 */
public class PrivilegesActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privileges);
        setupViews();
    }

    public final void setupViews() {

        TextView title = findViewById(R.id.title);
        ImageView imageView = findViewById(R.id.imageView);
        TextView title2 = findViewById(R.id.title2);
        TextView description = findViewById(R.id.description);
        TextView titleName = findViewById(R.id.titlename);
        TextView content = findViewById(R.id.content);

        Intent intent = getIntent();   // 获取意图
        // The caller must put a VipDataList under the key "vipDataList"; the lines below read it
        // without a null check.
        MyVip.VipDataList vip = (MyVip.VipDataList) intent.getSerializableExtra("vipDataList");  // 通过意图传递过来的值

        title.setText(vip.getName());
        ImageUtils.setImageView(this,vip.getThumb(),imageView);
        title2.setText(vip.getName());
        description.setText(vip.getDescription());
        // For example, a name "X" becomes the heading "X详情".
        titleName.setText(String.format("%s详情", vip.getName()));
        // The two full-width spaces indent the first line of the content text.
        content.setText("　　" + vip.getContent());

        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: finish(); break;
        }
    }

}
