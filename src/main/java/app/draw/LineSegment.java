/*
 * Holds one line's endpoints in drawing coordinates plus a scaled and offset copy for display.
 * translate, setEndpoints and moveEndpoint change only the drawing coordinates. transform rebuilds
 * the display copy, and center reads only that copy, so transform must run after an edit before
 * center reflects it.
 */
package app.draw;

import android.graphics.PointF;

public class LineSegment {
    public float startX, startY, endX, endY;

    public float transformedStartX, transformedStartY, transformedEndX, transformedEndY;

    public void translate(float dx, float dy) {
        startX += dx;
        startY += dy;

        endX += dx;
        endY += dy;
    }

    /**
     * If the x values differ by under 10 the line is made vertical; otherwise, if the y values
     * differ by under 10, it is made horizontal. The vertical check comes first. With snapSize 1
     * the first point's coordinate wins, otherwise the second's: x1=100, x2=105, snapSize 1 gives
     * both x = 100.
     */
    public void setEndpoints(float x1, float y1, float x2, float y2, int snapSize) {
        // Snap to vertical
        float dx = Math.abs(x1 - x2);

        if (dx < 10) {
            startX = snapSize == 1 ? x1 : x2;
            startY = y1;

            endX = snapSize != 1 ? x2 : x1;
            endY = y2;
        }
        // Snap to horizontal
        else {
            float dy = Math.abs(y1 - y2);

            if (dy < 10) {
                startX = x1;
                startY = snapSize == 1 ? y1 : y2;

                endX = x2;
                endY = snapSize != 1 ? y2 : y1;
            } else {
                startX = x1;
                startY = y1;

                endX = x2;
                endY = y2;
            }
        }
    }

    /**
     * Passing index as snapSize keeps the fixed endpoint's coordinate when snapping. Index 0 moves
     * the start, 1 moves the end, and any other index is ignored.
     */
    public void moveEndpoint(PointF p, int index) {
        if (index == 0) setEndpoints(p.x, p.y, endX, endY, index);
        else if (index == 1) setEndpoints(startX, startY, p.x, p.y, index);
    }

    /**
     * f scales and o, t offset x and y. For example, start (10,20) with f=2, o=5, t=0 becomes
     * (25,40).
     */
    public void transform(float o, float t, float f) {
        transformedStartX = startX * f + o;
        transformedStartY = startY * f + t;

        transformedEndX = endX * f + o;
        transformedEndY = endY * f + t;
    }

    public PointF center() {
        return new PointF((transformedEndX+transformedStartX)/2, (transformedEndY+transformedStartY)/2);
    }
}
