/*
 * Shows a fixed palette of hex colour strings as round swatches in a RecyclerView and marks one as
 * selected. A tap calls the registered OnColorSelectListener with the position and colour string.
 * The adapter does not change the selection on a tap; the listener has to call selectColor, which
 * asks RecyclerView to rebind the old and new rows so that bind moves the check mark.
 */
package com.syneNo.editor.drip;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Arrays;

import photoeditor.com.makeupeditor.R;

public  final  class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index of the swatch that shows the check mark. It starts at the int default 0, so the first
     * swatch is marked before any tap.
     */
    private int selectedPosition;
    /**
     * Every entry is in "#RRGGBB" form, which Color.parseColor in bind accepts; a malformed entry
     * would make bind throw IllegalArgumentException.
     */
    String[] colors={"#FFFFFF","#F5F5F5","#E0E0E0","#9E9E9E","#616161","#212121","#FFF9C4","#FFF176","#FFEB3B","#FBC02D","#F57F17","#FFECB3","#FFD54F","#FFC107","#FFA000","#FF6F00","#FFCCBC","#FF8A65","#FF5722","#E64A19","#BF360C","#F0F4C3","#DCE775","#CDDC39","#AFB42B","#827717","#DCEDC8","#AED581","#8BC34A","#689F38","#33691E","#C8E6C9","#81C784","#4CAF50","#388E3C","#1B5E20","#B2DFDB","#4DB6AC","#009688","#00796B","#004D40","#B2EBF2","#4DD0E1","#00BCD4","#0097A7","#006064","#BBDEFB","#64B5F6","#2196F3","#1976D2","#0D47A1","#C5CAE9","#7986CB","#3F51B5","#303F9F","#1A237E","#D1C4E9","#9575CD","#673AB7","#512DA8","#311B92","#E1BEE7","#BA68C8","#9C27B0","#7B1FA2","#4A148C","#F8BBD0","#F06292","#E91E63","#C2185B","#880E4F"};
    private OnColorSelectListener colorListener;
    /**
     * Holds the last position passed to selectColor, so that row can be redrawn on the next
     * selection.
     */
    private int pendingPosition;
    /**
     * The adapter reads the palette from this list, which is filled once in the constructor, and
     * getItemCount returns its size.
     */
    private final ArrayList<String> colorItems = new ArrayList();
    public ColorAdapter(){
        colorItems.addAll(Arrays.asList(colors));

    }

    // Refreshes the previously selected items and marks the given position as selected.
    public final void selectColor(int position) {
        // Example: the mark is on 0 and the user taps 5. Row 0 is notified twice (as the old
        // pending position and as the old selected position), then selectedPosition becomes 5 and
        // row 5 is notified. On rebind only row 5 shows the mark. A value of -1 skips the matching
        // refresh.
        int pendingPosition = this.pendingPosition;
        this.pendingPosition = position;
        if (pendingPosition != -1) {
            notifyItemChanged(pendingPosition);
        }
        if (this.selectedPosition != -1) {
            notifyItemChanged(this.selectedPosition);
        }
        this.selectedPosition = position;
        notifyItemChanged(this.pendingPosition);

    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            String item = colorItems.get(position);

            ((ColorViewHolder) holder).bind(item,position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dripcolor, parent, false);
        return new ColorViewHolder(this,v);
    }



    public final  class ColorViewHolder extends RecyclerView.ViewHolder{

        View colorRoot;
        View selectedMark;

        CircularImageView colorView;

        public ColorViewHolder(ColorAdapter colorAdapter, View v) {
            super(v);
            this.colorRoot = v;
            this.colorView = v.findViewById(R.id.viewBackground);
            this.selectedMark = v.findViewById(R.id.viewColorSelect);
        }

        /**
         * The click handler is attached again on each bind because a recycled holder may now show
         * a different position and colour.
         */
        public final void bind(String item,int positon) {
            // The swatch is tinted with a colour filter, so the same view and image are reused for
            // every colour.
            this.colorView.setColorFilter(Color.parseColor(item));
            while (true) {
                this.bindClick(positon, item);
                // The mark follows the outer adapter's selectedPosition, so it is only right after
                // selectColor has notified the affected rows.
                if (positon == selectedPosition) {
                    this.selectedMark.setVisibility(View.VISIBLE);
                } else {
                    this.selectedMark.setVisibility(View.GONE);
                }
                return;
            }
        }

        /**
         * The position and colour are captured when the row is bound. The listener is read at
         * click time, so a listener set after binding still receives the clicks.
         */
        private final void bindClick(final int position, final String item) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (colorListener != null) {
                        colorListener.onColorSelected(position, item);
                    }

                }
            });
        }
    }
    /**
     * Passing null makes taps do nothing. Neither the check mark nor any other state changes.
     */
    public final void setOnColorSelectListener(@Nullable OnColorSelectListener listener) {
        this.colorListener = listener;
    }

    @Override
    public int getItemCount() {
        return colorItems.size();
    }


    public interface OnColorSelectListener {
        void onColorSelected(int position, String colorCode);
    }

}
