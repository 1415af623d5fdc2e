/*
 * Shows one horizontal-list row per ColorItem, painting each row with two rounded gradients: the
 * upper colors and angle behind one view, the lower ones behind another. The row at selectedIndex
 * gets an underline. A tap stores the row's position in selectedIndex, calls notifyDataSetChanged
 * so every visible row rebinds and the underline moves, then passes the item to the
 * ColorClickListener. Each holder looks up its child views once through findChildView and keeps
 * them in its own map.
 */
package com.rs.photoEditor.editor.portrait;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import colormodel.ColorItem;
import photoeditor.com.makeupeditor.R;

public final class ColorAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference; getItemCount and onBindViewHolder read it directly, so
     * changes to it show only after a notify call.
     */
    private  final ArrayList<ColorItem> colorItems;
    /**
     * Position that shows the underline. It starts at 0, so the first row is marked before any
     * tap, and all holders share it.
     */
    int selectedIndex = 0;
    private boolean enabled = true;
    /**
     * bind compares each position against this to decide whether the rotate control is shown.
     */
    private int defaultSelected = -1;
    private int rotationAngle = 90;
    ColorAdapter.ColorClickListener clickListener;

    public ColorAdapter(@NotNull ArrayList<ColorItem> colorItems, @NotNull ColorAdapter.ColorClickListener clickListener) {
        super();
        this.colorItems = colorItems;
        this.clickListener = clickListener;
    }

    /**
     * Converts dp to pixels with densityDpi / 160 in integer arithmetic, so the factor loses its
     * fraction. At 480 dpi the factor is 3 and 16 dp gives 48 px. At 240 dpi it is 1, not 1.5, so
     * 16 dp gives 16 px.
     */
    public final float scaleForDensity(float dp, Context ctx) {
        int densityDpi = ctx.getResources().getDisplayMetrics().densityDpi;
        // whole-number density factor
        float density = (float)(densityDpi / 160);
        return dp * density;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder made by onCreateViewHolder is a ColorViewHolder, so this cast holds.
        ColorItem item = this.colorItems.get(position);
        ColorViewHolder colorViewHolder = (ColorViewHolder)holder;
        colorViewHolder.bind(item, position);
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layout_color_portrait, parent, false);
        // Both view types get the same layout, so the 1/0 split from getItemViewType does not
        // change what is inflated.
        return this.new ColorViewHolder(this, view);
    }

    @Override
    public int getItemCount() {
        return colorItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 reports type 1 and all other positions type 0, so the first row's holder is
        // not reused for other positions.
        return position == 0 ? 1 : 0;
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public View lineView;
        private ColorItem boundItem;
        View containerView;
        final ColorAdapter adapter;

        /**
         * The inflated row is kept as containerView, the root for findChildView lookups.
         */
        public ColorViewHolder(@NotNull ColorAdapter adapter, View itemViewG) {
            super(itemViewG);
            this.lineView = itemViewG.findViewById(R.id.ivLine);
            this.containerView = itemViewG;
            this.adapter = adapter;
        }

        private final void resetDrip() {
        }

        /**
         * Builds a two-stop gradient from hex color strings; Color.parseColor throws
         * IllegalArgumentException on a string it cannot parse. Angle 90 gives top-to-bottom, 45
         * top-left to bottom-right and 180 bottom-to-top. Any other angle keeps the top-to-bottom
         * drawable made first. Corners are rounded by 16 dp through scaleForDensity.
         */
        private final void applyBackgroundGradient(String startColor, String endColor, int angle) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
            if (angle == 90) {
                drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
            } else if (angle == 45) {
                drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
            } else if (angle == 180) {
                drawable =new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
            }
            float v = adapter.scaleForDensity(16f,itemView.getContext());
            drawable.setCornerRadius(v);
            ((CircularImageView) findChildView(R.id.rlBackgroundGradient)).setBackground(drawable);
        }

        /**
         * Same angle mapping as applyBackgroundGradient, but it takes the lower colors and sets
         * the drawable behind imgDataColorApi.
         */
        private final void applyImageGradient(String startColor, String endColor, int angle) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
            if (angle == 90) {
                drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
            } else if (angle == 45) {
                drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
            } else if (angle == 180) {
                drawable =new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
            }
            float v = adapter.scaleForDensity(16f,itemView.getContext());
            drawable.setCornerRadius(v);
            ((RelativeLayout) findChildView(R.id.imgDataColorApi)).setBackground(drawable);
        }

        /**
         * Per-holder map from view id, boxed to Integer, to the view found under containerView.
         */
        private HashMap viewCache;

        /**
         * Returns the cached view for id, or looks it up under containerView and caches it. A null
         * lookup is stored too, but it reads back as a miss, so it is searched again next time.
         * The result is null when containerView is null or the id is absent.
         */
        public View findChildView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            View result = (View)this.viewCache.get(id);
            if (result == null) {
                View root = this.containerView;
                if (root == null) {
                    return null;
                }

                result = root.findViewById(id);
                this.viewCache.put(id, result);
            }

            return result;
        }

        /**
         * Rebinds the row. It shows the colored image layout and paints both gradients. It shows
         * or hides the rotate control and drip view depending on defaultSelected. It installs a
         * click handler that captures this position, then sets the underline from selectedIndex.
         */
        public final void bind(@Nullable ColorItem item, int position) {
            this.boundItem = item;
            ((RelativeLayout) findChildView(R.id.rlImageDefaultColorPortrait)).setVisibility(View.GONE);
            ((RelativeLayout) findChildView(R.id.rlImageColorPortrait)).setVisibility(View.VISIBLE);
            this.applyBackgroundGradient(item.getStartColor(), item.getEndColor(), item.getAngle());
            this.applyImageGradient(item.getStartColorLower(), item.getEndColorLower(), item.getLowerAngle());
            if (position == this.adapter.defaultSelected) {
                this.resetDrip();
                ((RelativeLayout) findChildView(R.id.txtRotateColor)).setVisibility(View.VISIBLE);
            } else {
                // Rows other than defaultSelected hide the drip and rotate views and clear any
                // vertical shift, so a recycled holder does not carry them over.
                adapter.rotationAngle = 90;
                findChildView(R.id.viewDripDataColorApi).setVisibility(View.GONE);
                ((RelativeLayout) findChildView(R.id.txtRotateColor)).setVisibility(View.GONE);
                ((RelativeLayout) findChildView(R.id.rlImageColorPortrait)).setTranslationY(0f);
            }
            itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // notifyDataSetChanged rebinds every row, which is how the old row loses its
                    // underline and this one gains it.
                    selectedIndex = position;
                    notifyDataSetChanged();
                    clickListener.onColorSelected(item);
                }
            });
            View ivLine = findChildView(R.id.ivLine);
            // INVISIBLE, unlike GONE, keeps the line's space in the layout whether or not the row
            // is selected.
            if (selectedIndex == position) {
                ivLine.setVisibility(View.VISIBLE);
            } else {
                ivLine.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Receives the tapped ColorItem after the list has been told to rebind.
     */
    public interface ColorClickListener {
        void onColorSelected(ColorItem color);
    }
}
