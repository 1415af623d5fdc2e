/*
 * Shows one thumbnail per asset path in a 64 dp square, cropped to fill. Each thumbnail is decoded
 * from the app's assets every time a cell is bound. A tap passes the cell's current position to
 * the listener given in the constructor; turning that position back into a path is left to the
 * listener.
 */
package adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The frame strip: one thumbnail per asset path; a tap reports the position. */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {

    public interface FrameSelectedListener {
        void onFrameSelected(int position);
    }

    private final Context context;
    private final List<String> thumbPaths;
    private final FrameSelectedListener listener;

    public FrameAdapter(Context context, List<String> thumbPaths, FrameSelectedListener listener) {
        this.context = context;
        this.thumbPaths = thumbPaths;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 64 dp is 168 px at density 2.625. The margins are raw pixels.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // try-with-resources closes the asset stream whether or not decoding succeeds. Decoding
        // runs on the thread that binds, during the bind.
        try (InputStream in = context.getAssets().open(thumbPaths.get(position))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // When the asset can't be opened the image is cleared, so a recycled cell does not
            // keep the previous frame's picture.
            imageView.setImageBitmap(null);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time. The listener is required, as it is called
                // without a check.
                listener.onFrameSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbPaths.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
