/*
 * Shows a titled goods-list screen whose back button closes it. onCreate inflates the layout,
 * binds the fields, sets the title and attaches a static adapter. That adapter always reports one
 * row, built from the shopping-cart item layout with its checkbox and delete button hidden. It
 * binds no data, so the row shows only the layout's own contents.
 */
package nom.amixuse.huiying.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;

public class GoodsListActivity extends BaseActivity {
    @BindView(R.id.back)
    public LinearLayout back;
    @BindView(R.id.emptyView)
    public LinearLayout emptyView;
    @BindView(R.id.function)
    public FrameLayout function;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.ll_base_title_orange_theme)
    public RelativeLayout baseTitleOrangeTheme;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.tv_back)
    public TextView textviewBack;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.tv_not_goods1)
    public TextView tvNotGoods1;
    @BindView(R.id.tv_not_goods2)
    public TextView tvNotGoods2;
    @BindView(R.id.underline)
    public View underline;
    @BindView(R.id.view)
    public View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodslist);
        // Must run before title and recyclerView are touched, because both are null until bound.
        ButterKnife.bind(this);
        title.setText("商品列表");
        GoodsListAdapter adapter = new GoodsListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.back})
    public void onViewClicked(View v) {
        // Only back is wired through @OnClick, so any other id returns early.
        if (v.getId() != R.id.back) {
            return;
        }
        finish();
    }

    /**
     * Static, so it holds no reference to the activity, and it takes no data source.
     */
    public static class GoodsListAdapter extends RecyclerView.Adapter<GoodsListActivity.GoodsListAdapter.GoodsViewHolder> {

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row to itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_car, parent, false);
            return new GoodsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GoodsViewHolder holder, int position) {
        }

        // always shows a single placeholder item
        @Override
        public int getItemCount() {
            return 1;
        }

        public static class GoodsViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView titleView, priceView, checkBox;
            public Button orderDelButton;
            public GoodsViewHolder(View itemView) {
                super(itemView);
                this.imageView = itemView.findViewById(R.id.img);
                this.titleView = itemView.findViewById(R.id.title);
                this.priceView = itemView.findViewById(R.id.price);
                this.orderDelButton = itemView.findViewById(R.id.orderDel);
                this.checkBox = itemView.findViewById(R.id.cb_checkbox_item);

                // Hides the cart row's checkbox and delete button so the cart layout serves as a
                // plain list row; if the layout lacks either id, findViewById returns null and
                // these calls throw NullPointerException.
                this.checkBox.setVisibility(View.GONE);
                this.orderDelButton.setVisibility(View.GONE);
            }
        }
    }
}
