package bubblestyle;

/**
 * The text of a speech bubble and its style: font name, size in pixels (0 until the entity sizes
 * it), colours, bold, italic and underline.
 */
public class BubbleText {

    private String text = "";
    private String font;
    private float size;
    private float sizeStep = 6f;
    private int textColor;
    private int secondColor;
    private boolean bold;
    private boolean italic;
    private boolean underlined;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public float getSize() {
        return size;
    }

    /** 0 leaves the size to the entity; once sized, it never drops below one step. */
    public void setSize(float size) {
        this.size = this.size > 0 || size > 0 ? Math.max(sizeStep, size) : 0;
    }

    public float getFontSize() {
        return size;
    }

    public float getSizeStep() {
        return sizeStep;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getSecondColor() {
        return secondColor;
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isUnderlined() {
        return underlined;
    }

    public void setUnderlined(boolean underlined) {
        this.underlined = underlined;
    }
}
