/*
 * Shows one lecturer's profile. The "id" extra is fetched from getLecturerDetails a quarter second
 * after creation, behind a loading dialog. A successful reply fills in the name, job and avatar,
 * and only then attaches the two-page adapter. The first page is built from the reply's content,
 * and the second page depends on the id alone. The tab strip is bound to the pager in initView and
 * takes its labels from the adapter's page titles.
 */
package nom.amixuse.huiying.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.fragment.homefragment.AchievementFragment;
import nom.amixuse.huiying.fragment.homefragment.TeacherCourseFragment;
import nom.amixuse.huiying.model.IndexDataLecturer;
import nom.amixuse.huiying.model.TeacherData;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class TeacherIntroductionActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivTeacher;
    TabLayout tab = null;
    TextView teacherName;
    TextView teacherProsission;
    /**
     * Stays null until a successful reply arrives. The first page's fragment depends on it.
     */
    private IndexDataLecturer mList;
    ViewPager viewPager;
    private String mId;
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_introduction);
        initView();
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loadingTips));
        // The fetch is posted 250 ms later on the main thread's handler rather than run inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getdata();
            }
        }, 250);
    }

    private void getdata() {
        MainApi.createApi()
                .getLecturerDetails(mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TeacherData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull TeacherData teacherData) {
                        if (teacherData.isSuccess()) {
                            mList = teacherData.getData().getList();
                            // Setting the adapter here rather than in initView means getItem for
                            // page 0 runs only after mList is assigned.
                            viewPager.setAdapter(mAdapter);
                            teacherName.setText(mList.getName());
                            teacherProsission.setText(mList.getJob());
                            ImageUtils.setIconImageView(TeacherIntroductionActivity.this, mList.getThumb(), ivTeacher);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // The dialog is closed on both error and completion, since a stream ends
                        // with exactly one of them.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }

                    @Override
                    public void onComplete() {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
    }

    private void initView() {
        ivTeacher = findViewById(R.id.ivteacher);
        mId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.title)).setText("讲师详情");
        findViewById(R.id.back).setOnClickListener(this);
        tab = (TabLayout) findViewById(R.id.tab);
        teacherName = findViewById(R.id.teacherName);
        teacherProsission = findViewById(R.id.teacherProsission);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // This is called before any adapter exists. TabLayout picks up the titles once setAdapter
        // is later called on the pager.
        tab.setupWithViewPager(viewPager);
        // There are only two pages, so a limit of 2 keeps both fragments alive once they are
        // created.
        viewPager.setOffscreenPageLimit(2);

    }

    private FragmentStatePagerAdapter mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        // Caches each page's fragment by position, so getItem returns the same instance on later
        // calls instead of building a new one.
        SparseArray<BaseFragment> framents = new SparseArray<>(2);

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = framents.get(position);
            if (fragment == null) {
                switch (position) {
                    case 0:
                        // Page 0 is built only once mList is set, using the lecturer's content
                        // text.
                        if (mList != null) {
                            fragment = AchievementFragment.getInstance(mList.getContent());
                        }
                        break;
                    case 1:
                        fragment = TeacherCourseFragment.getInstance(mId);
                        break;
                }
                framents.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions other than 0 and 1 give a null title, and getCount keeps them out of
            // range.
            String title = null;
            switch (position) {
                case 0:
                    title = "讲师介绍";
                    break;
                case 1:
                    title = "相关课程";
                    break;
            }
            return title;
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
