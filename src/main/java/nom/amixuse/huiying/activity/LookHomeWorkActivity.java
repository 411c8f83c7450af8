/*
 * Shows a list of submitted homework, loaded through LookHomeWorkPresenter for the id in the
 * launching intent. The adapter can trigger four actions per row: marking as featured, deleting
 * the homework, replying and deleting a reply. Each action method records the affected row object
 * before calling the presenter. The matching callback (addChoiceOk, deleteOk, replyOk,
 * deleteReplyOk) then changes that stored row, refreshes the adapter and calls sendIM. sendIM
 * serializes the result to JSON, sends it as a group message through IMManger, and on success
 * broadcasts it with the action UPDATE_HOMEWORK.
 */
package nom.amixuse.huiying.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.club.LookHomeWorkAdapter;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.club.AddChoice;
import nom.amixuse.huiying.model.club.AddChoiceData;
import nom.amixuse.huiying.model.club.DeleteData;
import nom.amixuse.huiying.model.club.DeleteHomeWork;
import nom.amixuse.huiying.model.club.LooHomeWorkInfo;
import nom.amixuse.huiying.model.club.ReplyData;
import nom.amixuse.huiying.model.club.ReplyList;
import nom.amixuse.huiying.model.club.ReplyTask;
import nom.amixuse.huiying.mvp.club.LookHomeWorkMvp;
import nom.amixuse.huiying.presenter.club.LookHomeWorkPresenter;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;

