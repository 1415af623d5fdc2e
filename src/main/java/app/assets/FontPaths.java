/*
 * Supplies the asset paths of ten bundled typefaces under fonts/, a mix of .ttf and .otf files, in
 * a fixed order.
 */
package app.assets;

import java.util.ArrayList;
import java.util.List;

public class FontPaths {
    private static List<String> fontPaths;

    /**
     * Builds a new list on each call and stores it in the field, so lists returned earlier are not
     * changed by a later call.
     */
    public static List<String> loadFontPaths() {
        fontPaths = new ArrayList<>();
        fontPaths.add("fonts/raleways.ttf");
        fontPaths.add("fonts/roboto.ttf");
        fontPaths.add("fonts/caviar_dreams.ttf");
        fontPaths.add("fonts/sofia.otf");
        fontPaths.add("fonts/sea_srn.ttf");
        fontPaths.add("fonts/burnstown_dam.otf");
        fontPaths.add("fonts/dist_grg.ttf");
        fontPaths.add("fonts/leafy.ttf");
        fontPaths.add("fonts/zamba_joun.ttf");
        fontPaths.add("fonts/flavors.ttf");
        return fontPaths;
    }
}
