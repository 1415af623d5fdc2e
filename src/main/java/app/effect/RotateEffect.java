/*
 * Rotates the image by any angle from its AngleParam. 0 and 360 give null, and exact right angles
 * go to OrientationEffect. Other angles rotate about the image centre onto a background-filled
 * bitmap, which by default grows to the rotated bounding box, or keeps the input size and crops
 * the corners when Keep canvas size is set.
 */
package app.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.editor2.BitmapUtils;
import app.param.AngleParam;
import app.param.BackgroundParam;
import app.param.BooleanParam;
import app.param.FlagOption;
import app.style.BaseEffect;

public class RotateEffect extends BaseEffect
{
  public RotateEffect() {
    effectType = EffectType.RotateByAngle;
    intParams[0] = new AngleParam();
    boolParams[0] = new FlagOption(true);
    boolParams[1] = new BooleanParam("Keep canvas size", false);
    colorParams[0] = new BackgroundParam();
  }

  //---------
  // apply
  //---------
  @Override
  public Bitmap apply(Bitmap inputBitmap)
  {
    if (inputBitmap == null) return null;
    int angle = intParams[0].getValue();
    if (angle == 0 || angle == 360) return null;
    // Exact right angles reuse OrientationEffect, which moves pixels by a fixed mapping without
    // interpolation and swaps dimensions for 90 and 270.
    if (angle == 90) {
      try {
        return (new OrientationEffect(EffectType.Rotate90)).apply(inputBitmap);
      } catch (Exception ignored) { }
      return null;
    }
    if (angle == 180) return (new OrientationEffect(EffectType.Rotate180)).apply(inputBitmap);
    if (angle == 270) return (new OrientationEffect(EffectType.Rotate270)).apply(inputBitmap);

    int width = inputBitmap.getWidth();
    int height = inputBitmap.getHeight();
    double angleInRadian = angle * Math.PI / 180.0;

    int wNew, hNew;
    if (!boolParams[1].value) {
      // Bounding box of the rotated rectangle: 100x50 at 30 degrees gives 111 by 93 after
      // truncation.
      wNew = (int)(Math.abs(width * Math.cos(angleInRadian)) + Math.abs(height * Math.sin(angleInRadian)));
      hNew = (int)(Math.abs(width * Math.sin(angleInRadian)) + Math.abs(height * Math.cos(angleInRadian)));
    }
    else { wNew = width; hNew = height; }
    Bitmap out = BitmapUtils.createFilledBitmap(wNew, hNew, colorParams[0].getColor(), boolParams[0].value);

    Matrix matrix = new Matrix();
    // Rotates about the input centre, then shifts by half the size difference so that centre lands
    // at the centre of the output; with Keep canvas size the shift is zero.
    matrix.postRotate(angle, (float)width / 2, (float)height / 2);
    matrix.postTranslate((float)(wNew - width) / 2, (float)(hNew - height) / 2);

    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);
    Canvas canvas = new Canvas(out);
    canvas.drawBitmap(inputBitmap, matrix, paint);

    return out;
  }

}
