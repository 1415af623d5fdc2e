/*
 * Renders a speech bubble into its own bitmap, which MotionEntity then places and draws through
 * the layer matrix. The constructor takes the top-left corner from the settings and calls update,
 * so the bitmap is never null afterwards and getWidth and getHeight can read it. Each update sizes
 * a new bitmap from the settings and the canvas, paints the scaled and mirrored bubble, and lays
 * the text out in the inset box. It then swaps the bitmaps while keeping the on-canvas centre.
 */
package touch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import bubblestyle.BubbleSettings;
import bubblestyle.BubbleText;

/**
 * A speech bubble: the bubble picture (mirrored as the settings say) with the text laid out in its
 * text box, drawn into one bitmap that update() redraws after any change of the settings.
 */
public class TextEntity extends MotionEntity {

    /**
     * The bubble width as a fraction of the canvas width, used when the settings give none.
     */
    private static final float DEFAULT_BUBBLE_WIDTH = 0.6f;

    private final BubbleSettings settings;
    private final FontProvider fontProvider;
    private final Bitmap bubble;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;

    public TextEntity(MotionHelper layer, BubbleSettings settings, int canvasWidth, int canvasHeight,
                      FontProvider fontProvider, Bitmap bubble) {
        super(layer, canvasWidth, canvasHeight);
        this.settings = settings;
        this.fontProvider = fontProvider;
        this.bubble = bubble;
        layer.setX(settings.getBubbleX());
        layer.setY(settings.getBubbleY());
        update();
    }

    public BubbleSettings getBubbleSettings() {
        return settings;
    }

    public BubbleText getTextLayer() {
        return settings.getBubbleText();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Redraws the bubble and its text from the settings, keeping the entity's centre. */
    public void update() {
        boolean first = bitmap == null;
        // Taken before the swap, while getWidth and getHeight still report the old size.
        android.graphics.PointF center = first ? null : absoluteCenter();
        // Width is a fraction of the canvas width, 0.6 when unset. Height uses its own fraction if
        // set, otherwise follows the bubble's aspect ratio with integer division, otherwise is
        // half the width. For example, a 1000-pixel canvas with a 400x300 bubble gives 600 by 450.
        int width = Math.max(1, Math.round(canvasWidth * (settings.getBubbleWidth() > 0 ? settings.getBubbleWidth() : DEFAULT_BUBBLE_WIDTH)));
        int height;
        if (settings.getBubbleHeight() > 0) {
            height = Math.round(canvasHeight * settings.getBubbleHeight());
        } else if (bubble != null) {
            height = width * bubble.getHeight() / Math.max(1, bubble.getWidth());
        } else {
            height = width / 2;
        }
        height = Math.max(1, height);
        Bitmap next = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(next);
        boolean flipH = settings.isFlippedHorizontally(), flipV = settings.isFlippedVertically();
        if (bubble != null) {
            Matrix m = new Matrix();
            m.setScale((float) width / bubble.getWidth(), (float) height / bubble.getHeight());
            // Mirroring happens about the bitmap centre, so the flipped bubble still fills the
            // same rectangle.
            m.postScale(flipH ? -1 : 1, flipV ? -1 : 1, width / 2f, height / 2f);
            canvas.drawBitmap(bubble, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        // A mirrored bubble has its tail, and so its wider inset, on the other side.
        RectF box = new RectF(
                width * (flipH ? settings.getTextRight() : settings.getTextLeft()),
                height * (flipV ? settings.getTextBottom() : settings.getTextTop()),
                width * (1 - (flipH ? settings.getTextLeft() : settings.getTextRight())),
                height * (1 - (flipV ? settings.getTextTop() : settings.getTextBottom())));
        drawText(canvas, box, height);
        Bitmap old = bitmap;
        bitmap = next;
        if (center != null) {
            // Runs after the swap so that moveCenterTo halves the new size; a bubble that grows
            // therefore grows equally on all sides.
            moveCenterTo(center);
        }
        if (old != null) {
            // The old bitmap is recycled only after the new one is in place.
            old.recycle();
        }
    }

    private void drawText(Canvas canvas, RectF box, int bubbleHeight) {
        BubbleText text = settings.getBubbleText();
        if (text.getSize() <= 0) {
            // An unset size is worked out once from the bubble height and written back into the
            // settings. Later updates therefore keep it even if the bubble changes size, and it is
            // never below one size step.
            text.setSize(Math.max(text.getSizeStep(), bubbleHeight * settings.getTextScale()));
        }
        int style = (text.isBold() ? Typeface.BOLD : 0) | (text.isItalic() ? Typeface.ITALIC : 0);
        textPaint.setTypeface(Typeface.create(fontProvider.getTypeface(text.getFont()), style));
        textPaint.setFakeBoldText(text.isBold());
        // Bold and italic are set both as the typeface style and as paint effects, so the paint's
        // fake bold and skew apply whichever face the font provides.
        textPaint.setTextSkewX(text.isItalic() ? -0.25f : 0f);
        textPaint.setUnderlineText(text.isUnderlined());
        // A colour of 0 counts as unset and draws black.
        textPaint.setColor(text.getTextColor() == 0 ? Color.BLACK : text.getTextColor());
        textPaint.setTextSize(text.getSize());
        String value = text.getText() == null ? "" : text.getText();
        StaticLayout layout = new StaticLayout(value, textPaint, Math.max(1, (int) box.width()),
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        // Centres the laid-out text vertically in the box. Text taller than the box gets a
        // negative offset and spills over both edges equally.
        canvas.translate(box.left, box.top + (box.height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public void release() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
