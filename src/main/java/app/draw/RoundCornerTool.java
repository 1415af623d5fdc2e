/*
 * Copies a bitmap into a new bitmap filled with a background colour, drawing it through a texture
 * paint. RoundCorner clips it to a rounded rectangle; any other effect type clips it to a centred
 * circle. The flag option and background parameter supply the fill. Any failure is logged and
 * gives null.
 */
package app.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import app.editor2.BitmapUtils;
import app.editor2.PaintFactory;
import app.param.BackgroundParam;
import app.param.FlagOption;
import app.param.IntParam;
import app.style.BaseEffect;

public class RoundCornerTool extends BaseEffect {

    public RoundCornerTool(EffectType effectType) {

        this.effectType = effectType;

        // Only RoundCorner gets the radius parameter, and apply reads it only in that branch.
        if (effectType == EffectType.RoundCorner) {
            intParams[0] = new IntParam("Radius", "%", 50, 1, 100);
        }

        boolParams[0] = new FlagOption(true);
        colorParams[0] = new BackgroundParam();
    }

    @Override
    public Bitmap apply(Bitmap oldBitmap) {

        if (oldBitmap == null) return null;

        try {
            int width = oldBitmap.getWidth();
            int height = oldBitmap.getHeight();

            Paint bitmapPaint = PaintFactory.createTexturePaint(oldBitmap);
            bitmapPaint.setFilterBitmap(true);

            // Create the result bitmap
            Bitmap resultBitmap = BitmapUtils.createFilledBitmap(width, height,
                    colorParams[0].getColor(), boolParams[0].value);
            Canvas canvas = new Canvas(resultBitmap);

            if(effectType==EffectType.RoundCorner) {
            // Get radius
            float radius = intParams[0].getValue();
            // The percentage maps to half the shorter side. Radius 50 on 400x300 gives 50*300/200
            // = 75 px; at 100 the corner equals half the shorter side, so the short edges become
            // fully round.
            float corner = radius * Math.min(width, height) / 200;

            // Draw a rectangle equal in size to the bitmap
            final RectF rectF = new RectF(0, 0, width, height);

            canvas.drawRoundRect(rectF, corner, corner, bitmapPaint);
            }
            else{

                // The circle spans the shorter side and is centred. Integer division drops odd
                // pixels: width 301 gives centre x 150.
                int diameter = Math.min(width, height);

                canvas.drawCircle(width/2, height/2, diameter/2, bitmapPaint);

            }
            return resultBitmap;
        }
        catch (Exception e){
            // An exception returns null, the same as a null input.
            Log.e("Error:RoundCorner:", e.toString());
        }

        return null;
    }
}
