/*
 * Flips or rotates a bitmap by a multiple of 90 degrees, as chosen by the EffectType given to the
 * constructor. apply builds a matrix that mirrors or rotates about the origin, then translates the
 * image back into the visible area of a blank bitmap sized for the new orientation. Any other
 * effect type, or any exception, gives null.
 */
package app.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.editor2.BitmapUtils;
import app.style.BaseEffect;

public class OrientationEffect extends BaseEffect
{
  public OrientationEffect(EffectType t) { effectType = t; }

  //------------
  // apply
  //------------
  @Override
  public Bitmap apply(Bitmap inputBitmap)
  {
    if (inputBitmap == null) return null;
    try {
      Matrix matrix = new Matrix();
      Bitmap out;
      int width = inputBitmap.getWidth();
      int height = inputBitmap.getHeight();

      if (effectType == EffectType.FlipHorizontal) {
        // Scaling x by -1 mirrors the image into negative x, so it is shifted right by the width.
        matrix.setScale(-1, 1);
        matrix.postTranslate(width, 0);
        out = BitmapUtils.createBlankBitmap(width, height);
      }
      else if (effectType == EffectType.FlipVertical) {
        matrix.setScale(1, -1);
        matrix.postTranslate(0, height);
        out = BitmapUtils.createBlankBitmap(width, height);
      }
      else if (effectType == EffectType.Rotate90) {
        // A 90 degree turn maps (x, y) to (-y, x), so the image lands in negative x and is shifted
        // right by the original height. The output swaps width and height.
        matrix.postRotate(90);
        matrix.postTranslate(height, 0);
        out = BitmapUtils.createBlankBitmap(height, width);
      }
      else if (effectType == EffectType.Rotate180) {
        matrix.postRotate(180);
        matrix.postTranslate(width, height);
        out = BitmapUtils.createBlankBitmap(width, height);
      }
      else if (effectType == EffectType.Rotate270){
        // A 270 degree turn maps (x, y) to (y, -x), so the image is shifted down by the original
        // width.
        matrix.postRotate(270);
        matrix.postTranslate(0, width);
        out = BitmapUtils.createBlankBitmap(height, width);
      }
      else return null;

      Canvas canvas = new Canvas(out);
      canvas.setMatrix(matrix);
      canvas.drawBitmap(inputBitmap, 0, 0, new Paint());
      return out;
    }
    catch (Exception ignored) { }
    return null;
  }

}
