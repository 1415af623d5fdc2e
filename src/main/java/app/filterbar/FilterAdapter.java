/*
 * Feeds the FilterManager's filter list into a RecyclerView, one row per filter with a thumbnail,
 * a label and a marker on the selected row. Each bind registers a callback on the item, so the
 * thumbnail is set whenever its bitmap arrives. Each bind also wires a click that reports the
 * position to an AdapterView-style listener before moving the selection. Selection is a single
 * index, and changing it rebinds only the old and new rows.
 */
package app.filterbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import photoeditor.com.makeupeditor.R;

import item.FilterItem;

import info.BitmapCallback;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    /**
     * Every holder created is appended here and never removed.
     */
    private List<ViewHolder> holders = new ArrayList<>();
    private Context context;
    public AdapterView.OnItemClickListener itemClickListener;
    private FilterManager filterManager;
    private int selectedPosition;

    public FilterAdapter(Context context) {
        this.context = context;
        filterManager = FilterManager.getInstance(context);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Items are looked up by adapter position, so the adapter and the manager share indexes.
        final FilterItem item = (FilterItem) filterManager.getFilter(position);
        // The callback captures this holder; a null or recycled bitmap is ignored, so the row
        // keeps its previous image.
        item.setCallback(new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled())
                    holder.itemImage.setImageBitmap(bitmap);

            }
        });
        if (item.hasLabel()) {
            holder.nameText.setText(item.getLabel());
        } else {
            holder.nameText.setVisibility(View.INVISIBLE);
        }
        // The selected row gets white text and, unless it is position 0, the visible adjust
        // marker.
        if (position == selectedPosition) {
            holder.nameText.setTextColor(Color.WHITE);
            //pos=0: no filter
            if (position != 0) {
                holder.adjustItemImage.setVisibility(View.VISIBLE);
            } else {
                holder.adjustItemImage.setVisibility(View.INVISIBLE);
            }
        }else {
            holder.adjustItemImage.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection only moves when a listener is set, and the listener hears about the
                // click before the rows are rebound.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, null, position, 0);
                    setSelectedPosition(position);
                    item.getLabel();
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root element's layout parameters from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.item_filter_item, null);
        ViewHolder holder = new ViewHolder(view);
        holders.add(holder);
        return holder;
    }

    public void setSelectedPosition(int position) {
        // Example: with row 3 selected, selecting 5 stores 5 and rebinds rows 5 and 3, so row 3
        // hides its marker and row 5 shows it. Selecting the row that is already selected does
        // nothing.
        int previousPosition = selectedPosition;
        if (position != previousPosition) {
            this.selectedPosition = position;
            notifyItemChanged(position);
            notifyItemChanged(previousPosition);
        }
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the manager's list size.
        return filterManager.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView itemImage,adjustItemImage;

        public ViewHolder(View view) {
            super(view);
            this.adjustItemImage = (ImageView) view.findViewById(R.id.adjust_item_image);
            this.itemImage = (ImageView) view.findViewById(R.id.list_item_image);
            this.nameText = (TextView) view.findViewById(R.id.filter_item_name_text);
        }
    }

}
