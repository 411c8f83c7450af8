/*
 * Shows a sectioned list of course series, where header rows and content rows are bound
 * differently. For a header row, convertHead parses the row's JSON header string into stage,
 * description, course count and colors. For a content row, convert builds a horizontal
 * RecyclerView of the row's courses. BaseSectionQuickAdapter picks which of the two methods runs
 * for each item. Each content bind rebuilds the inner layout manager, adapter and spacing
 * decoration, so a recycled row keeps neither the previous row's courses nor its extra offsets.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.SectionVipMemberSeriesCourse;
import nom.amixuse.huiying.model.VipMemberSeriesCourseHeader;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.ScreenUtils;

public class VipMemberRecyclerViewAdapter extends BaseSectionQuickAdapter<SectionVipMemberSeriesCourse, BaseViewHolder> {

    /**
     * Used to build the inner layout manager and adapter and to read screen density for the
     * spacing.
     */
    private Context mContext;

    public VipMemberRecyclerViewAdapter(int layoutResId, int sectionHeadResId, List<SectionVipMemberSeriesCourse> data,Context context) {
        super(layoutResId, sectionHeadResId, data);
        mContext=context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionVipMemberSeriesCourse item) {
        Gson gson=new Gson();
     // The header field holds JSON text; Gson fills VipMemberSeriesCourseHeader from it, and any
     // key that has no matching field leaves that field at its default.
     VipMemberSeriesCourseHeader content=  gson.fromJson(item.header,new TypeToken<VipMemberSeriesCourseHeader> (){}.getType());

     helper.setText(R.id.tv_series_stage,content.getStage());
     helper.setText(R.id.tv_description,content.getDescription());
     // %d accepts only an integral count, so getTotalChapter must return an integer type or format
     // throws.
     helper.setText(R.id.tv_total_chapter, String.format("共%d套课程",content.getTotalChapter()));
     // Color.parseColor throws IllegalArgumentException for text it can't read as a color, so both
     // color strings must be valid color values.
     helper.setTextColor(R.id.tv_total_chapter, Color.parseColor(content.getTotalChapterTextColor()));
     helper.setBackgroundColor(R.id.ll_bg, Color.parseColor(content.getBgColor()));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SectionVipMemberSeriesCourse item) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        VipMemberItemAdapter vipMemberItemAdapter = new VipMemberItemAdapter(R.layout.item_hot_course, item.t,mContext);
        vipMemberItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position comes from the inner adapter, so it is checked against this row's
                // own course list before use.
                if (item.t!=null&&position < item.t.size()) {

                    if(!item.isHeader){
                        MyToast.DebugToast(position+"");
                    }

                }

            }
        });
        recyclerView.setAdapter(vipMemberItemAdapter);
        // Walks backwards so that removing an entry doesn't shift the indexes still to be visited;
        // without this, each rebind of a recycled row would add another decoration and the offsets
        // would stack.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof ItemDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        // The course count is fixed when the decoration is built; that is why the decoration is
        // replaced on every bind and not reused.
        recyclerView.addItemDecoration(new ItemDecoration(item.t.size()));
    }

    private class ItemDecoration extends RecyclerView.ItemDecoration {

        private int size;

        public ItemDecoration(int size) {
            this.size=size;
        }

        /**
         * Offsets are in dp scaled by screen density. At density 3, every cell gets 30px top, 30px
         * left and 45px bottom, and only the last cell (index size-1) also gets 30px right, which
         * closes the strip's right edge.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int index = parent.getChildAdapterPosition(view);
            outRect.bottom = (int) (ScreenUtils.getScreenDensity(mContext) * 15);
            outRect.top = (int) (ScreenUtils.getScreenDensity(mContext) * 10);
            outRect.left = (int) (ScreenUtils.getScreenDensity(mContext) * 10);
            if (index==size-1){
                outRect.right = (int) (ScreenUtils.getScreenDensity(mContext) * 10);
            }
        }
    }
}
