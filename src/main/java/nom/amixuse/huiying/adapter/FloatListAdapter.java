/*
 * Manages a grid of up to nine shortcut tiles with an editable delete mode. Entries come from the
 * static list shared by every instance. Positions below list.size() show an entry; the remaining
 * positions up to the fixed count of 9 show an add tile that reports -1. A long press switches
 * into delete mode, where entries wobble and show a delete badge. Any change of mode or contents
 * goes through myNotify, which stores the list as JSON in SharedPreferences and then rebinds every
 * tile. isDelete is the shared state that decides how each tile draws and which clicks are
 * honoured.
 */
package nom.amixuse.huiying.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.DeleteModeCallback;

import nom.amixuse.huiying.R;

public class FloatListAdapter extends RecyclerView.Adapter<FloatListAdapter.ViewHolder> {
    public Context context;
    public boolean isDelete = false;
    public Animation rotate;
    /**
     * Static, so every adapter instance and any other code reading FloatListAdapter.list see and
     * change the same entries.
     */
    public static List<FloatData> list = new ArrayList<>();
    public OnClickListener onClickListener;
    public OnDeleteListener onDeleteListener;
    public DeleteModeCallback callback;

    public FloatListAdapter(Context context,DeleteModeCallback callback) {
        this.context = context;
        // Loaded once and shared by all tiles in delete mode.
        this.rotate = AnimationUtils.loadAnimation(context, R.anim.delete_animation);
        this.callback = callback;
    }

    /**
     * Turning delete mode off notifies onDeleteListener only if the mode was actually on, but the
     * list is saved and rebound in either case.
     */
    public void closeDelete() {
        if (isDelete) {
            isDelete = false;
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(false);
            }
        }
        myNotify();
    }

    @NonNull
    @Override
    public FloatListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_float_list,
                parent, false);
        return new FloatListAdapter.ViewHolder(view);
    }

    /**
     * Returns 1 for entry tiles and 2 for add tiles. onCreateViewHolder ignores the type, so both
     * kinds use the same layout and holders can be reused between them.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.size() > position) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FloatListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (list.size() > position) {
            holder.ivIcon.setImageResource(list.get(position).getResourceId());
            holder.tvName.setText(list.get(position).getName());
            holder.tvName.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) holder.ivIcon.getLayoutParams()).setMargins(ScreenUtils.dip2px(context, 20), ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 20), 0);
            if (isDelete) {
                holder.ivDelete.setVisibility(View.VISIBLE);
                // Even positions start the animation at once and odd ones 100 ms later, so
                // neighbouring tiles move out of phase.
                if (position % 2 == 0) {
                    holder.itemView.startAnimation(rotate);
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        holder.itemView.startAnimation(rotate);
                    }, 100);
                }
                // Runs for each bound entry tile, so the callback receives the current mode many
                // times per refresh.
                callback.onDeleteModeChanged(true);
            } else {
                holder.ivDelete.setVisibility(View.GONE);
                holder.itemView.clearAnimation();
                callback.onDeleteModeChanged(false);
            }
            // While in delete mode, taps on an entry are ignored so that only the delete badge
            // acts.
            holder.itemView.setOnClickListener(view -> {
                if (isDelete) {
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            });
        } else {
            holder.tvName.setVisibility(View.GONE);
            holder.ivIcon.setImageResource(R.drawable.ic_float_add);
            ((LinearLayout.LayoutParams) holder.ivIcon.getLayoutParams()).setMargins(ScreenUtils.dip2px(context, 20), ScreenUtils.dip2px(context, 20), ScreenUtils.dip2px(context, 20), ScreenUtils.dip2px(context, 20));
            holder.ivDelete.setVisibility(View.GONE);
            // The add tile reports -1 and also leaves delete mode. closeDelete saves and refreshes
            // even if delete mode was already off.
            holder.itemView.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onClick(-1);
                }
                closeDelete();
            });
        }
        // A long press on any tile, entry or add tile, enters delete mode. Returning true consumes
        // the event so no ordinary click follows.
        holder.itemView.setOnLongClickListener(view -> {
            if (isDelete) {
                return true;
            }
            isDelete = true;
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(true);
            }
            myNotify();
            return true;
        });
        holder.ivDelete.setOnClickListener(view -> {
            // position is the one captured at bind time. myNotify's full refresh rebinds every
            // tile, so after a removal the remaining tiles get handlers with their new positions.
            list.remove(position);
            myNotify();
        });
    }

    // 把列表序列化后存到 SharedPreferences，再刷新界面
    public void myNotify() {
        Gson gson = new Gson();
        // Stored under key "list1" in the private "float" preferences file. apply() writes in the
        // background, and the refresh below does not wait for it.
        String s1 = gson.toJson(list);
        SharedPreferences sp = context.getSharedPreferences("float", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("list1", s1);
        Log.e("float", "保存的列表：" + s1);
        editor.apply();
        // A full refresh is used because a mode change or removal alters every tile's appearance
        // and captured position.
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }


    @Override
    public int getItemCount() {
        // Always 9 tiles. For example, with 3 entries, positions 0–2 are entries and 3–8 are add
        // tiles. Entries at index 9 or above are never shown.
        return 9;
    }

    /**
     * Each entry is saved and restored through Gson in myNotify via its name and drawable id. The
     * drawable id is passed straight to setImageResource when the entry is drawn.
     */
    public static class FloatData implements Serializable {
        public String name;
        public int resourceId;

        public String getName() {
            return name;
        }

        public int getResourceId() {
            return resourceId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public ImageView ivDelete;
        public TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    public interface OnDeleteListener {
        void onDelete(boolean isDelete);
    }

}
