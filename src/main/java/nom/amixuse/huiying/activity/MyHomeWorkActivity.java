/*
 * Shows a single-page ViewPager holding one RecyclerViewFragment, built with a fixed type argument
 * and the chat id from the launching intent. newInstance puts the chat id in the "chatId" extra
 * and starts the activity. onCreate inflates the layout, and initView reads that extra, sets the
 * title and back button, and attaches the pager adapter. The adapter's getItem stores each
 * fragment it creates in myHomeWorkFragment.
 */
package nom.amixuse.huiying.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.RecyclerViewFragment;

/**
 * 我的作业
 */
public class MyHomeWorkActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private int mChatId;
    private RecyclerViewFragment myHomeWorkFragment;

    public static void newInstance(Context context, int chatId) {
        Intent intent = new Intent(context, MyHomeWorkActivity.class);
        intent.putExtra("chatId", chatId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_homework);
        initView();
    }

    private void initView() {
        // Falls back to 5 when the intent has no "chatId" extra, for example when the activity is
        // started without newInstance.
        mChatId = getIntent().getIntExtra("chatId", 5);
        TextView title = findViewById(R.id.title);
        title.setText("我的作业");
        findViewById(R.id.back).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new MyHomeWorkPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Pager adapter with exactly one page; any position other than 0 returns null, so getCount
     * must stay in step with the cases handled in getItem.
     */
    private class MyHomeWorkPagerAdapter extends FragmentPagerAdapter {
        public MyHomeWorkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Built with type argument 3 and the current chat id; the field is overwritten
                    // each time the pager asks for this page.
                    myHomeWorkFragment = RecyclerViewFragment.newInstance(3, mChatId);
                    return myHomeWorkFragment;
                default:
                    break;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
