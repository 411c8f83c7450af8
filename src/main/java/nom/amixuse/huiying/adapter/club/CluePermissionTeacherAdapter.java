/*
 * Shows one sectioned, multi-type list row as a horizontally paged set of teacher cards with a dot
 * indicator. For each bound item, convert inflates one card per classic case entry and loads that
 * case's thumbnail into the card's picture. It then hands all the cards to a new pager adapter and
 * links the indicator to the pager. An inner item decoration pads the outer edges of the first and
 * last child of a list. Two static helpers cut a list into fixed-size pages.
 */
package nom.amixuse.huiying.adapter.club;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.HuifuChoiceViewPagerAdapter;
import nom.amixuse.huiying.model.club.ClassicCaseList;
import nom.amixuse.huiying.model.club.CommentList;
import nom.amixuse.huiying.model.club.LongSockList;
import nom.amixuse.huiying.model.club.NewHuifuClubSectionMultipleItem;
import nom.amixuse.huiying.utils.CircleIndicator;
import nom.amixuse.huiying.view.WrapContentHeightViewPager;

public class CluePermissionTeacherAdapter extends BaseSectionMultiItemQuickAdapter<NewHuifuClubSectionMultipleItem, BaseViewHolder> {

    public CluePermissionTeacherAdapter(int layoutResId, List<NewHuifuClubSectionMultipleItem> data) {
        super(layoutResId, data);
        // Registers item type 6 with the pager layout. convert relies on that layout, because it
        // looks up pagerHeader_classic_case and ci in every row it binds.
        addItemType(6, R.layout.item_huifu_classic_case_view_pager);
    }

    /**
     * Section header rows get no binding here, so they show only what their layout itself
     * contains.
     */
    @Override
    public void convertHead(BaseViewHolder helper, NewHuifuClubSectionMultipleItem item) {

    }

    @Override
    public void convert(BaseViewHolder helper, NewHuifuClubSectionMultipleItem item) {
        // If the model or its case list is null, this list stays empty, and the pager below is
        // given zero pages.
        List<View> viewList = new ArrayList<>();
        if (item.getHuifuClubDataModel()==null||item.getHuifuClubDataModel().getClassicCaseList()==null){

        }else{
            for (int i = 0; i < item.getHuifuClubDataModel().getClassicCaseList().size(); i++) {
                ClassicCaseList classicCaseList = item.getHuifuClubDataModel().getClassicCaseList().get(i);
                //初始化pager数据
                View mRootView = LayoutInflater.from(mContext).inflate(R.layout.item_club_rv_teacher, null);
                ImageView iv_teacher_pic = mRootView.findViewById(R.id.iv_teacher_pic);
                TextView tv_teacher_name = mRootView.findViewById(R.id.tv_teacher_name);
                tv_teacher_name.setText("李华老师");
                TextView tv_teacher_introduct1 = mRootView.findViewById(R.id.tv_teacher_introduct1);
                tv_teacher_introduct1.setText("金融本科，18年投资经验");
                TextView tv_teacher_introduct2 = mRootView.findViewById(R.id.tv_teacher_introduct2);
                tv_teacher_introduct2.setText("现任明远基金经理兼首席讲师");
                // Only the picture changes from case to case. The three text views get the same
                // fixed text on every page.
                ImageUtils.setImageView(mContext, classicCaseList.getThumb(), iv_teacher_pic);
                viewList.add(mRootView);
            }
        }


        //初始化pagerAdapter
        WrapContentHeightViewPager pagerHeader = helper.getView(R.id.pagerHeader_classic_case);
        // A new adapter is built on every bind, so a recycled row never shows the pages of the
        // item it held before.
        HuifuChoiceViewPagerAdapter pagerAdapter = new HuifuChoiceViewPagerAdapter(viewList);
        pagerHeader.setAdapter(pagerAdapter);
        //viewPager缓存全部页面
        pagerHeader.setOffscreenPageLimit(viewList.size());

        // The indicator is styled first and attached to the pager last, after the pager already
        // has its adapter.
        CircleIndicator ci = helper.getView(R.id.ci);
        ci.setisStroke(false);
        ci.setSelectedRadiusColor(Color.parseColor("#fc8952"));
        ci.setNormalRadiusColor(Color.parseColor("#ECECEC"));
        ci.setViewPager(pagerHeader);
    }

    /**
     * Adds 7 dp of padding, converted with the screen density, outside the first and last child.
     * For example, at density 3.0 that is (int) 21.0 = 21 px. If size is 1, only the left padding
     * is set, because the else-if branch is never reached.
     */
    public class MyGridItemDecorationTo extends RecyclerView.ItemDecoration {
        /**
         * The total item count, set by the caller, used to find the last position. It must match
         * the list's real item count or the right padding lands on the wrong child.
         */
        public int size;

        public MyGridItemDecorationTo(int size) {
            this.size = size;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
                outRect.left = (int) (ScreenUtils.getScreenDensity(mContext) * 7);

            } else if (pos == size - 1) {
                outRect.right = (int) (ScreenUtils.getScreenDensity(mContext) * 7);
            }
        }
    }

    /**
     * Returns null, not an empty list, for a null or empty list or a pageSize below 1. The page
     * count is a ceiling division: size 7 with pageSize 3 gives (7+2)/3 = 3 pages, [0,3), [3,6)
     * and [6,7). Each page is a subList view backed by the source list, so a structural change to
     * the source invalidates the pages.
     */
    public static List<List<LongSockList>> splitList(List<LongSockList> list, int pageSize) {

        if (list == null || list.size() == 0 || pageSize < 1) {
            return null;
        }
        List<List<LongSockList>> result = new ArrayList<List<LongSockList>>();
        int size = list.size();
        int count = (size + pageSize - 1) / pageSize;

        for (int i = 0; i < count; i++) {
            List<LongSockList> subList = list.subList(i * pageSize, ((i + 1) * pageSize > size ? size : pageSize * (i + 1)));
            result.add(subList);
        }
        return result;

    }

    /**
     * Works the same way as splitList, but for comment lists. For example, 5 items with pageSize 2
     * give 3 pages holding 2, 2 and 1 items.
     */
    public static List<List<CommentList>> splitListTo(List<CommentList> list, int pageSize) {

        if (list == null || list.size() == 0 || pageSize < 1) {
            return null;
        }
        List<List<CommentList>> result = new ArrayList<List<CommentList>>();
        int size = list.size();
        int count = (size + pageSize - 1) / pageSize;

        for (int i = 0; i < count; i++) {
            List<CommentList> subList = list.subList(i * pageSize, ((i + 1) * pageSize > size ? size : pageSize * (i + 1)));
            result.add(subList);
        }
        return result;

    }


}
