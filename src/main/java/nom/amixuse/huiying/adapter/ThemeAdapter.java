/*
 * Always shows six item_theme_fen rows with no data bound. A tap on a row's linear layout calls
 * OnThemeListener.onItemClick with no position, so the listener cannot tell the rows apart.
 * setOnThemeItemClick must be called before any row is tapped, because the click handler calls the
 * listener directly.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.R;

/**
 * 主题分类适配器
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyViewHolder> {

    public Context mContext;
    public OnThemeListener mListener;

    public ThemeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick();
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_theme_fen, parent, false));
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 6 and does not depend on any data.
        return 6;
    }


    public void setOnThemeItemClick(OnThemeListener listener){
        this.mListener = listener;
    }

    public interface OnThemeListener{
        void onItemClick();
    }

    /**
     * Holds only the tappable layout, found by the linear id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            mLayout = (LinearLayout) itemView.findViewById(R.id.linear);
        }
    }
}
