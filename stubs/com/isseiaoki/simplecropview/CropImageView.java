// Stand-in for SimpleCropView's CropImageView (not served): a crop frame over the picture, with the members CropActivity calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {

    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);
        private final int value;
        RotateDegrees(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    private Bitmap source;
    private CropMode mode = CropMode.FREE;
    private float ratioX = 1, ratioY = 1;
    /** The crop frame, in the picture's pixels. */
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint();
    private float lastX, lastY;
    private boolean resizing;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        this.mode = mode;
        switch (mode) {
            case SQUARE: ratioX = 1; ratioY = 1; break;
            case RATIO_3_4: ratioX = 3; ratioY = 4; break;
            case RATIO_4_3: ratioX = 4; ratioY = 3; break;
            case RATIO_9_16: ratioX = 9; ratioY = 16; break;
            case RATIO_16_9: ratioX = 16; ratioY = 9; break;
            default: break;
        }
        resetFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        mode = CropMode.CUSTOM;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        resetFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
    }

    public Bitmap getCroppedBitmap() {
        if (source == null) return null;
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.min(source.getWidth() - left, Math.round(frame.width()));
        int height = Math.min(source.getHeight() - top, Math.round(frame.height()));
        return Bitmap.createBitmap(source, left, top, Math.max(1, width), Math.max(1, height));
    }

    /** The largest frame of the mode's ratio, centred; FREE and FIT_IMAGE take the whole picture. */
    private void resetFrame() {
        if (source == null) return;
        float w = source.getWidth(), h = source.getHeight();
        if (mode == CropMode.FREE || mode == CropMode.FIT_IMAGE) {
            frame.set(0, 0, w, h);
        } else {
            float fw = w, fh = w * ratioY / ratioX;
            if (fh > h) {
                fh = h;
                fw = h * ratioX / ratioY;
            }
            frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) return;
        RectF shown = new RectF(frame);
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, framePaint);
    }

    /** Dragging moves the frame; in free mode, dragging from its lower right quarter resizes it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) return false;
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only free mode can resize, and only from the frame's lower right quarter;
                // SimpleCropView resizes from the frame's corner handles in every mode, keeping
                // the ratio in fixed modes.
                resizing = mode == CropMode.FREE && point[0] > frame.centerX() + frame.width() / 4
                        && point[1] > frame.centerY() + frame.height() / 4;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = point[0] - lastX, dy = point[1] - lastY;
                if (resizing) {
                    frame.right = Math.max(frame.left + 16, Math.min(source.getWidth(), frame.right + dx));
                    frame.bottom = Math.max(frame.top + 16, Math.min(source.getHeight(), frame.bottom + dy));
                } else {
                    dx = Math.max(-frame.left, Math.min(source.getWidth() - frame.right, dx));
                    dy = Math.max(-frame.top, Math.min(source.getHeight() - frame.bottom, dy));
                    frame.offset(dx, dy);
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }
}
