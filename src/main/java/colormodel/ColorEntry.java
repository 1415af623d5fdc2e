/*
 * Holds one parsed swatch as two gradients: an upper one and a lower one. Each gradient has two
 * colour strings and an angle. No field is assigned anywhere in these classes, so every getter
 * returns null or 0 unless the object was filled from outside, as when reading JSON.
 */
package colormodel;

/** One swatch: the gradient of the cut-out (upper) and the one of the frame (lower). */
public class ColorEntry {
    private Gradient gradient;
    private LowerGradient lowerGradient;

    public Gradient getGradient() {
        return gradient;
    }

    public LowerGradient getLowerGradient() {
        return lowerGradient;
    }

    /**
     * The upper gradient's angle is a double.
     */
    public static class Gradient {
        private String startColor;
        private String endColor;
        private double angle;

        public String getStartColor() {
            return startColor;
        }

        public String getEndColor() {
            return endColor;
        }

        public double getAngle() {
            return angle;
        }
    }

    /**
     * Same shape as Gradient, except that the angle is an int.
     */
    public static class LowerGradient {
        private String startColor;
        private String endColor;
        private int angle;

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
}
