/*
 * Always shown; the text may be null, which the parameter string writes as an empty field.
 */
package app.param;

/** A text effect parameter. */
public class TextParameter extends ParamDescriptor {
    public String text;

    public TextParameter(String name, String text) {
        super(name, true);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
