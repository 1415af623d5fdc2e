/*
 * Exposes the display name each template strip entry carries.
 */
package model;

/** An entry of the collage's template strip. */
public interface FilterInfo {
    String getName();
}
