/*
 * Shows a product comparison page with three membership tiers (names containing VIP, PLUS and
 * 俱乐部), filled from data the presenter fetches, and launches the upgrade screen for a chosen tier.
 * onCreateView binds the views, creates the presenter and asks it for products at once. The
 * presenter reports back through getLiveProductResult, onError and onComplete. The last two switch
 * between the loading, error and scroll-view layouts, so exactly one of the three is visible. A
 * static field holds one shared instance, which onDestroy clears.
 */
package nom.amixuse.huiying.fragment.chat.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.StudentUpgradeActivity;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.LiveProduct;
import nom.amixuse.huiying.mvp.live.ChatLiveProductMvp;
import nom.amixuse.huiying.presenter.live.ChatLiveProductPresenter;
import nom.amixuse.huiying.utils.ImageUtils;

public class NewChatLiveProductFragment extends BaseFragment implements ChatLiveProductMvp.view {

    /**
     * ButterKnife fills these fields in initView, and each one gets fake bold there. Some are
     * static labels, while others receive rights, prices or original prices in
     * getLiveProductResult.
     */
    @BindView(R.id.tv_bold1)
    TextView tvBold1;
    @BindView(R.id.tv_bold2)
    TextView tvBold2;
    @BindView(R.id.tv_bold3)
    TextView tvBold3;
    @BindView(R.id.tv_bold4)
    TextView tvBold4;
    @BindView(R.id.tv_bold5)
    TextView tvBold5;
    @BindView(R.id.tv_bold6)
    TextView tvBold6;
    @BindView(R.id.tv_bold7)
    TextView tvBold7;
    @BindView(R.id.tv_bold8)
    TextView tvBold8;
    @BindView(R.id.tv_bold9)
    TextView tvBold9;
    @BindView(R.id.tv_bold10)
    TextView tvBold10;
    @BindView(R.id.tv_bold11)
    TextView tvBold11;
    @BindView(R.id.tv_bold12)
    TextView tvBold12;
    @BindView(R.id.tv_bold13)
    TextView tvBold13;
    @BindView(R.id.tv_bold14)
    TextView tvBold14;
    @BindView(R.id.tv_bold15)
    TextView tvBold15;
    @BindView(R.id.tv_bold16)
    TextView tvBold16;
    @BindView(R.id.tv_bold17)
    TextView tvBold17;
    @BindView(R.id.tv_bold18)
    TextView tvBold18;
    @BindView(R.id.tv_bold19)
    TextView tvBold19;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_buy1_bold)
    TextView tvBuy1Bold;
    @BindView(R.id.tv_bold20)
    TextView tvBold20;
    @BindView(R.id.tv_bold21)
    TextView tvBold21;
    @BindView(R.id.tv_bold22)
    TextView tvBold22;
    @BindView(R.id.tv_bold23)
    TextView tvBold23;
    @BindView(R.id.tv_bold24)
    TextView tvBold24;
    @BindView(R.id.tv_bold25)
    TextView tvBold25;
    @BindView(R.id.tv_bold26)
    TextView tvBold26;
    @BindView(R.id.tv_bold27)
    TextView tvBold27;
    @BindView(R.id.tv_bold28)
    TextView tvBold28;
    @BindView(R.id.tv_bold29)
    TextView tvBold29;
    @BindView(R.id.tv_bold30)
    TextView tvBold30;
    @BindView(R.id.tv_bold31)
    TextView tvBold31;
    @BindView(R.id.tv_bold32)
    TextView tvBold32;

    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_buy2_bold)
    TextView tvBuy2Bold;

    @BindView(R.id.tv_bold33)
    TextView tvBold33;
    @BindView(R.id.tv_bold34)
    TextView tvBold34;


    @BindView(R.id.tv_bold35)
    TextView tvBold35;
    @BindView(R.id.tv_bold36)
    TextView tvBold36;
    @BindView(R.id.tv_bold37)
    TextView tvBold37;
    @BindView(R.id.tv_bold38)
    TextView tvBold38;
    @BindView(R.id.tv_bold39)
    TextView tvBold39;
    @BindView(R.id.tv_bold40)
    TextView tvBold40;

    @BindView(R.id.tv_bold41)
    TextView tvBold41;
    @BindView(R.id.tv_bold42)
    TextView tvBold42;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv_bold43)
    TextView tvBold43;
    @BindView(R.id.tv_bold44)
    TextView tvBold44;
    @BindView(R.id.tv_bold45)
    TextView tvBold45;
    @BindView(R.id.tv_buy3_bold)
    TextView tvBuy3Bold;

    @BindView(R.id.rl_market1)
    RelativeLayout rlMarket1;//市场价1
    @BindView(R.id.rl_market2)
    RelativeLayout rlMarket2;//市场价2
    @BindView(R.id.rl_market3)
    RelativeLayout rlMarket3;//市场价3

    @BindView(R.id.tv_bold46)
    TextView tvBold46;
    @BindView(R.id.tv_bold47)
    TextView tvBold47;

    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.loading)
    LinearLayout loading;//加载中布局
    @BindView(R.id.error)
    LinearLayout error;//错误布局
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Created in initView, so initData must not run before initView or this is still null.
     */
    private ChatLiveProductPresenter chatLiveProductPresenter;
    /**
     * Backing store for getInstance. Static, so it outlives any single view hierarchy until
     * onDestroy resets it.
     */
    private static NewChatLiveProductFragment newChatLiveProductFragment;

    /**
     * Keeps one fragment in a static field, so every caller gets the same instance until that
     * fragment is destroyed.
     */
    public static NewChatLiveProductFragment getInstance() {
        if (newChatLiveProductFragment == null) {
            newChatLiveProductFragment = new NewChatLiveProductFragment();
        }
        return newChatLiveProductFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_new_chat_live_product, container, false);
        // Order matters: initView binds the views and builds the presenter that initData then
        // calls.
        initView(view);
        initData();
        return view;
    }

    public void initView(View v) {
        ButterKnife.bind(this, v);
        chatLiveProductPresenter = new ChatLiveProductPresenter(this);
        // Starting state: only the loading layout shows until onError or onComplete picks the
        // error or content layout.
        sv.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        // Fake bold is drawn by the Paint, so it works whatever typeface the layout sets, without
        // needing a bold font file.
        tvBold1.getPaint().setFakeBoldText(true);
        tvBold2.getPaint().setFakeBoldText(true);
        tvBold3.getPaint().setFakeBoldText(true);
        tvBold4.getPaint().setFakeBoldText(true);
        tvBuy1Bold.getPaint().setFakeBoldText(true);
        tvBold5.getPaint().setFakeBoldText(true);
        tvBold6.getPaint().setFakeBoldText(true);
        tvBold7.getPaint().setFakeBoldText(true);
        tvBold8.getPaint().setFakeBoldText(true);
        tvBold9.getPaint().setFakeBoldText(true);
        tvBold10.getPaint().setFakeBoldText(true);
        tvBold11.getPaint().setFakeBoldText(true);
        tvBold12.getPaint().setFakeBoldText(true);
        tvBold13.getPaint().setFakeBoldText(true);
        tvBold14.getPaint().setFakeBoldText(true);
        tvBold15.getPaint().setFakeBoldText(true);
        tvBold16.getPaint().setFakeBoldText(true);
        tvBold17.getPaint().setFakeBoldText(true);
        tvBold18.getPaint().setFakeBoldText(true);
        tvBold19.getPaint().setFakeBoldText(true);
        tvBuy2Bold.getPaint().setFakeBoldText(true);
        tvBold20.getPaint().setFakeBoldText(true);
        tvBold21.getPaint().setFakeBoldText(true);
        tvBold22.getPaint().setFakeBoldText(true);
        tvBold23.getPaint().setFakeBoldText(true);
        tvBold24.getPaint().setFakeBoldText(true);
        tvBold25.getPaint().setFakeBoldText(true);
        tvBold26.getPaint().setFakeBoldText(true);
        tvBold27.getPaint().setFakeBoldText(true);
        tvBold28.getPaint().setFakeBoldText(true);
        tvBold29.getPaint().setFakeBoldText(true);
        tvBold30.getPaint().setFakeBoldText(true);
        tvBold31.getPaint().setFakeBoldText(true);
        tvBold32.getPaint().setFakeBoldText(true);
        tvBuy3Bold.getPaint().setFakeBoldText(true);
        tvBold33.getPaint().setFakeBoldText(true);
        tvBold34.getPaint().setFakeBoldText(true);
        tvBold35.getPaint().setFakeBoldText(true);
        tvBold36.getPaint().setFakeBoldText(true);
        tvBold37.getPaint().setFakeBoldText(true);
        tvBold38.getPaint().setFakeBoldText(true);
        tvBold39.getPaint().setFakeBoldText(true);
        tvBold40.getPaint().setFakeBoldText(true);
        tvBold41.getPaint().setFakeBoldText(true);
        tvBold42.getPaint().setFakeBoldText(true);
        tvBold43.getPaint().setFakeBoldText(true);
        tvBold44.getPaint().setFakeBoldText(true);
        tvBold45.getPaint().setFakeBoldText(true);
        tvBold46.getPaint().setFakeBoldText(true);
        tvBold47.getPaint().setFakeBoldText(true);
    }

    public void initData() {
        // Asynchronous from the fragment's view: nothing is shown here, and the result arrives
        // through the three callbacks below.
        chatLiveProductPresenter.getLiveProduct();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check means destroying some other instance will not drop the one
        // getInstance currently hands out.
        if (newChatLiveProductFragment == this) {
            newChatLiveProductFragment = null;
        }
    }

    @OnClick({R.id.tv_buy1_bold, R.id.tv_buy2_bold, R.id.tv_buy3_bold, R.id.error})
    public void onViewClicked(View view) {
        // Every buy button opens the same upgrade activity and differs only in the two extras. A
        // tap on the error layout is a retry.
        switch (view.getId()) {
            case R.id.tv_buy1_bold:
                // service_name picks the tier ("plus", "vip" or "club") and card_type the card
                // length, both passed as plain string extras.
                Intent intent = new Intent(getContext(), StudentUpgradeActivity.class);
                intent.putExtra("service_name", "plus");
                intent.putExtra("card_type", "年卡");
                startActivity(intent);
                break;
            case R.id.tv_buy2_bold:
                Intent intent2 = new Intent(getContext(), StudentUpgradeActivity.class);
                intent2.putExtra("service_name", "vip");
                intent2.putExtra("card_type", "年卡");
                startActivity(intent2);
                break;
            case R.id.tv_buy3_bold://立即下单（俱乐部）
                Intent intent3 = new Intent(getContext(), StudentUpgradeActivity.class);
                intent3.putExtra("service_name", "club");
                intent3.putExtra("card_type", "季卡");
                startActivity(intent3);
                break;
            case R.id.error:
                // Resets to the loading state before asking again, matching what initView shows on
                // first load.
                error.setVisibility(View.GONE);
                sv.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                initData();
                break;
        }
    }

    @Override
    public void getLiveProductResult(LiveProduct liveProduct) {
        // Expects at least three entries in data; get(i) throws IndexOutOfBoundsException on a
        // shorter list. Each entry is sorted into a section by its name, not by its position, so
        // the server may send the tiers in any order.
        for (int i = 0; i < 3; i++) {
            // Checked in this order, so a name containing both "VIP" and "PLUS" fills the VIP
            // section. A name with none of the three words is skipped. If two entries match the
            // same word, the later one overwrites the earlier one.
            if (liveProduct.getData().get(i).getGoods_name().contains("VIP")) {
                tvBold43.setText("VIP特权：");
                // The VIP and PLUS sections read rights 0 to 5, so each of those entries needs at
                // least six service rights. The club section reads only 0 to 3.
                tvBold6.setText(liveProduct.getData().get(i).getServiceRights().get(0).getName());
                tvBold8.setText(liveProduct.getData().get(i).getServiceRights().get(1).getName());
                tvBold10.setText(liveProduct.getData().get(i).getServiceRights().get(2).getName());
                tvBold12.setText(liveProduct.getData().get(i).getServiceRights().get(3).getName());
                tvBold14.setText(liveProduct.getData().get(i).getServiceRights().get(4).getName());
                tvBold16.setText(liveProduct.getData().get(i).getServiceRights().get(5).getName());
                // The price is shown as the server's string unchanged. Parsing happens only for
                // the comparison below.
                tvBold2.setText(String.valueOf(liveProduct.getData().get(i).getShop_price()));
                // Both prices are parsed as doubles, and a non-numeric string throws
                // NumberFormatException. For example, shop "1999" and market "2999" give 1999 <
                // 2999, so the text reads 原价：2999元/年. Equal prices such as "1999" and "1999" fail
                // the test and hide the original-price row instead.
                if (Double.parseDouble(liveProduct.getData().get(i).getShop_price()) < Double.parseDouble(liveProduct.getData().get(i).getMarket_price())) {
                    tvBold4.setText("原价：" + liveProduct.getData().get(i).getMarket_price() + "元/年");
                } else {
                    rlMarket1.setVisibility(View.GONE);
                }
                // ImageUtils builds the full URL from the stored image path, and Glide loads it
                // asynchronously into this section's image.
                Glide.with(getContext()).load(ImageUtils.getImageUrl(liveProduct.getData().get(i).getGoods_img())).into(iv1);
            } else if (liveProduct.getData().get(i).getGoods_name().contains("PLUS")) {
                tvBold44.setText("PLUS特权：");
                tvBold21.setText(liveProduct.getData().get(i).getServiceRights().get(0).getName());
                tvBold23.setText(liveProduct.getData().get(i).getServiceRights().get(1).getName());
                tvBold25.setText(liveProduct.getData().get(i).getServiceRights().get(2).getName());
                tvBold27.setText(liveProduct.getData().get(i).getServiceRights().get(3).getName());
                tvBold29.setText(liveProduct.getData().get(i).getServiceRights().get(4).getName());
                tvBold42.setText(liveProduct.getData().get(i).getServiceRights().get(5).getName());
                tvBold18.setText(String.valueOf(liveProduct.getData().get(i).getShop_price()));
                if (Double.parseDouble(liveProduct.getData().get(i).getShop_price()) < Double.parseDouble(liveProduct.getData().get(i).getMarket_price())) {
                    tvBold46.setText("原价：" + liveProduct.getData().get(i).getMarket_price() + "元/年");
                } else {
                    rlMarket2.setVisibility(View.GONE);
                }
                Glide.with(getContext()).load(ImageUtils.getImageUrl(liveProduct.getData().get(i).getGoods_img())).into(iv2);
            } else if (liveProduct.getData().get(i).getGoods_name().contains("俱乐部")) {
                tvBold45.setText("俱乐部特权：");
                tvBold34.setText(liveProduct.getData().get(i).getServiceRights().get(0).getName());
                tvBold36.setText(liveProduct.getData().get(i).getServiceRights().get(1).getName());
                tvBold38.setText(liveProduct.getData().get(i).getServiceRights().get(2).getName());
                tvBold40.setText(liveProduct.getData().get(i).getServiceRights().get(3).getName());
                tvBold31.setText(String.valueOf(liveProduct.getData().get(i).getShop_price()));
                if (Double.parseDouble(liveProduct.getData().get(i).getShop_price()) < Double.parseDouble(liveProduct.getData().get(i).getMarket_price())) {
                    tvBold47.setText("原价：" + liveProduct.getData().get(i).getMarket_price() + "元/年");
                } else {
                    rlMarket3.setVisibility(View.GONE);
                }
                Glide.with(getContext()).load(ImageUtils.getImageUrl(liveProduct.getData().get(i).getGoods_img())).into(iv3);
            }
        }
    }

    @Override
    public void onError(Throwable errorMsg) {
        // The Throwable is not read. The user only sees the error layout, and tapping it retries
        // through onViewClicked.
        error.setVisibility(View.VISIBLE);
        sv.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // Shows the filled scroll view and hides the loading and error layouts.
        sv.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }
}
