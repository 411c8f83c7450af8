/*
 * Lets the user pick vouchers for a purchase whose price, product type, product id and prior
 * selection arrive in the launching intent. The presenter loads usable vouchers, getDataResult
 * filters and orders them, and showBonusList binds them to an adapter. The adapter's two click
 * callbacks keep separate running totals for is_superpose 1 vouchers and ordinary ones. Both
 * callbacks check the combined total against the price and undo a pick that exceeds it.
 * submitSelection returns the sum and the chosen ids to the caller.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import nom.amixuse.huiying.presenter.BounsListPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.StatusBarUtils;
import nom.amixuse.huiying.mvp.BonusListMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.BonusAdapter;
import nom.amixuse.huiying.model.BonusList;
import nom.amixuse.huiying.model.UsableBonus;

public class BonusListActivity extends BaseActivity implements BonusListMvp.view,View.OnClickListener {
    public static String TAG = "BonusListActivity";
    public BounsListPresenter presenter;
    public RecyclerView recyclerView;
    public LinearLayout loadingView;
    public double price;
    public String productType;
    public String productId;
    /**
     * Only handed to the adapter; the two totals below still start at zero.
     */
    public String[] initialBonusIds;
    public LinearLayout errorView;
    /**
     * Slot 0 holds the chosen is_superpose 1 voucher id, slot 1 the ordinary one; an empty string
     * means cancelled, null means never chosen.
     */
    public String[] selectedBonusIds;
    public double superposeBonusTotal;
    public double commonBonusTotal;
    /**
     * Acts as a first-click flag for the is_superpose 1 callback: true until its first click,
     * after which the previous amount is subtracted before a new one is added.
     */
    public boolean selectable =true;
    public LinearLayout emptyView;
    public BonusAdapter bonusAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //添加Flag把状态栏设为可绘制模式

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //设置状态栏颜色

            window.setStatusBarColor(Color.TRANSPARENT);
            // A nonzero return from this call is passed to the two-argument overload; zero falls
            // back to a transparent status bar colour.
            int statusBarHeight = StatusBarUtils.StatusBarLightMode(this);
            if (statusBarHeight!=0) StatusBarUtils.StatusBarLightMode(this,statusBarHeight);
            else StatusBarUtils.setStatusBarColor(this,R.color.transparent);
        }
        selectedBonusIds = new String[2];
        initViews();
    }

    public final void initViews() {
        presenter = new BounsListPresenter(this);
        TextView title = findViewById(R.id.title);
        title.setText("代金券");
        findViewById(R.id.fl_use).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_bonus);
        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);
        emptyView = findViewById(R.id.empty);
        errorView.setOnClickListener(this);
        // Defaults to 0 when absent, in which case any nonzero voucher fails isTotalWithinPrice.
        price = getIntent().getDoubleExtra("price",0);
        productType = getIntent().getStringExtra("productType");
        productId = getIntent().getStringExtra("productId");
        initialBonusIds = getIntent().getStringArrayExtra("bonusIds");
        // Without both product type and id nothing is requested here, so the loading view gets no
        // onComplete or onError from this call.
        if (!TextUtils.isEmpty(productType)&& !TextUtils.isEmpty(productId)){
            presenter.getData(productType, productId);
        }
    }

    @Override
    public void onComplete() {
        // Shows the list and hides loading and error, but only once all three views have been
        // found.
        if (recyclerView!=null&&loadingView!=null&&errorView!=null){
            recyclerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        if (errorView!=null) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public final void showBonusList(ArrayList<BonusList> bonusLists) {
        // No adapter is created for a null or empty list, so the click callbacks below are never
        // registered.
        if (bonusLists==null||bonusLists.size()==0){
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        bonusAdapter = new BonusAdapter(price, initialBonusIds);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(bonusAdapter);
        bonusAdapter.setBonusLists(bonusLists);
        bonusAdapter.setBonusOnClickListener(new BonusAdapter.BonusOnClickListener() {
            // Holds the price string of the current pick, not its id, so it can be parsed and
            // subtracted when another item replaces it.
            public String lastSelectedId;
            @Override
            public void itemOnClick(String bonusPrice, String bonusId, int position, TextView title, int model) {
                if (title!=null){
                    title.setSelected(false);
                    // Worked case with price 100: picking 30 gives a total of 30; picking 50 next
                    // deselects the old title, subtracts 30 and adds 50, giving 50.
                    if (!selectable &&model==1&&!lastSelectedId.equals("")) {
                        superposeBonusTotal -=Integer.parseInt(lastSelectedId);
                    }
                }
                if (model==1){
                    superposeBonusTotal +=Integer.parseInt(bonusPrice);
                    selectedBonusIds[0] = bonusId;
                }else {
                    // Any model other than 1 is a cancel: this group's total resets to 0 and its
                    // id slot is emptied.
                    superposeBonusTotal = 0;
                    selectedBonusIds[0] = "";
                }
                selectable = false;
                // Over the limit, the new amount is taken back out; e.g. an ordinary total of 60
                // plus a 50 pick is 110 > 100, so this total returns to its previous value. The
                // adapter selection is cleared 250 ms later.
                if (!isTotalWithinPrice()){
                    superposeBonusTotal -=Integer.parseInt(bonusPrice);
                    selectedBonusIds[0]= "";
                    lastSelectedId ="";
                    MyToast.ShowToast("亲，所选代金券超额了哦!");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bonusAdapter.cancelSelected();
                        }
                    },250);
                }else lastSelectedId =bonusPrice;
            }
        });
        bonusAdapter.setBonusCommonListen(new BonusAdapter.BonusCommonListen() {
            // Same role as selectable, but for the ordinary group and local to this listener.
            public boolean firstClick = true;
            public String lastSelectedId;

            @Override
            public void commonItemClick(String bonusPrice, String bonusId, int position, TextView title, int model) {
                if (title!=null){
                    title.setSelected(false);
                    if (!firstClick&&model==1&&!lastSelectedId.equals("")){
                        commonBonusTotal -=Integer.parseInt(lastSelectedId);
                    }
                }
                if (model==1)  {
                    commonBonusTotal+=Integer.parseInt(bonusPrice);
                    selectedBonusIds[1] = bonusId;
                }else{
                    MyLog.e(TAG, "取消了使用代金券");
                    commonBonusTotal = 0;
                    selectedBonusIds[1] = "";
                }
                firstClick=false;
                // Same limit check as the other group, undoing only this group's last pick and
                // clearing slot 1.
                if (!isTotalWithinPrice()){
                    commonBonusTotal -=Integer.parseInt(bonusPrice);
                    selectedBonusIds[1]= "";
                    lastSelectedId="";
                    MyToast.ShowToast("亲，所选代金券超额了哦!");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bonusAdapter.cancelCommonSelect();
                        }
                    },250);
                }else lastSelectedId=bonusPrice;
            }
        });
    }

    public final boolean isTotalWithinPrice(){
        // A total equal to the price still counts as within it: 60 + 40 against 100 passes.
        return !(superposeBonusTotal + commonBonusTotal > price);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_use:
                submitSelection();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.errorView:
                // Retry from the error view shows the loading view and repeats the same request.
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                presenter.getData(productType,productId);
                break;
        }
    }

    public final void submitSelection() {
        // Result code 220 with no extras means no voucher is used; otherwise 210 carries the
        // combined amount as a double under money and the two-slot id array.
        if (superposeBonusTotal == 0&&commonBonusTotal == 0){
            setResult(220,new Intent());
            finish();
        }else{
            Intent data = new Intent();
            data.putExtra("money", superposeBonusTotal+ commonBonusTotal);
            data.putExtra("bonusIds",selectedBonusIds);
            setResult(210,data);
            finish();
        }
    }

    @Override
    public void getDataResult(UsableBonus usableBonus) {
        // On failure only a log line is written; the list and the loading and error views are not
        // changed.
        if (usableBonus.isSuccess()) {
            ArrayList<BonusList> mBonusLists = new ArrayList<>();
            for(int i = 0; i<usableBonus.getData().getList().size(); i++){
                BonusList bonusList = usableBonus.getData().getList().get(i);
                // Each is_superpose 1 voucher is inserted at index 0, so they come first in
                // reverse of server order; is_superpose 0 vouchers are appended only if their
                // minimum goods amount is at most the price, and any other value is dropped.
                if (bonusList.getIs_superpose()==1) mBonusLists.add(0, bonusList);
                else if (bonusList.getIs_superpose()==0&&bonusList.getMin_goods_amount() <= price){
                    mBonusLists.add( usableBonus.getData().getList().get(i));
                }
            }
            showBonusList(mBonusLists);
        }else MyLog.e(TAG, "getUsableBonus 失败了");
    }
}
