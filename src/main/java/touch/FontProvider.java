/*
 * Maps a font name to a Typeface loaded from the app's assets. It keeps a fixed list of allowed
 * names and a per-instance cache, so each asset is read at most once per provider.
 */
package touch;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bubble fonts, by name: each is the asset fonts/&lt;name&gt;.ttf. Typefaces are made once per
 * provider.
 */
public class FontProvider {

    private static final String DEFAULT_FONT_NAME = "Pacifico";
    private static final List<String> FONT_NAMES = Arrays.asList("Pacifico", "BungeeInline", "BalooChettan",
            "Lacquer", "ShadowsIntoLight", "TitanOne", "Knewave", "JuliusSansOne");

    private final Resources resources;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public FontProvider(Resources resources) {
        this.resources = resources;
    }

    public List<String> getFontNames() {
        // Returns a copy, so callers may change the returned list without touching the fixed one.
        return new ArrayList<>(FONT_NAMES);
    }

    public String getDefaultFontName() {
        return DEFAULT_FONT_NAME;
    }

    /** The typeface of the named font, the default font's for an unknown name. */
    public Typeface getTypeface(String name) {
        // A null or unlisted name falls back to the default, so the cache only ever holds listed
        // names.
        if (name == null || !FONT_NAMES.contains(name)) {
            name = DEFAULT_FONT_NAME;
        }
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(resources.getAssets(), "fonts/" + name + ".ttf");
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
