/*
 * Shows downloaded stickers as images loaded by Glide from their local file paths. updateList
 * replaces the backing list and rebinds every row. Each bind attaches a click handler that passes
 * the item at that row's index to the OnItemClickListener, if one is set.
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

import sticker.DownloadItem;

public class DownloadStickerAdapter extends RecyclerView.Adapter<DownloadStickerAdapter.DownloadViewHolder> {

    private Context context;
    /**
     * Can be replaced through updateList. getItemCount and every bind read this field directly.
     */
    private List<DownloadItem> items;

    private OnItemClickListener itemClickListener;


    public DownloadStickerAdapter(Context context, List<DownloadItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {

        Glide.with(context).load(new File(items.get(position).getDownloadPath()))
                .into(holder.imageView);

        // The handler captures the bind-time position but looks up the item in whatever list is
        // held when the click happens. The notifyDataSetChanged call in updateList rebinds the
        // rows so the two line up again.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(position));
                }
            }
        });

    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater comes from the parent's context rather than the stored one.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloadsticker, parent, false);

        DownloadViewHolder dvh = new DownloadViewHolder(itemView);

        return dvh;

    }

    public void updateList(List<DownloadItem> items) {
        this.items = items;
        // Every row is refreshed, since the new list may differ in both size and order.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DownloadViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DownloadItem item);
    }

}
