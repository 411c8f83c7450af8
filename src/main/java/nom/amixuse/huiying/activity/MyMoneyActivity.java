/*
 * Shows the wallet balance, lets the user pick or type a top-up amount from a three-column grid,
 * and requests a payment order for it. `onCreate` builds the views and starts the balance request,
 * which reveals the content when it completes or shows a tap-to-retry error view when it fails.
 * Binding a grid tile writes the chosen amount into `MoneyNum`, and the amount field's text
 * watcher updates it as the user types. The charge button reads `MoneyNum` through
 * `chargePocketMoney`, and every outcome of that path closes the loading dialog that the button
 * opened.
 */
package nom.amixuse.huiying.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.model.HuiyingCoinMultipleItem;
import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.pay.wxpay.WeiXinUtil;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.view.MyScrollView;

import retrofit2.HttpException;

public class MyMoneyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Amount passed in the "recharge" intent extra; when present, the custom-amount tile is
     * preselected and prefilled with it.
     */
    private String mRecharge;
    private View back;
    private TextView tv_account_balance, tv_caution, tv_clause;
    private Button charge;
    private LinearLayout mLinearLayout, mErrorView, mLoadingView, mLlContent;
    private RecyclerView rv_huiying_coin;
    private ImageView iv_pay_wechat;
    private HuiyingCoinAdapter mHuiyingCoinAdapter;
    /**
     * Adapter position of the selected tile; the default 2 selects the "388" tile, and 5 is the
     * custom-amount tile.
     */
    private int currentPosition = 2 ;
    private MyMoney.MoneyData data;
    private ProgressDialog progressDialog;

    private Dialog mWeiboDialog;
    /**
     * `MoneyNum` holds the amount to charge as text; it is only written while tiles are bound or
     * the amount field changes, and `chargePocketMoney` validates it before use.
     */
    private String mHuiyingBi,MoneyNum;
    private List<TextView> textViews = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, so the focused amount
        // field stays on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.dialog_my_money);
        initView();
        // Views must exist before the request starts, because its callbacks write into them.
        getdata();
    }
    private void initView() {
        mErrorView = (LinearLayout) findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);
        mLoadingView = (LinearLayout) findViewById(R.id.loadingView);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);

        mRecharge = getIntent().getStringExtra("recharge");
        // Position 5 is the sixth entry built below, the custom-amount tile.
        if (mRecharge != null) {
            currentPosition = 5 ;
        }

        TextView title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        title.setText("我的钱包");
        tv_caution = findViewById(R.id.tv_caution);
        tv_clause = findViewById(R.id.tv_clause);
        tv_caution.setText("汇盈币充值兑换比例为："
                + "1" + "汇盈币=" + "1.00" + "元人民币" + "\n" + "充值成功后，到账可能会有一定延迟，请您耐心等待。" + "\n" + "支付遇到问题，请点击");
        tv_clause.setText("支付表示同意");
        String str = "《汇盈币用户协议》";
        SpannableString ss = new SpannableString(str);
        // The span covers the whole 9-character agreement title, so the full title is clickable.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Falls back to a fixed agreement address when the balance data has not arrived
                // yet or carries no link.
                WebActivity.webActivity(MyMoneyActivity.this, data != null && !TextUtils.isEmpty(data.getAgree_link()) ? data.getAgree_link() : "http://www.coinpay.example/index/agreement", "汇盈币用户协议", false, null);
            }
        }, 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight colour stops the text from flashing a background colour when the
        // link is tapped.
        tv_clause.setHighlightColor(0);
        tv_clause.append(ss);
        // Without `LinkMovementMethod`, the appended `ClickableSpan` would receive no clicks.
        tv_clause.setMovementMethod(LinkMovementMethod.getInstance());

        str = "查看帮助";
        ss = new SpannableString(str);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Uses the help link from the balance data if there is one, otherwise the official
                // website string resource.
                WebActivity.webActivity(MyMoneyActivity.this, data != null && !TextUtils.isEmpty(data.getHelp_link()) ? data.getHelp_link() : getString(R.string.official_website), null, false, null);
            }
        }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_caution.setHighlightColor(0);
        tv_caution.append(ss);
        tv_caution.setMovementMethod(LinkMovementMethod.getInstance());

        iv_pay_wechat = findViewById(R.id.iv_pay_wechat);
        iv_pay_wechat.setSelected(true);

        tv_account_balance = findViewById(R.id.tv_account_balance);
        rv_huiying_coin = findViewById(R.id.rv_huiying_coin);
        // Spacing is 8 dp converted to pixels; at density 3 that gives 24 px between tiles and no
        // outer edge.
        rv_huiying_coin.addItemDecoration(new GridSpacingItemDecoration(3, (int) (ScreenUtils.getScreenDensity(this) * 8), false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_huiying_coin.setLayoutManager(gridLayoutManager);
        List<HuiyingCoinMultipleItem> list = new ArrayList<>();
        // The first five entries use view type 1 (fixed amounts); the last uses type 2 (custom
        // amount), matching the layouts registered in the adapter.
        HuiyingCoinMultipleItem huiyingCoin8 = new HuiyingCoinMultipleItem("8", 1);
        list.add(huiyingCoin8);
        HuiyingCoinMultipleItem huiyingCoin188 = new HuiyingCoinMultipleItem("188", 1);
        list.add(huiyingCoin188);
        HuiyingCoinMultipleItem huiyingCoin388 = new HuiyingCoinMultipleItem("388", 1);
        list.add(huiyingCoin388);
        HuiyingCoinMultipleItem huiyingCoin888 = new HuiyingCoinMultipleItem("888", 1);
        list.add(huiyingCoin888);
        HuiyingCoinMultipleItem huiyingCoin1228 = new HuiyingCoinMultipleItem("1228", 1);
        list.add(huiyingCoin1228);
        HuiyingCoinMultipleItem huiyingCoinOther = new HuiyingCoinMultipleItem("其它金额", 2);
        list.add(huiyingCoinOther);
        mHuiyingCoinAdapter = new HuiyingCoinAdapter(list, this);
        mHuiyingCoinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the index is stored; the full rebind runs `convert` again, which restyles
                // each tile and writes `MoneyNum` from the newly selected one.
                currentPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
        rv_huiying_coin.setAdapter(mHuiyingCoinAdapter);
        mLinearLayout = findViewById(R.id.linearlayout);
        charge = findViewById(R.id.charge);
        String str1 = "支付金额：　0.00元";
        SpannableString spannableString = new SpannableString(str1);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_theme_orange));
        spannableString.setSpan(foregroundColorSpan, 6, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        back.setOnClickListener(this);
        charge.setOnClickListener(this);
    }
    private void getdata() {
        // `retry(2)` resubscribes up to two more times before `onError` runs, so one tap can cause
        // up to three requests.
        MainApi.createApi().myAmount().retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyMoney>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull MyMoney money) {
                if (money.isSuccess()) {
                    data = money.getData();
                    // The pattern keeps at least two decimals, so 3.5 is shown as "3.50" and 0 as
                    // "0.00".
                    DecimalFormat decimalFormat=new DecimalFormat("######0.00");
                    String p = decimalFormat.format(data.getAmount());//format 返回的是字符串
                    tv_account_balance.setText(p);
                    mHuiyingBi = String.valueOf(data.getAmount());
                } else {
                    showToast(money.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                if (e instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                // Shows the error view, whose click handler below hides it and repeats this
                // request.
                if (mErrorView != null && mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                // The scroll view is only made visible after a successful load.
                MyScrollView act = ((MyScrollView) findViewById(R.id.myscrollView));
                act.setVisibility(View.VISIBLE);
                if (mLlContent != null && mErrorView != null && mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.GONE);
                    mLlContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.charge:
                // The dialog is kept in a field so that each exit path of `chargePocketMoney` and
                // its callbacks can close it.
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loadingTips));
                Handler handler = new Handler();
                // Delaying the charge by 100 ms gives the loading dialog a chance to appear first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chargePocketMoney();
                    }
                }, 100);
                break;
            // Retry path: swaps the error view for the loading view and refetches the balance.
            case R.id.errorView:
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                getdata();
                break;
            default:
                break;
        }
    }

    private void chargePocketMoney() {
        // The pattern needs at least one trailing digit, so "12" and "12.5" pass but "12." and
        // "abc" are rejected.
        if (TextUtils.isEmpty(MoneyNum) || !MoneyNum.matches("[\\d]*[\\.]?[\\d]+")) {
            MyToast.ShowToast("请选择充值金额");
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            return;
        }
        double value = Double.parseDouble(MoneyNum);
        // Values such as "0" or "0.00" pass the pattern but are refused here.
        if (value == 0) {
            MyToast.ShowToast("请输入大于0的整数金额");
            WeiboDialogUtils.closeDialog(mWeiboDialog);
            return;
        }
        // The amount is sent as the original text, not as the parsed double.
        MainApi.createApi().getHybPay(MoneyNum).retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Wxpay>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Wxpay wxpay) {
                if (wxpay.isSuccess()) {
                    // A successful response hands its payment data to `WeiXinUtil.payWeiXin`
                    // together with `mIWXAPI`.
                    WeiXinUtil.payWeiXin(getSupportFragmentManager(), mIWXAPI, wxpay.getWeixinData());
                } else {
                    showToast(wxpay.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (e instanceof HttpException) {
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }

            @Override
            public void onComplete() {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        });
    }
    /**
     * Binds two tile layouts (fixed amount and custom amount), styling the tile at
     * `currentPosition` as selected and storing its amount in `MoneyNum`.
     */
    private class HuiyingCoinAdapter extends BaseMultiItemQuickAdapter<HuiyingCoinMultipleItem, BaseViewHolder> {
        private Context mContext;

        public HuiyingCoinAdapter(List<HuiyingCoinMultipleItem> data, Context context) {
            super(data);
            mContext = context;
            addItemType(1, R.layout.item_huiying_coin_top_up);
            addItemType(2, R.layout.item_huiying_coin_top_up_other);
        }

        @Override
        protected void convert(BaseViewHolder helper, HuiyingCoinMultipleItem item) {
            LinearLayout llHuiyingbi = helper.getView(R.id.ll_huiyingbi);
            TextView tv_amount = helper.getView(R.id.tv_amount);
            TextView tv_coin = helper.getView(R.id.tv_coin);
            TextView tv_value = helper.getView(R.id.tv_value);
            TextView tv_other = helper.getView(R.id.tv_other);
            EditText et_amount = helper.getView(R.id.et_amount);

            // Compared with `currentPosition`, which holds the adapter position from the click
            // listener.
            int position = helper.getLayoutPosition();

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) llHuiyingbi.getLayoutParams();
            // Splits the screen width, minus 20 dp on each side, into three; for example 1080 px
            // at density 3 gives (1080 − 120) / 3 = 320 px wide and 320 / 1.44 ≈ 222 px high.
            params.width = (int) (ScreenUtils.getScreenWidth(mContext) - (ScreenUtils.getScreenDensity(mContext) * 20 * 2)) / 3;
            params.height = (int) (params.width / 1.44);

            switch (helper.getItemViewType()) {
                case 1: {
                    // Fixed tiles show the whole-unit price, so "188" is shown as "¥188.00",
                    // matching the 1:1 rate in the caution text.
                    helper.setText(R.id.tv_amount, item.getAmount()).setText(R.id.tv_value, String.format("¥%s.00", item.getAmount()));
                    if (position == currentPosition){
                        // Binding the selected tile is what sets the charge amount, so `MoneyNum`
                        // follows whichever tile was bound last as selected.
                        MoneyNum = item.getAmount();
                        llHuiyingbi.setSelected(true);
                        helper.setTextColor(R.id.tv_amount, getResources().getColor(R.color.color_white));
                        helper.setTextColor(R.id.tv_coin, getResources().getColor(R.color.color_white));
                        helper.setTextColor(R.id.tv_value, getResources().getColor(R.color.color_white));
                    } else {
                        llHuiyingbi.setSelected(false);
                        helper.setTextColor(R.id.tv_amount, Color.parseColor("#252525"));
                        helper.setTextColor(R.id.tv_coin, Color.parseColor("#252525"));
                        helper.setTextColor(R.id.tv_value, Color.parseColor("#A5A5A5"));
                    }
                    break;
                }
                case 2: {
                    if (position == currentPosition){
                        // With an intent amount the field is prefilled and charged; otherwise the
                        // field and `MoneyNum` are cleared, so charging needs typed input.
                        if (mRecharge != null) {
                            helper.setText(R.id.et_amount,mRecharge);
                            MoneyNum = mRecharge;
                            helper.setText(R.id.tv_value,String.format("¥%s",MoneyNum));
                        } else {
                            helper.setText(R.id.et_amount,"");
                            MoneyNum = "";
                        }
                        // The selected custom tile hides its label and shows the input row and the
                        // price line; the unselected branch does the reverse.
                        helper.setGone(R.id.tv_other, false).setVisible(R.id.ll_other, true).setVisible(R.id.tv_value, true);
                        et_amount.setFocusable(true);
                        et_amount.setFocusableInTouchMode(true);
                        et_amount.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Shows the soft keyboard so the focused amount field can be edited
                        // right away; asks again once the field is laid out if it cannot yet.
                        if (!inputMethodManager.showSoftInput(et_amount, InputMethodManager.SHOW_IMPLICIT)) {
                            et_amount.post(new Runnable() {
                                @Override
                                public void run() {
                                    inputMethodManager.showSoftInput(et_amount, InputMethodManager.SHOW_IMPLICIT);
                                }
                            });
                        }
                        // The current watcher is kept in the view tag so a rebind can remove it
                        // first; without this, each rebind would add another watcher to the same
                        // field.
                        Object oldWatcher = et_amount.getTag(R.id.et_amount);
                        if (oldWatcher instanceof TextWatcher) {
                            et_amount.removeTextChangedListener((TextWatcher) oldWatcher);
                        }
                        TextWatcher amountWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
                                MoneyNum = cs.toString();
                            }

                            @Override
                            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                                MoneyNum = cs.toString();
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                String text = editable.toString();
                                // Adds ".00" only to input without a decimal point: "12" shows
                                // "¥12.00", "12.5" shows "¥12.5", and empty input shows "¥".
                                helper.setText(R.id.tv_value, text.isEmpty() || text.contains(".") ? String.format("¥%s", text) : String.format("¥%s.00", text));
                                MoneyNum = editable.toString();
                            }
                        };
                        et_amount.setTag(R.id.et_amount, amountWatcher);
                        et_amount.addTextChangedListener(amountWatcher);
                    } else {
                        helper.setText(R.id.tv_other, item.getAmount())
                                .setVisible(R.id.tv_other, true)
                                .setGone(R.id.ll_other, false)
                                .setGone(R.id.tv_value, false);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Adds gaps between grid cells by giving each cell a share of the spacing based on its column,
     * so all cells keep the same width.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Assumes each item takes exactly one span, so the column is just the position modulo
            // the column count.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // The edge mode also pads the outer sides; for spacing 24 and 3 columns, columns
                // 0, 1 and 2 get left 24, 16, 8 and right 8, 16, 24.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spacing 24 and 3 columns, columns 0, 1 and 2 get left 0, 8, 16 and right
                // 16, 8, 0, so each cell loses 16 px and the outer edges get nothing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Only rows after the first get a top gap, so there is space between rows but none
                // above the grid.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
