/*
 * Shows sticker images loaded by Glide from their image URLs into square image views. The list is
 * fixed at construction, and rows have no click handling. While an image loads, a placeholder
 * drawable is shown.
 */
package ui.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rs.photoEditor.manager.sticker.view.SquareImage;

import java.util.List;

import photoeditor.com.makeupeditor.R;

import com.bumptech.glide.request.RequestOptions;

import sticker.StickerImageItem;

public class ImageStickerAdapter extends RecyclerView.Adapter<ImageStickerAdapter.SquareViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<StickerImageItem> items;

    public ImageStickerAdapter(Context context, List<StickerImageItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // No method replaces this list, so the row count stays as it was when the adapter was
        // created.
        this.items = items;
    }

    @Override
    public void onBindViewHolder(SquareViewHolder holder, int position) {

        // The override asks Glide for a 200×200 result, which keeps the decoded size the same for
        // every cell.
        Glide.with(context).load(items.get(position).getImageUrl())
                .placeholder(R.drawable.placeholder)
                .apply(new RequestOptions().override(200,200))
                .into(holder.squareImage);

    }

    @Override
    public SquareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_stickerdetail, parent, false);
        SquareViewHolder viewHolder = new SquareViewHolder(view);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SquareViewHolder extends RecyclerView.ViewHolder {

        private SquareImage squareImage;

        public SquareViewHolder(View itemView) {
            super(itemView);
            squareImage = itemView.findViewById(R.id.image_view);
        }
    }

}
