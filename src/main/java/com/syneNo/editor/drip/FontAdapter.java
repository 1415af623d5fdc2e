/*
 * Shows a row of template category names, one per ListTemplateDto. The selected row is the only
 * one with a visible underline. A tap stores the new position, rebinds every row to move the
 * underline, and passes the template to the FontSelectListener host.
 */
package com.syneNo.editor.drip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.melvetor.ListTemplateDto;

import java.util.List;

import photoeditor.com.makeupeditor.R;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    List<ListTemplateDto> fonts;
    FontSelectListener listener;
    /**
     * Row that shows the underline; 0 at start, so the first category is marked before any tap.
     */
    int selectedPosition = 0;


    public FontAdapter(FontSelectListener listener, Context context, List<ListTemplateDto> fonts) {
        this.fonts = fonts;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((FontViewHolder) holder).bind(fonts.get(position));
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores the tap position captured at bind time, which each later bind
                        // updates.
                        selectedPosition = position;
                        // Every row is rebound so the old underline hides and the new one shows.
                        notifyDataSetChanged();
                        listener.onSelected(fonts.get(position));
                    }
                }
        );

        // INVISIBLE rather than GONE keeps the line's space, so rows keep the same height.
        if (selectedPosition == position)
            ((FontViewHolder) holder).lineView.setVisibility(View.VISIBLE);
        else
            ((FontViewHolder) holder).lineView.setVisibility(View.INVISIBLE);
    }

    @Override
    public FontAdapter.FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontAdapter.FontViewHolder(
                LayoutInflater.from(
                        parent.getContext()
                ).inflate(R.layout.item_neon_ ,null)
        );
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public  class FontViewHolder extends RecyclerView.ViewHolder  {

        public TextView fontView;
        public View lineView;
        public FontViewHolder(View itemView) {
            super(itemView);
            fontView = itemView.findViewById(R.id.fontView);
            lineView = itemView.findViewById(R.id.ivLine);
        }
        /**
         * Only the category name is shown; the rest of the template is passed to the host on tap.
         */
        public void bind(ListTemplateDto fontModel) {
            fontView.setText(fontModel.getCategoryName());
        }


    }

    /**
     * Receives the template of the tapped row.
     */
    public interface FontSelectListener{
        void onSelected(ListTemplateDto fontModel);
    }
}
