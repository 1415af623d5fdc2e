/*
 * Holds one text overlay's content, placement and style, set once by the constructor and exposed
 * through read-only getters. The @SerializedName keys define its JSON form. When Gson builds an
 * instance without running this constructor, any absent key leaves the field at 0, false or null.
 */
package bubble;

import com.google.gson.annotations.SerializedName;

public class TextSticker {

    /**
     * order is only stored and serialized; nothing here sorts by it.
     */
    @SerializedName("order")
    private int order;
    /**
     * The JSON key is "texto", not "text", so saved data must use that spelling.
     */
    @SerializedName("texto")
    private String text;
    @SerializedName("x")
    private float x;
    @SerializedName("y")
    private float y;
    @SerializedName("rotation")
    private float rotation;
    @SerializedName("scale")
    private float scale;
    @SerializedName("font")
    private String fontName;
    @SerializedName("textSize")
    private float textSize;
    @SerializedName("color")
    private int color;
    @SerializedName("color2")
    private int color2;
    @SerializedName("italic")
    private boolean italic;
    @SerializedName("bold")
    private boolean bold;
    @SerializedName("stroke")
    private boolean stroke;

    public TextSticker(int order, String text, float x, float y, float rotation, float scale, String fontName, float textSize, int color, int color2, boolean italic, boolean bold, boolean stroke) {
        this.order = order;
        this.text = text;
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.scale = scale;
        this.fontName = fontName;
        this.textSize = textSize;
        this.color = color;
        this.color2 = color2;
        this.italic = italic;
        this.bold = bold;
        this.stroke = stroke;
    }

    public int getTextColor() {
        return this.color;
    }

    public String getFontPath() {
        return this.fontName;
    }

    public int getSecondColor() {
        return this.color2;
    }

    public float getRotation() {
        return this.rotation;
    }

    public float getScale() {
        return this.scale;
    }

    /**
     * Returns textSize, which is separate from the scale that getScale returns.
     */
    public float getTextScale() {
        return this.textSize;
    }

    public String getText() {
        return this.text;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public boolean isBold() {
        return this.bold;
    }

    public boolean isItalic() {
        return this.italic;
    }

    /**
     * Reports the stroke flag, which is serialized as "stroke"; there is no separate underline
     * field.
     */
    public boolean isUnderlined() {
        return this.stroke;
    }
}
