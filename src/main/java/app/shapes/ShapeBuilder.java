/*
 * Draws every shape in a unit box from 0 to 1, choosing the outline by the enum constant's name,
 * then maps it into the target box with one matrix. Outlines are closed paths made from
 * straight-line polygons, regular stars, cubic curves or the rect, oval and round-rect primitives
 * of Path.
 */
package app.shapes;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Builds a shape's outline in the box (x, y, w, h), mirrored when asked. Shapes are drawn by family
 * (ovals, triangles, polygons, stars, crosses, arrows, hearts, rounded boxes); others are rectangles.
 */
public class ShapeBuilder {

    public static Path buildShape(ShapeType type, float x, float y, float w, float h, boolean flipH, boolean flipV) {
        String n = type.name();
        Path p = new Path();
        // Tests run top to bottom and the first match wins, so a specific name such as ArrowQuad
        // must stay before a broader prefix such as Arrow.
        if (n.startsWith("Ellipse") || n.contains("Circles") || n.startsWith("Sphere") || n.equals("Pie")) {
            p.addOval(new RectF(0, 0, 1, 1), Path.Direction.CW);
        } else if (n.startsWith("RightTriangle")) {
            poly(p, 0, 0, 0, 1, 1, 1);
        } else if (n.startsWith("Triangle")) {
            poly(p, 0.5f, 0, 1, 1, 0, 1);
        } else if (n.equals("Rhombus") || n.equals("Kite")) {
            poly(p, 0.5f, 0, 1, 0.5f, 0.5f, 1, 0, 0.5f);
        } else if (n.equals("Pentagon") || n.equals("Hexagon") || n.equals("Octagon")) {
            star(p, n.equals("Pentagon") ? 5 : n.equals("Hexagon") ? 6 : 8, 1f);
        } else if (n.startsWith("Star")) {
            int points = 5;
            try {
                // Reads the digits after "Star" up to an underscore: Star8_x gives 8; a plain Star
                // or non-digits throw and keep 5.
                points = Integer.parseInt(n.substring(4).split("_")[0]);
            } catch (NumberFormatException ignored) {
            }
            star(p, points, 0.45f);
        } else if (n.startsWith("Cross") || n.startsWith("BlockCross")) {
            poly(p, 0.35f, 0, 0.65f, 0, 0.65f, 0.35f, 1, 0.35f, 1, 0.65f, 0.65f, 0.65f, 0.65f, 1, 0.35f, 1,
                    0.35f, 0.65f, 0, 0.65f, 0, 0.35f, 0.35f, 0.35f);
        } else if (n.equals("ArrowQuad")) {
            poly(p, 0.5f, 0, 0.7f, 0.2f, 0.58f, 0.2f, 0.58f, 0.42f, 0.8f, 0.42f, 0.8f, 0.3f, 1, 0.5f, 0.8f, 0.7f,
                    0.8f, 0.58f, 0.58f, 0.58f, 0.58f, 0.8f, 0.7f, 0.8f, 0.5f, 1, 0.3f, 0.8f, 0.42f, 0.8f, 0.42f, 0.58f,
                    0.2f, 0.58f, 0.2f, 0.7f, 0, 0.5f, 0.2f, 0.3f, 0.2f, 0.42f, 0.42f, 0.42f, 0.42f, 0.2f, 0.3f, 0.2f);
        } else if (n.startsWith("Arrow")) {
            poly(p, 0, 0.3f, 0.6f, 0.3f, 0.6f, 0, 1, 0.5f, 0.6f, 1, 0.6f, 0.7f, 0, 0.7f);
        } else if (n.startsWith("Heart")) {
            p.moveTo(0.5f, 1);
            // The second curve's control points mirror the first's about x = 0.5, so the heart is
            // symmetric.
            p.cubicTo(-0.2f, 0.5f, 0.1f, -0.1f, 0.5f, 0.25f);
            p.cubicTo(0.9f, -0.1f, 1.2f, 0.5f, 0.5f, 1);
            p.close();
        } else if (n.equals("Bin")) {
            p.addRect(0.1f, 0.1f, 0.9f, 0.22f, Path.Direction.CW);
            p.addRect(0.35f, 0, 0.65f, 0.1f, Path.Direction.CW);
            poly(p, 0.18f, 0.28f, 0.82f, 0.28f, 0.75f, 1, 0.25f, 1);
        } else if (n.startsWith("RoundedRectangle") || n.equals("Capsule")) {
            float r = n.equals("Capsule") ? 0.5f : 0.15f;
            // The radii are in the unit box and are scaled with it, so the corners stretch when w
            // and h differ.
            p.addRoundRect(new RectF(0, 0, 1, 1), r, r, Path.Direction.CW);
        } else {
            p.addRect(0, 0, 1, 1, Path.Direction.CW);
        }
        Matrix m = new Matrix();
        // Mirroring about the box centre keeps the shape inside the unit box: with flipH, (0, 0)
        // goes to (1, 0), then to (w, 0), then to (x + w, y).
        m.setScale(flipH ? -1 : 1, flipV ? -1 : 1, 0.5f, 0.5f);
        m.postScale(w, h);
        m.postTranslate(x, y);
        p.transform(m);
        return p;
    }

    /**
     * Takes x, y pairs and starts a new closed subpath, so several calls add separate pieces, as
     * Bin does.
     */
    private static void poly(Path p, float... xy) {
        p.moveTo(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) p.lineTo(xy[i], xy[i + 1]);
        p.close();
    }

    /** A regular star (inner radius ratio below 1) or polygon (ratio 1) in the unit box. */
    private static void star(Path p, int points, float inner) {
        // Stars alternate outer and inner vertices and so take twice the steps: 5 points at 0.45
        // give 10 vertices 36 degrees apart, with the inner ones at radius 0.225.
        int steps = inner < 1 ? points * 2 : points;
        for (int i = 0; i < steps; i++) {
            // Starting at -π/2 puts the first vertex at the top centre, (0.5, 0).
            double a = -Math.PI / 2 + i * 2 * Math.PI / steps;
            float r = (inner < 1 && i % 2 == 1) ? inner / 2 : 0.5f;
            float px = 0.5f + (float) (Math.cos(a) * r), py = 0.5f + (float) (Math.sin(a) * r);
            if (i == 0) p.moveTo(px, py);
            else p.lineTo(px, py);
        }
        p.close();
    }
}
