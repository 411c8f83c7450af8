/*
 * Shows one message's title, time and content. The message is fetched by the id passed in the
 * "messageId" extra. The time arrives as seconds, is converted to milliseconds and formatted as
 * "yyyy-MM-dd HH:mm" in the device's default time zone. The Disposable from the request is
 * disposed in onDestroy.
 */
package nom.amixuse.huiying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Systems;
import nom.amixuse.huiying.model.SystemsData;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

public class MessageDataActivity extends BaseActivity implements View.OnClickListener {
    private TextView mMessage_title;
    private TextView mMessage_time;
    private SimpleDateFormat mSimpleDateFormat;
    private TextView mMessage_content;
    private Disposable mDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_data);
        findViewById(R.id.back).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        title.setText("消息详情");
        Intent intent = getIntent();
        String messageId = intent.getStringExtra("messageId");

        mMessage_title = findViewById(R.id.message_title);
        mMessage_time = findViewById(R.id.message_time);
        mMessage_content = findViewById(R.id.message_content);
        // Uses the default locale and time zone, so the same timestamp can display differently on
        // different devices.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        getdata(messageId);


    }

    /**
     * Makes a single request with no retry and fills the three text views on success.
     */
    private void getdata(String messageId) {

        Observer<SystemsData> observer = new Observer<SystemsData>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(SystemsData systemsData) {

                if (systemsData.isSuccess()) {
                    Systems.DataList message = systemsData.getData();

                    long add_time = message.getAdd_time();
                    // add_time is in seconds; multiplying this long by 1000 gives the milliseconds
                    // that Date expects.
                    Date date = new Date(add_time * 1000);
                    mMessage_time.setText(mSimpleDateFormat.format(date));
                    mMessage_title.setText(message.getTitle());
                    mMessage_content.setText(message.getContent());


                }

            }


            @Override
            public void onError(Throwable e) {
                // On failure, only a toast appears and the fields stay blank.
                MyToast.ShowToast("加载失败");
            }

            @Override
            public void onComplete() {

            }
        };
        MainApi.createApi().getPushNoticeOne(messageId)
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(observer);


    }

    @Override
    protected void onDestroy() {
        // Null if the request never subscribed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
