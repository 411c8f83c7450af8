/*
 * Shows one voucher's details from intent extras. onCreate binds the views with ButterKnife, then
 * loadIntentData reads the title, minimum amount, value, end time and tag into fields and calls
 * showCouponInfo to fill the card. The back view finishes the screen, and the use button opens
 * ProductActivity.
 */
package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;

/**
 * 代金券详情
 */
public class CouponDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    public TextView textviewBack;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.function)
    public FrameLayout function;
    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.underline)
    public View underline;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.tv_alre)
    public TextView tvAlre;
    @BindView(R.id.textView15)
    public TextView textView15;
    @BindView(R.id.conditional)
    public TextView conditional;
    @BindView(R.id.tv_unit)
    public TextView tvUnit;
    @BindView(R.id.total)
    public TextView total;
    @BindView(R.id.timeout)
    public TextView timeout;
    @BindView(R.id.condition2)
    public TextView condition2;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.item_voucher)
    public RelativeLayout itemVoucher;
    @BindView(R.id.ll_daijinquan)
    public LinearLayout llDaijinquan;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.btn_goto_use)
    public Button btnGotoUse;

    /**
     * 最小的商品金额
     */
    public String minGoodsAmount;
    /**
     * 代金券的金额
     */
    public String typeMoney;
    /**
     * 使用期结束的时间
     */
    public long endTime;
    /**
     * Read from the tag extra, default 0; the values 2 and 3 hide the use button.
     */
    public int tag2;
    public String couponTitle;

    /**
     * 加载从意图中传递的参数。
     */
    public final void loadIntentData() {
        title.setText("代金券详情");
        couponTitle = getIntent().getStringExtra("title");
        minGoodsAmount = getIntent().getStringExtra("Min_goods_amount");
        typeMoney = getIntent().getStringExtra("Type_money");
        // Use_EndTime is in seconds, default 0; showCouponInfo multiplies it by 1000 to get
        // milliseconds.
        endTime = getIntent().getLongExtra("Use_EndTime", 0);
        tag2 = getIntent().getIntExtra("tag", 0);
        showCouponInfo();
    }

    /**
     * 显示代金券的详细信息
     */
    @SuppressLint("SetTextI18n")
    public final void showCouponInfo() {
        // If the minimum amount or the value extra is missing, the card keeps its layout defaults
        // and the use button stays visible whatever the tag.
        if(minGoodsAmount==null||typeMoney==null){
            return ;
        }
        conditional.setText(couponTitle);
        total.setText(typeMoney);
        // endTime * 1000L stays in long arithmetic, and the date is formatted with the pattern
        // yyyy年MM月dd日.
        timeout.setText(String.format("有效期至%s", DateUtil.parseDateToStr(new Date(endTime * 1000L), "yyyy年MM月dd日")));
        // With minGoodsAmount 100 the text reads 满100可用。
        condition2.setText("满" + minGoodsAmount + "可用。");
        if (tag2 == 3||tag2==2) {
            btnGotoUse.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_details);
        // bind must come before loadIntentData, which writes to the bound title and card views.
        ButterKnife.bind(this);
        loadIntentData();
    }


    @OnClick({R.id.back, R.id.btn_goto_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_goto_use:
                Intent intent = new Intent(this, ProductActivity.class);
                startActivity(intent);
                break;
        }
    }
}
