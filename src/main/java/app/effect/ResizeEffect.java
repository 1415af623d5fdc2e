/*
 * Scales the image either by a preset percentage or to an explicit width and height, optionally
 * deriving the height from the width to keep the aspect ratio. The target is then clamped to the
 * maximum bitmap size. It returns null when the size does not change or on any exception.
 */
package app.effect;

import android.graphics.Bitmap;
import android.graphics.Point;

import app.editor2.BitmapUtils;
import app.editor2.EditorState;
import app.param.BooleanParam;
import app.param.ChoiceParam;
import app.param.IntParam;
import app.style.BaseEffect;

public class ResizeEffect extends BaseEffect
{
  private final int[] percentages = new int[] { 90, 80, 75, 70, 60, 50, 40, 30, 25, 20, 10 };

  public ResizeEffect()
  {
    effectType = EffectType.Resize;
    intParams[0] = new IntParam("Width", "px", 100, 1, EditorState.computeMaxBitmapSize());
    intParams[1] = new IntParam("Height", "px", 100, 1, EditorState.computeMaxBitmapSize());
    boolParams[0] = new BooleanParam("Keep aspect ratio", true);
    // Index 0, the blank entry, means the pixel fields are used; index i selects percentages[i-1].
    choiceParams[0] = new ChoiceParam(
        "Percentage",
        0,
        new String[] { "", "90%", "80%", "75%", "70%", "60%", "50%", "40%", "30%", "25%", "20%", "10%" },
        false
    );
  }

  //----------------
  // apply
  //----------------
  @Override
  public Bitmap apply(Bitmap input)
  {
    if (input == null) return null;
    try {
      int bw = input.getWidth();
      int bh = input.getHeight();
      Point newSize = null;
      int percentIndex = choiceParams[0].getSelectedIndex();
      // Uses integer arithmetic, so 1000x750 at 75% (index 3) becomes 750x562.
      if (percentIndex > 0) newSize = new Point(bw * percentages[percentIndex - 1] / 100,
                                                bh * percentages[percentIndex - 1] / 100);
      else {
        int x = intParams[0].getValue();
        int y;
        // Keeping the aspect ratio takes the height from the width: width 400 for a 1000x750 image
        // gives 300.
        if (boolParams[0].value) y = x * bh / bw;
        else y = intParams[1].getValue();
        newSize = new Point(x, y);
      }

      // MAX BITMAP SIZE check
      newSize = BitmapUtils.clampToMaxSize(newSize.x, newSize.y);
      if (newSize.x == bw  &&  newSize.y == bh) return null;
      return BitmapUtils.scaleBitmap(input, newSize.x, newSize.y);
    }
    catch (Exception ignored) { }
    return null;
  }

  //------------------
  // resetParams
  //------------------
  @Override
  public void randomize(boolean autoGenerate)
  {
    // Width and height become random multiples of 10 from 10 to 200 px, with aspect locking
    // switched on.
    intParams[0].setValue(random.nextInt(20) * 10 + 10);
    intParams[1].setValue(random.nextInt(20) * 10 + 10);
    boolParams[0].value = true;
  }

}
