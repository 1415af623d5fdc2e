/*
 * Mutable transform shared by an entity and whatever edits it. postTranslate, postScale and
 * postRotate add to the current values, while the setters replace them.
 */
package touch;

/**
 * The place of an entity on its canvas: top-left corner as fractions of the canvas, scale,
 * rotation in degrees and a mirror flag.
 */
public class MotionHelper {

    public static final float MIN_SCALE = 0.1f;
    public static final float MAX_SCALE = 10f;

    private float x;
    private float y;
    private float scale = 1f;
    private float rotationInDegrees;
    private boolean flipped;

    public void postTranslate(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public void postScale(float factor) {
        // The scale is clamped to 0.1..10 only here; setScale stores any value it is given.
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
    }

    public void postRotate(float degrees) {
        // Java's % keeps the sign, so 350 + 20 gives 10 but -30 stays -30, and the angle always
        // lies in (-360, 360).
        rotationInDegrees = (rotationInDegrees + degrees) % 360f;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotationInDegrees() {
        return rotationInDegrees;
    }

    public void setRotationInDegrees(float rotationInDegrees) {
        this.rotationInDegrees = rotationInDegrees;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }
}
