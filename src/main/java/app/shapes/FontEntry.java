/*
 * Describes a font by a name and asset file names, and turns the regular file into a Typeface; the
 * bold and italic names are only stored here.
 */
package app.shapes;

import android.content.Context;
import android.graphics.Typeface;

/** A font of the text effects: a name and its asset files under fonts/ (none for the built-in ones). */
public class FontEntry {
    public String name;
    public String file;
    public String boldFile;
    public String italicFile;
    public String boldItalicFile;

    public FontEntry(String name) {
        this.name = name;
    }

    public FontEntry(String name, String file) {
        this.name = name;
        this.file = file;
    }

    public FontEntry(String name, String file, String boldFile, String italicFile, String boldItalicFile) {
        this(name, file);
        this.boldFile = boldFile;
        this.italicFile = italicFile;
        this.boldItalicFile = boldItalicFile;
    }

    /**
     * A missing or unreadable asset makes createFromAsset throw a RuntimeException, so both that
     * case and a null file fall back to the default typeface.
     */
    public Typeface createTypeface(Context context) {
        if (file == null) return Typeface.DEFAULT;
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + file);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }
}
