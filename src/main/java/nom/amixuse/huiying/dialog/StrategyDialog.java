/*
 * Lists strategy-picked stocks in a dialog fragment as wide as the screen. The constructor keeps
 * the data model and title. onCreateView inflates the layout, and initView wires a vertical
 * RecyclerView to the inner StrategyDialogAdapter and hands it the model. The adapter numbers each
 * row, cycles three background colours by position and shows name, code, signed change, model and
 * reason. onStart widens the window after it is shown, and show swallows IllegalStateException so
 * a late call does not crash.
 */
package nom.amixuse.huiying.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.StrategyCombination;

public class StrategyDialog extends DialogFragment implements View.OnClickListener {

    private StrategyDialogAdapter mStrategyDialogAdapter;
    private RecyclerView mRecyclerView;
    private StrategyCombination.Data mModel;
    private String mTitle;
    private TextView mStrategyTitle;
    private LinearLayout mDialogStrategyLinearLayout;
    private ProgressBar mProgressBar;
    private Handler mHandler;
    private Runnable mRunnable;

    /**
     * Used when the system recreates the fragment. mModel and mTitle then stay null, so the list
     * is empty and the title keeps the layout's own text.
     */
    public StrategyDialog() {
    }

    /**
     * Both values are stored only when both are non-null; if either is null, neither is kept.
     */
    public StrategyDialog(StrategyCombination.Data model, String title) {
        if (model != null && title != null) {
            this.mModel = model;
            this.mTitle = title;
        }
    }


    /**
     * Making the window background transparent here is possible because DialogFragment has already
     * created its dialog before it asks for the content view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_strategy, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Runs after super.onStart has shown the dialog. Width becomes the display's pixel width,
        // while height keeps the window's current layout value.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    private void initView(View view) {
        mStrategyTitle = view.findViewById(R.id.strategy_title);

        view.findViewById(R.id.iv_back).setOnClickListener(this);
        mRecyclerView = view.findViewById(R.id.recycler_strategy);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mStrategyDialogAdapter = new StrategyDialogAdapter(getContext());
        mRecyclerView.setAdapter(mStrategyDialogAdapter);

        // mModel is null after the no-arg constructor, in which case the adapter is left with no
        // rows.
        if (mModel != null) {
            mStrategyDialogAdapter.setData(mModel);
        }

        if (mTitle != null) {
            mStrategyTitle.setText(mTitle);
        }

        mDialogStrategyLinearLayout = view.findViewById(R.id.dialog_strategy_linearLayout);
        mProgressBar = view.findViewById(R.id.progressBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // A posted mRunnable is removed from mHandler before closing; mHandler must be
                // non-null whenever mRunnable is set.
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show commits a fragment transaction, which throws IllegalStateException after the
        // host's state has been saved. That case is caught, and the dialog is simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    class StrategyDialogAdapter extends RecyclerView.Adapter<StrategyDialogAdapter.StrategyDialogViewHolder> {

        private Context mContext;
        private StrategyCombination.Data mData;

        /**
         * Replaces the data and refreshes only when the model is non-null and its list has
         * entries; otherwise the previous data stays. data.getList() itself must not be null.
         */
        public void setData(StrategyCombination.Data data) {
            if (data != null) {
                if (data.getList().size() != 0) {
                    this.mData = data;
                    notifyDataSetChanged();
                }
            }
        }

        public StrategyDialogAdapter(Context context) {
            mContext = context;
        }

        @NonNull
        @Override
        public StrategyDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_strategy, parent, false);
            return new StrategyDialogViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StrategyDialogViewHolder holder, int position) {
            if (mData != null) {
                if (mData.getList().size() != 0) {
                    // Row labels are zero-padded to two digits: position 0 shows "NO:01", 8 shows
                    // "NO:09" and 9 shows "NO:10".
                    if (9 > (position)) {
                        holder.mTagNumber.setText("NO:0" + (position + 1));
                    } else if (9 <= (position)) {
                        holder.mTagNumber.setText("NO:" + (position + 1));
                    }
                    int number = 3;
                    // Backgrounds cycle red, blue, yellow by position % 3, so position 4
                    // (remainder 1) is blue and position 5 is yellow.
                    int surplus = position % number;

                    if (surplus == 0) {
                        holder.mLinearLayout.setBackgroundResource(R.drawable.bg_shadow_red_left_bottom_top);
                    } else if (surplus == 1) {
                        holder.mLinearLayout.setBackgroundResource(R.drawable.bg_shadow_blue_left_bottom_top);
                    } else if (surplus == 2) {
                        holder.mLinearLayout.setBackgroundResource(R.drawable.bg_shadow_yellow_left_bottom_top);
                    }
                    holder.mStockName.setText(mData.getList().get(position).getGp_name());
                    holder.mStockCode.setText(mData.getList().get(position).getSock());
                    // Only a positive change gets a leading "+": 2.35 shows "+2.35%", while -1.2
                    // and 0 show "-1.2%" and "0%".
                    if (Double.valueOf(mData.getList().get(position).getSockState()) > 0) {
                        holder.mChg.setText("+" + mData.getList().get(position).getSockState() + "%");
                    } else {
                        holder.mChg.setText(mData.getList().get(position).getSockState() + "%");
                    }

                    holder.mModel.setText(mData.getList().get(position).getModel());
                    holder.mReason.setText(mData.getList().get(position).getReason());

                }
            }
        }

        @Override
        public int getItemCount() {
            // With no model or an empty list the count is zero, so onBindViewHolder only ever runs
            // against a non-empty list.
            if (mData != null) {
                if (mData.getList().size() != 0) {
                    return mData.getList().size();
                }
            }
            return 0;
        }

        class StrategyDialogViewHolder extends RecyclerView.ViewHolder {

            TextView mTagNumber;
            TextView mStockName;
            TextView mStockCode;
            TextView mChg;
            TextView mModel;
            TextView mReason;
            LinearLayout mLinearLayout;

            /**
             * Views are looked up once per created holder and reused on every bind.
             */
            public StrategyDialogViewHolder(@NonNull View itemView) {
                super(itemView);
                mTagNumber = itemView.findViewById(R.id.tag_number);
                mStockName = itemView.findViewById(R.id.stock_name);
                mStockCode = itemView.findViewById(R.id.stock_code);
                mChg = itemView.findViewById(R.id.chg);
                mModel = itemView.findViewById(R.id.model);
                mReason = itemView.findViewById(R.id.reason);
                mLinearLayout = itemView.findViewById(R.id.strategy_linearlayout);
            }
        }
    }
}
