/*
 * Shows three membership cards built from parallel arrays indexed by row position. When logged
 * out, each card shows its default description and a closed icon. When logged in, it reads the
 * matching vip, plus or club entry of the MemberBean for the status icon and text. A tap opens
 * ProductActivity with the card's title string as typeId.
 */
package nom.amixuse.huiying.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.ProductActivity;
import nom.amixuse.huiying.fragment.UserFragment;
import nom.amixuse.huiying.model.UserMainData;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {

    /**
     * Its length sets the item count, so titles, descs and open must each have at least as many
     * entries.
     */
    public int[] bgs = new int[]{R.drawable.mine_card_vip, R.drawable.mine_card_plus, R.drawable.mine_card_club};
    public String[] titles = new String[]{"VIP学员", "PLUS学员", "汇富俱乐部"};
    public String[] descs = new String[]{"价值10万元内部课想听就听", "尊享6大顶级荣誉特权", "品质服务，汇富尊享", "三维系统分析股票策略"};
    //默认图片数组
    public int[] open = new int[]{R.drawable.mine_card_close, R.drawable.mine_card_close, R.drawable.mine_card_close};

    public UserFragment userFragment;

    /**
     * setLogin only stores the flag. The cards keep their old content until the adapter is
     * notified.
     */
    public boolean isLogin;
    /**
     * Read only while isLogin is true, so it must be non-null then.
     */
    public UserMainData.DataBean.MemberBean mBeanList;


    public ProductAdapter(boolean isLogin, UserFragment userFragment, UserMainData.DataBean.MemberBean list) {
        this.isLogin = isLogin;
        this.userFragment = userFragment;
        this.mBeanList = list;

    }

    @Override
    public int getItemCount() {
        return bgs.length;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public class ProductHolder extends RecyclerView.ViewHolder {
        public ImageView mLlBg, mIvOpen;
        public TextView mTvName, mTvDesc;

        public ProductHolder(View itemView) {
            super(itemView);
            mLlBg = itemView.findViewById(R.id.ll_bg);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvDesc = itemView.findViewById(R.id.tv_desc);
            mIvOpen = itemView.findViewById(R.id.iv_card_isOpen);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // getAdapterPosition gives NO_POSITION while the holder is being removed or
                    // awaiting layout, and indexing titles with it would throw.
                    if (position == RecyclerView.NO_POSITION) return;
                    //跳转页面
                    String type = titles[position];
                    Intent intent = new Intent(itemView.getContext(), ProductActivity.class);
                    intent.putExtra("typeId", type);
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes from the XML do not become
        // its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, null);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        holder.mLlBg.setBackgroundResource(bgs[position]);
        holder.mTvName.setText(titles[position]);
        // Clears any leftover composing text and colour filter from a recycled holder before
        // rebinding.
        holder.mTvDesc.clearComposingText();
        holder.mIvOpen.clearColorFilter();
        if (!isLogin) {  //未登录
            holder.mTvDesc.setText(descs[position]);
            //默认未登录图片
            holder.mIvOpen.setImageResource(open[position]);
        } else {
            switch (position) {
                case 0:
                    // A status of 0 shows the closed icon and any other value shows the open icon.
                    // The text comes from the same bean in both cases.
                    if (mBeanList.getVip().getStatus() == 0) {
                        holder.mIvOpen.setImageResource(R.drawable.mine_card_close);
                        holder.mTvDesc.setText(mBeanList.getVip().getText());
                    } else {
                        holder.mIvOpen.setImageResource(R.drawable.mine_card_open);
                        holder.mTvDesc.setText(mBeanList.getVip().getText());
                    }
                    break;
                case 1:
                    if (mBeanList.getPlus().getStatus() == 0) {
                        holder.mIvOpen.setImageResource(R.drawable.mine_card_close);
                        holder.mTvDesc.setText(mBeanList.getPlus().getText());
                    } else {
                        holder.mIvOpen.setImageResource(R.drawable.mine_card_open);
                        holder.mTvDesc.setText(mBeanList.getPlus().getText());
                    }
                    break;
                case 2:
                    if (mBeanList.getClub().getStatus() == 0) {
                        holder.mIvOpen.setImageResource(R.drawable.mine_card_close);
                        holder.mTvDesc.setText(mBeanList.getClub().getText());
                    } else {
                        holder.mIvOpen.setImageResource(R.drawable.mine_card_open);
                        holder.mTvDesc.setText(mBeanList.getClub().getText());
                    }
                    break;
            }
        }
    }
}
