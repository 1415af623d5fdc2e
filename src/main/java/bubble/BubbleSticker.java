/*
 * Extends TextSticker with a bubble image reference, the unscaled font size, four text paddings
 * and two mirror flags, all set once in the constructor under Gson @SerializedName keys. The
 * getters return the stored values unchanged. getBubbleX, getBubbleY, getBubbleWidth and
 * getBubbleHeight read the parent's position and scale rather than fields of their own.
 */
package bubble;

import com.google.gson.annotations.SerializedName;

public class BubbleSticker extends TextSticker {

    /**
     * Keys here must not repeat any TextSticker key, because Gson rejects a class whose hierarchy
     * declares the same JSON name twice.
     */
    @SerializedName("bubbleImage")
    private String bubbleImage;
    @SerializedName("originalFontSize")
    private float originalFontSize;
    @SerializedName("topPadding")
    private float topPadding;
    @SerializedName("rightPadding")
    private float rightPadding;
    @SerializedName("bottomPadding")
    private float bottomPadding;
    @SerializedName("leftPadding")
    private float leftPadding;
    /**
     * Gson reads either "mirrorH" or "flipped" into this field, but it always writes "mirrorH".
     */
    @SerializedName(value = "mirrorH", alternate = {"flipped"})
    private boolean mirrorH;
    @SerializedName("mirrorV")
    private boolean mirrorV;

    /**
     * Paddings arrive in BubbleTemplate's left, top, right, bottom order, as the editor passes them.
     */
    public BubbleSticker(int order, String text, float x, float y, float rotation, float scale, String fontName, float textSize, float originalFontSize, int color, int color2, boolean italic, boolean bold, boolean stroke, String bubbleImage, float leftPadding, float topPadding, float rightPadding, float bottomPadding, boolean mirrorH, boolean mirrorV) {
        // textSize goes to the parent while originalFontSize stays here, so getFontSize returns
        // the original size, not the value from getTextScale.
        super(order, text, x, y, rotation, scale, fontName, textSize, color, color2, italic, bold, stroke);
        this.bubbleImage = bubbleImage;
        this.originalFontSize = originalFontSize;
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
        this.leftPadding = leftPadding;
        this.mirrorH = mirrorH;
        this.mirrorV = mirrorV;
    }

    public String getBubbleUri() {
        return this.bubbleImage;
    }

    public float getFontSize() {
        return this.originalFontSize;
    }

    public float getTextTop() {
        return this.topPadding;
    }

    public float getTextRight() {
        return this.rightPadding;
    }

    public float getTextBottom() {
        return this.bottomPadding;
    }

    public float getTextLeft() {
        return this.leftPadding;
    }

    public boolean isFlippedHorizontally() {
        return this.mirrorH;
    }

    public boolean isFlippedVertically() {
        return this.mirrorV;
    }

    /** Where the bubble stands: the sticker's position, and its scale as the size (0: natural size). */
    public float getBubbleX() {
        return getX();
    }

    public float getBubbleY() {
        return getY();
    }

    public float getBubbleWidth() {
        return getScale();
    }

    public float getBubbleHeight() {
        return getScale();
    }
}
