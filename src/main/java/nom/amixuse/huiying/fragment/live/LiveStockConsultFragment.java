/*
 * Shows the stock consultations of one live chat and a form for submitting a new one. onCreateView
 * reads the chat id, binds views, builds the adapter and presenter, and asks the presenter for
 * history, which returns through getHistoryStockResult and modelExchange. Submitting runs commit,
 * then sendStock, and its result arrives in sendStockResult; on success the data is reserialized
 * and sent through sendStockToTx, whose result appends the entry and clears the form. The adapter,
 * the last parsed message and the list are static, so the static addList and answerList can feed
 * incoming chat messages to whichever instance last ran initView.
 */
package nom.amixuse.huiying.fragment.live;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.imsdk.TIMMessage;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.mvp.live.ChatLiveStockConsultMvp;
import nom.amixuse.huiying.presenter.live.ChatLiveStockConsultPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.NewLiveVideoActivity;
import nom.amixuse.huiying.adapter.live.ChatLiveStockConsultAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.MessageData;
import nom.amixuse.huiying.model.StockConsult;
import nom.amixuse.huiying.model.StockList;

/**
 * 正在直播的聊天页面-个股咨询 Fragment。
 *
 */
public class LiveStockConsultFragment extends BaseFragment implements ChatLiveStockConsultMvp.view {
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    public View mView;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_consult)
    public TextView tvConsult;
    @BindView(R.id.tv_bold1)
    public TextView tvBold1;
    @BindView(R.id.et_code_bold)
    public EditText etCodeBold;
    @BindView(R.id.tv_bold3)
    public TextView tvBold3;
    @BindView(R.id.et_name_bold)
    public EditText etNameBold;
    @BindView(R.id.tv_bold2)
    public TextView tvBold2;
    @BindView(R.id.et_buy_bold)
    public EditText etBuyBold;
    @BindView(R.id.tv_bold4)
    public TextView tvBold4;
    @BindView(R.id.et_cost_bold)
    public EditText etCostBold;
    @BindView(R.id.et_question_bold)
    public EditText etQuestionBold;
    @BindView(R.id.tv_close_bold)
    public TextView tvCloseBold;
    @BindView(R.id.tv_confirm_bold)
    public TextView tvConfirmBold;
    @BindView(R.id.ll_consult)
    public LinearLayout llConsult;
    @BindView(R.id.tv_bold5)
    public TextView tvBold5;
    public ChatLiveStockConsultPresenter chatLiveStockConsultPresenter;
    /**
     * Last incoming message parsed by addList; shared by every instance because it is static.
     */
    public static CloudChatMessage mMessage;
    /**
     * Null until the first initView and again after onDestroyView releases it, so the static entry
     * points check it before use.
     */
    public static ChatLiveStockConsultAdapter mChatLiveStockConsultAdapter;
    /**
     * Recreated on every onCreateView, and history entries are appended to it before it is handed
     * to the adapter.
     */
    public static List<StockConsult> consultList;
    /**
     * Chat id sent with every presenter request; it defaults to 1 when the argument key is absent.
     */
    public int mChat_id;

    /**
     * The chat id is stored under "mChat_id", the key onCreateView reads back.
     */
    public static LiveStockConsultFragment newInstance(int chat_id) {
        LiveStockConsultFragment liveStockConsultFragment = new LiveStockConsultFragment();
        Bundle args = new Bundle();
        args.putInt("mChat_id", chat_id);
        liveStockConsultFragment.setArguments(args);
        return liveStockConsultFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_new_live_chat_stock_consult, container, false);
        // If getArguments returns null, the NullPointerException is caught and mChat_id keeps its
        // previous value, 0 on a fresh instance.
        try {
            Bundle mArguments = getArguments();
            mChat_id = mArguments.getInt("mChat_id", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        consultList = new ArrayList<>();
        // initView creates the presenter, so it must run before the history request on the next
        // line.
        initView(mView);
        chatLiveStockConsultPresenter.getHistoryStock(mChat_id);
        return mView;
    }

    private void initView(View mView) {
        // Binding comes first because every following line uses a bound field.
        ButterKnife.bind(this, mView);
        tvBold1.getPaint().setFakeBoldText(true);
        tvBold2.getPaint().setFakeBoldText(true);
        tvBold3.getPaint().setFakeBoldText(true);
        tvBold4.getPaint().setFakeBoldText(true);
        tvBold5.getPaint().setFakeBoldText(true);
        tvCloseBold.getPaint().setFakeBoldText(true);
        tvConfirmBold.getPaint().setFakeBoldText(true);
        // Overwrites the static adapter, so the latest instance to create a view receives entries
        // from addList.
        mChatLiveStockConsultAdapter = new ChatLiveStockConsultAdapter(getActivity());
        chatLiveStockConsultPresenter = new ChatLiveStockConsultPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mChatLiveStockConsultAdapter);
        recyclerView.addItemDecoration(new MyItemDecoration());
        // Keeps the buy price to at most two decimals. Typing "." into an empty field inserts "0."
        // instead. With "12.34" present, the substring from the point is ".34", length 3, so any
        // further insertion is rejected wherever the cursor sits. Returning null accepts the input
        // unchanged.
        etBuyBold.setFilters(new InputFilter[] {
                (source, start, end, dest, dstart, dend) -> {
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        int mlength = dest.toString().substring(index).length();
                        if (mlength == 3) {
                            return "";
                        }
                    }
                    return null;
                }
        });
    }

    /**
     * Parses the JSON message, stamps it with timeFormat (milliseconds, as passed by
     * sendStockToTxResult), and appends it as an unanswered consult. Price and use_hyb go through
     * Double.valueOf, which throws NumberFormatException on non-numeric text.
     */
    public static void addList(long timeFormat, String message) {
        try {
            mMessage = new Gson().fromJson(message, new TypeToken<CloudChatMessage>() {
            }.getType());
            mMessage.setTimeFormat(timeFormat);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // The final false marks the new consult as not yet answered.
        StockConsult stockConsult = new StockConsult(mMessage.getStock_code(), Double.valueOf(mMessage.getStock_price()),
                mMessage.getSay(), Double.valueOf(mMessage.getUse_hyb()), mMessage.getMd5_key(),
                mMessage.getTimeFormat(), mMessage.getU_name(), false);
        // With no live adapter the entry is not stored anywhere.
        if (mChatLiveStockConsultAdapter != null) {
            mChatLiveStockConsultAdapter.addList(stockConsult);
        }
    }

    /**
     * Passes the key to the adapter's matchMd5_key; it does nothing when no adapter exists.
     */
    public static void answerList(String md5_key) {
        if (mChatLiveStockConsultAdapter != null) {
            mChatLiveStockConsultAdapter.matchMd5_key(md5_key);
        }
    }

    /**
     * Spaces items 12 dp from the left and 11 dp from the right. Vertically, outer edges get 6 dp
     * and inner edges 3 dp, so two neighbours are separated by 3 + 3 = 6 dp.
     */
    public class MyItemDecoration extends RecyclerView.ItemDecoration {
        private MyItemDecoration() {}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // At density 2.75 the left inset is 12 * 2.75 = 33 px.
            outRect.left = (int) (ScreenUtils.getScreenDensity(getContext()) * 12);
            outRect.right = (int) (ScreenUtils.getScreenDensity(getContext()) * 11);
            // Adapter position of this item
            int pos = parent.getChildAdapterPosition(view);
            // The total number of all items
            int itemSize = parent.getAdapter().getItemCount();
            // At density 2 with three items, item 0 gets top 12 px and bottom 6 px, item 1 gets 6
            // and 6, and item 2 gets 6 and 12. A lone item takes this first branch, so its bottom
            // is only 3 dp.
            if (pos == 0) {
                outRect.top = (int) (ScreenUtils.getScreenDensity(getContext()) * 6);
                outRect.bottom = (int) (ScreenUtils.getScreenDensity(getContext()) * 3);
            } else if (pos == itemSize - 1) {
                outRect.top = (int) (ScreenUtils.getScreenDensity(getContext()) * 3);
                outRect.bottom = (int) (ScreenUtils.getScreenDensity(getContext()) * 6);
            } else {
                outRect.top = (int) (ScreenUtils.getScreenDensity(getContext()) * 3);
                outRect.bottom = (int) (ScreenUtils.getScreenDensity(getContext()) * 3);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static adapter outlives the view, so its entries are cleared and it is released here.
        if (mChatLiveStockConsultAdapter != null) {
            mChatLiveStockConsultAdapter.clear();
            // The static reference is dropped only when the list is gone or still shows this
            // adapter. If another instance has installed its own adapter, that reference is kept.
            if (recyclerView == null || recyclerView.getAdapter() == mChatLiveStockConsultAdapter) {
                mChatLiveStockConsultAdapter = null;
            }
        }
    }

    @OnClick({ R.id.tv_consult, R.id.tv_close_bold, R.id.tv_confirm_bold })
    public void onViewClicked(View view) {
        // Consult and close swap visibility between the collapsed button and the form, and confirm
        // submits the form.
        switch (view.getId()) {
            case R.id.tv_consult:
                llConsult.setVisibility(View.VISIBLE);
                tvConsult.setVisibility(View.GONE);
                break;
            case R.id.tv_close_bold:
                llConsult.setVisibility(View.GONE);
                tvConsult.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_confirm_bold:
                commit();
                break;
        }
    }

    /**
     * 提交
     */
    private void commit() {
        String codenum = etCodeBold.getText().toString().trim();
        String baynum = etBuyBold.getText().toString().trim();
        String content = etQuestionBold.getText().toString().trim();
        String shouyi = etCostBold.getText().toString().trim();
        // The stock code must be exactly 6 characters and the buy price must not be empty. An
        // empty question becomes "" and an empty cost becomes "0".
        if (!TextUtils.isEmpty(codenum) && codenum.length() == 6) {
            if (TextUtils.isEmpty(baynum)) {
                MyToast.ShowToast("请输入买入价格");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            if (TextUtils.isEmpty(shouyi)) {
                shouyi = "0";
            }
            // The fifth argument is "" on a first attempt and "true" when resent from the
            // confirmation dialog. The answer arrives in sendStockResult.
            chatLiveStockConsultPresenter.sendStock(codenum, baynum, content, shouyi, "", mChat_id);
        } else {
            MyToast.ShowToast("请输入正确股票代码");
        }
    }

    @Override
    public void sendStockResult(String codenum, String baynum, String content, String shouyi, Message mMessage) {
        if (mMessage.isSuccess()) {
            MessageData data = mMessage.getData();
            Gson mGson = new Gson();
            // The JSON produced here is the same text that addList later parses back into a list
            // entry.
            String msg = mGson.toJson(data, new TypeToken<MessageData>() {
            }.getType());
            /*
             * The information is serialized and sent
             */
            chatLiveStockConsultPresenter.sendStockToTx(msg);
        } else {
            if (mMessage.getError().equals("3000001")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                String message = mMessage.getMessage();
                // The dialog shows plain text, so HTML line breaks are turned into newlines.
                if (message.contains("<br>")) {
                    message = message.replace("<br>", "\n");
                }
                builder.setMessage(message);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resends the captured values, so edits made while the dialog is open are
                        // not included.
                        chatLiveStockConsultPresenter.sendStock(codenum, baynum, content, shouyi, "true", mChat_id);
                    }
                });
                builder.setNegativeButton("取消", null);
                // Not cancelable, so the user must pick one of the two buttons.
                builder.setCancelable(false);
                builder.show();
            } else if (mMessage.getError().equals("2000001")) {
                // The flag is set on the activity before the login screen opens.
                NewLiveVideoActivity.isJumping = true;
                startLogin(getContext());
            } else {
                MyToast.ShowToast(mMessage.getMessage());
            }
        }
    }

    @Override
    public void sendStockToTxResult(TIMMessage mMessage, String msg) {
        /*
         * The list is added
         */
        addList(mMessage.timestamp() * 1000L, msg);
        // The form is cleared only here, after the sent message has been added to the list.
        etCodeBold.setText("");
        etNameBold.setText("");
        etBuyBold.setText("");
        etQuestionBold.setText("");
        etCostBold.setText("");
        MyToast.ShowToast("咨询成功");
    }

    @Override
    public void getHistoryStockResult(StockList mStockList) {
        // An unsuccessful history result leaves the list as it is.
        if (mStockList.isSuccess()) {
            modelExchange(mStockList.getData().getGp_list());
        }
    }

    private void modelExchange(List<StockList.StockGpData> mDataList) {
        // Null or empty history returns early without touching the adapter.
        if (mDataList == null || mDataList.size() == 0) return;
        for (int i = 0; i < mDataList.size() ;i++){
            // add_time in seconds is scaled to milliseconds, and an entry counts as answered
            // whenever its answer field is anything but "0".
            StockConsult message = new StockConsult(mDataList.get(i).getStock_code(),
                    Double.valueOf(mDataList.get(i).getStock_price()),
                    mDataList.get(i).getSay(), Double.valueOf(mDataList.get(i).getUse_hyb()),
                    mDataList.get(i).getMd5_key(),mDataList.get(i).getAdd_time()*1000L,
                    mDataList.get(i).getUsername(),!mDataList.get(i).getAnswer().equals("0"));
            consultList.add(message);
        }
        if (mChatLiveStockConsultAdapter != null) {
            // The whole accumulated list replaces the adapter's contents.
            mChatLiveStockConsultAdapter.setList(consultList);
        }
    }
}
