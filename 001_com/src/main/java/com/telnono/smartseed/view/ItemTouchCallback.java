/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. Items may be dragged up or
 * down but never swiped. Each accepted move is reported as a pair of adapter positions, and the
 * end of a drag is reported when the helper clears the dragged view. The MoveListener given to the
 * constructor is called without a null check, so it must not be null.
 */
package com.telnono.smartseed.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private MoveListener listener;
    public ItemTouchCallback(MoveListener listener){
        this.listener=listener;
    }
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull
            RecyclerView.ViewHolder viewHolder) {
        int dragFlags= ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags=0;
        return makeMovementFlags(dragFlags,swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView
            .ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning false refuses to swap items of different view types, such as a header and a
        // regular row, so no move is reported for them.
        if(viewHolder.getItemViewType()!=target.getItemViewType()){
            return false;
        }
        listener.onItemMoved(viewHolder.getAdapterPosition(),target.getAdapterPosition());
        return true;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder
            viewHolder) {
        super.clearView(recyclerView, viewHolder);
        listener.onClearView();
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }


    public interface MoveListener{
        void onItemMoved(int fromPosition,int toPosition);
        void onClearView();
    }
    public interface SwipeListener{
        void onItemSelected(RecyclerView.ViewHolder viewHolder);
        void onSwipeFinished();
    }

}
