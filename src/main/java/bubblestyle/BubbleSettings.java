package bubblestyle;

/**
 * Layout of a speech bubble on the picture: the text box as fractions of the bubble (left, top,
 * right, bottom insets), the text size as a fraction of the bubble height, the bubble's top-left
 * corner and size as fractions of the canvas (a size of 0 keeps the image's natural proportions),
 * and the mirror flags.
 */
public class BubbleSettings {

    private String id;
    private float textLeft;
    private float textTop;
    private float textRight;
    private float textBottom;
    private float textScale;
    private float bubbleX;
    private float bubbleY;
    private float bubbleWidth;
    private float bubbleHeight;
    private boolean flippedHorizontally;
    private boolean flippedVertically;
    private BubbleText bubbleText = new BubbleText();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getTextLeft() {
        return textLeft;
    }

    public void setTextLeft(float textLeft) {
        this.textLeft = textLeft;
    }

    public float getTextTop() {
        return textTop;
    }

    public void setTextTop(float textTop) {
        this.textTop = textTop;
    }

    public float getTextRight() {
        return textRight;
    }

    public void setTextRight(float textRight) {
        this.textRight = textRight;
    }

    public float getTextBottom() {
        return textBottom;
    }

    public void setTextBottom(float textBottom) {
        this.textBottom = textBottom;
    }

    public float getTextScale() {
        return textScale;
    }

    public void setTextScale(float textScale) {
        this.textScale = textScale;
    }

    public float getBubbleX() {
        return bubbleX;
    }

    public void setBubbleX(float bubbleX) {
        this.bubbleX = bubbleX;
    }

    public float getBubbleY() {
        return bubbleY;
    }

    public void setBubbleY(float bubbleY) {
        this.bubbleY = bubbleY;
    }

    public float getBubbleWidth() {
        return bubbleWidth;
    }

    public void setBubbleWidth(float bubbleWidth) {
        this.bubbleWidth = bubbleWidth;
    }

    public float getBubbleHeight() {
        return bubbleHeight;
    }

    public void setBubbleHeight(float bubbleHeight) {
        this.bubbleHeight = bubbleHeight;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    public void setFlippedVertically(boolean flippedVertically) {
        this.flippedVertically = flippedVertically;
    }

    public BubbleText getBubbleText() {
        return bubbleText;
    }

    public void setBubbleText(BubbleText bubbleText) {
        this.bubbleText = bubbleText;
    }
}
