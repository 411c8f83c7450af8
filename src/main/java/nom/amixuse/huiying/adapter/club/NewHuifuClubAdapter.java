/*
 * Binds the sectioned, multi-type list of a club screen: each item type fills its own layout with
 * a nested horizontal or vertical RecyclerView or a paged ViewPager. The constructor registers
 * item types. The library then calls convertHead for section headers and convert for content rows.
 * Every content case reads its data from the item's getHuifuClubDataModel(). The comment and
 * long-list cases first cut their list into fixed-size pages with splitList or splitListTo, then
 * give one inflated RecyclerView per page to a HuifuChoiceViewPagerAdapter with a CircleIndicator.
 * The inner MyGridItemDecorationTo adds edge insets to the horizontal rows and reads mContext from
 * the adapter.
 */
package nom.amixuse.huiying.adapter.club;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.HuifuChoiceViewPagerAdapter;
import nom.amixuse.huiying.adapter.HuifuClubCharacteristic;
import nom.amixuse.huiying.adapter.HuifuClubLecturerAdapter;
import nom.amixuse.huiying.fragment.club.NewHuifuClubFragment;
import nom.amixuse.huiying.model.club.ClassicCaseList;
import nom.amixuse.huiying.model.club.CommentList;
import nom.amixuse.huiying.model.club.LongSockList;
import nom.amixuse.huiying.model.club.NewHuifuClubSectionMultipleItem;
import nom.amixuse.huiying.utils.CircleIndicator;
import nom.amixuse.huiying.view.WrapContentHeightViewPager;

/**
 * Section adapter: layoutResId passed to super is the section header layout, bound in convertHead;
 * content rows use the layouts registered per item type.
 */
public class NewHuifuClubAdapter extends BaseSectionMultiItemQuickAdapter<NewHuifuClubSectionMultipleItem, BaseViewHolder> {
    /**
     * Set on every bind of type 6, so it holds the pager adapter of the most recently bound
     * classic-case row.
     */
    public HuifuChoiceViewPagerAdapter mHuifuClassicCaseViewPagerAdapter;
    public HuifuChoiceViewPagerAdapter mHuifuChoiceViewPagerAdapter;
    public NewHuifuClubFragment mHuifuClubFragment;
    /**
     * Used for inflating, layout managers and image loading, and read by MyGridItemDecorationTo to
     * scale its insets.
     */
    public Context mContext;

    public NewHuifuClubAdapter(int layoutResId, List<NewHuifuClubSectionMultipleItem> data, Context context, NewHuifuClubFragment huifuClubFragment) {
        super(layoutResId, data);
        mContext = context;
        mHuifuClubFragment = huifuClubFragment;
        // Maps each item type to its layout. Types 10, 12 and 8 share one layout, so all three
        // find the same rv_characteristic id. Types 4 and 5 get layouts but no binding in convert,
        // so they show only what their layouts hold.
        addItemType(3, R.layout.item_huifu_choiceness_view_pager);
        addItemType(10, R.layout.item_huifu_characteristic_recyclerview);
        addItemType(11, R.layout.item_huifu_opport_pager);
        addItemType(12, R.layout.item_huifu_characteristic_recyclerview);
        addItemType(4, R.layout.item_huifu_dragon_tiger_range_header);
        addItemType(5, R.layout.item_huifu_dragon_tiger_range);
        addItemType(6, R.layout.item_huifu_classic_case_view_pager);
        addItemType(7, R.layout.item_huifu_master_recyclerview);
        addItemType(8, R.layout.item_huifu_characteristic_recyclerview);
        addItemType(9, R.layout.item_huifu_comment_pager);
    }

