/*
 * Inflates item_share_category rows and shows each category's name. A tap reports the current
 * position, the tapped view and the category to an optional listener. Taps on rows that no longer
 * map to a position are skipped.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import models.ShareCategory;

import photoeditor.com.makeupeditor.R;

/**
 * The share screen's "create more" list, one row per category.
 */
public class ShareCategoryAdapter extends RecyclerView.Adapter<ShareCategoryAdapter.CategoryHolder> {
    private final Context context;
    private final List<ShareCategory> categories;
    /**
     * Optional, and read at tap time.
     */
    private OnCategoryClickListener listener;

    public interface OnCategoryClickListener {
        void onCategoryClick(int position, View view, ShareCategory category);
    }

    public ShareCategoryAdapter(Context context, List<ShareCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // while leaving the adding of the view to RecyclerView.
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_share_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, int position) {
        holder.name.setText(categories.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // NO_POSITION shows up while a row is being removed or updates are pending; skipping
            // it keeps categories.get from being called with -1.
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onCategoryClick(pos, v, categories.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. The other methods index into the list directly, but they
        // only run for positions below this count.
        return categories == null ? 0 : categories.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CategoryHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding avoids a view search.
            name = itemView.findViewById(R.id.share_category_name);
        }
    }
}
