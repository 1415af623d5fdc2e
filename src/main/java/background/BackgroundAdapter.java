package background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemSelectListener;

/** A strip of drawable tiles; a tap reports the tile's position. */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.Holder> {
    protected final Context context;
    private final int[] drawables;
    private OnItemSelectListener listener;

    public BackgroundAdapter(Context context, int[] drawables) {
        this.context = context;
        this.drawables = drawables;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = (int) (52 * context.getResources().getDisplayMetrics().density);
        ImageView tile = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(6, 6, 6, 6);
        tile.setLayoutParams(params);
        tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(tile);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(drawables[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
