package collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One picture slot of a collage: draws its bitmap centre-cropped into the cell's path with
 * rounded corners, a frame while selected, and reports taps and long presses by slot index.
 */
public class PhotoSlotView extends View {

    public interface SlotTouchCallback {
        void onSlotTouched(int index);

        void onSlotSelected(int index);
    }

    public interface SlotLongClickCallback {
        void onLongClick(int index);
    }

    public SlotTouchCallback touchCallback;
    private SlotLongClickCallback longClickCallback;
    private Bitmap bitmap;
    private Bitmap mask;
    private Path path;
    private int index;
    private int radius;
    private int rotationDegree;
    private int padding;
    private boolean drawRectangle;
    private boolean longClickEnabled = true;
    private boolean isLongClick;
    private boolean canCorner = true;
    private boolean showFrame;
    private boolean usingShadow;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhotoSlotView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.rgb(255, 152, 0));
        setOnLongClickListener(v -> {
            if (longClickEnabled && isLongClick && longClickCallback != null) longClickCallback.onLongClick(index);
            return longClickCallback != null;
        });
    }

    public void setFitToScreen(boolean fit) {
    }

    public void loadBitmap(Bitmap bitmap, boolean tile, Matrix matrix, float scale) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** Clears the picture but keeps the slot's state (path, corners, rotation). */
    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void replaceBitmap(Bitmap bitmap, boolean reset) {
        this.bitmap = bitmap;
        if (reset) rotationDegree = 0;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setlongclickEnable(boolean enabled) {
        longClickEnabled = enabled;
    }

    public void setIsLongclick(boolean longClick) {
        isLongClick = longClick;
    }

    public void setCustomeLongClickListener(SlotLongClickCallback callback) {
        longClickCallback = callback;
    }

    public void setDrowRectangle(boolean draw) {
        drawRectangle = draw;
        invalidate();
    }

    public boolean getDrowRectangle() {
        return drawRectangle;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public void updatePath() {
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void applyCornerRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
    }

    public void setIsCanCorner(boolean canCorner) {
        this.canCorner = canCorner;
    }

    public void setIsShowFrame(boolean showFrame) {
        this.showFrame = showFrame;
    }

    public void setIsUsingShadow(boolean usingShadow) {
        this.usingShadow = usingShadow;
    }

    public void setChangePadding(int padding) {
        this.padding = padding;
    }

    public void setRotationDegree(int degree) {
        rotationDegree = degree;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (touchCallback == null) return true;
        if (event.getAction() == MotionEvent.ACTION_MOVE) touchCallback.onSlotTouched(index);
        else if (event.getAction() == MotionEvent.ACTION_UP) touchCallback.onSlotSelected(index);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF area = new RectF(0, 0, getWidth(), getHeight());
        if (path != null) path.computeBounds(area, true);
        if (area.width() <= 0 || area.height() <= 0) return;
        Path clip = new Path();
        float r = canCorner ? Math.min(radius, Math.min(area.width(), area.height()) / 2) : 0;
        clip.addRoundRect(area, r, r, Path.Direction.CW);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.save();
            canvas.clipPath(clip);
            boolean swap = Math.abs(rotationDegree % 180) == 90;
            float bw = swap ? bitmap.getHeight() : bitmap.getWidth();
            float bh = swap ? bitmap.getWidth() : bitmap.getHeight();
            float scale = Math.max(area.width() / bw, area.height() / bh);
            Matrix m = new Matrix();
            m.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            m.postRotate(rotationDegree);
            m.postScale(scale, scale);
            m.postTranslate(area.centerX(), area.centerY());
            canvas.drawBitmap(bitmap, m, paint);
            canvas.restore();
        }
        if (drawRectangle) canvas.drawPath(clip, framePaint);
    }
}
