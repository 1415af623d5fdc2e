/*
 * Builds each cell in code as an icon stacked over a label, and binds it from an AspectRatio. A
 * tap stores the cell's position as the selection, asks for every cell to be rebound so only that
 * one shows its selected icon, and then passes the ratio to the listener. The selection lives only
 * in this adapter.
 */
package adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.editor.AspectRatio;

/** The ratio strip: icon and label per ratio; the one picked shows its selected icon. */
public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.Holder> {

    public interface OnRatioClickListener {
        void onRatioClick(AspectRatio ratio);
    }

    private final List<AspectRatio> ratios;
    private final OnRatioClickListener listener;
    /**
     * -1 matches no position, so before the first tap every cell shows its plain icon.
     */
    private int selected = -1;

    public RatioAdapter(List<AspectRatio> ratios, OnRatioClickListener listener) {
        this.ratios = ratios;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // The padding is 6 dp at the sides and 4 dp top and bottom; the icon below is a 36 dp
        // square.
        cell.setPadding((int) (6 * density), (int) (4 * density), (int) (6 * density), (int) (4 * density));
        ImageView icon = new ImageView(parent.getContext());
        cell.addView(icon, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));
        TextView label = new TextView(parent.getContext());
        label.setTextColor(Color.DKGRAY);
        cell.addView(label);
        return new Holder(cell, icon, label);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        AspectRatio ratio = ratios.get(position);
        // The icon is chosen by comparing the position with selected, so the highlight follows the
        // selection on each rebind.
        holder.icon.setImageResource(position == selected ? ratio.getSelectedIconRes() : ratio.getIconRes());
        holder.label.setText(ratio.getLabel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time so the stored selection matches where the cell is now.
                int position = holder.getAdapterPosition();
                selected = position;
                // A full refresh rebinds every cell, which turns off the previous highlight as
                // well as turning on the new one.
                notifyDataSetChanged();
                // The listener comes from the constructor and is called without a check, so it
                // must not be null.
                listener.onRatioClick(ratios.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        Holder(View itemView, ImageView icon, TextView label) {
            super(itemView);
            this.icon = icon;
            this.label = label;
        }
    }
}
