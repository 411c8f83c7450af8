/*
 * Shows one voucher's details from intent extras: the minimum spend, the voucher value and an
 * expiry date. The expiry arrives as seconds and is formatted as a date. The text is filled only
 * when both string extras are present. The use button opens ProductActivity unless the tag extra
 * is 2 or 3.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.annotations.Nullable;

import java.util.Date;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.utils.DateUtil;

public class DetailsVoucher extends BaseActivity implements View.OnClickListener {
    private TextView mTimeout;
    private TextView mCondition;
    private TextView mCondition2;
    private TextView mTotal;
    private String Min_goods_amount;
    private String Type_money;
    /**
     * Expiry in seconds since the epoch, defaulting to 0 when the extra is absent; initData
     * converts it to milliseconds.
     */
    private long Use_EndTime;
    private Button mBtnGotoUse;
    private int mTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_voucher);
        ((TextView) findViewById(R.id.title)).setText("代金券详情");
        mTotal = findViewById(R.id.total);
        mCondition = findViewById(R.id.conditional);
        mCondition2 = findViewById(R.id.condition2);
        mTimeout = findViewById(R.id.timeout);
        findViewById(R.id.back).setOnClickListener(this);

        Min_goods_amount = getIntent().getStringExtra("Min_goods_amount");
        Type_money = getIntent().getStringExtra("Type_money");
        Use_EndTime = getIntent().getLongExtra("Use_EndTime",0);

        mBtnGotoUse = findViewById(R.id.btn_goto_use);
        mBtnGotoUse.setOnClickListener(this);
        // The tag must be read before initData, which uses it to decide whether to show the
        // button.
        mTag = getIntent().getIntExtra("tag", 0);
        initData();

    }

    private void initData() {
        // If either amount extra is missing, nothing is filled in, the layout's own texts remain,
        // and the button stays visible.
        if(Min_goods_amount!=null&&Type_money!=null) {
            mCondition.setText("满" + Min_goods_amount + "可用");
            mTotal.setText(Type_money);
            // The multiplication is done in long arithmetic, so seconds become milliseconds
            // without overflow; for example, 86400 becomes 86400000.
            mTimeout.setText(String.format("有效期至%s", DateUtil.parseDateToStr(new Date(Use_EndTime * 1000), "yyyy年MM月dd日")));
            mCondition2.setText("满" + Min_goods_amount + "可用，仅限购买VIP软件。");
            // Tags 3 and 2 hide the use button, so the page only shows the details.
            if (mTag == 3 || mTag == 2) {
                mBtnGotoUse.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_goto_use:
                startActivity(new Intent(this, ProductActivity.class));
                break;
            default:
                break;
        }
    }

}