public class LookHomeWorkActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, LookHomeWorkMvp.View {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvHomeWork;
    private LookHomeWorkAdapter mWorkAdapter;
    private LinearLayout mLoadingView;
    private LinearLayout mErrorView;
    private LookHomeWorkPresenter mPresenter;
    /**
     * Rows from the latest setData; null until the first successful load, which the item
     * decoration and onComplete check for.
     */
    private List<LooHomeWorkInfo> infoList;
    private String mId;
    private int is_lecture;
    private int is_allow;
    /**
     * Index of the row the latest presenter call targets. Each callback updates the row recorded
     * for its own action type below.
     */
    private int mCurrentPosition;
    /**
     * Row objects rather than indexes are kept, one per action type, so a callback still updates
     * the right row if an action of a different type was started meanwhile.
     */
    private LooHomeWorkInfo mChoiceRow;
    private LooHomeWorkInfo mDeleteRow;
    private LooHomeWorkInfo mReplyRow;
    private LooHomeWorkInfo mDeleteReplyRow;
    private LinearLayout mEmptyView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_work);
        initView();
    }

    public String getId() {
        return mId;
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refresh);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRvHomeWork = findViewById(R.id.rv_homework);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHomeWork.setLayoutManager(manager);
        //设置间隔
        mRvHomeWork.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int ItemPosition = parent.getChildAdapterPosition(view);

                if (infoList == null) {
                    return;
                }

                if (ItemPosition >= infoList.size()) {
                    return;
                }
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view not bound to an
                // adapter position, for example while a removed row animates out; such views get
                // no gap.
                if (ItemPosition < 0) {
                    return;
                }
                if (ItemPosition != 0) {
                    // 10 dp in pixels, e.g. density 2.75 gives 27 px. Every row except the first
                    // gets this top gap.
                    outRect.top = (int) (ScreenUtils.getScreenDensity(LookHomeWorkActivity.this) * 10);
                }
            }
        });
        mWorkAdapter = new LookHomeWorkAdapter(this);
        mRvHomeWork.setAdapter(mWorkAdapter);
        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = findViewById(R.id.errorView);
        mErrorView.setOnClickListener(this);
        mEmptyView = findViewById(R.id.emptyView);
        TextView mEmptyText = findViewById(R.id.tv_content);
        mEmptyText.setText("空空如也...");
        mId = getIntent().getStringExtra("id");
        mPresenter = new LookHomeWorkPresenter(this);
        mPresenter.getData(mId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.errorView) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            mPresenter.getData(mId);
        } else {
            finish();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getData(mId);
    }

    @Override
    public void setData(List<LooHomeWorkInfo> info, int is_lecture, int class_num) {
        // A null list is treated as a failed load and shows the error view; an empty list is
        // stored and later turned into the empty view by onComplete.
        if (info == null) {
            onError();
            return;
        }
        this.is_lecture = is_lecture;
        infoList = info;
        mWorkAdapter.setInfoList(infoList);
        mWorkAdapter.setIs_lecture(is_lecture);
    }

    @Override
    public void addChoiceOk(AddChoice addChoice, int code) {
        // Code 1 means featured and 0 means unfeatured, and both send IM type 1; code 3 only shows
        // a failure toast, and any other code is ignored.
        switch (code) {
            case 1:
                MyToast.ShowToast("加精成功");
                mChoiceRow.setIschoice(1);
                mWorkAdapter.notifyDataSetChanged();
                sendIM(addChoice.getData(), 1);
                break;
            case 0:
                MyToast.ShowToast("取消加精成功");
                mChoiceRow.setIschoice(0);
                mWorkAdapter.notifyDataSetChanged();
                sendIM(addChoice.getData(), 1);
                break;
            case 3:
                MyToast.ShowToast("加精失败");
                break;
        }
    }

    @Override
    public void deleteOk(int code, DeleteHomeWork deleteHomeWork) {
        if (code == 1) {
            // remove(Object) drops the stored row by equality rather than by position, so it does
            // not depend on how indexes shifted after earlier deletions.
            infoList.remove(mDeleteRow);
            mWorkAdapter.notifyDataSetChanged();
            // Removing the last row hides the list and shows the empty view, the same state
            // onComplete gives an empty load.
            if (infoList.size() == 0) {
                mRefreshLayout.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            //删除成功
            sendIM(deleteHomeWork.getData(), 2);
        } else {
            MyToast.ShowToast("删除作业失败");
        }
    }

    @Override
    public void replyOk(ReplyData replyData) {
        if (replyData == null) {
            MyToast.ShowToast("发送失败");
            return;
        }
        // The new reply is wrapped in a one-element list and set on the row, replacing whatever
        // replies the row held; its send time becomes the reply's add time.
        List<ReplyList> list = new ArrayList<>();
        ReplyList reply = new ReplyList();
        reply.setClub_task_id(replyData.getClub_task_id());
        reply.setTask_reply_id(replyData.getTask_reply_id());
        reply.setContent(replyData.getContent());
        reply.setAdd_time(replyData.getSend_time());
        reply.setUser_id(replyData.getU_id());
        list.add(reply);
        mReplyRow.setReplyInfo(list);
        mWorkAdapter.notifyDataSetChanged();
        //发送到腾讯服务器
        sendIM(replyData, 3);
    }

    @Override
    public void deleteReplyOk(int code, ReplyTask deleteReply) {
        if (code == 1) {
            // Clears the row's reply info entirely rather than removing a single reply by id.
            mDeleteReplyRow.setReplyInfo(null);
            mWorkAdapter.notifyDataSetChanged();
            sendIM(deleteReply.getData(), 4);

        } else {
            MyToast.ShowToast("删除回复失败");
        }
    }

    @Override
    public void onError() {
        // Hides the loading and list views and ends any refresh as failed, leaving only the
        // tap-to-retry error view.
        if (mRefreshLayout != null && mLoadingView != null && mErrorView != null) {
            mRefreshLayout.finishRefresh(false);
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        if (mRefreshLayout != null && mLoadingView != null && mErrorView != null) {
            mRefreshLayout.finishRefresh(true);
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.GONE);
        }
        // After a successful load, a null or empty list swaps the list for the empty view.
        if (infoList == null || infoList.size() == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    //加精
    public void addChoice(String id, int currentPosition) {
        Log.e("nncananxz", id);
        // The result arrives later in addChoiceOk, which reads mChoiceRow, so the row must be
        // stored before the request is sent.
        mCurrentPosition = currentPosition;
        mChoiceRow = infoList.get(currentPosition);
        mPresenter.addChoice(id);

    }

    //删除
    public void deleteHomeWork(String id, int position) {
        // The row is captured and the request sent only when the user confirms; the neutral button
        // with a null listener just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认删除提醒");
        builder.setMessage("您确定要删除该学员提交的作业吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCurrentPosition = position;
                mDeleteRow = infoList.get(position);
                mPresenter.delete(id);
            }
        });
        builder.setNeutralButton("取消", null);
        builder.show();
    }

    //回复
    public void replyTask(String taskId, String content, int position) {
        // The focused view supplies the window token used to hide the soft keyboard before the
        // reply is sent.
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
        mCurrentPosition = position;
        mReplyRow = infoList.get(position);
        mPresenter.reply(taskId, content);

    }

    //删除回复
    public void deleteReply(String replyId, int position) {
        mCurrentPosition = position;
        mDeleteReplyRow = infoList.get(position);
        mPresenter.deleteReply(replyId);
    }

    private void sendIM(Object o, int type) {
        String json;
        // type picks the declared Gson type: 1 featured change, 2 homework delete, 3 reply, 4
        // reply delete. Types 3 and 4 both serialize as ReplyData, and any other type leaves json
        // null.
        switch (type) {
            case 1:
                json = new Gson().toJson(o, new TypeToken<AddChoiceData>() {
                }.getType());
                break;
            case 2:
                json = new Gson().toJson(o, new TypeToken<DeleteData>() {
                }.getType());
                break;
            case 3:
                json = new Gson().toJson(o, new TypeToken<ReplyData>() {
                }.getType());
                break;
            case 4:
                json = new Gson().toJson(o, new TypeToken<ReplyData>() {
                }.getType());
                break;
            default:
                json = null;
        }
        // json is assigned in several branches, so it is not effectively final. This copy lets the
        // anonymous callback read it.
        String finalJson = json;
        // Sends json to the group named by IMManger.roomId; only on success is it broadcast with
        // action UPDATE_HOMEWORK under the extra "data", while a failure is only logged.
        IMManger.sendMessagetoGroup(json, IMManger.roomId, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("hahhlllsss", "发送失败 " + code + "  " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                Log.e("hahhlllsss", "成功");
                Intent intent = new Intent("UPDATE_HOMEWORK");
                intent.putExtra("data", finalJson);
                sendBroadcast(intent);
            }
        });
    }
}
