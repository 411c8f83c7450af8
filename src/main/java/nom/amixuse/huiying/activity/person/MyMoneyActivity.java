/*
 * Shows the wallet balance and a grid of recharge amounts, then starts a payment for the chosen
 * amount. onCreate builds the presenter and the amount adapter in initViews, and only then asks
 * the presenter for the balance. The presenter answers through the view callbacks: onBalanceResult
 * fills the balance and the link text, onWxpayResult opens payment, onError reports the failed
 * request by its type string, and onComplete clears the overlays. loadingView and errorView switch
 * between loading, error-with-retry and content states. The charge button checks the adapter's
 * amount before requesting a payment order.
 */
package nom.amixuse.huiying.activity.person;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.presenter.MyMoneyPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.mvp.MyMoneyMvp;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.adapter.MyMoneyAdapter;
import nom.amixuse.huiying.model.HuiyingCoinMultipleItem;
import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.pay.wxpay.WeiXinUtil;

import retrofit2.HttpException;

/**
 *   充值页面
 */
public class MyMoneyActivity extends BaseActivity implements MyMoneyMvp.view {


    /**
     * Shown while the balance request runs. onComplete hides both overlays, a failed balance
     * request swaps to errorView, and tapping errorView retries.
     */
    @BindView(R.id.loadingView)
    public LinearLayout loadingView;
    @BindView(R.id.errorView)
    public LinearLayout errorView;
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
    @BindView(R.id.tv_account_balance)
    public TextView tvAccountBalance;
    @BindView(R.id.rv_huiying_coin)
    public RecyclerView rvHuiyingCoin;
    @BindView(R.id.iv_pay_wechat)
    public ImageView ivPayWechat;
    @BindView(R.id.tv_caution)
    public TextView tvCaution;
    @BindView(R.id.tv_clause)
    public TextView tvClause;
    @BindView(R.id.tv_charge)
    public TextView tvCharge;


