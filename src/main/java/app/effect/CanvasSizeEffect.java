/*
 * Changes the canvas size to the Width and Height parameters without scaling the image. A new
 * bitmap filled with the background colour is created, and the input is drawn at an offset chosen
 * by the Anchor choice, so a larger canvas adds a border and a smaller one crops. randomize keeps
 * the current width and height.
 */
package app.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.editor2.BitmapUtils;
import app.editor2.EditorState;
import app.param.BackgroundParam;
import app.param.FlagOption;
import app.param.ChoiceParam;
import app.param.IntParam;
import app.style.BaseEffect;

public class CanvasSizeEffect extends BaseEffect
{
  private final int[] percentages = new int[] { 90, 80, 75, 70, 60, 50, 40, 30, 25, 20, 10 };

  public CanvasSizeEffect() {
    effectType = EffectType.CanvasSize;
    // Sizes may range from 0 up to the editor's maximum bitmap size.
    intParams[0] = new IntParam("Width", "px", 100, 0, EditorState.computeMaxBitmapSize());
    intParams[1] = new IntParam("Height", "px", 100, 0, EditorState.computeMaxBitmapSize());
    boolParams[0] = new FlagOption(false);
    colorParams[0] = new BackgroundParam();
    // Anchor names are ordered so their indices 0 to 8 match the branches in apply; the default 4
    // is Center.
    choiceParams[0] = new ChoiceParam(
        "Anchor",
        4,
        new String[] { "Top Left", "Top", "Top Right",
                       "Left", "Center", "Right",
                       "Bottom Left", "Bottom", "Bottom Right", },
        false
    );
  }

  //----------
  // apply
  //----------
  @Override
  public Bitmap apply(Bitmap input)
  {
    if (input == null) return null;
    try {
      int bw = input.getWidth();
      int bh = input.getHeight();
      int xd = 0, yd = 0;
      int anchorIndex = choiceParams[0].getSelectedIndex();
      int toWidth = intParams[0].getValue();
      int toHeight = intParams[1].getValue();
      // An unchanged size yields null rather than a copy; any exception below also yields null.
      if (toWidth == bw && toHeight == bh) return null;
      if (anchorIndex == 0) xd = yd = 0;       //  TOP LEFT
      else if (anchorIndex == 1) {             //  TOP
        // The offset splits the size difference by anchor. A 100 px wide image centred in 160 px
        // gets xd = 30, while shrinking to 60 px gives -20, cropping 20 px on each side.
        xd = (toWidth - bw) / 2;
        yd  = 0;
      }
      else if (anchorIndex == 2) {             //  TOP RIGHT
        xd = toWidth - bw;
        yd = 0;
      }
      else if (anchorIndex == 3) {             //  LEFT
        xd = 0;
        yd = (toHeight - bh) / 2;
      }
      else if (anchorIndex == 4) {             //  CENTER
        xd = (toWidth - bw) / 2;
        yd = (toHeight - bh) / 2;
      }
      else if (anchorIndex == 5) {             //  RIGHT
        xd = toWidth - bw;
        yd = (toHeight - bh) / 2;
      }
      else if (anchorIndex == 6) {             //  BOTTOM LEFT
        xd = 0;
        yd = toHeight - bh;
      }
      else if (anchorIndex == 7) {             //  BOTTOM
        xd = (toWidth - bw) / 2;
        yd = toHeight - bh;
      }
      else if (anchorIndex == 8) {             //  BOTTOM RIGHT
        xd = toWidth - bw;
        yd = toHeight - bh;
      }
      Bitmap out = BitmapUtils.createFilledBitmap(toWidth, toHeight, colorParams[0].getColor(), boolParams[0].value);
      new Canvas(out).drawBitmap(input, xd, yd, null);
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
    // Saves the width and height and restores them after the base randomize, so randomizing leaves
    // the canvas size as it was.
    int w = intParams[0].getValue();
    int h = intParams[1].getValue();
    super.randomize(autoGenerate);
    intParams[0].setValue(w);
    intParams[1].setValue(h);
  }

}
