/*
 * Holds a single shared string constant, DEFAULT_NAME, for the comic effects.
 */
package effects;

/**
 * Defaults shared by the comic effects.
 */
public class EffectDefaults {
    public static final String DEFAULT_NAME = "effect";
}
