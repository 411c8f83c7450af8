/*
 * Lays out privilege entries as rows with an icon and a name in a RecyclerView, and opens an
 * entry's link in a web page when it is tapped. setData replaces the list and redraws all rows,
 * and the count is 0 until it is called. Every row after the first gets a 24 dp left margin, so
 * spacing appears only between items and not before the first one.
 */
package nom.amixuse.huiying.adapter.vip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.fragment.vipfragment.VipPrivilegeFragmentNo;
import nom.amixuse.huiying.model.PrivilegeList;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;

public class NoVipAdapter extends RecyclerView.Adapter<NoVipAdapter.NoHolder> {

    private VipPrivilegeFragmentNo vipPrivilegeFragmentNo;
    private List<PrivilegeList> privilegeList;

    public NoVipAdapter(VipPrivilegeFragmentNo vipPrivilegeFragmentNo) {
        this.vipPrivilegeFragmentNo = vipPrivilegeFragmentNo;
    }

    @NonNull
    @Override
    public NoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_fragment_no, null);
        return new NoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoHolder holder, int position) {
        // Both branches assign new layout params, because a recycled view last bound at a later
        // position would otherwise keep its 24 dp margin when reused for position 0.
        if (position>0){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int px = ScreenUtils.dip2px(holder.itemView.getContext(), 24);
            layoutParams.setMargins(px,0,0,0);
            holder.itemView.setLayoutParams(layoutParams);
        }else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0,0,0);
            holder.itemView.setLayoutParams(layoutParams);
        }

        // Looks the entry up by position in the list most recently passed to setData.
        PrivilegeList privilege = privilegeList.get(position);
        ImageUtils.setImageView(holder.itemView.getContext(),privilege.getEquity_thumb(),holder.mIvIcon);
        holder.mTvDesc.setText(privilege.getName());
    }

    @Override
    public int getItemCount() {
        return privilegeList != null && privilegeList.size() > 0 ? privilegeList.size() : 0;
    }

    public void setData(List<PrivilegeList> privilegeList) {
        this.privilegeList = privilegeList;
        notifyDataSetChanged();
    }

    class NoHolder extends RecyclerView.ViewHolder {

        private final TextView mTvDesc;
        private final ImageView mIvIcon;

        public NoHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvDesc = itemView.findViewById(R.id.tv_desc);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Ignores taps that arrive while the holder has no adapter position, such as
                    // during a data reset.
                    if (position == RecyclerView.NO_POSITION) return;
                    // The link is read from the current list when the tap happens, so the page
                    // follows the latest setData rather than the data present at bind time.
                    WebActivity.openUrl(itemView.getContext(), privilegeList.get(position).getLink(), "VIP特权", false,"");
                }
            });
        }
    }
}
