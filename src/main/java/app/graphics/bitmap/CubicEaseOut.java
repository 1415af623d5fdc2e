/*
 * Cubic ease-out: returns b at t=0 and b+c at t=d, with 0.875c of the change done halfway.
 */
package app.graphics.bitmap;

public class CubicEaseOut implements Easing {
    @Override
    public double ease(double t, double b, double c, double d) {
        t /= d;
        t--;
        return c * (t * t * t + 1) + b;
    }
}
