/*
 * Shows a screen whose button captures the rel_shot layout as a bitmap and displays the copy in
 * img_show_shot.
 */
package nom.amixuse.huiying.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;

public class TestAdvActivity extends BaseActivity {
    public LinearLayout relShot;
    public Button btnScreenShot;
    public ImageView imgShowShot;
    public ImageView img;

    public final Bitmap createScreenshot() {
        // Uses the layout's current size, so it must run after layout; a zero width or height
        // makes createBitmap throw. At 4 bytes per pixel, 1080×600 costs about 2.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(relShot.getWidth(), relShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas comp = new Canvas(bitmap);
        relShot.draw(comp);  // 这里将布局view加入到Canvas画布中，生成Bitmap对象
        return bitmap;
    }

    public final void initViews() {
        btnScreenShot = findViewById(R.id.btn_screen_shot);
        imgShowShot = findViewById(R.id.img_show_shot);
        relShot = findViewById(R.id.rel_shot);
        img = findViewById(R.id.img);
        // Each tap makes a new bitmap and replaces the image shown.
        btnScreenShot.setOnClickListener(v -> {
            Bitmap bitmap = createScreenshot();
            imgShowShot.setImageBitmap(bitmap);

        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_adv);
        // initViews looks up views in the inflated layout, so it must follow setContentView.
        initViews();
    }
}
