/*
 * An ItemTouchHelper callback that allows long-press dragging only in delete mode and reports each
 * step of a drag to an OnItemMoveListener. The listener reorders the data, because the callback
 * itself moves nothing.
 */
package nom.amixuse.huiying.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 删除模式下长按可拖动排序（四个方向，适合网格），不能滑动删除；换位交给 OnItemMoveListener。
 */
public class DeleteModeCallback extends ItemTouchHelper.Callback {
    public boolean deleteMode;
    public OnItemMoveListener onItemMoveListener;

    public void onDeleteModeChanged(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // ItemTouchHelper asks this on each long press, so a change made through
        // onDeleteModeChanged applies to the next press.
        return deleteMode;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so no swipe starts and onSwiped stays empty.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // The listener has to be set before a drag starts. Returning true tells ItemTouchHelper
        // that the item moved, so the listener must update the adapter's order to match.
        onItemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }
}
