/*
 * Lists system messages under a title taken from the "title" intent extra. A loading dialog is
 * created in onCreate, and the request starts 250ms later through a Handler on the main thread.
 * The response fills SystemAdapter. An empty list or an unsuccessful response shows the no-message
 * view. Both onError and onComplete close the dialog.
 */
package nom.amixuse.huiying.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.SystemAdapter;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.model.Systems;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

//系统消息列表
public class MessageListActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mNotMessage;
    private RecyclerView mRecyclerView;
    private SystemAdapter mSystemAdapter;
    private Dialog mWeiboDialog;
    private Disposable mDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_messagelist);
        mRecyclerView = findViewById(R.id.recyclerView);
        mNotMessage = findViewById(R.id.ll_not_message);
        findViewById(R.id.back).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        Intent intent = getIntent();
        title.setText(intent.getStringExtra("title"));

        mSystemAdapter = new SystemAdapter(this);
        mRecyclerView.setAdapter(mSystemAdapter);

        // The dialog comes from WeiboDialogUtils, and only the observer's onError and onComplete
        // close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(MessageListActivity.this, getString(R.string.loadingTips));
        // A new Handler created in onCreate posts to the main thread, so getdata runs there after
        // a 250ms delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getdata();
            }
        }, 250);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Null if destruction happens before the delayed request has subscribed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void getdata() {
        Observer<Systems> observer = new Observer<Systems>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;

            }

            @Override
            public void onNext(Systems systems) {
                // An empty list or an unsuccessful response shows the no-message view. An
                // unsuccessful response does not change the adapter's data.
                if (systems.isSuccess()) {
                    List<Systems.DataList> list = systems.getData().getList();
                    mSystemAdapter.setData(list);
                    if (list.size() == 0) {
                        mNotMessage.setVisibility(View.VISIBLE);
                    } else {
                        mNotMessage.setVisibility(View.GONE);
                    }
                } else {
                    mNotMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpException) {
                    // toast提示
                    MyToast.ShowToast("服务器异常，请稍后重试");
                } else {
                    // toast提示
                    MyToast.ShowToast("网络异常，请检查网络");
                }
                // Both terminal callbacks close the loading dialog; onNext never closes it.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }

            @Override
            public void onComplete() {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }
        };
        // Makes a single attempt with no retry.
        MainApi.createApi().getPushNotice()
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(observer);

    }
}
