/*
 * Shows an upgrade screen with two grids: a three-column grid of priced packages from DataServer,
 * split by section headers, and a four-column grid of privileges loaded once from the network.
 * onCreate reads service_type from the intent and builds both lists in initView. It then calls
 * loadPrivileges with that value as a string, and the response's product, course and serve lists
 * are merged into the privilege adapter. The click listener writes selectedPosition and
 * PackageAdapter.convert reads it, so a tap toggles which package cell is drawn as selected. The
 * request's Disposable is kept so onDestroy can dispose it.
 */
package nom.amixuse.huiying.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.model.SectionPackageMemberUpgrade;
import nom.amixuse.huiying.model.VipSectionInformation;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.DataServer;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.StatusBarUtils;

public class MemberUpgradeActivity extends BaseActivity implements View.OnClickListener, CancelAdapt {

    private PackageAdapter mPackageAdapter;
    private PrivilegeAdapter mPrivilegeAdapter;
    private int service_type;
    private Button bt_open;
    /**
     * -1 means no package is selected. Otherwise it holds an adapter position, and header rows
     * count toward that position.
     */
    private int selectedPosition = -1;
    private List<VipSectionInformation> vipSectionInformationData;
    private MaterialHeader mMaterialHeader;
    /**
     * Set in onSubscribe and disposed in onDestroy; it stays null if the request never subscribed.
     */
    private Disposable mPrivilegeDisposable;

