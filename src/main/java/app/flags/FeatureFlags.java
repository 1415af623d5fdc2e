/*
 * Holds one static, mutable on/off switch that starts out false.
 */
package app.flags;

public class FeatureFlags {

    public static boolean enabled;
}
