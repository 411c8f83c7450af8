/*
 * Shows the homework submitted for one homework id, taken from the intent extra "id" and loaded
 * through LookHomeWorkPresenter, and lets the viewer mark or unmark an entry as choice, delete it,
 * reply to it or delete its reply. Each of these four actions takes a task or reply id plus a list
 * position, saves that row in its own field and calls the presenter. The matching result callback
 * then edits the saved row in place and refreshes the adapter instead of reloading. It also sends
 * a JSON copy of the result to the IM group, and a successful send is followed by an
 * "UPDATE_HOMEWORK" broadcast. onError and onComplete switch the screen among the loading, error,
 * empty and list views.
 */
package nom.amixuse.huiying.activity.club;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.mvp.club.LookHomeWorkMvp;
import nom.amixuse.huiying.presenter.club.LookHomeWorkPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.club.LookHomeWorkAdapter;
import nom.amixuse.huiying.model.club.AddChoice;
import nom.amixuse.huiying.model.club.AddChoiceData;
import nom.amixuse.huiying.model.club.DeleteData;
import nom.amixuse.huiying.model.club.DeleteHomeWork;
import nom.amixuse.huiying.model.club.LooHomeWorkInfo;
import nom.amixuse.huiying.model.club.ReplyData;
import nom.amixuse.huiying.model.club.ReplyList;
import nom.amixuse.huiying.model.club.ReplyTask;

/**
 * 查看作业列表的页面
 */

