/*
 * Lists sticker categories and shows, per row, whether every sticker in the category has been
 * downloaded. Each bind loads the category thumbnail with Glide and sets the name. It then runs
 * two SQLite queries by category id: one counts the sticker images and one lists the downloaded
 * items. The two counts decide whether the use or the try layout is shown. Clicks on the row, the
 * use layout and the try layout go to the CategoryListener. The listener is read at click time, so
 * setListener may be called before or after rows are bound.
 */
package ui.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import photoeditor.com.makeupeditor.R;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import sticker.DownloadItem;
import sticker.DownloadItemTable;
import sticker.StickerImageItem;
import sticker.StickerImageTable;
import sticker.StickerResponse;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Row order matches this list, and every click resolves its category by indexing into it.
     */
    private List<StickerResponse> categories;

    private CategoryListener listener;

    public CategoryAdapter(Context context, List<StickerResponse> categories) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Glide.with(context)
                .load(categories.get(position).getCaturl())
                .into(holder.imageView);
        holder.nameText.setText(categories.get(position).getCategoryName());
        // The count is the number of sticker images stored for this category. A category with 12
        // images shows "12 stickers".
        int count = SQLite.select().from(StickerImageItem.class)
                .where(StickerImageTable.catIdProperty.eq(categories.get(position).getId()))
                .queryList().size();
        holder.countText.setText(count+" stickers");

        // check if the category is downloaded or not
        List<DownloadItem> downloadItems = SQLite.select().from(DownloadItem.class)
                .where(DownloadItemTable.catIdProperty.eq(categories.get(position).getId()))
                .queryList();

        if(downloadItems != null) {
            // The category counts as complete only when the download count equals the image count.
            // With 12 images and 12 downloads the use layout shows; with 12 images and 5 downloads
            // the try layout shows. Zero images and zero downloads are also equal, so the use
            // layout shows.
            if(downloadItems.size() == count) {
                holder.useLayout.setVisibility(View.VISIBLE);
                holder.tryLayout.setVisibility(View.GONE);
            } else {
                holder.useLayout.setVisibility(View.GONE);
                holder.tryLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_stickermanger, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(view);
        return viewHolder;
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Looks up the row views once. The click handlers are attached here rather than in bind, so
     * each recycled holder keeps one set of handlers.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText, countText;
        private LinearLayout useLayout, tryLayout;
        private ImageView imageView;
        private ProgressBar progressBar;
        private TextView freeLabel;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            this.imageView = itemView.findViewById(R.id.imageView);
            this.nameText = itemView.findViewById(R.id.txtCatname);
            this.countText = itemView.findViewById(R.id.txtCount);
            this.tryLayout = itemView.findViewById(R.id.linearTry);
            this.useLayout = itemView.findViewById(R.id.linearUse);
            this.freeLabel = itemView.findViewById(R.id.txtFree);
            this.progressBar = itemView.findViewById(R.id.progressBar);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        // getAdapterPosition is read when the click happens, so the category
                        // follows the row's current position rather than the one it was bound at.
                        listener.onCategoryClick(categories.get(getAdapterPosition()));
                    }
                }
            });

            useLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        // The same position is passed along so the listener can refer to the row
                        // it came from.
                        listener.onUseClick(categories.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });

            tryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        listener.onTryClick(categories.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });

        }
    }

    public interface CategoryListener {
        void onCategoryClick(StickerResponse responseItem);
        void onUseClick(StickerResponse responseItem, int position);
        void onTryClick(StickerResponse responseItem, int position);
    }

}
