/*
 * Shows a VIP user's privileges on six fixed cards. Cards 1 to 4 and card 6 are filled from
 * entries 0 to 4 of privilegeList. Card 5 carries no entry and opens the vipInfoWap page instead.
 * setData and setVipInfoWap only store values; onStart calls setInfo, which reposts itself through
 * mHandler every second while the list is null or empty, and onStop removes those posts. A click
 * maps a card to a list index and opens that entry's link in WebActivity.
 */
package nom.amixuse.huiying.fragment.vipfragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.reactivex.annotations.Nullable;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.PrivilegeList;
import nom.amixuse.huiying.utils.ImageUtils;

public class VipPrivilegeFragmentYes extends BaseFragment implements View.OnClickListener {

    //1
    private CardView mCvPrivilege1;
    private TextView mTvTitle1;
    private TextView mTvDesc1;
    private ImageView mIcon1;

    //2
    private CardView mCvPrivilege2;
    private TextView mTvTitle2;
    private TextView mTvDesc2;
    private ImageView mIcon2;

    //3
    private CardView mCvPrivilege3;
    private TextView mTvTitle3;
    private TextView mTvDesc3;
    private ImageView mIcon3;

    //4
    private CardView mCvPrivilege4;
    private TextView mTvTitle4;
    private TextView mTvDesc4;
    private ImageView mIcon4;

    //5
    private CardView mCvPrivilege5;
    private TextView mTvTitle5;
    private TextView mTvDesc5;
    private ImageView mIcon5;

    //6
    private CardView mCvPrivilege6;
    /**
     * Card 6 has no description view, so it shows only the image and name of entry 4.
     */
    private TextView mTvTitle6;
    private ImageView mIcon6;

    private List<PrivilegeList> privilegeList;
    /**
     * Shared instance returned by newInstance, created on the first call and reused after that.
     */
    private static VipPrivilegeFragmentYes fragmentYes;
    /**
     * Page opened by card 5 through goToLookMore; it stays null unless setVipInfoWap runs before
     * the tap.
     */
    private String vipInfoWap;
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so the setInfo
     * retries run on that thread.
     */
    private final Handler mHandler = new Handler();

    public static VipPrivilegeFragmentYes newInstance() {
        if (fragmentYes == null) fragmentYes = new VipPrivilegeFragmentYes();
        return fragmentYes;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding every view here means setInfo in onStart finds them already set.
        View view = inflater.inflate(R.layout.item_vip_yes, null);
        mIcon1 = view.findViewById(R.id.iv_icon1);
        mIcon2 = view.findViewById(R.id.iv_icon2);
        mIcon3 = view.findViewById(R.id.iv_icon3);
        mIcon4 = view.findViewById(R.id.iv_icon4);
        mIcon5 = view.findViewById(R.id.iv_icon5);
        mIcon6 = view.findViewById(R.id.iv_icon6);
        mTvTitle1 = view.findViewById(R.id.tv_title1);
        mTvTitle2 = view.findViewById(R.id.tv_title2);
        mTvTitle3 = view.findViewById(R.id.tv_title3);
        mTvTitle4 = view.findViewById(R.id.tv_title4);
        mTvTitle5 = view.findViewById(R.id.tv_title5);
        mTvTitle6 = view.findViewById(R.id.tv_title6);
        mTvDesc1 = view.findViewById(R.id.tv_desc1);
        mTvDesc2 = view.findViewById(R.id.tv_desc2);
        mTvDesc3 = view.findViewById(R.id.tv_desc3);
        mTvDesc4 = view.findViewById(R.id.tv_desc4);
        mTvDesc5 = view.findViewById(R.id.tv_desc5);
        mCvPrivilege1 = view.findViewById(R.id.cv_privilege1);
        mCvPrivilege1.setOnClickListener(this);
        mCvPrivilege2 = view.findViewById(R.id.cv_privilege2);
        mCvPrivilege2.setOnClickListener(this);
        mCvPrivilege3 = view.findViewById(R.id.cv_privilege3);
        mCvPrivilege3.setOnClickListener(this);
        mCvPrivilege4 = view.findViewById(R.id.cv_privilege4);
        mCvPrivilege4.setOnClickListener(this);
        mCvPrivilege5 = view.findViewById(R.id.cv_privilege5);
        mCvPrivilege5.setOnClickListener(this);
        mCvPrivilege6 = view.findViewById(R.id.cv_privilege6);
        mCvPrivilege6.setOnClickListener(this);
        return view;
    }

