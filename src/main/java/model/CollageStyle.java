/*
 * Carries one collage template that TemplateProvider builds, with a name such as R12 (one cell
 * over two) and cells in template units. getName serves the strip's FilterInfo.
 */
package model;

import java.util.List;

import collage.CollageCell;

/** A collage template: its cells, corner radius and frame width. */
public class CollageStyle implements FilterInfo {
    private final String name;
    /**
     * The caller's list is kept as given, not copied.
     */
    private final List<CollageCell> cells;
    private float radius;
    private int frameWidth;

    public CollageStyle(String name, List<CollageCell> cells) {
        this.name = name;
        this.cells = cells;
    }

    @Override
    public String getName() {
        return name;
    }

    public List<CollageCell> getCells() {
        return cells;
    }

    public float getRadius() {
        return radius;
    }

    public int getFrameWidth() {
        return frameWidth;
    }
}
