/*
 * A plain RecyclerView adapter that lists club task entries. Each row shows the username, stock
 * code, tactic name, post date and a "new" marker. Data comes in through setClubTaskList, and each
 * row's look button calls back into the fragment passed to the constructor. The setter does not
 * notify the adapter, so the caller must trigger a refresh after setting data.
 */
package nom.amixuse.huiying.adapter.club;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.club.NewHuifuClubFragment;
import nom.amixuse.huiying.model.club.ClubTaskList;

public class HuifuChoiceAdapter extends RecyclerView.Adapter<HuifuChoiceAdapter.ChoiceHolder>{

    /**
     * Stays null until setClubTaskList is called. getItemCount then returns 0, so onBindViewHolder
     * is never reached while the list is null.
     */
    public List<ClubTaskList> clubTaskList;
    /**
     * May be null. The click handler checks it before calling.
     */
    public NewHuifuClubFragment mHuifuClubFragment;

    public HuifuChoiceAdapter(NewHuifuClubFragment fragment){
        this.mHuifuClubFragment = fragment;
    }

    @Override
    public int getItemCount() {
        if(clubTaskList!=null && clubTaskList.size()>0){
            return clubTaskList.size();
        }
        return 0;
    }

    /**
     * Only swaps the reference, so rows already on screen update only when the caller notifies the
     * adapter.
     */
    public void setClubTaskList(List<ClubTaskList> clubTaskList) {
        this.clubTaskList = clubTaskList;
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, int position) {
        ClubTaskList taskList = clubTaskList.get(position);
        // INVISIBLE rather than GONE keeps the marker's space, so rows with and without it line up
        // the same way.
        if(taskList.getIs_new()==1){
            holder.mIvNew.setVisibility(View.VISIBLE);
        }
        else {
            holder.mIvNew.setVisibility(View.INVISIBLE);
        }
        holder.mTvName.setText(taskList.getUsername());
        holder.mTvNumber.setText(taskList.getStock_code());
        holder.mTvTactics.setText(taskList.getTactics_name());
        // add_time is in seconds and is scaled to milliseconds as a long. Only the date part is
        // shown.
        holder.mTvDate.setText(DateUtil.parseDateToStr(new Date(taskList.getAdd_time() * 1000L), "yyyy-MM-dd"));
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the root layout attributes of
        // item_club_choiceness.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_choiceness, parent, false);
        return new ChoiceHolder(itemView);
    }

    public class ChoiceHolder extends RecyclerView.ViewHolder{

        public final TextView mTvName;
        public final TextView mTvNumber;
        public final ImageView mIvNew;
        public final TextView mTvTactics;
        public final TextView mTvDate;

        public ChoiceHolder(@NonNull View itemView) {
            super(itemView);

            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvNumber = (TextView) itemView.findViewById(R.id.tv_mumber);
            mIvNew = (ImageView) itemView.findViewById(R.id.iv_new);
            mTvTactics = (TextView) itemView.findViewById(R.id.tv_tactics);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            // The listener is attached once per holder and does not read the adapter position.
            // Every row's look button therefore makes the same lookChoice() call, whichever row it
            // sits in.
            itemView.findViewById(R.id.look).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mHuifuClubFragment!=null){
                        mHuifuClubFragment.lookChoice();
                    }
                }
            });
        }
    }
}
