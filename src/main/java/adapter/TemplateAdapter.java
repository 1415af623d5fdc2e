/*
 * Draws a fresh thumbnail bitmap for each template at bind time and shows it in a 56 dp square
 * cell. Taps report the position to an optional OnItemSelectListener. The thumbnail is a white
 * square with one filled rectangle per cell of a CollageStyle. Any other kind of FilterInfo gives
 * a blank white square.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.CollageCell;
import listener.OnItemSelectListener;
import model.CollageStyle;
import model.FilterInfo;

/** The collage's template strip: a small drawing of each template's cells. */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.Holder> {
    /**
     * The thumbnail side in pixels, whatever the screen density. The ImageView's default
     * fit-centre scaling sizes it to the cell.
     */
    private static final int THUMB = 96;
    private final Context context;
    private final FilterInfo[] templates;
    private OnItemSelectListener listener;

    public TemplateAdapter(Context context, FilterInfo[] templates) {
        this.context = context;
        this.templates = templates;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setPadding(6, 6, 6, 6);
        view.setContentDescription("Template");
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(thumbnail(templates[position]));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time; with no listener set, taps do nothing.
            if (listener != null) listener.onItemSelected(holder.getAdapterPosition());
        });
    }

    private static Bitmap thumbnail(FilterInfo info) {
        Bitmap bitmap = Bitmap.createBitmap(THUMB, THUMB, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(57, 73, 171));
        if (info instanceof CollageStyle) {
            for (CollageCell cell : ((CollageStyle) info).getCells()) {
                // Bounds are taken at scale 1, and k scales them onto the thumbnail. A bound equal
                // to CollageCell.SIZE lands at 96 px, and half of it lands at 48 px.
                Rect b = cell.getBounds(1f);
                float k = (float) THUMB / CollageCell.SIZE;
                // Each side is inset by 3 px, which leaves a 6 px white gap between neighbouring
                // cells and a 3 px margin at the thumbnail's edge.
                canvas.drawRect(b.left * k + 3, b.top * k + 3, b.right * k - 3, b.bottom * k - 3, paint);
            }
        }
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return templates.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }
}
