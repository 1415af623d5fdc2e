/*
 * Keeps a view at a chosen aspect ratio by rewriting one of its measure specs. The constructor
 * reads the fixed side, the ratio (a single width-to-height value or separate X and Y parts) and
 * an exact flag from styled attributes; the private constructor makes attach the only way to
 * create one. The owning view calls onMeasure with its incoming specs. onMeasure picks the fixed
 * side through resolveDatum and replaces the other side's spec with an EXACTLY spec computed from
 * it. The owner then reads the results back through getMeasuredWidth and getMeasuredHeight. The
 * setters change the stored settings and request a new layout so the next measure pass uses them.
 */
package app.editor;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.StyleableIds;

public final class AspectHelper<TARGET extends View> {
    private final TARGET target;

    /**
     * Which side stays fixed; DATUM_AUTO, or null, leaves the choice to resolveDatum.
     */
    private MeasureDatum datum;

    /**
     * Width divided by height, used when positive and the exact flag is off.
     */
    private float ratio;
    /**
     * Width and height parts of the ratio, used only when ratio is not positive and both parts are
     * positive; 4 and 3 give height = width / 4 * 3.
     */
    private float ratioX;
    private float ratioY;

    /**
     * When true, the free side gets the same size as the fixed side, overriding every ratio.
     */
    private boolean exactFlag;

    /**
     * These hold the measure specs from the last onMeasure call, not plain pixel sizes.
     */
    private int measuredWidth;
    private int measuredHeight;

    private AspectHelper(TARGET target, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.target = target;

        // Values are read by their position in StyleableIds.aspectRatioAttrs, so the indices below
        // must follow that array's order; ratioX, ratioY and ratio fall back to their current
        // field value, which is 0 at this point.
        TypedArray attributes = target.getContext()
                .obtainStyledAttributes(attrs, StyleableIds.aspectRatioAttrs, defStyleAttr, defStyleRes);

        this.datum = MeasureDatum.fromValue(attributes.getInt(0, 0));
        this.ratioX = attributes.getFloat(4, ratioX);
        this.ratioY = attributes.getFloat(1, ratioY);
        this.exactFlag = attributes.getBoolean(3, false);
        this.ratio = attributes.getFloat(2, ratio);

        attributes.recycle();
    }

    /**
     * A LinearLayout child with zero height and positive weight gets its height from the parent's
     * weight share, so that height counts as fixed.
     */
    private boolean isWeightedHeight(ViewGroup.LayoutParams layoutParams) {
        if (!(layoutParams instanceof LinearLayout.LayoutParams)) {
            return false;
        }

        final LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        return linearLayoutParams.height == 0
                && linearLayoutParams.weight > 0;
    }

    private boolean isWeightedWidth(ViewGroup.LayoutParams layoutParams) {
        if (!(layoutParams instanceof LinearLayout.LayoutParams)) {
            return false;
        }

        final LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        return linearLayoutParams.width == 0
                && linearLayoutParams.weight > 0;
    }

    /**
     * An explicit WIDTH or HEIGHT datum wins. Otherwise width is checked first, so a view with
     * both sides fixed uses width. Null comes back when neither side is fixed, such as both
     * wrap_content, and onMeasure then leaves both specs as given. Layout params must be non-null
     * unless an explicit datum is set.
     */
    private MeasureDatum resolveDatum(ViewGroup.LayoutParams layoutParams) {
        if (this.datum != null && this.datum != MeasureDatum.DATUM_AUTO) {
            return this.datum;
        }

        // match_parent
        if (layoutParams.width > 0
                || isWeightedWidth(layoutParams)
                || layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureDatum.DATUM_WIDTH;
        }

        // match_parent
        if (layoutParams.height > 0
                || isWeightedHeight(layoutParams)
                || layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureDatum.DATUM_HEIGHT;
        }

        return null;
    }

    private void requestLayoutPass() {
        target.requestLayout();
    }

    // Returns the size unchanged; the spec is not applied.
    private int limitSize(int measuredSize, int measureSpec) {
        return measuredSize;
    }

