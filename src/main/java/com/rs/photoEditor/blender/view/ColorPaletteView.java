/*
 * Shows a row of equal-width color cells across the padded width and reports which cell a finger
 * is lifted over. The colors array is the shared state that drawing, cell width and touch mapping
 * all read, while getColors and setColors copy values in and out rather than sharing the array.
 * The listener receives the cell index, not the color; getColorAt maps it back to a color.
 */
package com.rs.photoEditor.blender.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.editor2.MathUtils;
import app.editor2.PaletteRenderer;

/**
 * Lightweight color selection widget.
 */
public class ColorPaletteView extends View {

    /**
     * Lightweight color change listener.
     */
    public  interface  OnColorChangedListener{
        void onColorChanged(int position);
    }


    private OnColorChangedListener listener;

    public ColorPaletteView(Context context, AttributeSet Attrs){
        super(context, Attrs);
    }

    /**
     * Defaults to red, green and blue until setColors replaces the array.
     */
    private int[] colors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};

    public void setOnColorChangedEventListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Content width divided by the number of cells: 300 px with no padding and three colors gives
     * 100 px each; 0 when there are no colors.
     */
    private float getColorWidth(){
        if (colors == null || colors.length==0 ){
            return 0.0f;
        }
        int len = getWidth() - getPaddingLeft() - getPaddingRight();
        return (float)len / colors.length;
    }

    public int getColorAt(int position) {
        if (colors == null || position < 0 || position >= colors.length) {
            // Out-of-range or missing positions yield 0 instead of throwing.
            return 0;
        }
        return colors[position];
    }

    public void setColorAt(int position, int color) {
        if (colors == null || position < 0 || position >= colors.length) {
            return;
        }
        colors[position] = color;
    }

    /**
     * Returns a copy, so callers can change the drawn colors only through setColorAt or setColors.
     */
    public int[] getColors(){
        if (colors != null) {
            int[] c = new int[colors.length];
            for (int i=0; i<colors.length; ++i) {
                c[i] = colors[i];
            }
            return c;
        } else {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        if (colors == null || colors.length == 0) {
            return;
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();
        float width;
        int height = getHeight() - top - getPaddingBottom();
        float dw = getColorWidth();

        for (int i=0; i<colors.length; ++i) {
            // Cell i spans from left + i*dw to left + (i+1)*dw over the full padded height.
            width = left + (i)*dw;
            RectF r = new RectF(left + i*dw, top, width+dw, top+height);
            PaletteRenderer.drawColorRect(canvas, r, colors[i]);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getActionMasked();
        // Down and move are consumed so the view keeps receiving the gesture up to ACTION_UP,
        // where the selection is made.
        switch (action){

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                return true;
            case MotionEvent.ACTION_UP:
                if (colors == null || colors.length == 0) {
                    return true;
                }
                float x = event.getX() - getPaddingLeft();
                float dw = getColorWidth();

                // The cast truncates toward zero: x of 250 with 100 px cells gives index 2, and a
                // touch just inside the left padding gives 0. MathUtils.clampInt then takes the
                // index with bounds 0 and the last cell.
                int idx = (int)(x / dw);
                idx = MathUtils.clampInt(idx, 0, colors.length-1);

                if (listener == null) {
                    return true;
                }
                listener.onColorChanged(idx);
                return true;
            default:
                return super.onTouchEvent(event);
        }

    }

    /**
     * Copies the given array so later changes by the caller don't reach the view; null is ignored,
     * and an empty array makes drawing and taps do nothing.
     */
    public void setColors(int[] c) {
        if (c == null) {
            return;
        }
        colors = new int[c.length];
        for (int i=0; i<c.length; ++i) {
            colors[i] = c[i];
        }
    }

}
