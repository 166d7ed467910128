/*
 * Binds a list of CropBreedBean records to RecyclerView rows that show the name, truncated number,
 * plant line and parental combination, and a yes/no compare flag, and tapping a field opens a
 * popup with its full text. Tapping any row switches drag mode for the whole list, which shows the
 * drag handles. Touching a handle asks the SwipeListener to start a drag, and moves come back
 * through onItemMoved, which reorders the shared list. The detail and checkbox flags are read only
 * at bind time, and checkbox state is stored on each bean.
 */
package com.telnono.smartseed.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnono.smartseed.R;
import com.telnono.smartseed.bean.CropBreedBean;
import com.telnono.smartseed.view.ItemTouchCallback;
import com.telnono.smartseed.view.VarietyPopupWindow;

import java.util.Collections;
import java.util.List;

public class CropHistoryAdapter extends RecyclerView.Adapter implements ItemTouchCallback.MoveListener {

    /**
     * Held by reference, not copied, so moves reorder the caller's own list.
     */
    private List<CropBreedBean> breeds;
    private Context context;
    private boolean showDetails = true;
    private boolean showCheckBox = false;
    private boolean dragMode = false;
    /**
     * Told when a handle is pressed and when a drag ends through onClearView.
     */
    private ItemTouchCallback.SwipeListener dragHelper;

    public CropHistoryAdapter(Context context, List<CropBreedBean> breeds, ItemTouchCallback.SwipeListener dragHelper) {
        this.breeds = breeds;
        this.context = context;
        this.dragHelper = dragHelper;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_crop_history, parent, false));
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView breedNumText;
        TextView plantLineText;
        TextView parentalText;
        TextView contentText;
        CheckBox checkBox;
        ImageView dragHandle;
        public HistoryViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_history_name);
            breedNumText = view.findViewById(R.id.tv_history_num);
            plantLineText = view.findViewById(R.id.tv_history_num1);
            parentalText = view.findViewById(R.id.tv_history_num2);
            contentText = view.findViewById(R.id.tv_history_num3);
            checkBox = view.findViewById(R.id.cb_check);
            dragHandle = view.findViewById(R.id.iv_history_drag);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        CropBreedBean breed = breeds.get(position);
        viewHolder.nameText.setText(breed.getBreedName());

        // A compare value of 1 shows "是" and any other value shows "否".
        String isCheckStr = breed.getIsCompare() == 1 ? "是" : "否";
        String content = context.getString(R.string.crop_item_content, breed.getBreedNum(), breed.getPlantLine(),breed.getParentalCombination(), isCheckStr);

        viewHolder.dragHandle.setVisibility(dragMode ?  View.VISIBLE : View.INVISIBLE);

        // Each field is cut to a display width of 10, with non-ASCII characters counted as two.
        viewHolder.breedNumText.setText( ellipsize(breed.getBreedNum(),10));
        viewHolder.plantLineText.setText( ellipsize(breed.getPlantLine(),10));
        viewHolder.parentalText.setText( ellipsize(breed.getParentalCombination(),10));
        viewHolder.contentText.setText(isCheckStr);

        // A new popup is made on each bind and shared by this row's three field listeners, so it
        // shows whichever field was tapped last.
        VarietyPopupWindow popupWindow = new VarietyPopupWindow(context);

        viewHolder.breedNumText.setOnClickListener((view) -> {
            popupWindow.setName(breed.getBreedNum());
            PopupWindowCompat.showAsDropDown(popupWindow,viewHolder.breedNumText,0, 0, Gravity.START);
        });
        viewHolder.plantLineText.setOnClickListener(view -> {
            popupWindow.setName(breed.getPlantLine());
            PopupWindowCompat.showAsDropDown(popupWindow,viewHolder.plantLineText,0, 0, Gravity.START);
        });
        viewHolder.parentalText.setOnClickListener(view -> {
            popupWindow.setName(breed.getParentalCombination());
            PopupWindowCompat.showAsDropDown(popupWindow,viewHolder.parentalText,0, 0, Gravity.START);
        });

        viewHolder.breedNumText.setVisibility(showDetails ? View.VISIBLE : View.GONE);
        viewHolder.plantLineText.setVisibility(showDetails ? View.VISIBLE : View.GONE);
        viewHolder.parentalText.setVisibility(showDetails ? View.VISIBLE : View.GONE);
        viewHolder.contentText.setVisibility(showDetails ? View.VISIBLE : View.GONE);
        viewHolder.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // A click listener, not a checked-change listener, is used, so the setChecked call above
        // during rebinding does not write into the bean.
        viewHolder.checkBox.setChecked(breed.isChecked());
        viewHolder.checkBox.setOnClickListener(view -> breed.setChecked(viewHolder.checkBox.isChecked()));

        // The drag starts at once on ACTION_DOWN, with no long press, and returning false leaves
        // the touch unconsumed.
        viewHolder.dragHandle.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dragHelper.onItemSelected(viewHolder);
            }

            return false;
        });
        // A tap on any row flips the one list-wide flag and rebinds every row so all handles show
        // or hide together.
        viewHolder.itemView.setOnClickListener(view -> {
            dragMode = !dragMode;
            notifyDataSetChanged();
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return breeds == null ? 0 : breeds.size();
    }

    /**
     * Swaps the two entries in the backing list so the data follows the view; for example, moving
     * 2 to 3 exchanges items 2 and 3.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        Collections.swap(breeds,fromPosition,toPosition);
        notifyItemMoved(fromPosition,toPosition);
    }

    @Override
    public void onClearView() {
        // The end of the drag is forwarded to the listener that started it.
        dragHelper.onSwipeFinished();
    }

    /**
     * Takes effect only when rows are next bound, so the caller must notify the adapter
     * afterwards.
     */
    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public boolean getShowCheckBox() {
        return showCheckBox;
    }



    // Truncates to the given display width, counting non-ASCII characters as two.
    public static String ellipsize(String str, int length) {
        // A null or empty string is returned unchanged.
        if (TextUtils.isEmpty(str)) return str;

        int curLength = 0;
        // Holds the cut position: the end index of the last character that fits the width.
        int index = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < 0x80) {
                curLength++;
            } else {
                curLength += 2;
            }
            // The character that reaches the limit is kept; a two-width character that steps past
            // it, for example from 9 to 11, is left out.
            if (length == curLength) {
                index = i + 1;
            } else if (c >= 0x80 && length + 1 == curLength) {
                index = i;
            }
        }
        // When the total width fits, for example "abc" with length 10, no cut is made.
        if (curLength <= length) {
            return str;
        }

        // On overflow, index has been set, because widths rise by one or two and so either land on
        // length or jump from length-1 to length+1; for example, "abcdefghijkl" with length 10
        // gives "abcdefghij...".
        return str.substring(0, index) + "...";
    }
}
