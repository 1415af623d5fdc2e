/*
 * Horizontal strip of filter thumbnails built over one source bitmap. setupViews inflates the bar
 * layout and cuts the bitmap to a 150-pixel square. It then hands that square to every FilterItem
 * in the FilterManager and connects a FilterAdapter whose clicks are forwarded to the
 * OnFilterSelectListener. selectFilter moves the highlight to the row of a given filter type.
 */
package app.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.filter.FilterType;

import photoeditor.com.makeupeditor.R;

import item.FilterItem;

import info.FilterInfo;

public class FilterBarView extends FrameLayout {
    private Bitmap sourceBitmap;
    private FilterAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    public OnFilterSelectListener listener;

    public FilterBarView(Context context, Bitmap bitmap) {
        super(context);
        this.sourceBitmap = bitmap;
        setupViews();
    }

    /**
     * Scales the bitmap so its shorter side equals requestedSize, then takes a centered square.
     * For example, 600x400 with 150 gives newSize 600*150/400 = 225, a 225x150 scaled copy, and a
     * 150x150 crop starting at x 37, y 0. If either side is already at or below requestedSize, the
     * bitmap is returned as is and not squared. Null is returned for a null bitmap, a non-positive
     * size or any exception.
     */
    private Bitmap cropSquare(Bitmap bitmap, int requestedSize) {
        if (bitmap == null || requestedSize <= 0)
            return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= requestedSize || height <= requestedSize)
            return bitmap;
        int largetMost = Math.max(width, height);
        int shortest = Math.min(width, height);
        int newSize = largetMost * requestedSize / shortest;
        int newWidth;
        int newHeight;
        if (width > height) {
            newWidth = newSize;
            newHeight = requestedSize;
        } else {
            newWidth = requestedSize;
            newHeight = newSize;
        }
        try {
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            final Bitmap cropped = Bitmap.createBitmap(bitmap, (newWidth - requestedSize) / 2,
                    (newHeight - requestedSize) / 2, requestedSize, requestedSize);
            // The scaled intermediate is recycled once the crop is taken, and only the crop is
            // returned.
            bitmap.recycle();
            return cropped;
        } catch (Exception e) {
            return null;
        }
    }

    public void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_filter_bar, this, true);
        FilterManager manager = FilterManager.getInstance(getContext());
        // square thumbnail of 150 px shared by all filter items
        sourceBitmap = cropSquare(sourceBitmap, 150);

        // This runs after the crop, and the manager is the same singleton the adapter reads, so
        // these are the items that become its rows.
        for (int i = 0; i < manager.size(); i++) {
            ((FilterItem) manager.getFilter(i)).setSourceBitmap(sourceBitmap);
        }

        adapter = new FilterAdapter(getContext());
        adapter.setItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                if (listener != null) {
                    FilterManager mFilterManager = FilterManager.getInstance(getContext());
                    // The listener gets the item at the clicked position, a null name, the list
                    // size and the position.
                    listener.onFilterSelected(mFilterManager.getFilter(pos), null, mFilterManager.size(), pos);
                }
            }
        });
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
    }

    public void selectFilter(FilterType filterType) {
        FilterManager filterManager = FilterManager.getInstance(getContext());
        // indexOf returns 0 for a type that is not in the list, so an unknown type highlights the
        // first row.
        if (adapter != null)
            adapter.setSelectedPosition(filterManager.indexOf(filterType));
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(FilterInfo item, String FilterName, int size, int position);
    }

    public OnFilterSelectListener getmListener() {
        return listener;
    }

    public void setmListener(OnFilterSelectListener mListener) {
        this.listener = mListener;
    }
}
