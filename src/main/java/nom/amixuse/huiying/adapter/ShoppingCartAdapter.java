/*
 * Shows cart goods in a RecyclerView and keeps listCheck, a list of checked flags that lines up
 * index for index with mDataLists. setData and addData rebuild every flag from each item's
 * is_selected value. allDataCheck, unAllDataCheck and deleteData change all rows at once and then
 * refresh the list. Tapping a row or its checkbox flips that row's flag and its selected look,
 * then passes the position and both lists to OnItemClickListener. The plus and minus buttons work
 * out a new count from the shown number and report it through setOnAddOrDec, so setOnItemListener
 * must be called before the user touches any row.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Cart;

/**
 * 购物车适配器
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.MyViewHolder> {
    public Context mContext;
    /**
     * Holds the list passed to setData itself, not a copy, so addData and deleteData also change
     * the caller's list.
     */
    public List<Cart.CartDataList> mDataLists;
    /**
     * Must match mDataLists in size and order: index i is the checked state of item i, and
     * onBindViewHolder reads it for every bound position.
     */
    public List<Boolean> listCheck;
    public OnItemClickListener onItemClickListener;

    public ShoppingCartAdapter(Context context) {
        this.mContext = context;
        this.mDataLists = new ArrayList<>();
        listCheck = new ArrayList<>();
    }

    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        //position 位置    listCheck 选中状态    data 商品列表
        void setOnItemClick(int position, List<Boolean> listCheck, List<Cart.CartDataList> data);

        //+ - 商品数量变动事件
        void setOnAddOrDec(int position, int count, List<Cart.CartDataList> data);
    }

    /**
     * Takes over the given list and rebuilds one flag per item. For example, is_selected values
     * "1", "0", "1" give [true, false, true], and an empty list gives no flags. getIs_selected
     * must not return null, because equals is called on its result.
     */
    public void setData(List<Cart.CartDataList> dataList2) {
        mDataLists = dataList2;
        listCheck.clear();
        for (int i = 0; i < mDataLists.size(); i++) {
            if (mDataLists.get(i).getIs_selected().equals("1")) {
                listCheck.add(true);
            } else {
                listCheck.add(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the new items, then rebuilds every flag from is_selected, so any checks the user
     * made on earlier rows since the last load are replaced by the item values.
     */
    public void addData(List<Cart.CartDataList> dataList2) {
        mDataLists.addAll(dataList2);
        listCheck.clear();
        for (int i = 0; i < mDataLists.size(); i++) {
            if (mDataLists.get(i).getIs_selected().equals("1")) {
                listCheck.add(true);
            } else {
                listCheck.add(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataLists.size();
    }

    /**
     * 全选操作
     */
    public void allDataCheck() {
        // Only the flags change; the is_selected field on each item stays as it was.
        for (int i = 0; i < listCheck.size(); i++) {
            listCheck.set(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * 非全选操作
     */
    public void unAllDataCheck() {
        for (int i = 0; i < listCheck.size(); i++) {
            listCheck.set(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * 全部删除操作
     */
    public void deleteData() {
        // Clears both lists together so they stay the same length.
        mDataLists.clear();
        listCheck.clear();
        notifyDataSetChanged();
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shoppingcart, parent, false));
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Text and image come from the item, but the listeners below are set even when this block
        // is skipped.
        if (mDataLists != null) {
            Cart.CartDataList data = mDataLists.get(position);
            ImageUtils.setImageView(mContext,data.getGoods_thumb(),holder.mImageView);
            holder.mTitle.setText(data.getGoods_name());
            holder.mShoppingPrice.setText(String.format("￥ %s", data.getGoods_price()));
            // Concatenating with an empty string turns the numeric count into text, for example 3
            // becomes "3".
            holder.mCount.setText("" + data.getGoods_num());
        }


        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox's selected state decides the toggle, and the flag at this position
                // is set to match before the listener reads listCheck.
                if (holder.checkbox.isSelected()) {
                    holder.checkbox.setSelected(false);
                    listCheck.set(position, false);
                    onItemClickListener.setOnItemClick(position, listCheck, mDataLists);
                } else {
                    listCheck.set(position, true);
                    holder.checkbox.setSelected(true);
                    onItemClickListener.setOnItemClick(position, listCheck, mDataLists);
                }
            }
        });

        //列表点击
        holder.itemShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row does the same toggle as the checkbox, so either
                // control keeps the flag and the view in step.
                if (holder.checkbox.isSelected()) {
                    holder.checkbox.setSelected(false);
                    listCheck.set(position, false);
                    onItemClickListener.setOnItemClick(position, listCheck, mDataLists);
                } else {
                    holder.checkbox.setSelected(true);
                    listCheck.set(position, true);
                    onItemClickListener.setOnItemClick(position, listCheck, mDataLists);
                }
            }
        });

        //点击添加
        holder.mCountAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read from the shown text, not from the item. For example, "3"
                // becomes 4, which is shown at once and sent to the listener; the item's goods_num
                // itself is not changed here.
                int count = Integer.parseInt(holder.mCount.getText().toString());
                count = count + 1;
                holder.mCount.setText("" + count);
                onItemClickListener.setOnAddOrDec(position, count, mDataLists);
            }
        });

        //点击减少
        holder.mCountDec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(holder.mCount.getText().toString());
                // The count never drops below 1: "5" becomes 4, while "1" stays 1 and is still
                // reported to the listener.
                if (count > 1) {//不可能为0
                    count = count - 1;
                } else {
                    count = 1;
                }
                holder.mCount.setText("" + count);
                onItemClickListener.setOnAddOrDec(position, count, mDataLists);
            }
        });

        // Holders are reused for different positions, so the selected look is always reset from
        // listCheck rather than kept from the last row the holder showed.
        if (listCheck.get(position)) {
            holder.checkbox.setSelected(true);
        } else {
            holder.checkbox.setSelected(false);
        }
    }


    /**
     * hodler中的view初始化
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * checkbox is a TextView; its selected state stands for the check mark.
         */
        public ImageView mImageView;
        public TextView mCountDec;
        public TextView mCountAdd;
        public TextView checkbox;
        public View itemShopping;
        public TextView mCount;
        public TextView mTitle;
        public TextView mShoppingPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkbox = (TextView) itemView.findViewById((R.id.checkbox));
            itemShopping = itemView.findViewById((R.id.item_shopping));
            mCountDec = (TextView) itemView.findViewById(R.id.count_dec);
            mCountAdd = (TextView) itemView.findViewById(R.id.count_add);
            mCount = (TextView) itemView.findViewById(R.id.count);
            mImageView = (ImageView) itemView.findViewById(R.id.imageView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mShoppingPrice = (TextView) itemView.findViewById(R.id.shopping_price);
        }
    }
}
