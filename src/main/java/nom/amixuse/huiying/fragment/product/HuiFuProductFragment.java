/*
 * Sets up the product screen for the "club" service. It finds the shared layout's views, styles
 * the card with club colours and text, and requests the "club" PowerCard through the base class
 * each time the fragment starts. When the card arrives, setInfo shows either a login prompt or the
 * member's avatar and name, and fills a grid with the service rights. The rights list is kept in a
 * field that the inner adapter and the grid click handler both read, so it is replaced before the
 * new adapter is attached. The open button and the login row each start another screen directly.
 */
package nom.amixuse.huiying.fragment.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.model.MemberInfo;
import nom.amixuse.huiying.model.PowerCard;
import nom.amixuse.huiying.model.ServiceRights;
import nom.amixuse.huiying.view.CircleImageView;

public class HuiFuProductFragment extends BaseProductFragment
{
    public GridView mGvPrivilege;
    public CardView mCvCard;

    public TextView mTvPrivilege;
    public TextView mTvDesc;
    public TextView mIbOpen;
    public TextView mTvOpen;
    public TextView mTvTitle;
    public CircleImageView mUserIcon;
    public TextView mUsername;
    public TextView mStatus;
    public RelativeLayout mRlLogin;
    public RelativeLayout mRlCard;
    /**
     * Replaced on each setInfo; MyAdapter and the grid click handler index into it by position.
     */
    public List<ServiceRights> mServiceRights;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_product, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // These three panels must be assigned before getData runs, because the base class toggles
        // them.
        mContentView = view.findViewById(R.id.ll_content);
        mLoadingView = view.findViewById(R.id.loadingView);
        mErrorView = view.findViewById(R.id.errorView);

        // Stored for the base class's retry click; onStart passes the same value directly.
        type = "club";
        mUserIcon = view.findViewById(R.id.iv_user_icon);
        mUsername = view.findViewById(R.id.tv_username);
        mStatus = view.findViewById(R.id.tv_status);
        mTvPrivilege = view.findViewById(R.id.tv_privilege);
        mRlLogin = view.findViewById(R.id.rl_Login);
        // The login row starts the login flow; setInfo disables it once a username is present.
        mRlLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startLogin(getContext());
            }
        });
        mGvPrivilege = view.findViewById(R.id.gv_pricilege);
        mTvPrivilege = view.findViewById(R.id.tv_privilege);
        mTvPrivilege.setText("星辰俱乐部特权");
        mRlCard = view.findViewById(R.id.rl_card);
        mIbOpen = view.findViewById(R.id.tv_open);
        // Opens the upgrade screen, passing the service name and card type as extras.
        mIbOpen.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getContext(), StudentUpgradeActivity.class);
                intent.putExtra("service_name", "club");
                intent.putExtra("card_type", "年卡");
                getContext().startActivity(intent);
            }
        });
        mRlCard.setBackgroundResource(R.drawable.club_bg2);
        mIbOpen.setBackgroundResource(R.drawable.clud_btn);
        mIbOpen.setTextColor(Color.parseColor("#FFDCA248"));
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvTitle.setText("星辰俱乐部");
        tvTitle.setTextColor(Color.parseColor("#FFF0D2A4"));
        tvDesc.setText("星辰股票精选，名师助教贴心服务");
        tvDesc.setTextColor(Color.parseColor("#FFF0D2A4"));
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs on every start, so the card is fetched again each time the fragment comes back into
        // view.
        getData("club");
    }

    @Override
    public void setInfo(PowerCard powerCard)
    {
        MemberInfo memberInfo = powerCard.getData().getMemberInfo();
        // A null username counts as logged out: default avatar, login prompt, and the login row
        // left clickable.
        if (memberInfo.getUsername() == null)
        {
            mUserIcon.setImageResource(R.drawable.head_vip);
            mUsername.setText("点击登录");
            mRlLogin.setEnabled(true);
        }
        else
        {
            ImageUtils.setIconImageView(getContext(), memberInfo.getHead_img(), mUserIcon);
            mUsername.setText(memberInfo.getUsername());
            // The button text changes only for a logged-in member; when logged out, the button
            // keeps whatever text it already had.
            if (memberInfo.getIs_maturity())
            {
                mIbOpen.setText("立即续费");
            }
            else
            {
                mIbOpen.setText("立即开通");
            }

            mRlLogin.setEnabled(false);
        }
        mStatus.setText(memberInfo.getText());
        // The list is stored before a new adapter is set, because the adapter reads this field
        // when the grid lays out its cells.
        mServiceRights = powerCard.getData().getServiceRights();
        mGvPrivilege.setAdapter(new MyAdapter());
        mGvPrivilege.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position matches the grid cell, which the adapter drew from the same list index.
                WebActivity.openUrl(getContext(), mServiceRights.get(position).getLink(), "星辰俱乐部特权", false, "");
                Log.e("gsdfgnmajklda", "http://test3.example/wap/index/privilege?popup_type=" + type + "&pageNum=" + position);
            }
        });
    }

    /**
     * Grid adapter over mServiceRights. getItem and getItemId return placeholders, so item data is
     * read from the list by position instead.
     */
    public class MyAdapter extends BaseAdapter
    {
        private MyAdapter()
        {
        }

        @Override
        public int getCount()
        {

            // A null or empty list gives zero cells.
            return mServiceRights!=null&&mServiceRights.size()>0?mServiceRights.size():0;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            PrivilegeHolder holder;
            // A new cell is inflated and its child views are looked up once, then cached in the
            // tag, so recycled cells skip findViewById.
            if (convertView == null)
            {
                holder = new PrivilegeHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_all_privilege, null);
                holder.ivIcon = convertView.findViewById(R.id.iv_icon);
                holder.tvName = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            }
            else
            {
                holder = (PrivilegeHolder) convertView.getTag();
            }
            ServiceRights serviceRights = mServiceRights.get(position);
            holder.tvName.setText(serviceRights.getName());
            // The icon is loaded by ImageUtils from the right's bright thumbnail.
            ImageUtils.setImageView(parent.getContext(), serviceRights.getBright_thumb(), holder.ivIcon);
            return convertView;
        }
    }

    /**
     * Caches the icon and name views of one grid cell.
     */
    public static class PrivilegeHolder
    {
        public ImageView ivIcon;
        public TextView tvName;

        private PrivilegeHolder()
        {
        }
    }
}
