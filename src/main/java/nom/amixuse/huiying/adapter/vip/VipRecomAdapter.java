/*
 * Builds the VIP home page as a list of sections: a member header, an advert, and several titled
 * sections. Each titled section either hosts a nested RecyclerView with its own adapter or fills a
 * LinearLayout with privilege rows. Every VipSectionMultipleItem carries a VipDataModel, and
 * convert chooses what to read from it by item type. User actions leave through
 * ItemOnClickCallBack, and the hot section reuses one VipHotAdapter so setHotPlayData can swap its
 * data without rebinding the page.
 */
package nom.amixuse.huiying.adapter.vip;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.model.AdvInfo;
import nom.amixuse.huiying.model.MemberInfo;
import nom.amixuse.huiying.model.VipOnlineList;
import nom.amixuse.huiying.model.vip.VipDataModel;
import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.vip.VipSectionMultipleItem;

public class VipRecomAdapter extends BaseSectionMultiItemQuickAdapter<VipSectionMultipleItem, BaseViewHolder> {

    /**
     * Must be set through setClickCallBack before any tap, because the listeners call it without a
     * null check.
     */
    public ItemOnClickCallBack mClickCallBack;
    /** The hot series list of type 9; "change" gives it a new batch through setHotPlayData. */
    public VipHotAdapter mHotAdapter = new VipHotAdapter();


    public VipRecomAdapter(int layoutResId, List<VipSectionMultipleItem> data) {
        super(layoutResId, data);
        // Types 1 and 2 each get their own layout. Every other type listed shares
        // item_vip_section, which holds both rv_list and ll_list.
        addItemType(2, R.layout.item_vip_adv);
        addItemType(1, R.layout.item_vip_user_login);
        // the other sections: a titled list (3 hot words, 4 online, 5 recommended, 8 privileges,
        // 9 hot series, 10 a course box)
        for (int type : new int[]{3, 4, 5, 8, 9, 10}) {
            addItemType(type, R.layout.item_vip_section);
        }
    }

    /**
     * Section headers get no binding of their own.
     */
    @Override
    public void convertHead(BaseViewHolder helper, final VipSectionMultipleItem item) {

    }

