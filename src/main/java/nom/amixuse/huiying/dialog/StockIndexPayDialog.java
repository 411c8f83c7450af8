/*
 * Shows a full-screen payment sheet for a stock index that cannot be cancelled by the user. The
 * host fills a horizontal list of combos and an optional list of tickets; the user can toggle a
 * coin option and an agreement checkbox, then press buy. Views are looked up in initView and
 * adapters are built in initData, both called from onCreateDialog. So the setters that touch views
 * or adapters work only after the dialog has been created. Each user action is forwarded to the
 * one PayActionListener, and each forward is skipped while no listener is set.
 */
package nom.amixuse.huiying.dialog;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.quotations2.StockIndexPayDialogComboAdapter;
import nom.amixuse.huiying.adapter.quotations2.StockIndexPayDialogTicketsAdapter;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogDiscountListModel;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogTicketListModel;

public class StockIndexPayDialog extends DialogFragment implements View.OnClickListener {
    public Dialog dialog;
    public RecyclerView moneysList, ticketsList;
    public TextView coinDesc, buyButton, agreementDesc, indexName;
    public ImageView closeButton, coinSwitch, agreementSwitch;
    public LinearLayout ticketsLayout, coinLayout, agreementLayout;

    /**
     * Starts true and is flipped by each tap on coinSwitch in onClick; the new value is what
     * onCoinToggled receives.
     */
    public boolean coinSelected = true; // 简币使用状态
    /**
     * Starts true and is flipped by each tap on agreementSwitch; the new value is what
     * onAgreementToggled receives.
     */
    public boolean agreementChecked = true; // 协议勾选状态

    public StockIndexPayDialogComboAdapter comboAdapter;
    public StockIndexPayDialogTicketsAdapter ticketsAdapter;

    public PayActionListener listener;
    /**
     * Combo and ticket selections arrive through the adapters' click listeners, agreement clicks
     * through the span in setupAgreementText, and the rest through onClick and onDismiss.
     */
    public interface PayActionListener {
        void onBuyClick();
        void onComboSelected(StockIndexPayDialogDiscountListModel combo);
        void onTicketSelected(StockIndexPayDialogTicketListModel.DiscountListBean ticket);
        void onAgreementClick();
        void onAgreementToggled(boolean isChecked);
        void onCoinToggled(boolean isCoinEnabled);

        void onDismiss();
    }

    /**
     * Replaces the combo rows and redraws them all; comboAdapter is created in initData, so this
     * needs onCreateDialog to have run first or it meets a null adapter.
     */
    public void setDiscountList(List<StockIndexPayDialogDiscountListModel> discountList){
        comboAdapter.setListModels(discountList);
        comboAdapter.notifyDataSetChanged();
    }

    /**
     * Same as setDiscountList for tickets; it leaves ticketsLayout alone, and initData sets that
     * to GONE, so the rows stay hidden until setTicketsVisible(true).
     */
    public void setTicketList(List<StockIndexPayDialogTicketListModel.DiscountListBean> ticketList){
        ticketsAdapter.setListModels(ticketList);
        ticketsAdapter.notifyDataSetChanged();
    }

    public void setListener(PayActionListener listener){
        this.listener = listener;
    }

    /**
     * 设置是否显示投资券
     */
    public void setTicketsVisible(boolean isVisible){
        ticketsLayout.setVisibility( isVisible ? View.VISIBLE : View.GONE );
    }

    /**
     * 设置标题
     */
    public void setIndexName(String name){
        indexName.setText(name);
    }

    /**
     * 设置是否显示简币
     */
    public void setCoinVisible(boolean isVisible){
        coinLayout.setVisibility( isVisible ? View.VISIBLE : View.GONE );
    }

    /**
     * 设置购买按钮的文字
     */
    public void setBuyText(String str){
        buyButton.setText(str);
    }

    /**
     * Runs from onCreateDialog after initView; both lists scroll horizontally, and the coin and
     * tickets rows start hidden until the host shows them.
     */
    public final void initData(){

        // 设置用户协议控件数据
        setupAgreementText();

        coinLayout.setVisibility(View.GONE);
        ticketsLayout.setVisibility(View.GONE);
        // Adapters must exist before bindAdapterListeners below attaches callbacks to them.
        comboAdapter = new StockIndexPayDialogComboAdapter();
        ticketsAdapter = new StockIndexPayDialogTicketsAdapter();
        LinearLayoutManager comboLayoutManager = new LinearLayoutManager(getContext());
        comboLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager ticketsLayoutManager = new LinearLayoutManager(getContext());
        ticketsLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        moneysList.setLayoutManager(comboLayoutManager);
        moneysList.setAdapter(comboAdapter);
        ticketsList.setLayoutManager(ticketsLayoutManager);
        ticketsList.setAdapter(ticketsAdapter);

        bindAdapterListeners();
    }

