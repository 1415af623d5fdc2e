/*
 * Holds one bubble style, fixed at construction: a drawable id, a text color, four inset floats, a
 * font name and a bold flag.
 */
package bubble;

public class BubbleTemplate {

    private int resId;
    private int color;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private String font;
    private boolean bold;

    public BubbleTemplate(int resId, int color, float left, float top, float right, float bottom, String font, boolean bold) {
        this.resId = resId;
        this.color = color;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.font = font;
        this.bold = bold;
    }

    public int getBubbleResId() {
        return resId;
    }
    public int getTextColor() {
        return color;
    }
    /**
     * getX, getY, getWidth and getHeight return the left, top, right and bottom insets exactly as
     * passed, not a position or a size.
     */
    public float getX() {
        return left;
    }
    public float getY() {
        return top;
    }
    public float getWidth() {
        return right;
    }
    public float getHeight() {
        return bottom;
    }
    public String getFontPath() { return font; }

}
