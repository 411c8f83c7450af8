/*
 * Shows recharge amounts in a list with two row kinds: fixed amounts (item type 1) and an "other"
 * row with an editable amount. Tapping a row stores its index in currentPosition and rebinds every
 * row. Binding highlights the selected row and writes the chosen amount into money, which callers
 * read with getMoney. When the "other" row is selected, binding focuses its input, shows the
 * keyboard and attaches a watcher that keeps the preview text and money in step with typing. The
 * isShowKeyboard flag records keyboard requests so that showKeyboard toggles only when the state
 * changes.
 */
package nom.amixuse.huiying.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.HuiyingCoinMultipleItem;

/**
 * 充值五个金额
 */
public class MyMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static String TAG = "MyMoneyAdapter";
    public Context context;

    //标志当前位置的变量
    public int currentPosition = -1;

    //价格数据
    public List<HuiyingCoinMultipleItem> list;

    /**
     * Holds the last selected or typed amount. It stays null until a bind pass reaches the row at
     * currentPosition; for the "other" row an empty field is stored as "0".
     */
    public String money;

    //外部传递的充值金额
    public String recharge;

    //是否显示了键盘
    public boolean isShowKeyboard = false;


    /**
     * The context supplies colours and the input method service. The list stays null until setData
     * is called, so the adapter starts with no rows.
     */
    public MyMoneyAdapter(Context context) {
        this.context = context;
    }

    private void setMoney(String money) {
        this.money = money;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which keeps getItemViewType and onBindViewHolder from
        // being called before setData.
        return null != list ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item type other than 1 maps to view type 2, so onCreateViewHolder builds the input
        // row for it.
        if (list.get(position).getItemType() == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Returns money as of the latest bind or edit. For example, after a fixed "30" row is tapped
     * and the list rebinds, this returns "30".
     */
    public String getMoney() {
        return money;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExactlyViewHolder) {
            ExactlyViewHolder exactlyViewHolder = (ExactlyViewHolder) holder;
            exactlyViewHolder.tvAmount.setText(list.get(position).getAmount());
            // The price is the amount with ".00" appended; for example, amount "30" displays as
            // "¥30.00".
            exactlyViewHolder.tvValue.setText(String.format("¥%s.00", list.get(position).getAmount()));
            if (position == currentPosition) {
                MyLog.d(TAG, "前五个金额");
                // Selecting a fixed row hides the keyboard that the "other" row may have opened.
                showKeyboard(false);//隐藏键盘
                holder.itemView.setSelected(true);
                exactlyViewHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.color_white));//color_white
                exactlyViewHolder.tvCoin.setTextColor(context.getResources().getColor(R.color.color_white));
                exactlyViewHolder.tvValue.setTextColor(context.getResources().getColor(R.color.color_white));


            } else {
                // Unselected rows reset their colours explicitly because view holders are reused
                // and could still carry the white, selected styling.
                holder.itemView.setSelected(false);
                exactlyViewHolder.tvAmount.setTextColor(Color.parseColor("#252525"));
                exactlyViewHolder.tvCoin.setTextColor(Color.parseColor("#252525"));
                exactlyViewHolder.tvValue.setTextColor(Color.parseColor("#A5A5A5"));


            }
        } else if (holder instanceof OtherViewHolder) {
            if (position == currentPosition) {
                MyLog.d(TAG, "其他金额");
                // The recharge value passed to setData prefills the field and preview each time
                // the "other" row is bound as selected.
                if (null != recharge) {
                    ((OtherViewHolder) holder).etAmount.setText(recharge);
                    ((OtherViewHolder) holder).tvValue.setText("￥" + recharge);
                }

                ((OtherViewHolder) holder).tvOther.setVisibility(View.GONE);
                ((OtherViewHolder) holder).llOther.setVisibility(View.VISIBLE);
                ((OtherViewHolder) holder).tvValue.setVisibility(View.VISIBLE);

                ((OtherViewHolder) holder).etAmount.setFocusable(true);//可获得焦点
                ((OtherViewHolder) holder).etAmount.setFocusableInTouchMode(true);//可触摸时获得
                ((OtherViewHolder) holder).etAmount.requestFocus();//获得焦点
                // This runs after focus is requested so that typing goes into etAmount.
                showKeyboard(true);//显示键盘

                //监听“etAmount”输入变化
                Object oldWatcher = ((OtherViewHolder) holder).etAmount.getTag(R.id.et_amount);
                // A previous watcher is kept in the view's tag under R.id.et_amount and removed
                // before a new one is added. Without this, every rebind would stack another
                // watcher that writes tvValue and money.
                if (oldWatcher instanceof TextWatcher) {
                    ((OtherViewHolder) holder).etAmount.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                TextWatcher amountWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Example: "50" shows "￥50.00", "50.5" shows "￥50.5", and an empty field
                        // shows "￥" and stores money as "0".
                        String text = editable.toString();
                        ((OtherViewHolder) holder).tvValue.setText(text.isEmpty() || text.contains(".") ? "￥" + text : "￥" + text + ".00");
                        setMoney(editable.toString().equals("") ? "0" : editable.toString());
                    }
                };
                ((OtherViewHolder) holder).etAmount.setTag(R.id.et_amount, amountWatcher);
                ((OtherViewHolder) holder).etAmount.addTextChangedListener(amountWatcher);
            } else {
                ((OtherViewHolder) holder).tvOther.setText(list.get(position).getAmount());
                ((OtherViewHolder) holder).tvOther.setVisibility(View.VISIBLE);
                ((OtherViewHolder) holder).llOther.setVisibility(View.GONE);
                ((OtherViewHolder) holder).tvValue.setVisibility(View.GONE);
            }

        }


        // This runs after the visuals are set and records money only for the selected row: the
        // fixed amount for a fixed row, or the current field text ("0" if empty) for the input
        // row.
        if (currentPosition == position) {
            if (holder instanceof ExactlyViewHolder) {
                setMoney(list.get(position).getAmount());
            }else if (holder instanceof OtherViewHolder) {
                setMoney(((OtherViewHolder) holder).etAmount.getText().toString().equals("")?"0":((OtherViewHolder) holder).etAmount.getText().toString());
            }

        }


        //点击布局
        holder.itemView.setOnClickListener(v -> {
            // The lambda keeps the position this row was bound at. A full refresh is needed so
            // that the previously selected row also repaints as unselected.
            currentPosition = position;
            notifyDataSetChanged();

        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType value comes from getItemViewType: 1 gives a fixed-amount row, and anything
        // else gives the input row.
        if (viewType == 1) {//判断view类型加载不同的布局
            return new nom.amixuse.huiying.adapter.MyMoneyAdapter.ExactlyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huiying_coin_top_up, parent, false));
        } else {
            return new nom.amixuse.huiying.adapter.MyMoneyAdapter.OtherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_huiying_coin_top_up_other, parent, false));
        }
    }

    /**
     * 设置选中的position,并通知刷新
     */
    public void setCurrentPosition(int position) {
        // Lets the caller preselect a row. The initial -1 matches no row, so nothing is
        // highlighted and money is not set.
        this.currentPosition = position;//选择时更改position 然后刷新
        notifyDataSetChanged();
    }

    /**
     * 填充数据
     */
    public void setData(List<HuiyingCoinMultipleItem> list, String recharge) {
        // The list is stored as given, and recharge is kept for prefilling the "other" row.
        this.list = list;
        this.recharge = recharge;
        //更新adapter
        notifyDataSetChanged();
    }

    /**
     * 显示或隐藏键盘
     */
    public void showKeyboard(boolean show) {
        // Both directions call toggleSoftInput. The flag gates each call so it toggles only when
        // the requested state differs from the recorded one; for example, two show(true) calls
        // toggle once. The flag reflects only calls made through this method.
        if (isShowKeyboard) {
            MyLog.d(TAG, "键盘正在显示");
            if (!show) {
                MyLog.d(TAG, "隐藏键盘");
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                isShowKeyboard = false;
            }
        } else {
            MyLog.d(TAG, "键盘未显示");
            if (show) {
                MyLog.d(TAG, "显示键盘");
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                isShowKeyboard = true;
            }
        }
    }

    /**
     * 前五个布局
     */
    public static class ExactlyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvAmount, tvCoin, tvValue;


        public ExactlyViewHolder(View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvCoin = itemView.findViewById(R.id.tv_coin);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }

    /**
     * 其他输入框
     */
    public static class OtherViewHolder extends RecyclerView.ViewHolder {

        /**
         * In this row, tvOther (the label) and llOther plus tvValue swap visibility depending on
         * whether the row is selected.
         */
        public TextView tvOther, tvCoin, tvValue;
        public LinearLayout llOther;
        public EditText etAmount;

        public OtherViewHolder(View itemView) {
            super(itemView);
            tvOther = itemView.findViewById(R.id.tv_other);
            tvCoin = itemView.findViewById(R.id.tv_coin);
            tvValue = itemView.findViewById(R.id.tv_value);
            llOther = itemView.findViewById(R.id.ll_other);
            etAmount = itemView.findViewById(R.id.et_amount);
        }
    }
}
