/*
 * Shows the account balance screen by inflating its layout on creation, with no views bound or
 * data loaded in this class.
 */
package nom.amixuse.huiying.activity.person;

import android.os.Bundle;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;

/**
 * 我的账户余额页面
 */
public class MyAccountBalanceActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_balance);
    }
}
