/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout and keeps the strip and
 * the ViewPager in step both ways. A tab click sets the pager's item, and the pager's page-change
 * listener updates currentPosition, scrolls that tab toward the left edge and redraws. onDraw then
 * paints an underline under the child at currentPosition and a dot on the child at dotsPosition.
 * Both are looked up among the container's children, so an index with no tab draws nothing.
 * setViewPager must come before notifyDataSetChanged, because notifyDataSetChanged reads pager.
 */
package com.rs.photoEditor.imageSelect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of folder tabs for a ViewPager, one per page titled by the adapter. A tap shows that page;
 * the current tab is underlined, and the tab set by setDotsPosition (-1 for none) gets a dot.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int currentPosition;
    private int dotsPosition = -1;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to the strip's full width when the tabs together are narrower than
        // it.
        setFillViewport(true);
        // HorizontalScrollView is a ViewGroup, and a ViewGroup skips onDraw by default; without
        // this the underline and the dot would never be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This listener is the only place where a swipe moves currentPosition.
                currentPosition = position;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft(), 0);
                }
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so call this again after the adapter's page count or
        // titles change; a null adapter leaves the row empty.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 12 dp in pixels: at density 2 this is 24 px on each side of the title.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.DKGRAY);
            tab.setPadding(padding, 0, padding, 0);
            // position is a final copy of i, so each listener keeps its own index instead of the
            // loop's last value.
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Read from the pager, so the underline is right even before any page change has been
        // reported.
        currentPosition = pager.getCurrentItem();
        invalidate();
    }

    /**
     * Only stores the index; the dot appears with the next redraw.
     */
    public void setDotsPosition(int position) {
        dotsPosition = position;
    }

    public int getDotsPosition() {
        return dotsPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float density = getResources().getDisplayMetrics().density;
        View current = tabsContainer.getChildAt(currentPosition);
        if (current != null) {
            paint.setColor(0xFFE91E63);
            // The underline is 3 dp high along the bottom edge: at a height of 100 px and density
            // 2 it spans y 94 to 100, between the tab's left and right edges.
            canvas.drawRect(current.getLeft(), height - 3 * density, current.getRight(), height, paint);
        }
        // Any negative value, such as -1, means no dot.
        View dotted = dotsPosition < 0 ? null : tabsContainer.getChildAt(dotsPosition);
        if (dotted != null) {
            paint.setColor(0xFFE91E63);
            // The dot has a radius of 3 dp, with its centre 6 dp in from the tab's right edge and
            // 8 dp down from the top.
            canvas.drawCircle(dotted.getRight() - 6 * density, 8 * density, 3 * density, paint);
        }
    }
}