    public void setVipInfoWap(String vipInfoWap) {
        this.vipInfoWap = vipInfoWap;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setData(List<PrivilegeList> list) {
        privilegeList = list;
    }

    @Override
    public void onStart() {
        super.onStart();
        setInfo();
    }

    @Override
    public void onStop() {
        // A null token removes every pending callback and message, which ends the one-second
        // polling started by setInfo.
        mHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    private void setInfo() {
        Log.e("dkasldasa", "yes");
        // i runs from 0 to 4 and maps to cards 1, 2, 3, 4 and 6. Because the list check is inside
        // the loop, an empty list schedules a retry on the first pass and then breaks.
        for (int i = 0; i < 5; i++) {
            if (privilegeList != null && privilegeList.size() > 0) {
                PrivilegeList data = privilegeList.get(i);
                // A null entry leaves its card showing whatever it had before.
                if (data != null)
                    switch (i) {
                        case 0:
                            ImageUtils.setImageView(getContext(), data.getEquity_thumb(), mIcon1);
                            mTvDesc1.setText(data.getDescription());
                            mTvTitle1.setText(data.getName());
                            break;
                        case 1:
                            ImageUtils.setImageView(getContext(), data.getEquity_thumb(), mIcon2);
                            mTvDesc2.setText(data.getDescription());
                            mTvTitle2.setText(data.getName());
                            break;
                        case 2:
                            ImageUtils.setImageView(getContext(), data.getEquity_thumb(), mIcon3);
                            mTvDesc3.setText(data.getDescription());
                            mTvTitle3.setText(data.getName());
                            break;
                        case 3:
                            ImageUtils.setImageView(getContext(), data.getEquity_thumb(), mIcon4);
                            mTvDesc4.setText(data.getDescription());
                            mTvTitle4.setText(data.getName());
                            break;
                        // Index 4 goes to card 6, through mIcon6 and mTvTitle6, which skips card 5
                        // so it can keep its web link.
                        case 4:
                            ImageUtils.setImageView(getContext(), data.getEquity_thumb(), mIcon6);
                            mTvTitle6.setText(data.getName());
                            break;
                    }
            } else {
                // Data not set yet: retry once after a second
                mHandler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        setInfo();
                    }
                }, 1000);
                // Each rescheduled setInfo repeats this check, so polling continues every second
                // until a non-empty list arrives or the fragment stops. The break keeps the loop from scheduling five
                // callbacks at once.
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Starts at 0, which is the index for card 1, so that case needs no assignment.
        int i = 0;
        switch (view.getId()) {
            case R.id.cv_privilege1:
                break;
            case R.id.cv_privilege2:
                i = 1;
                break;
            case R.id.cv_privilege3:
                i = 2;
                break;
            case R.id.cv_privilege4:
                i = 3;
                break;
            case R.id.cv_privilege5:
                goToLookMore();
                break;
            case R.id.cv_privilege6:
                i = 4;
                break;
        }
        // Card 5 has already opened its page, so it skips goToLook; every other card opens entry
        // i, for example card 6 opens index 4, which matches the mapping in setInfo.
        if (view.getId() != R.id.cv_privilege5)
        goToLook(i);
    }

    private void goToLookMore() {
        // Opens vipInfoWap in WebActivity with a fixed page title.
        WebActivity.openUrl(getContext(), vipInfoWap, "汇富VIP", false, "");
    }

    /**
     * Does nothing unless privilegeList is set and contains the given index.
     */
    private void goToLook(int index) {
        if (privilegeList == null || index >= privilegeList.size()) return;
        // The entry's own link opens with the fixed title "VIP特权", so every card shares the same
        // title.
        WebActivity.openUrl(getContext(), privilegeList.get(index).getLink(), "VIP特权", false, "");
    }
}