    @Override
    public void convert(BaseViewHolder holder, NewHuifuClubSectionMultipleItem item) {
        // Dispatches on the view type that addItemType assigned. Any unlisted type, such as 4,
        // falls to default and is left as inflated.
        switch (holder.getItemViewType()) {
            case 3:
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // A new adapter and layout manager are built on every bind, so a recycled holder
                // never keeps the previous item's list.
                HuifuChoiceAdapter adapter = new HuifuChoiceAdapter(mHuifuClubFragment);
                adapter.setClubTaskList(item.getHuifuClubDataModel().getClubTaskList());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                break;
            case 10:
                // Both branches read the size from today's list, so the decoration's last-position
                // check matches the adapter set below.
                recyclerView = holder.getView(R.id.rv_characteristic);
                // Holders are recycled, so the decoration is added only on the first bind; adding
                // it again would stack the insets. Later binds update its size instead.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new MyGridItemDecorationTo(item.getHuifuClubDataModel().getTodaySockList().size()));
                } else {
                    ((MyGridItemDecorationTo) recyclerView.getItemDecorationAt(0)).size = item.getHuifuClubDataModel().getTodaySockList().size();
                }
                // setLayoutManager is called on each bind with a fresh manager, replacing the one
                // from any earlier bind of this recycled holder.
                layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                HuifuTuyereAdapter huifuTuyereAdapter = new HuifuTuyereAdapter();
                huifuTuyereAdapter.setTodaySockList(item.getHuifuClubDataModel().getTodaySockList());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(huifuTuyereAdapter);
                break;
            case 11:
                List<View> viewListView = new ArrayList<>();
                // two entries per page
                List<List<LongSockList>> loopLists = splitList(item.getHuifuClubDataModel().getLongSockList(), 2);
                if (loopLists == null) {
                    loopLists = new ArrayList<>();
                }
                // Each page inflates its own copy of comment_recycle with a null parent and gets
                // its own vertical RecyclerView holding that page's entries.
                for (int i = 0; i < loopLists.size(); i++) {
                    View mview = LayoutInflater.from(mContext).inflate(R.layout.comment_recycle, null);
                    RecyclerView mrecyclerView = mview.findViewById(R.id.rv_comment);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    HuifuOpportAdapter huifuOpportAdapter = new HuifuOpportAdapter();
                    huifuOpportAdapter.setLongSockLists(loopLists.get(i));
                    mrecyclerView.setLayoutManager(linearLayoutManager);
                    mrecyclerView.setAdapter(huifuOpportAdapter);
                    viewListView.add(mview);
                }

                WrapContentHeightViewPager recyclerViewPager = holder.getView(R.id.pagerHeader);

                HuifuChoiceViewPagerAdapter myViewPagerAdapter = new HuifuChoiceViewPagerAdapter(viewListView);
                recyclerViewPager.setAdapter(myViewPagerAdapter);
                // Keeping as many offscreen pages as there are pages keeps every page view
                // attached while the user swipes.
                recyclerViewPager.setOffscreenPageLimit(viewListView.size());
                CircleIndicator indicator = holder.getView(R.id.ci);
                indicator.setisStroke(false);
                indicator.setSelectedRadiusColor(Color.parseColor("#fc8952"));
                indicator.setNormalRadiusColor(Color.parseColor("#ECECEC"));
                // The indicator is attached after the pager has its adapter.
                indicator.setViewPager(recyclerViewPager);

                break;

            // Same pattern as type 10, but the row, its decoration size and the adapter all come
            // from the danger-related list.
            case 12:
                recyclerView = holder.getView(R.id.rv_characteristic);
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new MyGridItemDecorationTo(item.getHuifuClubDataModel().getDangrelList().size()));
                } else {
                    ((MyGridItemDecorationTo) recyclerView.getItemDecorationAt(0)).size = item.getHuifuClubDataModel().getDangrelList().size();
                }
                layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                HuifuMinefieldAdapter huifuMinefieldAdapter = new HuifuMinefieldAdapter();
                huifuMinefieldAdapter.setDangrelList(item.getHuifuClubDataModel().getDangrelList());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(huifuMinefieldAdapter);
                break;
            // Binding for this type does nothing.
            case 5:
                break;
            case 7:
                recyclerView = holder.getView(R.id.rv_master);
                layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The lecturer adapter gets the list and layout through its constructor rather
                // than through a setter.
                HuifuClubLecturerAdapter clubLecturerAdapter = new HuifuClubLecturerAdapter(R.layout.item_huifu_master, item.getHuifuClubDataModel().getLecturerList(), mContext);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(clubLecturerAdapter);
                break;
            case 8:
                recyclerView = holder.getView(R.id.rv_characteristic);
                layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                HuifuClubCharacteristic characteristic = new HuifuClubCharacteristic(R.layout.item_huifu_characteristic, item.getHuifuClubDataModel().getUniqueFeature());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(characteristic);
                break;
            case 6:
                List<View> viewList = new ArrayList<>();
                // Unlike types 11 and 9, this case checks both the data model and its list for
                // null; in either case the pager gets an empty page list.
                if (item.getHuifuClubDataModel() != null && item.getHuifuClubDataModel().getClassicCaseList() != null) {
                    for (int i = 0; i < item.getHuifuClubDataModel().getClassicCaseList().size(); i++) {
                        ClassicCaseList classicCaseList = item.getHuifuClubDataModel().getClassicCaseList().get(i);
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_huifu_classic_case, null);
                        RoundedImageView riv_classic_case = (RoundedImageView) view.findViewById(R.id.riv_classic_case);
                        TextView tv_header = (TextView) view.findViewById(R.id.tv_header);
                        TextView tv_stock_name = (TextView) view.findViewById(R.id.tv_stock_name);
                        TextView tv_range = (TextView) view.findViewById(R.id.tv_range);
                        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
                        TextView tv_description = (TextView) view.findViewById(R.id.tv_description);

                        tv_header.setText(classicCaseList.getTitle());
                        tv_stock_name.setText(classicCaseList.getStock_name());
                        // The %% in the format prints a literal percent sign after the gain value.
                        tv_range.setText(String.format("涨幅%s%%", classicCaseList.getGain()));
                        // The case time is multiplied by 1000 before building the Date, whose
                        // constructor takes milliseconds. The 1000L makes the product a long, so a
                        // large int value can't overflow.
                        tv_time.setText(String.format("时间：%s", DateUtil.parseDateToStr(new Date(classicCaseList.getCase_time() * 1000L), "yyyy.MM.dd")));
                        tv_type.setText(String.format("类型：%s", classicCaseList.getTactics_name()));
                        // The format adds fixed leading whitespace before the description text.
                        tv_description.setText(String.format("　　%s", classicCaseList.getDescription()));
                        // The thumbnail is loaded into the rounded image through ImageUtils; this
                        // method only passes in the URL and target view.
                        ImageUtils.setImageView(mContext, classicCaseList.getThumb(), riv_classic_case);
                        viewList.add(view);
                    }

                }

                WrapContentHeightViewPager classicCasePager = holder.getView(R.id.pagerHeader_classic_case);
                // Stored in the field rather than a local; see the field's note.
                mHuifuClassicCaseViewPagerAdapter = new HuifuChoiceViewPagerAdapter(viewList);
                classicCasePager.setAdapter(mHuifuClassicCaseViewPagerAdapter);
                classicCasePager.setOffscreenPageLimit(viewList.size());
                CircleIndicator allCircleIndicator = holder.getView(R.id.ci);
                allCircleIndicator.setisStroke(false);
                allCircleIndicator.setSelectedRadiusColor(Color.parseColor("#fc8952"));
                allCircleIndicator.setNormalRadiusColor(Color.parseColor("#ECECEC"));
                allCircleIndicator.setViewPager(classicCasePager);
                break;
            case 9:
                // Reuses the locals declared under case 11. Java switch cases share one scope, so
                // they are reassigned here, not redeclared.
                viewListView = new ArrayList<>();
                // three comments per page
                List<List<CommentList>> list = splitListTo(item.getHuifuClubDataModel().getCommentList(), 3);
                if (list == null) {
                    list = new ArrayList<>();
                }
                for (int i = 0; i < list.size(); i++) {
                    View mview = LayoutInflater.from(mContext).inflate(R.layout.comment_recycle, null);
                    RecyclerView mrecyclerView = mview.findViewById(R.id.rv_comment);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    HuifuCommentAdapter huifuCommentAdapter = new HuifuCommentAdapter();
                    huifuCommentAdapter.setCommentList(list.get(i));
                    mrecyclerView.setLayoutManager(linearLayoutManager);
                    mrecyclerView.setAdapter(huifuCommentAdapter);
                    viewListView.add(mview);
                }

                recyclerViewPager = holder.getView(R.id.pagerHeader);
                myViewPagerAdapter = new HuifuChoiceViewPagerAdapter(viewListView);
                recyclerViewPager.setAdapter(myViewPagerAdapter);
                // list.size() equals the number of page views built above, so this matches what
                // case 11 passes.
                recyclerViewPager.setOffscreenPageLimit(list.size());
                indicator = holder.getView(R.id.ci);
                indicator.setisStroke(false);
                indicator.setSelectedRadiusColor(Color.parseColor("#fc8952"));
                indicator.setNormalRadiusColor(Color.parseColor("#ECECEC"));
                indicator.setViewPager(recyclerViewPager);

                break;
            default:
                break;
        }
    }

    @Override
    public void convertHead(BaseViewHolder helper, NewHuifuClubSectionMultipleItem data) {
        // Every header gets its title and description; only the visibility and click of tiger_list
        // depend on the header text.
        helper.setText(R.id.tv_title, data.header);
        helper.setText(R.id.tv_description, data.getDesc());
        // data.header must be non-null here, since equals is called on it. Only an exact match
        // with this fixed header shows tiger_list and wires its click.
        if (data.header.equals("星源精选")) {
            helper.setVisible(R.id.tiger_list, true);
            helper.setOnClickListener(R.id.tiger_list, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a null fragment passed to the constructor; then the click
                    // does nothing.
                    if (mHuifuClubFragment != null) {
                        mHuifuClubFragment.startActivitys(1);
                    }

                }
            });
        } else {
            // Explicitly hidden because header views are recycled, and a view that once showed the
            // matching header would otherwise keep tiger_list visible.
            helper.setVisible(R.id.tiger_list, false);
        }
    }

    /**
     * Inner, not static, so getItemOffsets can read the outer adapter's mContext.
     */
    public class MyGridItemDecorationTo extends RecyclerView.ItemDecoration {
        /**
         * Must equal the row adapter's item count so the right inset lands on the last child;
         * convert rewrites it on each rebind.
         */
        public int size;

        public MyGridItemDecorationTo(int SiZe) {
            this.size = SiZe;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 获取当前view的位置
            int currentPosition = parent.getChildAdapterPosition(view);
            // The first child gets a left inset and the child at size - 1 a right inset, each 7
            // times getScreenDensity. With one item, position 0 takes the first branch only, so
            // just the left inset applies. Other children keep a zero Rect.
            if (currentPosition == 0) {
                outRect.left = (int) (ScreenUtils.getScreenDensity(mContext) * 7);

            } else if (currentPosition == size - 1) {
                outRect.right = (int) (ScreenUtils.getScreenDensity(mContext) * 7);

            }

        }
    }

    /**
     * Cuts a list into consecutive pages of pageSize. It returns null, not an empty list, when the
     * list is null or empty or pageSize is below 1.
     */
    public static List<List<LongSockList>> splitList(List<LongSockList> list, int pageSize) {
        if (list == null || list.size() == 0 || pageSize < 1) {
            return null;
        }
        List<List<LongSockList>> result = new ArrayList<>();
        int length = list.size();
        // Rounds the page count up: 5 items with pageSize 2 give (5 + 1) / 2 = 3 pages.
        int num = (length + pageSize - 1) / pageSize;
        for (int i = 0; i < num; i++) {
            int formIndex = i * pageSize;
            // The last page is clamped to the list end; in the 5-item example the third page runs
            // from index 4 to 5.
            int toIndex = (i + 1) * pageSize;
            if (toIndex > length) {
                toIndex = length;
            }
            // subList returns a view backed by the source list, not a copy, so the pages share
            // elements with it.
            result.add(list.subList(formIndex, toIndex));
        }
        return result;
    }

    /**
     * Same paging logic as splitList, for comment lists; it also returns null for null, empty or
     * pageSize below 1.
     */
    public static List<List<CommentList>> splitListTo(List<CommentList> list, int pageSize) {
        if (list == null || list.size() == 0 || pageSize < 1) {
            return null;
        }
        List<List<CommentList>> result = new ArrayList<>();
        int length = list.size();
        int num = (length + pageSize - 1) / pageSize;
        for (int i = 0; i < num; i++) {
            int formIndex = i * pageSize;
            int toIndex = (i + 1) * pageSize;
            if (toIndex > length) {
                toIndex = length;
            }
            result.add(list.subList(formIndex, toIndex));
        }
        return result;
    }

}
