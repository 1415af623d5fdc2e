/*
 * Shows the names of a list of SpiralCategory items in a RecyclerView and keeps one row marked as
 * selected. Each bind gives the row a click handler that stores its position as the selection,
 * rebinds every row so the marker line moves, and then passes the clicked category to the
 * listener. Binding shows the marker line only on the row whose position matches the stored
 * selection.
 */
package com.rs.photoEditor.editor.neon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.spiral.SpiralCategory;

import java.util.ArrayList;
import java.util.List;

import photoeditor.com.makeupeditor.R;

public class NeonItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  List<SpiralCategory> items = new ArrayList<>();

  OnNeonSelectedListener listener;
  public Context context;
  /**
   * Starts at 0, so the first row is marked before any click.
   */
  int selectedPosition = 0;

  public NeonItemAdapter(
    final OnNeonSelectedListener listener,
    Context context,
    List<SpiralCategory> items) {
    this.items = items;
    this.listener = listener;
    this.context = context;
  }


  @Override public void onBindViewHolder(
    @NonNull final RecyclerView.ViewHolder holder,
    @SuppressLint("RecyclerView") final int position) {
    ((NeonItemHolder) holder).bind(items.get(position));
    holder.itemView.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View view) {
        selectedPosition = position;
        // Rebinding every row is what hides the marker on the previously selected row, since each
        // row only updates its marker when it is bound.
        NeonItemAdapter.this.notifyDataSetChanged();
        // The listener is called after the refresh, with the item at the clicked position.
        NeonItemAdapter.this.listener.onSelected(NeonItemAdapter.this.items.get(position));
      }
    });

    // INVISIBLE rather than GONE keeps the line's space in the layout, so rows keep their height
    // whether or not they are selected.
    if (selectedPosition == position) {
      ((NeonItemHolder) holder).selectedLine.setVisibility(View.VISIBLE);
    } else {
      ((NeonItemHolder) holder).selectedLine.setVisibility(View.INVISIBLE);
    }
  }

  @NonNull @Override
  public NeonItemHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    final NeonItemHolder render =
      new NeonItemHolder(LayoutInflater.from(parent.getContext()).inflate(
        R.layout.item_neon_,
        null));
    return render;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public interface OnNeonSelectedListener {
    public void onSelected(SpiralCategory data);
  }

  public class NeonItemHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public View selectedLine;

    public NeonItemHolder(@NonNull final View itemView) {
      super(itemView);
      this.nameView = itemView.findViewById(R.id.fontView);
      this.selectedLine = itemView.findViewById(R.id.ivLine);
    }

    /**
     * Only the name is bound here; the marker line is set by the adapter, which holds the
     * selection.
     */
    public void bind(SpiralCategory data) {
      this.nameView.setText(data.getCategoryName());
    }
  }
}
