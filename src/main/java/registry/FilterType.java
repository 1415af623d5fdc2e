/*
 * Declares 21 constants, with ordinals running from I_1977 at 0 to LOOKUP_AMATORKA at 20 in the
 * order written.
 */
package registry;

/** The photo filters that the collage view registers by name. */
public enum FilterType {
    I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN, I_NASHVILLE,
    I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII, CONTRAST, SEPIA, VIGNETTE, TONE_CURVE,
    LOOKUP_AMATORKA
}