    public MyMoneyAdapter adapter;
    public MyMoneyPresenter presenter;
    /**
     * Grid index selected at start. The default 2 is the third option, "388". initViews changes it
     * to 5, the last "其它金额" item, when the intent carries a "recharge" extra.
     */
    public int currentPosition = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_my_money);
        ButterKnife.bind(this);//自带findViewById
        // Binding must come first because initViews touches the bound views. initViews must run
        // before loadBalance because it creates the presenter.
        initViews();
        loadBalance();
    }

    @Override
    public void onError(String errorType, Throwable throwable) {
        // The string names which presenter request failed, and any other value is ignored. An
        // HttpException means the server answered with an error status; anything else is treated
        // as a network problem.
        switch (errorType) {
            case "myAmount":
                if (throwable instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请检查网络");
                }
                // A failed balance load leaves the page on the error view, which the user can tap
                // to retry.
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                break;
            case "getHybPay":
                // A failed payment request only closes the dialog opened by submitRecharge; the
                // page content stays as it was.
                dismissLoading();
                if (throwable instanceof HttpException) {
                    showToastMessage("服务器异常，请稍后重试");
                } else {
                    showToastMessage("网络异常，请检查网络");
                }
                break;
        }
    }

    @Override
    public void onComplete() {
        // Runs for either request, so it hides both overlays and the dialog no matter which call
        // finished.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        dismissLoading();
    }

    @Override
    public void onBalanceResult(MyMoney myMoney) {
        if (myMoney.isSuccess()) {
            // Always prints two decimals with at least one integer digit, for example 12.5 becomes
            // "12.50" and 0 becomes "0.00".
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");   //格式化小数
            String num = decimalFormat.format(myMoney.getData().getAmount());   //返回的是String类型的
            tvAccountBalance.setText(num);
            // showBalanceInfo resets both text views before appending its links, so repeated
            // successful loads do not pile up text.
            showBalanceInfo(myMoney.getData());
        } else {
            showToastMessage(myMoney.getMessage());
        }
    }

    @Override
    public void onWxpayResult(Wxpay wxpay) {
        if (wxpay.isSuccess()) {
            //  这里弹出微信支付
            WeiXinUtil.payWeiXin(getSupportFragmentManager(), wxApi, wxpay.getWeixinData());
        } else {
            // On failure the server's message is shown as is.
            showToastMessage(wxpay.getMessage());
        }
    }

    public final void submitRecharge() {
        // The amount comes from the adapter, either a preset option or the custom entry.
        String money = adapter.getMoney();
        // The pattern needs at least one trailing digit, with an optional single dot before it.
        // For example "188", "12.5" and ".5" pass, while "12." and "" are rejected.
        if (TextUtils.isEmpty(money) || !money.matches("[\\d]*[\\.]?[\\d]+")) {
            showToastMessage("请选择充值金额");
            return;
        }
        // Rejects any zero value that passed the pattern, such as "0" or "0.00".
        if (Double.parseDouble(money) == 0) {
            showToastMessage("请输入大于0的整数金额");
            return;
        }
        // The dialog is closed later by onComplete or by onError with "getHybPay".
        showLoadingDialog("加载中...");
        presenter.getHybPay(money);
    }

    public final void loadBalance() {
        presenter.getMyAmount();
    }

    public final void initViews() {
        presenter = new MyMoneyPresenter(this);

        // Only whether the extra is present changes the selection; the value itself is passed on
        // to the adapter.
        String card = getIntent().getStringExtra("recharge");
        if (card != null) {
            currentPosition = 5;
        }
        title.setText("我的钱包");
        ivPayWechat.setSelected(true);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        adapter = new MyMoneyAdapter(this);
        rvHuiyingCoin.setLayoutManager(new GridLayoutManager(this, 3));
        rvHuiyingCoin.setAdapter(adapter);
        // Three columns with an 8 dp gap converted to pixels, so density 3 gives 24 px. With the
        // edge flag off, the outer sides of the grid get no margin.
        rvHuiyingCoin.addItemDecoration(new MyMoneyActivity.GridSpacingDecoration(3, (int) (8 * ScreenUtils.getScreenDensity(this)), false));
        // Five preset amounts use item type 1. The sixth item, type 2, is the custom-amount entry
        // at index 5.
        List<HuiyingCoinMultipleItem> list = new ArrayList<>();
        list.add(new HuiyingCoinMultipleItem("8", 1));
        list.add(new HuiyingCoinMultipleItem("188", 1));
        list.add(new HuiyingCoinMultipleItem("388", 1));
        list.add(new HuiyingCoinMultipleItem("888", 1));
        list.add(new HuiyingCoinMultipleItem("1228", 1));
        list.add(new HuiyingCoinMultipleItem("其它金额", 2));
        // The data is set before the selection so the selected position refers to loaded items.
        adapter.setData(list, card);
        adapter.setCurrentPosition(currentPosition);
    }

    @SuppressLint("SetTextI18n")
    public final void showBalanceInfo(MyMoney.MoneyData data) {
        // The caution text ends with a prompt, so the help link is appended directly after it.
        tvCaution.setText("汇盈币充值兑换比例为：1汇盈币=1.00元人民币\n充值成功后，到账可能会有一定延迟，请您耐心等待。\n支付遇到问题，请点击");
        String agreeTitle = data.getAgree_title();
        tvClause.setText(data.getAgree_span());
        // The whole agreement title becomes one clickable span, appended after the agreement
        // lead-in text.
        SpannableString spannableString = new SpannableString(agreeTitle);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Falls back to a fixed agreement page when the server sends no link.
                WebActivity.openUrl(MyMoneyActivity.this, TextUtils.isEmpty(data.getAgree_link()) ? "http://www.wallet.example/index/agreement" : data.getAgree_link(), null, false, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in orange without an underline, instead of the default link
                // style.
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }
        }, 0, agreeTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Hides the background tint that a tapped span would otherwise show.
        tvClause.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        tvClause.append(spannableString);
        // Without LinkMovementMethod the TextView would not route taps to its ClickableSpans.
        tvClause.setMovementMethod(LinkMovementMethod.getInstance());

        String helpTitle = data.getHelp_title();
        SpannableString spannableStringAgreement = new SpannableString(helpTitle);
        spannableStringAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Falls back to the official_website string resource when no help link is given.
                WebActivity.openUrl(MyMoneyActivity.this, TextUtils.isEmpty(data.getHelp_link()) ? getString(R.string.official_website) : data.getHelp_link(), null, false, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FC8952"));
                ds.setUnderlineText(false);
            }
        }, 0, helpTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCaution.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        tvCaution.append(spannableStringAgreement);
        tvCaution.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Splits one spacing value among the columns so every cell keeps the same width.
     */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Columns are counted left to right within each row of spanCount items.
            int column = position % spanCount;

            int row = position / spanCount;

            if (includeEdge) {
                // With edges, for spanCount 3 and spacing 24, columns get left/right of 24/8,
                // 16/16 and 8/24. That gives 24 at the outer sides and between cells, and every
                // cell loses 32.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, for spanCount 3 and spacing 24, columns get left/right of 0/16,
                // 8/8 and 16/0. The gaps between cells are 24, the outer sides are 0, and every
                // cell loses 16.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                // Only rows after the first get top spacing, so the first row sits flush with the
                // top.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    @OnClick({R.id.back, R.id.errorView, R.id.tv_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.errorView:
                // Restores the loading state before retrying so the view matches the pending
                // request.
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadBalance();
                break;
            case R.id.tv_charge:
                submitRecharge();
                break;
        }
    }
}
