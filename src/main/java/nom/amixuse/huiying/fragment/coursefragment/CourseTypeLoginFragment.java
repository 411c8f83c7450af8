/*
 * Shows the user's membership header on the course page: an avatar, a title line and a button
 * labelled 开通 or 续费. Each onStart requests member data through MainApi, with retries, on an IO
 * thread and delivers the result on the main thread. A successful reply fills the header through
 * setUserInfo, an unsuccessful one resets it to the login prompt, and an error falls back to the
 * member object cached under "My/mymember". onStop disposes the pending request. Button clicks
 * branch on the stored reply, the button text and the service name chosen by setUserInfo.
 */
package nom.amixuse.huiying.fragment.coursefragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.SearchActivity;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.view.CircleImageView;

public class CourseTypeLoginFragment extends BaseFragment implements View.OnClickListener {
    public static final String TYPE = "CourseTypeLoginFragment";
    /**
     * The shared instance handed out by getInstance and cleared in onDestroy.
     */
    private static CourseTypeLoginFragment mFragment;
    private CircleImageView mUserIcon;//头像
    private TextView mTitle;
    private Button openVip;
    private String token;
    private ACache mCache;
    /**
     * Member data from the latest successful reply or from the cache. While it is null, onClick
     * starts neither upgrade path.
     */
    private MyVip.VipDataMember mData;
    /**
     * The whole latest reply, kept whether it succeeded or not, so onClick can check its error
     * code.
     */
    private MyVip myVip1;
    /**
     * Set to "vip" or "plus" only for VIP and PLUS members, and sent as service_name when
     * renewing.
     */
    private String mServiceName;
    /**
     * Handle of the in-flight member request, assigned in onSubscribe and disposed in onStop.
     */
    private Disposable mDisposable;

    /**
     * Reuses the stored instance when there is one, but replaces its arguments on every call with
     * the current token from MainApplication.
     */
    public static CourseTypeLoginFragment getInstance() {
        if (mFragment == null) {
            mFragment = new CourseTypeLoginFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("token", MainApplication.getToken());
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater lf, ViewGroup container, Bundle savedInstanceState) {
        View view = lf.inflate(R.layout.fragment_course_type_login, container, false);
        view.findViewById(R.id.login).setOnClickListener(this);//登录
        view.findViewById(R.id.iv_sousuo).setOnClickListener(this);//搜索
        mTitle = (TextView) view.findViewById(R.id.title);//标题
        mUserIcon = view.findViewById(R.id.ic_login);//用户头像
        openVip = (Button) view.findViewById(R.id.openVIP);
        openVip.setOnClickListener(this);
        // If the fragment has no arguments, the exception is caught and token stays null.
        try {
            token = getArguments().getString("token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mCache = ACache.get(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login://登录
                // Only a blank token starts login; when the user is already logged in, this button
                // does nothing.
                if (TextUtils.isEmpty(MainApplication.getToken())) {
                    //如果还没登录（就是还没获取到Token）,就跳转到登录界面
                    startLogin(getContext());
                }
                break;
            case R.id.openVIP://vip
                // If the last reply carries the error "2000001", login starts before any upgrade
                // branch is checked.
                if (myVip1 != null && !TextUtils.isEmpty(myVip1.getError())
                        && myVip1.getError().equals("2000001")) {
                    startLogin(getContext());
                } else if (openVip.getText().toString().equals("开通")) {
                    Intent intent = new Intent(getContext(), StudentUpgradeActivity.class);
                    if (mData != null) {
                        intent.putExtra("service_name", "2");
                        startActivity(intent);
                    }
                } else if (openVip.getText().toString().equals("续费")) {
                    if (mData != null) {
                        Intent intent = new Intent(getContext(), StudentUpgradeActivity.class);
                        // When the button reads 续费, setUserInfo has already set mServiceName to
                        // "vip" or "plus".
                        intent.putExtra("service_name", mServiceName);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_sousuo://搜索
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // Fetching in onStart refreshes the header each time the fragment starts again, and pairs
        // with the disposal in onStop.
        super.onStart();
        //获取VIP会员数据
        getUserData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing cancels an unfinished request so its callbacks stop after the fragment stops.
        // Clearing the field keeps an old handle from being disposed again.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 用户数据
     */
    private void getUserData() {
        // retry(2) resubscribes up to two more times, so onError runs only after three failed
        // attempts.
        MainApi.createApi().mymember()
                .retry(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyVip>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull MyVip vip) {
                        if (vip.isSuccess()) {
                            mData = vip.getData().getMember();
                            setUserInfo(mData);
                        } else {
                            mTitle.setText("登录/注册");
                            mUserIcon.setImageResource(R.drawable.head_vip);
                            openVip.setText("开通");
                        }
                        // Stored after the branch so onClick always sees the newest reply,
                        // including its error code.
                        myVip1 = vip;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // If nothing is cached, the cast yields null and setUserInfo returns
                        // without changing the header.
                        mData = (MyVip.VipDataMember) mCache.getAsObject("My/mymember");
                        setUserInfo(mData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setUserInfo(MyVip.VipDataMember d) {
        // Null data leaves the header exactly as it was.
        if (d == null) {
            return;
        }
        ImageUtils.setIconImageView(getContext(), d.getHead_img(), mUserIcon);
        // Only these four service names change the header; any other name leaves it as it was. For
        // example, a VIP member with end time T gets the title "VIP学员T后到期" and the 续费 button.
        if (d.getService_name().equals("注册会员")) {//注册会员------------------------------
            openVip.setText("开通");
            mTitle.setText("VIP月卡仅需98元");
            mTitle.setTextColor(Color.parseColor("#FC8952"));
        } else if (d.getService_name().equals("普通学员")) {//普通学员-----------------------
            openVip.setText("开通");
            mTitle.setText("VIP月卡仅需98元");
            mTitle.setTextColor(Color.parseColor("#FC8952"));
        } else if (d.getService_name().equals("VIP学员")) {//VIP学员-------------------------
            openVip.setText("续费");
            mServiceName = "vip";
            mTitle.setText("VIP学员" + d.getVip_end_time() + "后到期");
            mTitle.setTextColor(Color.parseColor("#FC8952"));
        } else if (d.getService_name().equals("PLUS学员")) {//PLUS学员---------------------
            mServiceName = "plus";
            openVip.setText("续费");
            mTitle.setText("PLUS学员" + d.getVip_end_time() + "后到期");
            mTitle.setTextColor(Color.parseColor("#FC8952"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only if it is this one, so a newer instance made by
        // getInstance is not dropped.
        if (mFragment == this) {
            mFragment = null;
        }
    }
}
