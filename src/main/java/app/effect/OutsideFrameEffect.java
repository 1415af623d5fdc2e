/*
 * Surrounds the image with a solid frame. A bitmap enlarged by twice the horizontal and vertical
 * margins is filled with the frame colour, and the input is drawn inset by the margins. When that
 * size exceeds the maximum bitmap size, clampToMaxSize gives a smaller canvas and the image and
 * margins are drawn scaled by one factor.
 */
package app.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import app.editor2.BitmapUtils;
import app.editor2.EditorState;
import app.param.BooleanParam;
import app.param.ColorParam;
import app.param.IntParam;
import app.style.BaseEffect;
import palette.RandomColors;

public class OutsideFrameEffect extends BaseEffect
{
  public OutsideFrameEffect() {
    effectType = EffectType.OutsideFrame;
    intParams[0] = new IntParam("Horizontal", "px", 50, 0, 400);
    intParams[1] = new IntParam("Vertical", "px", 50, 0, 400);
    // When set, the Horizontal margin is used for both directions and Vertical is ignored.
    boolParams[0] = new BooleanParam("Vertical = Horizontal", true);
    colorParams[0] = new ColorParam("Color", 0xFFFFFFFF);
  }

  //------------
  // apply
  //------------
  @Override
  public Bitmap apply(Bitmap inputBitmap)
  {
    if (inputBitmap == null) return null;
    try {
      int width = inputBitmap.getWidth();
      int height = inputBitmap.getHeight();
      int horCanvas = intParams[0].getValue();
      int verCanvas = horCanvas;
      if (!boolParams[0].value) verCanvas = intParams[1].getValue();
      // Margins apply on both sides: an 800x600 image with 50 px margins gives 900x700.
      Point size = new Point(horCanvas * 2 + width, verCanvas * 2 + height);

      // Make sure size within MAX BITMAP SIZE
      boolean resized = false;
      int maxSize = EditorState.computeMaxBitmapSize();
      if (size.x > maxSize  ||  size.y > maxSize) {
        size = BitmapUtils.clampToMaxSize(size.x, size.y);
        resized = true;
      }
      Bitmap out = BitmapUtils.createFilledBitmap(size.x, size.y, colorParams[0].getColor(), false);

      // Draw image with x, y offsets
      Canvas canvas = new Canvas(out);
      if (!resized) canvas.drawBitmap(inputBitmap, horCanvas, verCanvas, null);
      else {      // Need to make sure aspect ratio is correct by scaling horizontal, vertical offsets
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        // The scale factor comes from the widths. If a framed width of 8192 was clamped to 4096,
        // the factor is 0.5, and margins and image are drawn at half size with bitmap filtering.
        float aspectConstant = (float)size.x / (width+horCanvas*2);
        canvas.drawBitmap(
            inputBitmap,
            new Rect(0, 0, width, height),
            new RectF(horCanvas * aspectConstant, verCanvas * aspectConstant,
                      (horCanvas + width) * aspectConstant, (verCanvas + height) * aspectConstant),
            paint
        );
      }
      return out;
    }
    catch (Exception ignored) { }
    return null;
  }

  //-------------------
  // resetParams
  //-------------------
  @Override
  public void randomize(boolean autoGenerate)
  {
    // Margins become random multiples of 10 from 10 to 200 px; the equal-margins flag is switched
    // on, so only the horizontal value takes effect.
    intParams[0].setValue( random.nextInt(20) * 10 + 10);
    intParams[1].setValue( random.nextInt(20) * 10 + 10);
    boolParams[0].value = true;
    colorParams[0].setColor( RandomColors.randomColor(random));
  }

}
