/*
 * Feeds a grid with one ImageView per bubble template. Recycled views are reused as they are, and
 * only their picture is rebound. Padding scaled to screen density and, in square mode, a height
 * taken from the parent's width are set once, when a view is first created.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bubble.BubbleTemplate;

/**
 * Grid of the bubble templates, one picture each, in the templates' order (a grid position is a
 * template index). With square set, each cell is as tall as the grid column is wide.
 */
public class BubbleAdapter extends BaseAdapter {

    private final Context context;
    private final boolean square;
    private final BubbleTemplate[] templates;

    public BubbleAdapter(Context context, boolean square, BubbleTemplate[] templates) {
        this.context = context;
        this.square = square;
        this.templates = templates;
    }

    @Override
    public int getCount() {
        return templates.length;
    }

    @Override
    public BubbleTemplate getItem(int position) {
        return templates[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the array order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views passed back for reuse are ones this method returned, so they are ImageViews and
        // the cast holds. A null convertView means a new cell must be built.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Six dp of padding on each side; on a screen of density 2 that is 12 px.
            int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
            imageView.setPadding(pad, pad, pad, pad);
            // A quarter of the parent's width, e.g. 270 px rows in a 1080 px grid. Before layout
            // the width is 0, so the cell wraps its content instead. Because this runs only on
            // creation, a recycled cell keeps the height it got first.
            int height = square && parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Only the picture changes on reuse; the size and padding set at creation stay.
        imageView.setImageResource(templates[position].getBubbleResId());
        return imageView;
    }
}