    public final void bindAdapterListeners() {
        // The listener field is read at click time, not at binding time, so setListener may be
        // called after the dialog is built.
        comboAdapter.setOnComboClickListener(model -> {
            if (listener != null) {
                listener.onComboSelected(model);
            }
        });
        ticketsAdapter.setOnTicketsClickListener(ticket -> {
            if (listener != null) {
                listener.onTicketSelected(ticket);
            }
        });
    }

    /**
     * The text ends as the plain prefix followed by the bracketed title; only the title is
     * clickable because the span covers 0 to the length of that separate SpannableString, which is
     * then appended.
     */
    public final void setupAgreementText() {
        agreementDesc.setText("我已阅读并同意");
        SpannableString spannableString = new SpannableString("《投资服务协议》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onAgreementClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE); // 设置协议链接颜色为蓝色
                ds.setUnderlineText(false); // 取消下划线
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementDesc.append(spannableString);
        agreementDesc.setMovementMethod(LinkMovementMethod.getInstance()); // 使协议链接可点击
    }

    /**
     * Binds the view fields from the inflated root; the four clickable controls share this
     * fragment's onClick, which tells them apart by view id.
     */
    public final void initView(View root){
        indexName = root.findViewById(R.id.tv_stock_index_pay_dialog_index_name);
        moneysList = root.findViewById(R.id.rec_stock_index_pay_dialog_moneys);
        ticketsList = root.findViewById(R.id.rec_stock_index_pay_dialog_tickets);
        coinLayout = root.findViewById(R.id.lin_stock_index_pay_dialog_coin);
        coinSwitch = root.findViewById(R.id.img_stock_index_pay_dialog_coin_switch);
        coinDesc = root.findViewById(R.id.tv_stock_index_pay_dialog_coin_desc);
        buyButton = root.findViewById(R.id.tv_stock_index_pay_dialog_Buy);
        agreementLayout = root.findViewById(R.id.lin_stock_index_pay_dialog_agreement);
        agreementSwitch = root.findViewById(R.id.img_stock_index_pay_dialog_agreement_switch);
        agreementDesc = root.findViewById(R.id.tv_stock_index_pay_dialog_agreement_desc);
        closeButton = root.findViewById(R.id.img_stock_index_pay_dialog_close);
        ticketsLayout = root.findViewById(R.id.lin_stock_index_pay_dialog_tickets);

        coinSwitch.setOnClickListener(this);
        agreementSwitch.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View layout = inflater.inflate(R.layout.dialog_stock_index_pay, null);
        builder.setView(layout);
        initView(layout);
        dialog = builder.create();

        // Neither back nor an outside tap closes the sheet, so it closes through the close button
        // or a dismiss call from code.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setWindowAnimations(R.style.popupwindow_anim_style);
        // A transparent window background plus a MATCH_PARENT window lets the inflated layout draw
        // the whole screen itself.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        // initData must follow initView, because it uses moneysList, ticketsList and the two
        // layouts that initView fills.
        initData();

        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_stock_index_pay_dialog_close:
                // Dismissing the Dialog reaches this fragment's onDismiss below, which notifies
                // the listener.
                this.dialog.dismiss();
                break;

            case R.id.img_stock_index_pay_dialog_coin_switch:
                // Flip first, then redraw and report, so icon and callback both show the new
                // state; for example true becomes false, the default drawable is set and
                // onCoinToggled(false) is sent.
                coinSelected = !coinSelected;
                coinSwitch.setImageResource(coinSelected ? R.drawable.stock_index_pay_dialog_coin_select : R.drawable.stock_index_pay_dialog_default);
                if (listener != null) listener.onCoinToggled(coinSelected);
                break;

            case R.id.img_stock_index_pay_dialog_agreement_switch:
                agreementChecked = !agreementChecked;
                agreementSwitch.setImageResource(agreementChecked ? R.drawable.stock_index_pay_dialog_agreement_select : R.drawable.stock_index_pay_dialog_default);
                if (listener != null) {
                    listener.onAgreementToggled(agreementChecked);
                }
                break;

            // The dialog does not look at agreementChecked or coinSelected before calling
            // onBuyClick.
            case R.id.tv_stock_index_pay_dialog_Buy:
                if (listener != null) {
                    listener.onBuyClick();
                }
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on each dismissal, including the close button, so the listener's onDismiss is where
        // the host learns the sheet is gone.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
