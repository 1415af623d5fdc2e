/*
 * Holds one static, mutable on/off switch that starts out false.
 */
package app.graphics.bitmap;

public class BitmapFlags {

    public static boolean enabled;

}
