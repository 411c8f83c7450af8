/*
 * Lists purchasable live room products, each with an image, a price, an optional original-price
 * line and a nested list of service rights. A per-item buy button reports the product's popup type
 * and card type through an optional BuyClick listener. setData swaps in the whole list and
 * redraws.
 */
package nom.amixuse.huiying.adapter.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import me.jessyan.autosize.AutoSize;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.LiveProduct;

public class ChatLiveProductAdapter  extends RecyclerView.Adapter<ChatLiveProductAdapter.ViewHolder> {

    /**
     * This listener is optional, and a tap on buy while it is null does nothing.
     */
    public BuyClick buyClick;
    public Activity context;
    public List<LiveProduct.DataBean> list = new ArrayList<>();

    public ChatLiveProductAdapter(Activity context){
        this.context=context;
    }

    @Override
    public ChatLiveProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rescales density to a 375-wide design before inflation, so item sizes match that width.
        AutoSize.autoConvertDensity(context, 375, true);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_live_product, parent, false);
        return new ChatLiveProductAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setBuyClick(BuyClick buyClick){
        this.buyClick=buyClick;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ChatLiveProductAdapter.ViewHolder holder, final int position) {
        // Fake bold is set on every bind, because recycled holders may come from any row.
        holder.tvBold1.getPaint().setFakeBoldText(true);
        holder.tvBold2.getPaint().setFakeBoldText(true);
        holder.tvBuyBold.getPaint().setFakeBoldText(true);
        holder.tvTitleBold.getPaint().setFakeBoldText(true);
        holder.tvPriceBold.getPaint().setFakeBoldText(true);
        holder.tvMarketPriceBold.getPaint().setFakeBoldText(true);
        Glide.with(context).load(ImageUtils.getImageUrl(list.get(position).getGoods_img())).into(holder.imageView);

        holder.tvPriceBold.setText(list.get(position).getShop_price());
        // Takes only the first character of the card type as the unit. For example, "abc" gives
        // "/a". An empty card type throws.
        holder.tvBold2.setText("/"+list.get(position).getCard_type().substring(0,1));
        // Both prices are parsed as doubles, and a non-numeric value throws. The original-price
        // row appears only when the shop price is strictly lower. For example, 99 against 199
        // shows it, while 199 against 199 hides it.
        if(Double.parseDouble(list.get(position).getShop_price())<Double.parseDouble(list.get(position).getMarket_price())){
            holder.rlMarket.setVisibility(View.VISIBLE);
            holder.tvMarketPriceBold.setText("原价："+list.get(position).getMarket_price()+"元/"+list.get(position).getCard_type().substring(0,1));
        }else {
            holder.rlMarket.setVisibility(View.GONE);
        }
        holder.tvTitleBold.setText(list.get(position).getServiceText()+"特权：");
        // Each bind builds a new nested adapter and layout manager, then hands it this product's
        // service rights.
        ChatLiveProductDescriptionAdapter adapter=new ChatLiveProductDescriptionAdapter();
        holder.rv.setLayoutManager(new LinearLayoutManager(context));
        holder.rv.setAdapter(adapter);
        adapter.setData(list.get(position).getServiceRights());

        // The lambda captures the bind-time position and reads the list only at click time, so the
        // values come from whatever list is then current.
        holder.tvBuyBold.setOnClickListener(v -> {
            if (buyClick!=null){
                buyClick.buy(list.get(position).getPopup_type(), list.get(position).getCard_type());
            }
        });

    }

    /**
     * Adopts the caller's list by reference rather than copying it, then refreshes every row.
     */
    public void setData(List<LiveProduct.DataBean> dataBean){
        list=dataBean;
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView tvBold1;
        public TextView tvBold2;
        public TextView tvBuyBold;
        public TextView tvTitleBold;
        public TextView tvPriceBold;
        public TextView tvMarketPriceBold;
        public RelativeLayout rlMarket;
        public RecyclerView rv;


        public ViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.image);
            tvBold1=itemView.findViewById(R.id.tv_bold1);
            tvBold2=itemView.findViewById(R.id.tv_bold2);
            tvPriceBold=itemView.findViewById(R.id.tv_price_bold);
            tvTitleBold=itemView.findViewById(R.id.tv_title_bold);
            tvMarketPriceBold=itemView.findViewById(R.id.tv_market_price_bold);
            tvBuyBold=itemView.findViewById(R.id.tv_buy_bold);
            rlMarket=itemView.findViewById(R.id.rl_market);
            rv=itemView.findViewById(R.id.rv);
        }
    }

    /**
     * Receives the tapped product's popup type and card type.
     */
    public interface BuyClick {
        void buy(String popup_type,String card_type);
    }

}
