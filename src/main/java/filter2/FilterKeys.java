/*
 * Each alias is the same String as its base name, so a filter that compares keys with equals
 * cannot tell them apart. Changing one base string changes every alias with it.
 */
package filter2;

/**
 * Names of the tunable values of the GL filters. The effect sliders send FUZZY, SHADOW,
 * HIGHLIGHTS and SATURATION; the groups route their own names; ColorAdjustFilter reads only
 * BRIGHTNESS, SATURATION and CONTRAST and the blur/edge filter only SIZE. Names that the files
 * use for one value share its key, so every slider and every route reaches a filter that reads it.
 */
public class FilterKeys {
    /**
     * The four base strings: every other key equals one of these or is one of the distinct names
     * below.
     */
    public static final String CONTRAST = "contrast";
    public static final String BRIGHTNESS = "brightness";
    public static final String SATURATION = "saturation";
    public static final String SIZE = "size";

    // contrast, as the comic group (STRENGTH), the hatch group (HUE) and the cartoon group call it
    public static final String FUZZY = CONTRAST;
    public static final String STRENGTH = CONTRAST;
    public static final String HUE = CONTRAST;
    public static final String KEY_COLOR_STRENGTH = CONTRAST;

    /**
     * Highlights and colour level both set brightness.
     */
    public static final String HIGHLIGHTS = BRIGHTNESS;
    public static final String KEY_COLOR_LEVEL = BRIGHTNESS;

    /**
     * Colour balance is routed to saturation.
     */
    public static final String KEY_COLOR_BALANCE = SATURATION;

    // the size of the blur/edge stage (the plain effect's grain), under each group's name for it
    public static final String SHADOW = SIZE;
    public static final String KEY_DISPLAY = SIZE;
    public static final String VIGNETTE = SIZE;
    public static final String BLUR = SIZE;
    public static final String BLUR_KEY = SIZE;
    public static final String EDGE_STRENGTH = SIZE;
    public static final String TEXT_PARAM = SIZE;

    /**
     * These keys have their own strings, so only a filter that checks that exact name reads them;
     * ParkTextureFilter, for one, reads the three texture keys.
     */
    public static final String DETAIL = "detail";
    public static final String WARMTH = "warmth";
    public static final String INTENSITY = "intensity";
    public static final String TEXTURE_STRENGTH = "texture_strength";
    public static final String TEXTURE_SCALE = "texture_scale";
    public static final String TEXTURE_OFFSET = "texture_offset";
    public static final String SMOOTHING = "smoothing";
    public static final String WHITENING = "whitening";
}
