/*
 * Builds Paint objects for solid fills and strokes and for bitmap textures. Texture paints use a
 * shader that repeats the bitmap in both directions. Each texture call installs a new shader,
 * replacing any earlier one on the paint.
 */
package app.editor2;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class PaintFactory {

    public static Paint createFillPaint(int color, boolean antiAlias) {
        return createPaint(color, Paint.Style.FILL, antiAlias);
    }

    public static Paint createPaint(int color, Paint.Style style, boolean antiAlias) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(style);
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    public static Paint createTexturePaint(Bitmap textureSource) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        applyTexture(paint, textureSource);
        return paint;
    }

    public static void applyTexture(Paint paint, Bitmap textureSource) {
        BitmapShader shader = new BitmapShader(textureSource, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
    }

    public static void applyTextureOffset(Paint paint, Bitmap textureSource, float dx, float dy) {
        BitmapShader shader = new BitmapShader(textureSource, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Matrix matrix = new Matrix();
        // Translating the shader's local matrix shifts where the tiles start, so dx and dy move
        // the pattern without moving the drawn shape.
        matrix.setTranslate(dx, dy);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

}
