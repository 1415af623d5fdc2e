/*
 * Shows downloaded stickers loaded by Glide from local files into the sticker detail layout. A
 * placeholder shows while each image loads, and every image is sized to 200×200. updateList
 * replaces the list and rebinds all rows. A click on an image passes its item to the
 * OnItemClickListener when one is set.
 */
package ui.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import photoeditor.com.makeupeditor.R;

import com.bumptech.glide.request.RequestOptions;

import sticker.DownloadItem;

public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.ImageViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<DownloadItem> items;
    /**
     * Read at click time, so setOnItemClickListener can be called after rows are bound.
     */
    private OnItemClickListener itemClickListener;

    public StickerCategoryAdapter(Context context, List<DownloadItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {

        // The image is read from the stored download path, and the override gives a 200×200
        // result.
        Glide.with(context).load(new File(items.get(position).getDownloadPath()))
                .placeholder(R.drawable.placeholder)
                .apply(new RequestOptions().override(200,200))
                .into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null) {
                    // The handler uses the position captured at bind time against the current
                    // list. Rows rebound after updateList pick up the new indices.
                    itemClickListener.onItemClick(items.get(position));
                }
            }
        });

    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_stickerdetail, parent, false);
        ImageViewHolder viewHolder = new ImageViewHolder(view);

        return viewHolder;
    }

    public void updateList(List<DownloadItem> items) {
        this.items = items;
        // The whole list is rebound because the new list may differ in size and order.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DownloadItem item);
    }

}
