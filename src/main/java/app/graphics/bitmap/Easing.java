/*
 * Single easing function; CubicEaseOut treats t as elapsed time and d as duration.
 */
package app.graphics.bitmap;

public interface Easing {
    double ease(double t,double b,double c,double d);
}
