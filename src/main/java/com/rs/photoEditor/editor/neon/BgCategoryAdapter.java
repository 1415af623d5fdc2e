/*
 * Shows the background categories as a row of names and marks the chosen one with a line view. A
 * tap stores the tapped position in selectedPosition and rebinds every row, so only that row keeps
 * its line visible. It then passes the tapped CategoryDto to the OnBgCategoryListener.
 */
package com.rs.photoEditor.editor.neon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.CategoryDto;

import photoeditor.com.makeupeditor.R;

public class BgCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    OnBgCategoryListener listener;
    /**
     * Starts at 0, so the first category is marked before any tap, which matches the first list
     * the host screen loads on its own.
     */
    int selectedPosition = 0;
    List<CategoryDto> items = new ArrayList<>();

    public BgCategoryAdapter(OnBgCategoryListener listener, Context context, List<CategoryDto> items) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BgCategoryHolder) holder).bindItem(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position must be stored before notifyDataSetChanged, because that rebind is
                // what moves the line from the old row to this one.
                selectedPosition = position;
                notifyDataSetChanged();
                listener.onCategorySelected(items.get(position));
            }
        });
        // INVISIBLE rather than GONE keeps the line's space, so rows do not change height when the
        // selection moves.
        if (selectedPosition == position) {
            ((BgCategoryHolder) holder).lineView.setVisibility(View.VISIBLE);
        } else {
            ((BgCategoryHolder) holder).lineView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public BgCategoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BgCategoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_neon_, null));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnBgCategoryListener {
        void onCategorySelected(CategoryDto category);
    }

    public class BgCategoryHolder extends RecyclerView.ViewHolder {
        public TextView fontText;
        public View lineView;

        public BgCategoryHolder(View view) {
            super(view);
            fontText = view.findViewById(R.id.fontView);
            lineView = view.findViewById(R.id.ivLine);

        }

        public void bindItem(CategoryDto category) {

            fontText.setText(category.getCategoryName());
        }
    }

}
