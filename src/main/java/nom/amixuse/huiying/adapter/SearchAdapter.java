/*
 * Lists search keywords in one of two styles, chosen by the type passed to the constructor. Type 1
 * shows the plain keyword, and type 2 shows a half-width ranked entry whose number badge cycles
 * through four colours. Tapping an entry sends its keyword text to OnSearchCallback through
 * OnNoDoubleClickListener; for type 2 the rank prefix is cut off first. setDataDetailses replaces
 * the list and redraws all rows, and with any other type value the row's text is never set.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.IconTextSpan;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.OnNoDoubleClickListener;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.Search;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    public Context mContext;
    public OnSearchCallback mOnSearchCallback;
    public List<Search.DataDetails> mDataDetailses;
    /**
     * A value of 1 selects the plain keyword style and 2 the ranked style; onBindViewHolder
     * handles no other value.
     */
    public int TYPE = 0;

    public SearchAdapter(Context context, int type) {
        this.mContext = context;
        // Starts with an empty list, so getItemCount returns 0 before any data arrives.
        this.mDataDetailses = new ArrayList<>();
        this.TYPE = type;
    }

    @Override
    public int getItemCount() {
        if (mDataDetailses == null || mDataDetailses.size() == 0)
            return 0;
        else
            return mDataDetailses.size();
    }

    public void setDataDetailses(List<Search.DataDetails> dataDetailses) {
        this.mDataDetailses = dataDetailses;
        notifyDataSetChanged();
    }

    public void setOnSearchCallback(OnSearchCallback callback) {
        this.mOnSearchCallback = callback;
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.coursefen_name);
        }

    }

    @Override
    public void onBindViewHolder(final SearchViewHolder holder, final int position) {

        // A null or empty list gives no item, and both style branches are then skipped.
        Search.DataDetails dataDetailses = mDataDetailses == null || mDataDetailses.size() == 0 ? null : mDataDetailses.get(position);
        if (dataDetailses != null && TYPE == 1) {
            holder.mTextView.setText(dataDetailses.getKeyword());
            holder.mTextView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The keyword is read back from the TextView rather than from the item, so the
                    // reported text is exactly what is shown.
                    if (mOnSearchCallback != null)
                        mOnSearchCallback.onItemCheckListener(holder.mTextView.getText().toString());
                }
            });
        }

        if (dataDetailses != null && TYPE == 2) {
            //获取item宽度
            float Width = (ScreenUtils.getScreenWidth(mContext)) - 12 * ScreenUtils.getScreenDensity(mContext);
            // Each entry takes half of the screen width less 12dp. For example, 1080 px at density
            // 3 gives (1080 - 36) / 2 = 522 px.
            float item_width = Width / 2;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mTextView.getLayoutParams();
            params.width = (int) item_width;
            // A single left-aligned line with an ellipsis at the end keeps long keywords from
            // wrapping in the half-width cell.
            holder.mTextView.setGravity(Gravity.LEFT);
            holder.mTextView.setLines(1);
            holder.mTextView.setEllipsize(TextUtils.TruncateAt.END);
            // Ranks start at 1, so position 0 shows "1".
            final String number = String.valueOf(position + 1);
            // The badge colour repeats every four rows. Ranks 1, 5 and 9 use
            // color_hot_search_yellow; 2, 6 and 10 use title_color; 3, 7 and 11 use
            // color_hot_search_deepORANGE; and 4, 8 and 12 use color_hot_search_grey.
            int index = position % 4;
            if (index == 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                //序号的背景颜色
                builder.append(number);
                // The IconTextSpan, the white foreground and the 14dp text size all cover only the
                // rank digits, so the keyword that follows keeps the view's own style.
                builder.setSpan(new IconTextSpan(mContext, R.color.color_hot_search_yellow, number), 0, number.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置字体颜色
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, number.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                //字号大小
                builder.setSpan(new AbsoluteSizeSpan(14, true), 0, number.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                // The separator is a single full-width space, which is the one character the click
                // handler strips together with the digits.
                builder.append("　" + dataDetailses.getKeyword());
                holder.mTextView.setText(builder);
            } else if (index == 1) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                //序号的背景颜色
                builder.append(number);
                builder.setSpan(new IconTextSpan(mContext, R.color.title_color, number), 0, number.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置字体颜色
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, number.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                //字号大小
                builder.setSpan(new AbsoluteSizeSpan(14, true), 0, number.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("　" + dataDetailses.getKeyword());
                holder.mTextView.setText(builder);
            } else if (index == 2) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                //序号的背景颜色
                builder.append(number);
                builder.setSpan(new IconTextSpan(mContext, R.color.color_hot_search_deepORANGE, number), 0, number.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置字体颜色
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, number.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                //字号大小
                builder.setSpan(new AbsoluteSizeSpan(14, true), 0, number.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("　" + dataDetailses.getKeyword());
                holder.mTextView.setText(builder);
            } else if (index == 3) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                //序号的背景颜色
                builder.append(number);
                builder.setSpan(new IconTextSpan(mContext, R.color.color_hot_search_grey, number), 0, number.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置字体颜色
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, number.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                //字号大小
                builder.setSpan(new AbsoluteSizeSpan(14, true), 0, number.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("　" + dataDetailses.getKeyword());
                holder.mTextView.setText(builder);
            }
            holder.mTextView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The prefix length is the rank's digit count plus one for the separator. For
                    // rank 12 the text is "12", then the space, then the keyword, so substring(3)
                    // returns the keyword alone.
                    if (mOnSearchCallback != null)
                        mOnSearchCallback.onItemCheckListener(holder.mTextView.getText().toString().substring(String.valueOf(Integer.parseInt(number)).length() + 1));
                }
            });
        }
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_coursefen2, parent, false));
    }

    public interface OnSearchCallback {
        void onItemCheckListener(String text);
    }
}
