/*
 * Shows each colour of the list as a plain square view filled with that colour, and reports the
 * colour of a tapped square to the listener set through setOnColorClickListener. Views are built
 * in code, and binding only sets the fill and a click handler.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A strip of colour swatches; a tap reports the colour. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {

    public interface OnColorClickListener {
        void onColorClick(int color);
    }

    private final Context context;
    private final List<Integer> colors;
    /**
     * May stay null, in which case taps are ignored. It is read at tap time, so it can be set or
     * replaced after binding.
     */
    private OnColorClickListener listener;

    public ColorAdapter(Context context, List<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    public void setOnColorClickListener(OnColorClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A 40 dp square, 120 px at density 3. The margins below are raw pixels, not scaled.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        View swatch = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(6, 6, 6, 6);
        swatch.setLayoutParams(params);
        return new Holder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // The list holds ARGB ints, read by position at bind time.
        holder.itemView.setBackgroundColor(colors.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read again at tap time rather than captured at bind, so a
                    // click still maps to the right colour after items move.
                    listener.onColorClick(colors.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