    /**
     * Starts this screen with service_type as an int extra. onCreate reads it back with 0 as the
     * default when the extra is missing.
     */
    public static void newInstance(Context context, int service_type) {
        Intent intent = new Intent(context, MemberUpgradeActivity.class);
        intent.putExtra("service_type", service_type);
        context.startActivity(intent);
    }




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, null);
        // A missing extra yields 0, which loadPrivileges then sends as "0".
        service_type = getIntent().getIntExtra("service_type", 0);
        setContentView(R.layout.activity_member_upgrade);
        initView();
        // Called after initView because onNext uses mPrivilegeAdapter, which initView creates.
        loadPrivileges(String.valueOf(service_type));

    }

    private void initView() {


        findViewById(R.id.back).setOnClickListener(this);


        // Wraps the black back icon so DrawableCompat can tint it white for the coloured title
        // bar.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.back_black));
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.white));
        ((ImageView) findViewById(R.id.iv_back)).setImageDrawable(drawable);
        View status_view = findViewById(R.id.view_status_bar);

        StatusBarUtils.setStatusViewAttr(status_view, this);
        status_view.setBackgroundColor(Color.parseColor("#EBD5C7"));
        ((RelativeLayout) findViewById(R.id.baseTitle_orange_theme)).setBackgroundColor(Color.parseColor("#EBD5C7"));

        ((LinearLayout.LayoutParams) ((RelativeLayout) findViewById(R.id.baseTitle_orange_theme)).getLayoutParams()).height  = (int) (ScreenUtils.getScreenDensity(this) * 53);
        ((TextView) findViewById(R.id.title)).setText("学员升级");
        ((TextView) findViewById(R.id.title)).setTextColor(Color.parseColor("#744D30"));
        findViewById(R.id.underline).setBackgroundColor(Color.parseColor("#744D30"));
        findViewById(R.id.view).setVisibility(View.GONE);



        // The click listener captures this same list, so its bounds and header checks use the same
        // positions the adapter shows.
        List<SectionPackageMemberUpgrade> sectionPackageMemberUpgrades = DataServer.getPackageMemberUpgrade();
        mPackageAdapter = new PackageAdapter(R.layout.item_package, R.layout.header_text_common, sectionPackageMemberUpgrades);

        mPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Ignores a null list, out-of-range positions and header rows, so only package
                // cells can become selected.
                if (sectionPackageMemberUpgrades != null && position < sectionPackageMemberUpgrades.size()) {
                    if (!sectionPackageMemberUpgrades.get(position).isHeader) {
                        // A tap on a different package moves the selection there, and a second tap
                        // on the selected one clears it. Example: tap 2 gives 2, tap 2 again gives
                        // -1, tap 4 gives 4.
                        if (selectedPosition != position) {
                            selectedPosition = position;
                        } else {
                            selectedPosition = -1;
                        }
                        // Rebinds every row so the previously selected cell also redraws as
                        // unselected through convert.
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
        RecyclerView rv_package = findViewById(R.id.rv_package);
        rv_package.setLayoutManager(new GridLayoutManager(this, 3));
        rv_package.setAdapter(mPackageAdapter);
        // Spacing is 19dp converted to pixels by multiplying by the screen density.
        rv_package.addItemDecoration(new MyDecoration((int) (ScreenUtils.getScreenDensity(this) * 19)));


        // Starts with no data; the list is filled by setNewData when the privilege response
        // arrives.
        mPrivilegeAdapter = new PrivilegeAdapter(R.layout.item_item3, R.layout.header_text_common, null);
        RecyclerView rv_privilege = findViewById(R.id.rv_privilege);
        rv_privilege.setNestedScrollingEnabled(false);
        // Vertical scrolling is refused here and nested scrolling is off above, so this grid never
        // scrolls on its own.
        rv_privilege.setLayoutManager(new GridLayoutManager(this, 4) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        rv_privilege.setAdapter(mPrivilegeAdapter);

        bt_open = findViewById(R.id.bt_open);
        bt_open.setOnClickListener(this);


    }


    /**
     * Binds package headers in the theme orange and package cells, which show the sale price and a
     * struck-through original price.
     */
    private class PackageAdapter extends BaseSectionQuickAdapter<SectionPackageMemberUpgrade, BaseViewHolder> {


        public PackageAdapter(int layoutResId, int sectionHeadResId, List<SectionPackageMemberUpgrade> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder holder, SectionPackageMemberUpgrade data) {
            LinearLayout linearLayout = holder.getView(R.id.linearLayout);
            // Headers get 12dp top and 20dp bottom padding, converted with the screen density.
            linearLayout.setPadding(0, (int) (ScreenUtils.getScreenDensity(MemberUpgradeActivity.this) * 12), 0, (int) (ScreenUtils.getScreenDensity(MemberUpgradeActivity.this) * 20));
            holder.setText(R.id.tv_title, data.header).setTextColor(R.id.tv_title, getResources().getColor(R.color.color_theme_orange));
        }

        @Override
        protected void convert(BaseViewHolder holder, SectionPackageMemberUpgrade item) {
            // Each cell is a third of the screen width minus 62dp. Example: 1080px wide at density
            // 3 gives (1080 − 186) / 3 = 298px.
            LinearLayout linearLayout = holder.getView(R.id.linearLayout);
            ((RecyclerView.LayoutParams) linearLayout.getLayoutParams()).width = (int) ((ScreenUtils.getScreenWidth(MemberUpgradeActivity.this) - ScreenUtils.getScreenDensity(MemberUpgradeActivity.this) * 62) / 3);


            // Matches the bound row's layout position against the position saved by the click
            // listener.
            if (selectedPosition == holder.getLayoutPosition()) {
                linearLayout.setSelected(true);
            } else {
                linearLayout.setSelected(false);
            }
            // %d needs an integer price. Spans: the first two characters ("¥ ") are 11sp, then the
            // number and its trailing space are 20sp bold, then the last character ("元") is 11sp.
            // Example: 199 gives "¥ 199 元", 7 characters long; 0–2 is small, 2–6 is large and
            // bold, 6–7 is small.
            SpannableStringBuilder sp = new SpannableStringBuilder(String.format("¥ %d 元", item.t.getValue_after_sale()));
            sp.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(MemberUpgradeActivity.this,11)), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(MemberUpgradeActivity.this,20)), 2, sp.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sp.setSpan(new StyleSpan(Typeface.BOLD), 2,  sp.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(MemberUpgradeActivity.this,11)), sp.length() - 1,  sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tv_after_sale_value, sp);
            TextView tv_before_sale_value = holder.getView(R.id.tv_before_sale_value);
            // Strikes through the original price. The existing paint flags are kept and this one
            // flag is added.
            tv_before_sale_value.getPaint().setFlags(tv_before_sale_value.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        }
    }


    /**
     * Binds the single privilege header and one icon-and-name cell for each privilege.
     */
    private class PrivilegeAdapter extends BaseSectionQuickAdapter<VipSectionInformation, BaseViewHolder> {


        private PrivilegeAdapter(int layoutResId, int sectionHeadResId, List<VipSectionInformation> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder holder, VipSectionInformation data) {
            LinearLayout linearLayout = holder.getView(R.id.linearLayout);
            // Headers get 13dp left and 18dp bottom padding.
            linearLayout.setPadding((int) (ScreenUtils.getScreenDensity(MemberUpgradeActivity.this) * 13), 0, 0, (int) (ScreenUtils.getScreenDensity(MemberUpgradeActivity.this) * 18));
            holder.setText(R.id.tv_title, data.header).setTextColor(R.id.tv_title, Color.parseColor("#383838"));
        }

        @Override
        protected void convert(BaseViewHolder holder, VipSectionInformation item) {
            // Each cell is a quarter of the screen width, matching the four grid columns, with
            // 10dp vertical padding.
            LinearLayout ll_item3 = holder.getView(R.id.ll_item3);
            ll_item3.setPadding(0, (int) (ScreenUtils.getScreenDensity(MemberUpgradeActivity.this) * 10), 0, (int) (ScreenUtils.getScreenDensity(MemberUpgradeActivity.this) * 10));
            ((RecyclerView.LayoutParams) ll_item3.getLayoutParams()).width = ScreenUtils.getScreenWidth(MemberUpgradeActivity.this) / 4;

            ImageView imageView = holder.getView(R.id.imageView);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams(); //取控件imageView当前的布局参数

            linearParams.width = (int) (ScreenUtils.getScreenDensity(MemberUpgradeActivity.this) * 36);// 控件的宽强制设置

            linearParams.height = (int) (ScreenUtils.getScreenDensity(MemberUpgradeActivity.this)* 36);// 控件的高强制设置

            linearParams.setMargins(0, 0, 0, (int) (ScreenUtils.getScreenDensity(MemberUpgradeActivity.this)*10)); //设置底部外边距


            // Loads the privilege's thumbnail into the icon that was resized above.
            ImageUtils.setImageView(MemberUpgradeActivity.this, item.t.getThumb(), imageView);
            TextView textView = holder.getView(R.id.tv_title);
            textView.setPadding(0, 0, 0, 0);
            // The float overload of setTextSize takes scaled pixels, so this is 12sp.
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#383838"));
            textView.setText(item.t.getName());
            Paint paint =  textView.getPaint();
            paint.setFakeBoldText(true);//设置粗体

        }
    }

    /**
     * Spreads the horizontal gaps of the three-column package grid so every cell gets the same
     * total inset.
     */
    private class MyDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public MyDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Subtracts one so the item at adapter position 0 gets no offsets (position becomes
            // -1). Example with spacing 57px: column 0 gets left 0 and right 38; column 1 gets 19
            // and 19; column 2 gets 38 and 0. Each cell loses 38px, and each gap between cells is
            // 57px.
            int position = parent.getChildAdapterPosition(view) - 1;
            int column = position % 3;
            if (position >= 0) {
                outRect.left = column * spacing / 3;
                outRect.right = spacing - (column + 1) * spacing / 3;
                outRect.bottom = spacing;
            }


        }
    }


    /**
     * Fetches the privileges for a user identity and, on success, replaces the privilege grid's
     * data.
     */
    private void loadPrivileges(String user_identity) {

        Observer<MyVip> observer = new Observer<MyVip>() {
            @Override
            public void onSubscribe(Disposable d) {
                mPrivilegeDisposable = d;
            }

            @Override
            public void onNext(MyVip vipData) {

                // An unsuccessful response leaves the grid unchanged.
                if (vipData.isSuccess()) {

                    MyVip.VipDataPrivilege vipDataPrivilege = vipData.getData().getPrivilege();
                    // The merged order is products, then courses, then services, and that order
                    // becomes the display order.
                    List<MyVip.VipDataList> vipDataList = new ArrayList<>();
                    vipDataList.addAll(vipDataPrivilege.getProduct());
                    vipDataList.addAll(vipDataPrivilege.getCourse());
                    vipDataList.addAll(vipDataPrivilege.getServe());
                    // The merged list and a header title go to DataServer to build the sectioned
                    // list. This local shadows the field of the same name.
                    List<VipSectionInformation> vipSectionInformationData = DataServer.getVipSectionInformationData(vipDataList, "VIP学员特权");
                    mPrivilegeAdapter.setNewData(vipSectionInformationData);

                }
            }


            // Errors are swallowed, so the privilege grid stays empty.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {


            }
        };


        // retry(2) resubscribes up to twice after an error, giving at most three attempts before
        // onError.
        MainApi.createApi().myPrivilege(user_identity)
                .retry(2)
                .subscribeOn(Schedulers.io())               //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())  //回到主线程去处理请求结果
                .subscribe(observer);
    }





    @Override
    protected void onDestroy() {
        if (mPrivilegeDisposable != null) {
            mPrivilegeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_open:
                // The open button only logs its own size.
                MyLog.e("fsasgsgsags2","bt_open.getWidth()  " +bt_open.getWidth() + "     bt_open.getHeight()  " +bt_open.getHeight());


                break;


        }
    }
}
