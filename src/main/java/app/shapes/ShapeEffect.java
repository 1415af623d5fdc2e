/*
 * Builds the outline path of a predefined shape, sized from the width and height parameters, and
 * reports category names and shape counts from shapeCategories. Categories 0 to 3 index fixed
 * shape arrays. Categories 4 and 5, a thrown exception or a null result all fall back to an
 * axis-aligned rectangle of the same size.
 */
package app.shapes;

import android.graphics.Bitmap;
import android.graphics.Path;

import app.style.BaseEffect;

public class ShapeEffect extends ShapeOptions {

    @Override
    public int getShapeCount(int catIndex) {
        return shapeCategories.getShapeCountFor(catIndex);
    }

    @Override
    public String[] getCategoryNames() {
        return shapeCategories.getCategoryNames();
    }

    @Override
    public int getDefaultShape() {
        return shapeCategories.getMaxShapeCount();
    }
    @Override
    public Path createPath(float centerX, float centerY, float scale, boolean local) {
        float width = (this.intParams[0].getValue() * scale);
        float height = (this.intParams[12].getValue() * scale);
        float halfWidth = width / 2f;
        float halfHeight = height / 2f;
        Path path = null;
        try {
            int category = getCategoryIndex();
            ShapeType shapeType;
            int shapeValue = getShapeValue();
            // categories 4 and 5 have no built-in shapes and fall back to a rectangle
            if (category != 4 && category != 5) {
                ShapeType[] shapes = null;
                if (category == 0) {
                    shapes = ShapeCategories.basicShapes;
                } else if (category == 1) {
                    shapes = ShapeCategories.arrowShapes;
                } else if (category == 2) {
                    shapes = ShapeCategories.starShapes;
                } else if (category == 3) {
                    shapes = ShapeCategories.crossShapes;
                }
                // Categories other than 0 to 5 have no array and draw Circles1. A shape index
                // outside the chosen array throws, is caught, and leads to the rectangle.
                shapeType = (shapes == null) ? ShapeType.Circles1 : shapes[shapeValue];
                path = ShapeBuilder.buildShape(shapeType, centerX - halfWidth,
                        centerY - halfHeight, width, height, isFlipA(), isFlipB());
            }
        } catch (Exception e) {
        }
        // A null from buildShape also leads to the rectangle below.
        if (path != null) {
            return path;
        }
        try {
            Path fallbackPath = new Path();
            path = fallbackPath;
            fallbackPath.addRect(centerX - halfWidth, centerY - halfHeight,
                    centerX + halfWidth, centerY + halfHeight, Path.Direction.CW);
        } catch (Exception e2) {
        }
        return path;
    }

    public ShapeEffect(BaseEffect.EffectType styleType, Bitmap bitmap) {
        super(styleType, bitmap);
    }
}
