/*
 * Frames a picture on a white background that is larger by a percentage margin on each side;
 * another effect may restyle that background first. The margins come from intParams 0 and 1, or
 * from the horizontal value alone while boolParams 0 is on. choiceParams 0 picks the shape, and
 * only shape 0 draws the picture into the background and passes the result through the shared
 * rounded-corner tool. In every other path the input bitmap comes back, or null on an exception.
 */
package app.style;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import app.param.BooleanParam;
import app.param.ChoiceParam;
import app.param.ImageOption;
import app.param.IntParam;

import app.draw.RoundCornerTool;

import app.editor2.BitmapUtils;
import app.editor2.EditorState;

public class FrameEffect extends BaseEffect {

    private RoundCornerTool cornerEffect;

    public FrameEffect() {

        effectType = EffectType.Frame;

        intParams[0] = new IntParam("Horizontal", "%", 10, 1, 100);
        intParams[1] = new IntParam("Vertical", "%", 10, 1, 100);
        // applyFrame reads this slot as an opacity percentage; a value above 100 skips drawing and
        // returns the input bitmap.
        intParams[2] = new ImageOption();

        boolParams[0] = new BooleanParam("Vertical = Horizontal", true);

        choiceParams[0] = new ChoiceParam("Shape", 0,
                                     new String[] {"Oval", "Rounded", "Heart", "Square"},
                                     false);

        cornerEffect = new RoundCornerTool(EffectType.RoundCorner);
        // Set once here; every applyFrame call reuses this same tool instance.
        cornerEffect.intParams[0].setValue(25);
    }

    public Bitmap applyFrame(Bitmap bitmap, BaseEffect effect) {

        if (bitmap == null) {
            return null;
        }

        try {
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();

            int hPercent = intParams[0].getValue();
            int vPercent = intParams[1].getValue();

            int hMargin = originalWidth * hPercent / 100;
            // Margins are per side: a 1000x600 picture at 10% gives hMargin 100, and vMargin is
            // also 100 while linked, or 600*10/100 = 60 otherwise.
            int vMargin = boolParams[0].value ? hMargin : originalHeight * vPercent / 100;

            Bitmap background = null;

            // The width grows by the horizontal margin and the height by the vertical one,
            // which equals the horizontal margin while the flag is on.
            Point targetSize = new Point(originalWidth + 2 * hMargin,
                                         originalHeight + 2 * vMargin);

            int maxSize = EditorState.computeMaxBitmapSize();

            // If either enlarged side is larger than the editor's maximum bitmap size, no
            // background is made and the input is returned unchanged.
            if (targetSize.x <= maxSize && targetSize.y <= maxSize) {

                targetSize = BitmapUtils.clampToMaxSize(targetSize.x,
                                                        targetSize.y);

                background = BitmapUtils.createFilledBitmap(targetSize.x, targetSize.y,
                                                            Color.WHITE, false);

                if (effect != null) {

                    // The white background is recycled right after, so the effect has to return a
                    // separate bitmap for the result to stay usable.
                    Bitmap newBackground = effect.apply(background);
                    BitmapUtils.recycleBitmap(background);
                    background = newBackground;
                }
            }

            if (background == null) {
                return bitmap;
            }

            int shape = choiceParams[0].getSelectedIndex();

            if (shape == 3) {
                return bitmap;
            }

            if (shape == 0) {

                Canvas canvas = new Canvas(background);

                Paint paint = new Paint();

                paint.setFilterBitmap(true);

                if (intParams[2].getValue() <= 100) {

                    paint.setAlpha(255 * intParams[2].getValue() / 100);

                    int width = background.getWidth();
                    int height = background.getHeight();

                    // Recovers the per-side margin from the enlarged width, which is
                    // w*(100+2p)/100: a 1000 px picture at p = 10 became 1200 wide, and
                    // 1200*10/120 gives 100 again.
                    int effectH = width * hPercent / (100 + hPercent + hPercent);

                    int effectV = 0;

                    if (boolParams[0].value) {
                        effectV = effectH;
                    } else {
                        effectV = height * vPercent / (100 + vPercent + vPercent);
                    }

                    RectF destRect = new RectF(effectH, effectV, width - effectH,
                                               height - effectV);

                    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                                      destRect, paint);

                    // The caller's bitmap is recycled once drawn, so callers must not use it after
                    // an oval frame is returned.
                    BitmapUtils.recycleBitmap(bitmap);

                    int roundSize = originalHeight * vPercent / 100;

                    Bitmap rounded = cornerEffect.apply(background);

                    int verticalInset = height * vPercent / (vPercent + 100 + vPercent);

                    return rounded;
                }
            }

        } catch (Exception e) {

            Log.e("Error..Frame.class", "" + e.toString());
            // A failure gives null rather than the input, so callers must check the result.
            return null;
        }

        return bitmap;
    }

    @Override
    public void randomize(boolean delayedChange) {

        super.randomize(delayedChange);

        // These calls on margin slots 0 and 1, with 5 and 15, come after the base randomization.
        setIntRange(0, 5, 15);
        setIntRange(1, 5, 15);
    }
}
