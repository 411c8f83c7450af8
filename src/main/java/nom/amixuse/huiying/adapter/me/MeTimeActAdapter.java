/*
 * Shows the user's activity entries in a RecyclerView, one thumbnail and title per row, and
 * forwards row taps to a listener with the tapped entry and its position. onCreateViewHolder saves
 * the parent's Context in a field, and onBindViewHolder passes that Context to ImageUtils to load
 * the thumbnail, so binding relies on a holder having been created first. The list is held by
 * reference: setListBeans only swaps the reference, so callers notify the adapter themselves.
 */
package nom.amixuse.huiying.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.UserMainData;

public class MeTimeActAdapter extends RecyclerView.Adapter<MeTimeActAdapter.MeTimeActViewHolder> {
public List<UserMainData.DataBean.ActivityListBean> listBeans;

public OnItemClickListener onItemClickListener;

public MeTimeActAdapter(List<UserMainData.DataBean.ActivityListBean> listBeans) {
        this.listBeans = listBeans;
        }

@Override
public int getItemCount() {
        // The list given to the constructor or to setListBeans must not be null, because its size
        // is read here directly.
        return listBeans.size();
        }


public void setListBeans(List<UserMainData.DataBean.ActivityListBean> list) {
        this.listBeans = list;
        }

public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        }

@Override
public void onBindViewHolder(MeTimeActViewHolder holder, int i) {
        // The context used here is the one saved by the most recent onCreateViewHolder call.
        ImageUtils.setImageView(this.context,listBeans.get(i).getThumb(),holder.imgMeTimeActThumb);

        holder.tvMeTimeActName.setText(this.listBeans.get(i).getTitle());
        // The lambda captures the position passed to this bind, not the holder's current position.
        // The listener is read only when the row is tapped, so one must be set before any row is
        // tapped.
        holder.itemView.setOnClickListener((view) -> this.onItemClickListener.OnItemCLick(this.listBeans.get(i),i));

        }


public Context context;
@Override
public MeTimeActViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // Saved for onBindViewHolder's image loading. It is overwritten on every holder creation,
    // always with the parent's Context.
    this.context = viewGroup.getContext();
    return new MeTimeActViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_me_time_act,viewGroup,false));
        }

public static class MeTimeActViewHolder extends RecyclerView.ViewHolder {


    public final ImageView imgMeTimeActThumb;
    public final TextView tvMeTimeActName;

    public MeTimeActViewHolder(View itemView) {
        super(itemView);

        imgMeTimeActThumb=itemView.findViewById(R.id.img_me_time_act_thumb_item);
        tvMeTimeActName=itemView.findViewById(R.id.tv_me_time_act_title_item);



        }
        }

public interface OnItemClickListener {
    void OnItemCLick(UserMainData.DataBean.ActivityListBean model, int position);
}
        }
