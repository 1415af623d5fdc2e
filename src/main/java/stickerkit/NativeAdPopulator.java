/*
 * Draws a multi-line text sticker. A TextPaint holds the colour, size and typeface, and resizeText
 * turns the text into a StaticLayout plus a padded width and height. draw paints the background
 * drawable over that box, then the layout inside the padding. Setters that change the text's
 * extent call resizeText; the others do not.
 */
package stickerkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * The text sticker: a text laid out in one block, with its colour, typeface and alignment. The
 * sticker is as large as its text; resizeText() lays it out again after a change.
 */
public class NativeAdPopulator extends StickerEntity {

    /**
     * Space in pixels on each side between the box edge and the text; it is added twice to both
     * width and height.
     */
    private static final int PADDING = 16;

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout staticLayout;
    private int width = 1;
    private int height = 1;

    public NativeAdPopulator(Context context) {
        // Multiplying by the screen density makes the starting size 48 dp on any display.
        textPaint.setTextSize(48 * context.getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.BLACK);
        // Builds the first layout so that draw and the size getters work before any setText.
        resizeText();
    }

    public String getText() {
        return text;
    }

    public NativeAdPopulator setText(String text) {
        // A null text is stored as the empty string, which lays out as one empty line.
        this.text = text == null ? "" : text;
        resizeText();
        return this;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public NativeAdPopulator setTextColor(int color) {
        // Colour does not change the measured size, so the layout is kept; it was built with this
        // same paint object.
        textPaint.setColor(color);
        return this;
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public NativeAdPopulator setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        resizeText();
        return this;
    }

    public NativeAdPopulator setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        resizeText();
        return this;
    }

    /** Lays the text out again and takes the size of the widest line and all the lines. */
    public NativeAdPopulator resizeText() {
        int textWidth = 1;
        // The limit -1 keeps trailing empty lines. The width starts at 1, so an empty text still
        // gives a positive layout width. Lines measuring 40.3 and 12.0 give 41, and a box 73 wide.
        for (String line : text.split("\n", -1)) {
            textWidth = Math.max(textWidth, (int) Math.ceil(textPaint.measureText(line)));
        }
        // The layout width equals the widest line rounded up, so no line wraps further. Multiplier
        // 1 and extra 0 keep the paint's own line height.
        staticLayout = new StaticLayout(text, textPaint, textWidth, alignment, 1f, 0f, false);
        width = textWidth + 2 * PADDING;
        height = staticLayout.getHeight() + 2 * PADDING;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        concatTo(canvas);
        // Bounds are reset on each draw because setDrawable can swap in a drawable whose bounds
        // were never set.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // Moves past the padding so the layout's origin lands inside the background box.
        canvas.translate(PADDING, PADDING);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public NativeAdPopulator setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }
}
