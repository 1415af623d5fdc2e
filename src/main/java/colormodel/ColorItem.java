/*
 * An immutable swatch that carries the lower (frame) gradient and the upper gradient as colour
 * strings plus integer angles.
 */
package colormodel;

/** A swatch as the portrait screen uses it: "#RRGGBB" colours and angles in degrees. */
public class ColorItem {
    private final String startColorLower;
    private final String endColorLower;
    private final int lowerAngle;
    private final String startColor;
    private final String endColor;
    private final int angle;

    /**
     * The parameter order is lower start, lower end, lower angle, then upper start, upper end,
     * upper angle. Swapping the two groups silently exchanges the frame and cut-out gradients.
     */
    public ColorItem(String startColorLower, String endColorLower, int lowerAngle, String startColor, String endColor, int angle) {
        this.startColorLower = startColorLower;
        this.endColorLower = endColorLower;
        this.lowerAngle = lowerAngle;
        this.startColor = startColor;
        this.endColor = endColor;
        this.angle = angle;
    }

    public String getStartColorLower() {
        return startColorLower;
    }

    public String getEndColorLower() {
        return endColorLower;
    }

    public int getLowerAngle() {
        return lowerAngle;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public int getAngle() {
        return angle;
    }
}
