/*
 * Displays a bitmap through one shared Matrix. The matrix is set by fitting, by a caller-supplied
 * matrix, by pinch scaling and by one-finger panning. A fit asked for before the view has a size
 * is remembered in fitPending and carried out in onSizeChanged. Touch handling is active only in
 * IMAGE mode.
 */
package com.rs.photoEditor.editor.blur.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows a picture fitted into it and, in IMAGE mode, lets the user pan (one finger) and zoom (two
 * fingers) it. In DRAW mode touches are left to the screen's own listener.
 */
public class ImageViewTouchAndDraw extends AppCompatImageView {

    public enum DrawMode { IMAGE, DRAW }

    /**
     * The default is DRAW, so a new view ignores pan and zoom until IMAGE is set.
     */
    private DrawMode drawMode = DrawMode.DRAW;
    /**
     * Every gesture posts onto this matrix, so pans and zooms accumulate on top of the last fit or
     * supplied matrix.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Set while a fit has been requested but the view has not been sized yet.
     */
    private boolean fitPending;
    private float lastX, lastY;

    public ImageViewTouchAndDraw(Context context) {
        this(context, null);
    }

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is needed for setImageMatrix to control placement.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling is about the pinch focus, so the point between the fingers stays still.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setDrawMode(DrawMode mode) {
        drawMode = mode;
    }

    public DrawMode getDrawMode() {
        return drawMode;
    }

    /**
     * Shows the bitmap. reset fits it into the view (centred); otherwise the current pan and zoom are kept. A given
     * matrix replaces both.
     */
    public void showBitmap(Bitmap bitmap, boolean reset, Matrix imageMatrix) {
        // The scale type is set again in case a caller changed it since construction.
        setScaleType(ScaleType.MATRIX);
        setImageBitmap(bitmap);
        // A supplied matrix takes priority over reset. With neither, the current matrix is reused,
        // so the new bitmap appears with the old pan and zoom.
        if (imageMatrix != null) {
            matrix.set(imageMatrix);
        } else if (reset) {
            fitPending = true;
            fit();
        }
        setImageMatrix(matrix);
    }

    private void fit() {
        // Before layout the view size is 0, so the fit stays pending until onSizeChanged.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        fitPending = false;
        RectF src = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER scales uniformly and centres. For example, a 2000x1000 image in a 1000x1000 view
        // scales by 0.5 to 1000x500 and is shifted down 250 px.
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs the fit that showBitmap could not do while the view was still unsized.
        if (fitPending) {
            fit();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In DRAW mode the event gets default view handling, with no pan or zoom.
        if (drawMode != DrawMode.IMAGE) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event so it can follow pointers going down and up.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning stops while two fingers are down or a pinch is running, so zooming does
                // not also drag the image.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // The last position is updated even when no pan happened. Otherwise the image
                // would jump by the whole pinch movement when going back to one finger.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Consuming every IMAGE-mode event keeps the rest of the gesture coming to this view.
        return true;
    }
}