public class LookHomeWorkActivity extends BaseActivity implements OnRefreshListener, LookHomeWorkMvp.View {
    private static String TAG = LookHomeWorkActivity.class.getSimpleName();
    @BindView(R.id.loadingView)
    LinearLayout loadingView;
    @BindView(R.id.errorView)
    LinearLayout errorView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView textviewBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.function)
    FrameLayout function;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_base_title_orange_theme)
    RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.rv_homework)
    RecyclerView rvHomework;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_not_goods1)
    TextView tvNotGoods1;
    @BindView(R.id.tv_not_goods2)
    TextView tvNotGoods2;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    private LookHomeWorkPresenter presenter;
    private LookHomeWorkAdapter adapter;
    /**
     * Read from the intent in initViews and reused by every getData call: the first load, the
     * error-view retry and pull-to-refresh; null if the extra was absent.
     */
    private String homeWorkId;
    /**
     * Null until setData receives a non-null list and replaced on every later one; the action
     * methods index into it by position, so they need a loaded list.
     */
    private List<LooHomeWorkInfo> workList;
    /**
     * Index of the row that the latest request acts on. Each result callback updates the row
     * recorded for its own action type below.
     */
    private int clickedPosition;
    /**
     * Each is set just before its matching presenter call and read only by that action's result
     * callback; null until that action has run once.
     */
    private LooHomeWorkInfo choiceRow;
    private LooHomeWorkInfo deleteRow;
    private LooHomeWorkInfo replyRow;
    private LooHomeWorkInfo deleteReplyRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_work);
        ButterKnife.bind(this);
        initViews();
    }
    private void initViews() {

        refresh.setEnableLoadMore(false);//禁用上拉加载
        refresh.setOnRefreshListener(this);//下拉刷新监听
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvHomework.setLayoutManager(layoutManager);
        rvHomework.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // getChildAdapterPosition gives -1 for a view with no adapter position, which the
                // position >= 0 check skips; position 0 is skipped so the first row sits flush at
                // the top.
                int position = parent.getChildAdapterPosition(view);
                //除第一项外，每项顶部留出间隔
                if (workList != null && position < workList.size() && position >= 0 && position!=0) {
                    // 10 dp in pixels: 2.75 gives 27 px, and 3.0 gives 30 px.
                    int dividerHeight = (int) (ScreenUtils.getScreenDensity(LookHomeWorkActivity.this) * 10);
                    outRect.top = dividerHeight;//top边距为divider高度
                }
            }
        });
        adapter = new LookHomeWorkAdapter(this);
        rvHomework.setAdapter(adapter);

        tvNotGoods1.setText("空空如也...");
        tvNotGoods2.setVisibility(View.GONE);
        //访问网络，获取列表数据
        homeWorkId = getIntent().getStringExtra("id");
        presenter = new LookHomeWorkPresenter(this);
        // The list arrives through setData, followed by onComplete on success or onError on
        // failure.
        presenter.getData(homeWorkId);
    }

    @OnClick({R.id.back, R.id.errorView})
    public void onViewClicked(View view) {
        // Tapping the error view hides it, shows the loading view and requests the same list
        // again.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.errorView:
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                presenter.getData(homeWorkId);
                break;

        }
    }

    /**
     * 回复作业
     *
     * @param task_id 作业id
     * @param content 回复内容
     */
    public void submitReply(String task_id, String content, int position) {
        // If no view has focus while the input service exists, requireNonNull throws
        // NullPointerException before the reply is sent.
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(Objects.requireNonNull(view).getWindowToken(), 0);
        }
        // This is stored before the request so that replyOk can find the row.
        replyRow = workList.get(position);
        clickedPosition = position;
        // The result comes back through replyOk.
        presenter.reply(task_id, content);
    }

    /**
     * 删除学员提交的作业前弹出确认框
     *
     * @param task_id  该作业的id
     * @param position 当前位置
     */
    public void showDeleteConfirmDialog(final String task_id, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认删除提醒");
        builder.setMessage("您确定要删除该学员提交的作业吗？");
        // The row is saved only when the user confirms, so cancelling leaves deleteRow and the
        // list untouched.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteRow = workList.get(position);
                clickedPosition = position;
                presenter.delete(task_id);
            }
        });
        // A null listener just closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 请求加精或取消加精
     *
     * @param task_id  作业id
     * @param position 当前位置
     */
    public void requestAddChoice(String task_id, int position) {
        // Logs the task id at error level on every request.
        Log.e(LookHomeWorkActivity.TAG, task_id);
        choiceRow = workList.get(position);
        clickedPosition = position;
        presenter.addChoice(task_id);
    }


    /**
     * 请求删除回复
     *
     * @param task_reply_id 回复的id
     * @param position      当前位置
     */
    public void requestDeleteReply(String task_reply_id, int position) {
        deleteReplyRow = workList.get(position);
        clickedPosition = position;
        presenter.deleteReply(task_reply_id);
    }

    /**
     * 加精和取消加精的结果
     *
     * @param result 0 取消加精成功, 1 加精成功, 3 加精失败
     */
    @Override
    public void addChoiceOk(AddChoice addChoice, int result) {
        // Only the codes 0, 1 and 3 are handled; any other value does nothing. Both success codes
        // send an IM message of type 1, so listeners receive AddChoiceData for marking and for
        // unmarking alike.
        switch (result) {
            case 1:
                showToastMessage("加精成功");
                // The flag is changed locally on the saved row, so the list shows the new state
                // without a network reload.
                choiceRow.setIschoice(1);
                adapter.notifyDataSetChanged();
                sendImMessage(addChoice.getData(), 1);
                break;
            case 0:
                showToastMessage("取消加精成功");
                choiceRow.setIschoice(0);
                adapter.notifyDataSetChanged();
                sendImMessage(addChoice.getData(), 1);

                break;
            case 3:
                showToastMessage("加精失败");
                break;
        }
    }

    /**
     * 回复作业的结果
     */
    @Override
    public void replyOk(ReplyData replyData) {
        if (replyData == null) {
            showToastMessage("发送失败");
        } else {
            // Builds a one-entry reply list from the response, mapping send_time to add_time and
            // u_id to user_id. setReplyInfo then replaces whatever replies the row had with just
            // this one.
            List<ReplyList> replyLists = new ArrayList<>();
            ReplyList replyList = new ReplyList();
            replyList.setClub_task_id(replyData.getClub_task_id());
            replyList.setTask_reply_id(replyData.getTask_reply_id());
            replyList.setContent(replyData.getContent());
            replyList.setAdd_time(replyData.getSend_time());
            replyList.setUser_id(replyData.getU_id());
            replyLists.add(replyList);
            replyRow.setReplyInfo(replyLists);
            adapter.notifyDataSetChanged();
            // Type 3 serializes the reply with the ReplyData type.
            sendImMessage(replyData, 3);
        }
    }

    /**
     * 删除回复的结果
     *
     * @param result 1，删除成功；其他，删除失败
     */
    @Override
    public void deleteReplyOk(int result, ReplyTask replyTask) {
        if (result == 1) {
            // Setting null clears every reply on the row, not just the one deleted.
            deleteReplyRow.setReplyInfo(null);
            adapter.notifyDataSetChanged();
            // Type 4 uses the same ReplyData type as a new reply.
            sendImMessage(replyTask.getData(), 4);
        } else {
            showToastMessage("删除回复失败");
        }
    }

    /**
     * 删除作业
     *
     * @param result 1，删除成功；其他，删除失败
     */
    @Override
    public void deleteOk(int result, DeleteHomeWork deleteHomeWork) {
        if (result == 1) {
            // This removes the row recorded when the delete was confirmed.
            workList.remove(deleteRow);
            adapter.notifyDataSetChanged();
            // Removing the last row switches straight to the empty view without a reload.
            if (workList.size() == 0) {
                refresh.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            sendImMessage(deleteHomeWork.getData(), 2);
        } else {
            showToastMessage("删除作业失败");
        }
    }

    /**
     * 作业列表返回，为空时显示错误页
     */
    @Override
    public void setData(List<LooHomeWorkInfo> workList, int lecture, int total) {
        // A null list counts as a failed load. A non-null list, even an empty one, is stored, and
        // onComplete then decides whether to show the empty view.
        if (workList == null) onError();
        else {
            this.workList = workList;
            adapter.setInfoList(workList);
            adapter.setIs_lecture(lecture);
        }
    }

    @Override
    public void onError() {
        // The null checks skip the view updates once the bound views have been cleared.
        if (refresh != null && loadingView != null && errorView != null) {
            // Passing false ends the pull-to-refresh animation as a failed refresh.
            refresh.finishRefresh(false);
            loadingView.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        if (refresh != null && loadingView != null && errorView != null) {
            refresh.finishRefresh(true);
            loadingView.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        // This check sits outside the null guard. An empty list, or one never loaded, hides the
        // list just shown and displays the empty view.
        if (workList == null || workList.size() == 0) {
            refresh.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public String getHomeWorkId() {
        // Returns the id read from the intent, null if the extra was missing.
        return homeWorkId;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the whole list without showing the loading view.
        presenter.getData(homeWorkId);
    }

    /**
     * 发IM消息，成功后广播作业更新
     *
     * @param type 1 加精，2 删除作业，3 回复，4 删除回复
     */
    private void sendImMessage(final Object object, int type) {
        // The type picks the Gson TypeToken: 1 gives AddChoiceData, 2 gives DeleteData, and 3 or 4
        // give ReplyData. Any other type leaves json null.
        String json = null;
        switch (type) {
            case 1:
                MyLog.e(TAG, "sendIM，AddChoiceData");
                json = new Gson().toJson(object, new com.google.gson.reflect.TypeToken<AddChoiceData>() {
                }.getType());
                break;
            case 2:
                MyLog.e(TAG, "sendIM，DeleteData");
                json = new Gson().toJson(object, new com.google.gson.reflect.TypeToken<DeleteData>() {
                }.getType());
                break;
            case 3:
            case 4:
                MyLog.e(TAG, "sendIM，ReplyData");
                json = new Gson().toJson(object, new com.google.gson.reflect.TypeToken<ReplyData>() {
                }.getType());
                break;
        }
        // json is assigned in several branches, so it is not effectively final; the anonymous
        // callback can only capture this final copy.
        final String sendJson = json;
        //发送信息
        IMManger.sendMessagetoGroup(json, IMManger.roomId, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "发送失败 " + code + "  " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                Log.e(TAG, "成功");
                // The broadcast action "UPDATE_HOMEWORK" carries the same JSON under "data", and
                // it is sent only after the IM send succeeds.
                Intent intent = new Intent("UPDATE_HOMEWORK");
                intent.putExtra("data", sendJson);
                sendBroadcast(intent);
            }
        });

    }
}
