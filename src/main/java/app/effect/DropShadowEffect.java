/*
 * Adds a blurred drop shadow. The input is copied, each pixel of the copy is recoloured to a
 * shadow colour that keeps the source alpha, and the copy is drawn offset by dx, dy on a
 * background. That bitmap is blurred through a ShadowEffect set to the Radius parameter, and the
 * original is drawn on top. With Keep canvas size the result matches the input size; otherwise the
 * canvas grows by |dx|+2*radius and |dy|+2*radius, and the input goes through
 * BitmapUtils.scaleToHalf first if that would exceed the maximum bitmap size.
 */
package app.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.editor2.BitmapUtils;
import app.editor2.EditorState;
import app.param.BackgroundParam;
import app.param.BooleanParam;
import app.param.FlagOption;
import app.param.IntParam;
import app.style.BaseEffect;
import app.shadow.ShadowEffect;
import palette.RandomColors;

public class DropShadowEffect extends BaseEffect
{
  /**
   * One ShadowEffect is reused across calls; apply sets its radius each time before using it.
   */
  private ShadowEffect shadow = new ShadowEffect();

  public DropShadowEffect()
  {
    effectType = EffectType.DropShadow;
    intParams[0] = new IntParam("dx", "px", 12, -100, 100);
    intParams[1] = new IntParam("dy", "px", 16, -100, 100);
    intParams[2] = new IntParam("Radius", "px", 30, 1, 200);
    intParams[3] = new IntParam("Strength", "%", 40, 1, 100);
    boolParams[0] = new FlagOption(false);
    boolParams[1] = new BooleanParam("Keep canvas size", false);
    colorParams[0] = new BackgroundParam();
  }

  //-------------------------
  // apply
  //--------------------------
  @Override
  public Bitmap apply(Bitmap inputBitmap)
  {
    if (inputBitmap == null) return null;
    try {
      int width = inputBitmap.getWidth();
      int height = inputBitmap.getHeight();
      int dx = intParams[0].getValue();
      int dy = intParams[1].getValue();
      int radius = intParams[2].getValue();
      int strength = intParams[3].getValue();

      boolean darkAlpha = boolParams[0].value;           // DARK ONLY
      boolean omitChanges = boolParams[1].value;         // OMIT CANVAS CHANGE

      int backColor = colorParams[0].getColor();
      boolean resized = false;

      // Check for resize when showing entire drop-shadow.
      if (!omitChanges) {
        int maxSize = EditorState.computeMaxBitmapSize();
        // The grown canvas must fit the maximum size. For example, width 1000, dx 12 and radius 30
        // need 1072 px.
        if (Math.abs(dx) + width + 2*radius > maxSize  ||  Math.abs(dy) + height + 2*radius > maxSize) {
          inputBitmap = BitmapUtils.scaleToHalf(inputBitmap);
          width = inputBitmap.getWidth();
          height = inputBitmap.getHeight();
          resized = true;
        }
      }

      float strengthPC;
      // In dark mode the factor scales alpha: strength 40 gives 0.9 and 100 gives 1.5, clamped to
      // 255 below. Otherwise it scales the background colour's channels: 40 gives about 0.30 and
      // 100 gives 0, so higher strength means a darker shadow.
      if (darkAlpha) strengthPC = (strength + 50) / 100f;
      else strengthPC = ( (100 - strength) / 50f ) * 64 / 255f;

      // Create base bitmap with fade applied
      Bitmap copyBitmap = BitmapUtils.copyBitmap(inputBitmap);
      int[] pixels = new int[width * height];
      copyBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          int i = y * width + x;
          int srcAlpha = (pixels[i] >> 24) & 0xFF;
          // Dark mode turns each pixel black with scaled alpha; the other mode keeps the source
          // alpha and takes the darkened background colour.
          if (darkAlpha) {
            int newAlpha = Math.min( (int)(srcAlpha * strengthPC), 255);
            pixels[i] = (newAlpha << 24) & 0xFF000000;
          }
          else pixels[i] = ( (srcAlpha << 24) & 0xFF000000)
                    | (( (int)(((backColor >> 16) & 0x000000FF) * strengthPC) << 16) & 0x00FF0000)
                    | (( (int)(((backColor >> 8) & 0x000000FF) * strengthPC) << 8) & 0x0000FF00)
                    | ( (int)((backColor & 0x000000FF) * strengthPC) & 0x000000FF);
        }
      }
      copyBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      shadow.intParams[0].setValue(radius);

      // On an input-sized canvas, any shadow shifted past the edges by dx, dy is cut off.
      if (omitChanges) {

        // Create image from fade pixels and shadow that
        Bitmap bitmap2 = BitmapUtils.createFilledBitmapLike(inputBitmap, backColor, darkAlpha);
        new Canvas(bitmap2).drawBitmap(copyBitmap, dx, dy, null);
        Bitmap shadowBitmap = shadow.apply(bitmap2);
        bitmap2.recycle();

        // Shadowed result, so overlay original
        new Canvas(shadowBitmap).drawBitmap(inputBitmap, 0, 0, null);
        return shadowBitmap;
      }

      // Not omitting canvas size.
      // Create a base image displaced by dx, dy from center plus space equal to radius around.
      int blurSpace = radius * 2;
      // Pads for the offset and the blur spread and splits the offsets around the centre. With dx
      // 12, dy 16 and radius 30, the canvas gains 72 by 76 px, the shadow is drawn at x 36+6 = 42
      // and the original at x 36-6 = 30, so the shadow sits 12 px to the right.
      int spaceX = Math.abs(dx) + blurSpace;
      int spaceY = Math.abs(dy) + blurSpace;
      int spaceXHalf = spaceX / 2;
      int spaceYHalf = spaceY / 2;

      // Create image from fade pixels and shadow that.
      // The fade pixels is inset dx, dy plus space surrounding for blur.
      Bitmap bitmap2 = BitmapUtils.createFilledBitmap(width + spaceX, height + spaceY, backColor, darkAlpha);
      new Canvas(bitmap2).drawBitmap(copyBitmap, spaceXHalf + dx / 2, spaceYHalf + dy / 2, null);
      Bitmap shadowBitmap = shadow.apply(bitmap2);
      bitmap2.recycle();

      // Shadowed result, so overlay original
      new Canvas(shadowBitmap).drawBitmap(inputBitmap, spaceXHalf - dx / 2, spaceYHalf - dy / 2, null);

      // Recycle the scaled-down copy
      if (resized) BitmapUtils.recycleBitmap(inputBitmap);

      return shadowBitmap;
    }
    catch (Exception ignored) { }
    return null;
  }

  //--------------------
  // resetParams
  //--------------------
  @Override
  public void randomize(boolean allowAutoGeneration)
  {
    // Only the four numeric ranges, the dark flag and the background colour are touched; Keep
    // canvas size stays as the user set it.
    setIntRange(0, -20, 20);
    setIntRange(1, -20, 20);
    setIntRange(2, 10, 80);
    setIntRange(3, 20, 80);
    boolParams[0].value = chance(25);
    colorParams[0].setColor(RandomColors.randomColor(random));
  }
}