    /**
     * The new layout pass makes onMeasure recompute the free side with the new ratio.
     */
    public final void setRatio(float ratio) {
        this.ratio = ratio;

        requestLayoutPass();
    }

    public final void setExact(boolean exactFlag) {
        this.exactFlag = exactFlag;

        requestLayoutPass();
    }

    /**
     * Example with width as the datum: spec size 300, horizontal padding 20 and vertical padding
     * 10 give a content width of 280. Ratio 2 yields an EXACTLY height of 280 / 2 + 10 = 150,
     * while ratioX 4 and ratioY 3 yield 280 / 4 * 3 + 10 = 220.
     */
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming specs are stored first, so when no datum resolves or no ratio is set the
        // getters hand back the specs unchanged.
        this.measuredWidth = widthMeasureSpec;
        this.measuredHeight = heightMeasureSpec;

        MeasureDatum datum = resolveDatum(target.getLayoutParams());
        int horizontalSum = target.getPaddingLeft() + target.getPaddingRight();
        int verticalSum = target.getPaddingTop() + target.getPaddingBottom();

        if (datum == MeasureDatum.DATUM_WIDTH) {

            // Padding is removed before the ratio is applied and the opposite padding is added
            // back, so the ratio holds for the content area.
            final int width = View.MeasureSpec.getSize(widthMeasureSpec) - horizontalSum;
            if (this.exactFlag) {
                this.measuredHeight = View.MeasureSpec
                        .makeMeasureSpec(limitSize((width + verticalSum), heightMeasureSpec),
                                View.MeasureSpec.EXACTLY);
            } else if (ratio > 0) {
                this.measuredHeight = View.MeasureSpec
                        .makeMeasureSpec(
                                limitSize(Math.round(((width / ratio) + verticalSum)), heightMeasureSpec),
                                View.MeasureSpec.EXACTLY);
            } else if ((ratioX > 0) && (ratioY > 0)) {
                this.measuredHeight = View.MeasureSpec
                        .makeMeasureSpec(
                                limitSize(Math.round(((width / ratioX * ratioY) + verticalSum)), heightMeasureSpec),
                                View.MeasureSpec.EXACTLY);
            }
        } else if (datum == MeasureDatum.DATUM_HEIGHT) {
            // For a fixed height the ratio multiplies: content height 100 with ratio 1.5 and
            // horizontal padding 8 gives a width of 158.
            final int height = View.MeasureSpec.getSize(heightMeasureSpec) - verticalSum;
            if (this.exactFlag) {
                this.measuredWidth = View.MeasureSpec
                        .makeMeasureSpec(limitSize((height + horizontalSum), widthMeasureSpec),
                                View.MeasureSpec.EXACTLY);
            } else if (ratio > 0) {
                this.measuredWidth = View.MeasureSpec
                        .makeMeasureSpec(
                                limitSize(Math.round((height * ratio) + horizontalSum), widthMeasureSpec),
                                View.MeasureSpec.EXACTLY);
            } else if ((ratioX > 0) && (ratioY > 0)) {
                this.measuredWidth = View.MeasureSpec
                        .makeMeasureSpec(
                                limitSize(Math.round(((height / ratioY * ratioX) + horizontalSum)), widthMeasureSpec),
                                View.MeasureSpec.EXACTLY);
            }
        }
    }

    public final int getMeasuredHeight() {
        return measuredHeight;
    }

    public final int getMeasuredWidth() {
        return measuredWidth;
    }

    /**
     * The shorter overloads pass 0 for any omitted defStyleAttr and defStyleRes.
     */
    public static <TARGET extends View> AspectHelper attach(TARGET owner, AttributeSet attrs) {
        return attach(owner, attrs, 0);
    }

    public static <TARGET extends View> AspectHelper attach(TARGET owner, AttributeSet attrs, int defStyleAttr) {
        return attach(owner, attrs, defStyleAttr, 0);
    }

    public static <TARGET extends View> AspectHelper attach(TARGET owner, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return new AspectHelper<>(owner, attrs, defStyleAttr, defStyleRes);
    }
}
