/*
 * Turns a list of TodaySockList records into item_club_tuyere rows. Each row shows a rank, the
 * plate name, description, send time and two three-star ratings. The caller hands the list in
 * through setTodaySockList, and RecyclerView then calls getItemCount, onCreateViewHolder and
 * onBindViewHolder. The setter does not notify the adapter, so the caller must request a refresh
 * after it. TuyereHolder looks up each view once, so binding only sets text and visibility.
 */
package nom.amixuse.huiying.adapter.club;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.club.TodaySockList;

public class HuifuTuyereAdapter extends RecyclerView.Adapter<HuifuTuyereAdapter.TuyereHolder> {

    /**
     * May be null until set; getItemCount treats null and empty the same and reports zero rows.
     */
    public List<TodaySockList> todaySockList;

    @Override
    public int getItemCount() {
        if (todaySockList != null && todaySockList.size() > 0) {
            return todaySockList.size();
        }
        return 0;
    }

    public void setTodaySockList(List<TodaySockList> todaySockList) {
        this.todaySockList = todaySockList;
    }

    @Override
    public TuyereHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_club_tuyere, null);
        return new TuyereHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TuyereHolder tuyereHolder, int position) {
        TodaySockList todaySockList = this.todaySockList.get(position);
        // Ranks below 10 get a leading zero, so px 7 shows as NO:07 while px 12 shows as NO:12.
        if (todaySockList.getPx() < 10) {
            tuyereHolder.mTvNumber.setText("NO:0" + todaySockList.getPx());
        } else {
            tuyereHolder.mTvNumber.setText("NO:" + todaySockList.getPx());
        }
        tuyereHolder.mTvTitle.setText(todaySockList.getPlate_name());
        tuyereHolder.mTvDesc.setText(todaySockList.getPlate_desc());
        tuyereHolder.mTvTime.setText(todaySockList.getSend_time());

        // Importance 1, 2 or 3 shows that many of stars 1 to 3. Star 1 is only ever made visible
        // here and never hidden. Any other value leaves the stars as the recycled row last had
        // them.
        if (todaySockList.getPlate_importance() == 1) {
            tuyereHolder.mTvStars2.setVisibility(View.INVISIBLE);
            tuyereHolder.mTvStars3.setVisibility(View.INVISIBLE);
        } else if (todaySockList.getPlate_importance() == 2) {
            tuyereHolder.mTvStars2.setVisibility(View.VISIBLE);
            tuyereHolder.mTvStars3.setVisibility(View.INVISIBLE);
        } else if (todaySockList.getPlate_importance() == 3) {
            tuyereHolder.mTvStars1.setVisibility(View.VISIBLE);
            tuyereHolder.mTvStars2.setVisibility(View.VISIBLE);
            tuyereHolder.mTvStars3.setVisibility(View.VISIBLE);
        }
        // Sustainability uses the same scheme on stars 4 to 6. For example, a value of 2 shows
        // star 5, hides star 6 and leaves star 4 as it was.
        if (todaySockList.getPlate_sustainability() == 1) {
            tuyereHolder.mTvStars5.setVisibility(View.INVISIBLE);
            tuyereHolder.mTvStars6.setVisibility(View.INVISIBLE);
        } else if (todaySockList.getPlate_sustainability() == 2) {
            tuyereHolder.mTvStars5.setVisibility(View.VISIBLE);
            tuyereHolder.mTvStars6.setVisibility(View.INVISIBLE);
        } else if (todaySockList.getPlate_sustainability() == 3) {
            tuyereHolder.mTvStars4.setVisibility(View.VISIBLE);
            tuyereHolder.mTvStars5.setVisibility(View.VISIBLE);
            tuyereHolder.mTvStars6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the ten views found once per inflated row, so binding avoids repeated lookups.
     */
    public class TuyereHolder extends RecyclerView.ViewHolder {

        public final TextView mTvNumber;
        public final TextView mTvTitle;
        public final TextView mTvDesc;
        public final TextView mTvStars1;
        public final TextView mTvStars2;
        public final TextView mTvStars3;
        public final TextView mTvStars4;
        public final TextView mTvStars5;
        public final TextView mTvStars6;
        public final TextView mTvTime;

        public TuyereHolder(View itemView) {
            super(itemView);
            mTvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            mTvStars1 = (TextView) itemView.findViewById(R.id.tv_stars1);
            mTvStars2 = (TextView) itemView.findViewById(R.id.tv_stars2);
            mTvStars3 = (TextView) itemView.findViewById(R.id.tv_stars3);
            mTvStars4 = (TextView) itemView.findViewById(R.id.tv_stars4);
            mTvStars5 = (TextView) itemView.findViewById(R.id.tv_stars5);
            mTvStars6 = (TextView) itemView.findViewById(R.id.tv_stars6);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
