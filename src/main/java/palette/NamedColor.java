/*
 * Pairs a name with an opaque ARGB color packed from separate 0–255 channels.
 */
package palette;

public class NamedColor {
    public int argb;
    public String name;

    public NamedColor(String name, int r, int g, int b) {
        this.name = name;

        // Each channel is masked after shifting, so only its low 8 bits count; r = 256 adds
        // nothing to red. The alpha byte is always 0xFF.
        argb = 0xFF000000 | ((r << 16) & 0x00FF0000) | ((g << 8) & 0x0000FF00) | (b & 0x000000FF);
    }
}