    @Override
    public void convert(BaseViewHolder helper, VipSectionMultipleItem item) {
        VipDataModel model = item.model;
        if (item.getItemType() == 1) {
            // A null member is treated as a logged-out user.
            MemberInfo member = model.getMemberInfo();
            // no member info: not logged in
            helper.setText(R.id.tv_name, member == null ? "未登录" : member.getUsername());
            // The status has three outcomes. With no member it prompts to log in; when is_maturity
            // is true it says expired; otherwise it shows the end date, converted from seconds.
            helper.setText(R.id.tv_vip_state, member == null ? "登录后查看VIP权益" : member.getIs_maturity() ? "VIP已到期"
                    : "VIP有效期至" + DateUtil.parseDateToStr(new Date(member.getEnd_time() * 1000L), "yyyy-MM-dd"));
            helper.setText(R.id.tv_open, member == null ? "登录" : "开通VIP");
            if (member != null) {
                ImageUtils.setImageView(mContext, member.getHead_img(), (ImageView) helper.getView(R.id.iv_head));
            }
            helper.setOnClickListener(R.id.tv_open, v -> {
                // The same button leads to login or to opening VIP, depending on the member state
                // at bind time.
                if (member == null) mClickCallBack.goLogin(); else mClickCallBack.goOpenVip();
            });
            return;
        }
        if (item.getItemType() == 2) {
            List<AdvInfo> advs = model.getAdvInfo();
            // The advert view is shown only when there is at least one advert, and only the first
            // advert is used.
            helper.setGone(R.id.riv_adv, advs != null && !advs.isEmpty());
            if (advs != null && !advs.isEmpty()) {
                ImageUtils.setImageView(mContext, advs.get(0).getThumb(), (ImageView) helper.getView(R.id.riv_adv));
                helper.setOnClickListener(R.id.riv_adv, v -> WebActivity.openUrl(mContext, advs.get(0).getLink(), advs.get(0).getTitle(), true, ""));
            }
            return;
        }
        RecyclerView list = helper.getView(R.id.rv_list);
        LinearLayout rows = helper.getView(R.id.ll_list);
        // Cleared on every bind so privilege rows from a reused holder do not pile up; only type 8
        // refills it.
        rows.removeAllViews();
        // The change button appears only for type 9, more only for types 8 and 10, and the card
        // count only for type 5.
        helper.setGone(R.id.tv_change, item.getItemType() == 9);
        helper.setGone(R.id.tv_more, item.getItemType() == 8 || item.getItemType() == 10);
        helper.setGone(R.id.tv_count, item.getItemType() == 5);
        switch (item.getItemType()) {
            case 3:
                helper.setText(R.id.tv_section, "热门标签");
                // Types 3, 4, 5 and 10 each create a fresh adapter on every bind.
                OptionAdapter words = new OptionAdapter();
                list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                list.setAdapter(words);
                words.setHotwordsList(model.getHotwordsList());
                break;
            case 9:
                helper.setText(R.id.tv_section, "VIP热门点播");
                helper.setOnClickListener(R.id.tv_change, v -> mClickCallBack.hotChange());
                // Two columns, so VipHotAdapter's cap of four fills two rows.
                list.setLayoutManager(new GridLayoutManager(mContext, 2));
                list.setAdapter(mHotAdapter);
                mHotAdapter.setData(model.getHotSeriesList());
                break;
            case 4:
                helper.setText(R.id.tv_section, "VIP在线课");
                VipOnLineAdapter online = new VipOnLineAdapter();
                list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                list.setAdapter(online);
                online.setOnlineList(model.getVipOnlineList());
                break;
            case 5:
                helper.setText(R.id.tv_section, "好课推荐");
                helper.setText(R.id.tv_count, "听课卡" + model.getListenCardCount() + "张");
                VipVolumeAdapter vouch = new VipVolumeAdapter();
                list.setLayoutManager(new LinearLayoutManager(mContext));
                list.setAdapter(vouch);
                vouch.setData(model.getVouchList());
                break;
            case 8:
                helper.setText(R.id.tv_section, "VIP特权");
                helper.setOnClickListener(R.id.tv_more, v -> mClickCallBack.privilegeLookMore());
                // Detaches any adapter a reused holder still had, so only the privilege rows show.
                list.setAdapter(null);
                // A null privilege list skips the loop. Each row reports its own index when
                // tapped.
                for (int i = 0; model.getPrivilegeList() != null && i < model.getPrivilegeList().size(); i++) {
                    TextView row = (TextView) mLayoutInflater.inflate(R.layout.item_vip_privilege_row, rows, false);
                    row.setText(model.getPrivilegeList().get(i).getName());
                    final int pos = i;
                    row.setOnClickListener(v -> mClickCallBack.vipPrivilege(pos));
                    rows.addView(row);
                }
                break;
            case 10:
                // Type 10 needs getColumnList to be non-null; its id is also passed on when more
                // is tapped.
                helper.setText(R.id.tv_section, model.getColumnList().getTitle());
                helper.setOnClickListener(R.id.tv_more, v -> mClickCallBack.columnMore(model.getColumnList().getId()));
                AdvancedKeAdapter box = new AdvancedKeAdapter();
                list.setLayoutManager(new LinearLayoutManager(mContext));
                list.setAdapter(box);
                box.setData(model.getColumnList().getSubList());
                break;
        }
    }

    /** A new batch of hot series for the type 9 section. */
    public void setHotPlayData(List<VipOnlineList> list) {
        // Updates the shared hot adapter directly, so only that grid refreshes. Binding type 9
        // again loads the model's hot list back in.
        mHotAdapter.setData(list);
    }


    public void setClickCallBack(ItemOnClickCallBack itemOnClickCallBack) {
        mClickCallBack = itemOnClickCallBack;

    }

    public interface ItemOnClickCallBack {
        void goOpenVip();
        void hotChange();
        void goLogin();
        void columnMore(int classifyId);
        void privilegeLookMore();
        void vipPrivilege(int type);
    }

    /**
     * Adds an outer gap of 7dp worth of pixels before the first item and after the item at size -
     * 1, so size must match the item count.
     */
    public class MyGridItemDecorationTo extends RecyclerView.ItemDecoration {

        public int size;

        public MyGridItemDecorationTo(int size) {
            this.size = size;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                // The offset is density times 7: on a screen with density 3 that is 21 pixels.
                outRect.left = (int) (ScreenUtils.getScreenDensity(mContext) * 7);
            } else if (pos == size - 1) {
                outRect.right = (int) (ScreenUtils.getScreenDensity(mContext) * 7);
            }
        }
    }

}
