/*
 * Shows the stock consultations posted in one live chat and a form for sending a new one.
 * onCreateView reads the chat id, binds the views, builds the presenter and asks it for history,
 * which getHistoryStockResult turns into list entries. Confirm checks the form and calls
 * sendStock; on success the returned data goes back to the presenter as JSON, and
 * sendStockToTxResult parses that echo into a new entry. The adapter, the list and the last parsed
 * message are static, so the static addList and answerList reach the adapter of the latest view
 * until onDestroyView sets it to null.
 */
package nom.amixuse.huiying.fragment.chat.live;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMMessage;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.live.StockConsultAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.MessageData;
import nom.amixuse.huiying.model.StockConsult;
import nom.amixuse.huiying.model.StockList;
import nom.amixuse.huiying.mvp.live.ChatLiveStockConsultMvp;
import nom.amixuse.huiying.presenter.live.ChatLiveStockConsultPresenter;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;

public class NewChatLiveStockConsultFragment extends BaseFragment implements ChatLiveStockConsultMvp.view {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_bold1)
    TextView tvBold1;
    @BindView(R.id.tv_bold2)
    TextView tvBold2;
    @BindView(R.id.tv_bold3)
    TextView tvBold3;
    @BindView(R.id.tv_bold4)
    TextView tvBold4;
    @BindView(R.id.tv_bold5)
    TextView tvBold5;
    @BindView(R.id.tv_close_bold)
    TextView tvCloseBold;
    @BindView(R.id.tv_confirm_bold)
    TextView tvConfirmBold;
    @BindView(R.id.et_code_bold)
    EditText etCodeBold;
    @BindView(R.id.et_name_bold)
    EditText etNameBold;
    @BindView(R.id.et_buy_bold)
    EditText etBuyBold;
    @BindView(R.id.et_cost_bold)
    EditText etCostBold;
    @BindView(R.id.et_question_bold)
    EditText etQuestionBold;
    @BindView(R.id.ll_consult)
    LinearLayout llConsult;
    @BindView(R.id.tv_consult)
    TextView tvConsult;
    private View mView;
    private ChatLiveStockConsultPresenter chatLiveStockConsultPresenter;
    private static StockConsultAdapter mStockConsultAdapter;
    private int mChat_id;
    private static List<StockConsult> consultList;

    private static CloudChatMessage mMessage;


    public static NewChatLiveStockConsultFragment newInstance(int chat_id) {
        NewChatLiveStockConsultFragment f = new NewChatLiveStockConsultFragment();
        Bundle b = new Bundle();
        b.putInt("mChat_id", chat_id);
        f.setArguments(b);
        return f;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_new_live_chat_stock_consult, container, false);

        try {
            // getArguments() can return null, which throws here; the catch leaves mChat_id at its
            // default 0. If the key is simply absent, the value is 1.
            mChat_id = getArguments().getInt("mChat_id", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each new view starts an empty list, so modelExchange only holds entries loaded for this
        // view.
        consultList = new ArrayList<>();
        initView(mView);

        // The presenter is created inside initView, so this call must stay after it or it hits a
        // null presenter.
        chatLiveStockConsultPresenter.getHistoryStock(mChat_id);
        return mView;
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);

        // Fake bold thickens the stroke at draw time, so no bold typeface is needed.
        tvBold1.getPaint().setFakeBoldText(true);
        tvBold2.getPaint().setFakeBoldText(true);
        tvBold3.getPaint().setFakeBoldText(true);
        tvBold4.getPaint().setFakeBoldText(true);
        tvBold5.getPaint().setFakeBoldText(true);
        tvCloseBold.getPaint().setFakeBoldText(true);
        tvConfirmBold.getPaint().setFakeBoldText(true);

        // The static field now points at this view's adapter, replacing any earlier one that
        // addList and answerList would have used.
        mStockConsultAdapter = new StockConsultAdapter(getContext());
        chatLiveStockConsultPresenter = new ChatLiveStockConsultPresenter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mStockConsultAdapter);
        recyclerView.addItemDecoration(new MyItemDecoration());

        // Buy price: a leading "." becomes "0.", and at most two decimal places are accepted
        etBuyBold.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int mStart, int mEnd,
                                               Spanned dest, int dStart, int dEnd) {
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        // If the text after the dot is already three characters (the dot plus two
                        // digits, e.g. "12.34" gives ".34") and the edit would lengthen the part
                        // after the dot, returning "" drops the typed characters. Returning null
                        // keeps them as typed.
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            int mlength = dest.toString().substring(index).length();
                            if (mlength == 3 && dStart > index && mEnd - mStart > dEnd - dStart) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });
    }

    /**
     * Appends one StockConsult per server item, then hands the whole list to the adapter. It does
     * nothing for a null or empty list or after the adapter was cleared. Price and use_hyb are
     * parsed with Double.valueOf, which throws on text that is not a number. An answer of "0"
     * means unanswered and any other value means answered.
     */
    private void modelExchange(List<StockList.StockGpData> list) {
        if (list != null && list.size() != 0 && mStockConsultAdapter != null) {
            for (int i = 0; i < list.size(); i++) {
                // The cast binds to getAdd_time() before the multiply, so seconds become
                // milliseconds in long arithmetic: 1500 gives 1,500,000.
                StockConsult mStockConsult = new StockConsult(
                        list.get(i).getStock_code(),
                        Double.valueOf(list.get(i).getStock_price()),
                        list.get(i).getSay(),
                        Double.valueOf(list.get(i).getUse_hyb()),
                        list.get(i).getMd5_key(),
                        (long) (list.get(i).getAdd_time()) * 1000,
                        list.get(i).getUsername(),
                        list.get(i).getAnswer().equals("0") ? false : true);

                consultList.add(mStockConsult);
            }
            mStockConsultAdapter.setList(consultList);
        }
    }

    /**
     * At density 2.75 the left inset is 12 × 2.75 = 33 px.
     */
    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Sizes are in dp scaled by screen density, so the gaps look the same on every screen.
            outRect.left = (int) (ScreenUtils.getScreenDensity(getContext()) * 12);
            outRect.right = (int) (ScreenUtils.getScreenDensity(getContext()) * 11);
            int pos = parent.getChildAdapterPosition(view);
            int count = parent.getAdapter().getItemCount();

            // The first item gets 6 dp above it and the last gets 6 dp below, while inner gaps are
            // 3 dp. A lone item has pos 0 == count - 1, so the first branch wins and it gets 6 top
            // and 3 bottom.
            if (pos == 0) {
                outRect.top = (int) (ScreenUtils.getScreenDensity(getContext()) * 6);
                outRect.bottom = (int) (ScreenUtils.getScreenDensity(getContext()) * 3);
            } else if (pos == count - 1) {
                outRect.top = (int) (ScreenUtils.getScreenDensity(getContext()) * 3);
                outRect.bottom = (int) (ScreenUtils.getScreenDensity(getContext()) * 6);
            } else {
                outRect.top = (int) (ScreenUtils.getScreenDensity(getContext()) * 3);
                outRect.bottom = (int) (ScreenUtils.getScreenDensity(getContext()) * 3);
            }
        }
    }

    /**
     * The code must be exactly 6 characters after trimming, and a buy price is required. An empty
     * cost is sent as "0". The fifth sendStock argument is "" here; the retry from the confirm
     * dialog in sendStockResult passes "true" instead.
     */
    private void commit() {
        String code = etCodeBold.getText().toString().trim();
        String buy = etBuyBold.getText().toString().trim();
        String consult = etQuestionBold.getText().toString().trim();
        String cost = etCostBold.getText().toString().trim();
        if (!TextUtils.isEmpty(code) && code.length() == 6) {
            if (TextUtils.isEmpty(buy)) {
                MyToast.ShowToast("请输入买入价格");
            } else {
                if (TextUtils.isEmpty(consult))
                    consult = "";
                if (TextUtils.isEmpty(cost))
                    cost = "0";
                chatLiveStockConsultPresenter.sendStock(code, buy, consult, cost, "", mChat_id);
            }
        } else {
            MyToast.ShowToast("请输入正确股票代码");
        }
    }

    /**
     * Parses a JSON chat payload into the static mMessage, stamps it with the given time in
     * milliseconds, and appends it to the adapter as an unanswered entry.
     */
    public static void addList(long timestamp, String s) {
        try {
            mMessage = new Gson().fromJson(s, new TypeToken<CloudChatMessage>() {
            }.getType());
            mMessage.setTimeFormat(timestamp);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // Price and use_hyb go through Double.valueOf, which throws if either is not a number.
        StockConsult stockConsult = new StockConsult(mMessage.getStock_code(),
                Double.valueOf(mMessage.getStock_price()),
                mMessage.getSay(),
                Double.valueOf(mMessage.getUse_hyb()),
                mMessage.getMd5_key(),
                mMessage.getTimeFormat(),
                mMessage.getU_name(), false);

        if (mStockConsultAdapter != null) {
            mStockConsultAdapter.addList(stockConsult);
        }
    }

    /**
     * Passes the key to the adapter, which looks for the matching entry. Calls that arrive with no
     * live view are ignored.
     */
    public static void answerList(String md5_key) {
        if (mStockConsultAdapter != null)
            mStockConsultAdapter.matchMd5_key(md5_key);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing and nulling the static adapter stops addList and answerList from touching a
        // view that is gone.
        if (mStockConsultAdapter != null)
            mStockConsultAdapter.clear();
        mStockConsultAdapter = null;
    }

    @OnClick({R.id.tv_consult, R.id.tv_close_bold, R.id.tv_confirm_bold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The consult button and the form take turns: opening the form hides the button, and
            // closing it shows the button again.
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

    @Override
    public void getHistoryStockResult(StockList stockList) {
        // A failed history load is ignored, so the list stays empty.
        if (stockList.isSuccess()) {
            modelExchange(stockList.getData().getGp_list());
        }
    }

    @Override
    public void sendStockResult(String code, String name, String cost, String consult, Message message) {
        if (!message.isSuccess()) {
            // Error "3000001" asks the user to confirm. OK resends the same data with "true" as
            // the fifth argument. The dialog cannot be dismissed without choosing a button.
            if (message.getError().equals("3000001")) {
                AlertDialog.Builder build = new AlertDialog.Builder(getContext());
                String mystr = message.getMessage();
                // The server text uses HTML line breaks; the dialog shows plain text, so they
                // become newlines.
                if (mystr.contains("<br>")) {
                    mystr = mystr.replace("<br>", "\n");
                }
                build.setMessage(mystr);
                build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chatLiveStockConsultPresenter.sendStock(code, name, cost, consult, "true", mChat_id);
                    }
                });
                build.setNegativeButton("取消", null);
                build.setCancelable(false);
                build.show();
            } else if (message.getError().equals("2000001")) {
                // Error "2000001" opens the login screen instead of showing the error text.
                startLogin(getContext());
            } else {
                MyToast.ShowToast(message.getMessage());
            }
        } else {
            // On success the returned data is serialized back to JSON for the presenter to
            // forward; its result arrives in sendStockToTxResult.
            MessageData mData = message.getData();
            String json = new Gson().toJson(mData, new TypeToken<MessageData>() {
            }.getType());
            chatLiveStockConsultPresenter.sendStockToTx(json);
        }
    }

    @Override
    public void sendStockToTxResult(TIMMessage timMessage, String s) {
        // The message timestamp is in seconds and becomes milliseconds here, matching history
        // entries. The form is cleared only after this echo arrives, not when the first request
        // succeeds.
        addList(timMessage.timestamp() * 1000, s);
        etCodeBold.setText("");
        etNameBold.setText("");
        etBuyBold.setText("");
        etQuestionBold.setText("");
        etCostBold.setText("");
        MyToast.ShowToast("咨询成功");
    }
}
