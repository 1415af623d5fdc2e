/*
 * Top-level holder that the colour list is read into.
 */
package colormodel;

import java.util.ArrayList;

/** The gradient pairs of assets/neon/color.json. */
public class ColorResponse {
    /**
     * Stays null if the source has no items array.
     */
    private ArrayList<ColorEntry> items;

    public ArrayList<ColorEntry> getItems() {
        return items;
    }
}
