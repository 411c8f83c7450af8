/*
 * Shows a club's notices in a list. They are fetched once, on creation, from the API for the
 * chatId intent extra, and failures are reported as toasts.
 */
package nom.amixuse.huiying.activity.club;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.HuifuNoticeAdapter;
import nom.amixuse.huiying.networks.MainApi;

/**
 * 俱乐部公告: the notices of the club "chatId" (a club notice push opens it).
 */
public class HuifuNoticeActivity extends BaseActivity {
    /**
     * Set on the list before any data arrives, so the list stays empty until a successful reply
     * fills it.
     */
    public HuifuNoticeAdapter adapter = new HuifuNoticeAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huifu_notice);
        ((TextView) findViewById(R.id.title)).setText("俱乐部公告");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // A missing chatId extra yields 0, which is still sent. The request runs on the IO
        // scheduler, and its result is handled on the main thread, where the adapter and toast
        // calls run.
        MainApi.createApi().getClubNotice(getIntent().getIntExtra("chatId", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    // An unsuccessful reply shows the server's message instead of data; a
                    // transport error shows a fixed network message.
                    if (reply.isSuccess()) {
                        adapter.setData(reply.getData());
                    } else {
                        showToastMessage(reply.getMessage());
                    }
                }, e -> showToastMessage("网络异常，请检查网络"));
    }
}
