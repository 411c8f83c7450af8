/*
 * Sets up the product screen for the "vip" service. It finds the shared layout's views, wires the
 * login row and open button, and requests the "vip" PowerCard through the base class each time the
 * fragment starts. setInfo keeps the member info in a field, shows a login prompt or the member's
 * avatar and name, and sets the button text from the maturity flag in both cases. It then fills
 * the rights grid from a list that the inner adapter and the click handler both read through one
 * field. The card keeps the styling from the layout, since no colours or backgrounds are set here.
 */
package nom.amixuse.huiying.fragment.product;

import android.content.Intent;
import android.os.Bundle;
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

import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.model.MemberInfo;
import nom.amixuse.huiying.model.PowerCard;
import nom.amixuse.huiying.model.ServiceRights;
import nom.amixuse.huiying.view.CircleImageView;

public class VipProductFragment extends BaseProductFragment
{

    public GridView mGvPrivilege;
    public TextView mIbOpen;
    public CircleImageView mUserIcon;
    public TextView mUsername;
    public TextView mStatus;
    public MemberInfo mMemberInfo;
    public List<ServiceRights> mServiceRights;
    public RelativeLayout mRlLogin;
    public RelativeLayout mRlCard;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflating against the container without attaching gives the root view layout parameters
        // from the parent; the fragment manager attaches it later.
        View view = inflater.inflate(R.layout.fragment_product, container,false);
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
        // Stored for the base class's retry click; onStart passes the same value directly.
        type = "vip";
        mUserIcon = view.findViewById(R.id.iv_user_icon);
        mUsername = view.findViewById(R.id.tv_username);
        mStatus = view.findViewById(R.id.tv_status);
        mGvPrivilege = view.findViewById(R.id.gv_pricilege);
        TextView tv_privilege = view.findViewById(R.id.tv_privilege);
        tv_privilege.setText("VIP特权");
        mRlCard = view.findViewById(R.id.rl_card);
        mIbOpen = view.findViewById(R.id.tv_open);
        // Opens the upgrade screen, passing "vip" and the card type as extras.
        mIbOpen.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getContext(), StudentUpgradeActivity.class);
                intent.putExtra("service_name", "vip");
                intent.putExtra("card_type", "年卡");
                getContext().startActivity(intent);
            }
        });

    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs on every start, so the card is fetched again each time the fragment comes back into
        // view.
        getData("vip");
    }

    @Override
    public void setInfo(PowerCard powerCard)
    {
        // Stored in a public field; within this class only setInfo reads it.
        mMemberInfo = powerCard.getData().getMemberInfo();
        // A null username counts as logged out: default avatar, login prompt, and the login row
        // left clickable.
        if (mMemberInfo.getUsername() == null)
        {
            mUserIcon.setImageResource(R.drawable.head_vip);
            mUsername.setText("点击登录");
            mRlLogin.setEnabled(true);
        }
        else
        {
            ImageUtils.setIconImageView(getContext(), mMemberInfo.getHead_img(), mUserIcon);
            mUsername.setText(mMemberInfo.getUsername());
            mRlLogin.setEnabled(false);
        }
        // The button text follows the maturity flag whether or not a username is present.
        if (mMemberInfo.getIs_maturity())
        {
            mIbOpen.setText("立即续费");
        }
        else
        {
            mIbOpen.setText("立即开通");
        }
        mStatus.setText(mMemberInfo.getText());
        // The list is stored before the new adapter is set, because the adapter reads this field
        // while the grid lays out its cells.
        mServiceRights = powerCard.getData().getServiceRights();
        mGvPrivilege.setAdapter(new MyAdapter());
        mGvPrivilege.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position matches the grid cell, which the adapter drew from the same list index.
                WebActivity.openUrl(getContext(), mServiceRights.get(position).getLink(), "VIP特权", false, "");
            }
        });
    }

    /**
     * Grid adapter over mServiceRights. getItem and getItemId return placeholders, so data comes
     * from the list by position.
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
            // A cell is inflated and its views are found only once, then cached in the tag, so
            // recycled cells reuse the holder.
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
