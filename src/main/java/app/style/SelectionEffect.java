/*
 * Keeps a rectangular or oval selection, sized by width and height parameters around a center
 * point, and applies effects or crops within it. applyEffects draws onto a copy of the picture: it
 * cuts out the selection, runs either a frame or a plain effect on it, can mask it to an oval, and
 * draws it back over the part of the selection inside the picture. The ratio choice ties height to
 * width through updateHeightFromRatio, which updateFromImage and scale both use. lastRect lets
 * isSelectionChanged compare against the last applied selection.
 */
package app.style;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.param.BooleanParam;
import app.param.ChoiceParam;
import app.param.IntParam;

import app.editor2.BitmapUtils;
import app.editor2.EditorState;
import app.editor2.PaintFactory;

public class SelectionEffect extends BaseEffect {

    public RectF selectionBounds = null;

    /**
     * Center in picture pixels; setCenter stores the caller's PointF reference itself, so later
     * changes to that object move the selection.
     */
    protected PointF center = new PointF(0.0f, 0.0f);

    /**
     * Width-to-height ratios for choice indexes 2 onward, in the order of the Ratio labels: index
     * 2 is 1.0 (1 : 1), index 3 is 1.5 (3 : 2), up to index 14 at 0.5 (1 : 2).
     */
    private final float[] ratioValues = { 1.0f, 1.5f, 0.6666667f, 1.3333334f,
            0.75f, 1.6666666f, 0.6f, 1.25f, 0.8f, 1.7777778f, 0.5625f, 2.0f,
            0.5f, };

    /**
     * Ratio of the last picture given to updateFromImage, used by choice 1 (Original picture); it
     * stays 1.0 until then.
     */
    private float aspectRatio = 1.0f;

    /**
     * Set only by a successful applyEffects; while null, isSelectionChanged reports false.
     */
    private Rect lastRect = null;

    public SelectionEffect() {

        effectType = EffectType.Selection;

        intParams[0] = new IntParam("Width", "px", 400, 1,
                EditorState.computeMaxBitmapSize());
        intParams[1] = new IntParam("Height", "px", 400, 1,
                EditorState.computeMaxBitmapSize());

        boolParams[0] = new BooleanParam("Oval", false);

        choiceParams[0] = new ChoiceParam(
                "Ratio",
                0,
                new String[] { "No fixed ratio", "Original picture", "1 : 1",
                        "3 : 2", "2 : 3", "4 : 3", "3 : 4", "5 : 3", "3 : 5",
                        "5 : 4", "4 : 5", "16 : 9", "9 : 16", "2 : 1", "1 : 2" },
                false);

        description = "Use the selection tool to make selections. If you select a part of the picture "
                + "all adjustments and effects will be applied only to the selected area. Choose "
                + "Image > Crop to crop the selected area or use Copy and Paste to copy your "
                + "selection and paste it.";
    }

    /**
     * Integer division halves w and h before offsetting, so odd sizes lose a pixel: w 401 around x
     * 100 gives left -100 and right 300, width 400.
     */
    private Rect getSelectionRect() {

        int w = intParams[0].getValue();

        int h = intParams[1].getValue();

        Rect selectionRect = new Rect((int) (center.x - w / 2),
                (int) (center.y - h / 2), (int) (center.x + w / 2),
                (int) (center.y + h / 2));

        return selectionRect;
    }

    /**
     * Masks the selection to an oval filled from the source, on a bitmap the size of the visible
     * part, and recycles sourceBitmap in both branches, so callers must use only the returned
     * bitmap.
     */
    private Bitmap cropToOval(Bitmap sourceBitmap, Rect bitmapSrcRect,
            Rect selectionRect) {

        Bitmap croppedBitmap = BitmapUtils.createFilledBitmap(
                bitmapSrcRect.width(), bitmapSrcRect.height(), Color.WHITE, true);

        Canvas canvas = new Canvas(croppedBitmap);

        // When the selection lies wholly inside the picture, the source already matches the oval's
        // box and is painted directly.
        if (bitmapSrcRect.left == selectionRect.left
                && bitmapSrcRect.top == selectionRect.top
                && bitmapSrcRect.width() == selectionRect.width()
                && bitmapSrcRect.height() == selectionRect.height()) {

            Paint texturePaint = PaintFactory.createTexturePaint(sourceBitmap);

            canvas.drawOval(
                    new RectF(0, 0, croppedBitmap.getWidth(), croppedBitmap
                            .getHeight()), texturePaint);

        } else {

            // Otherwise the clipped source is placed at its offset in a full-selection bitmap so
            // the oval spans the whole selection, and the canvas shift keeps only the visible
            // part: selection left -50 with visible left 0 gives xOffset 50.
            Bitmap correctSrc = BitmapUtils.createFilledBitmap(
                    selectionRect.width(), selectionRect.height(),
                    Color.WHITE, true);

            int xOffset = bitmapSrcRect.left - selectionRect.left;

            int yOffset = bitmapSrcRect.top - selectionRect.top;

            Canvas correctCanvas = new Canvas(correctSrc);

            correctCanvas.drawBitmap(sourceBitmap, xOffset, yOffset, null);

            Paint texturePaint = PaintFactory.createTexturePaint(correctSrc);

            canvas.translate(-xOffset, -yOffset);

            canvas.drawOval(
                    new RectF(0, 0, selectionRect.width(),
                            selectionRect.height()), texturePaint);

            BitmapUtils.recycleBitmap(correctSrc);
        }

        BitmapUtils.recycleBitmap(sourceBitmap);

        return croppedBitmap;
    }

    /**
     * Choice 1 uses the picture's own ratio, choices 2 to 14 use the table, and choice 0 or any
     * index outside the table falls back to defHeight. For example, width 400 with choice 3 (3 :
     * 2) gives 400 / 1.5 = 266.
     */
    private void updateHeightFromRatio(int defHeight) {

        int ratio = choiceParams[0].getSelectedIndex();
        int w = intParams[0].getValue();

        if (ratio == 1) {

            intParams[1].setValue((int) ((float) w / aspectRatio));

        } else if (ratio - 2 < 0 || ratio - 2 >= ratioValues.length) {
            intParams[1].setValue(defHeight);
        } else {
            intParams[1].setValue((int) ((float) w / ratioValues[ratio - 2]));
        }
    }

    public Bitmap applyEffects(Bitmap bitmap, FrameEffect frameEffect,
            BaseEffect baseEffect) {

        try {

            Bitmap result = BitmapUtils.copyBitmap(bitmap);

            Rect selectionRect = getSelectionRect();

            Rect bitmapSrcRect = BitmapUtils.intersectWithBounds(bitmap,
                    selectionRect);

            // With no intersection, result comes back with no effect drawn.
            if (bitmapSrcRect == null) {
                return result;
            }

            Bitmap selectedBitmap = BitmapUtils.cropBitmap(bitmap,
                    selectionRect);

            Bitmap processedBitmap;

            // A frame effect takes baseEffect as its background effect; without one, baseEffect is
            // applied to the selection directly and must then be non-null.
            if (frameEffect != null) {
                processedBitmap = frameEffect.applyFrame(selectedBitmap,
                        baseEffect);
            } else {
                processedBitmap = baseEffect.apply(selectedBitmap);
            }

            // An effect may hand back its input, so the cut-out is recycled only when a different
            // bitmap came back.
            if (processedBitmap != selectedBitmap) {
                BitmapUtils.recycleBitmap(selectedBitmap);
            }

            Canvas canvas = new Canvas(result);

            Paint paint = new Paint();

            paint.setAntiAlias(true);

            paint.setFilterBitmap(true);

            // The oval mask is applied after the effect, so the effect itself works on the full
            // rectangle.
            if (boolParams[0].value) {

                processedBitmap = cropToOval(processedBitmap, bitmapSrcRect,
                        selectionRect);
            }

            Rect srcRect = new Rect(0, 0, processedBitmap.getWidth(),
                    processedBitmap.getHeight());

            // The result is stretched into the visible part of the selection, so a frame's
            // enlarged output is scaled back down into it.
            Rect destRect = bitmapSrcRect;

            canvas.drawBitmap(processedBitmap, srcRect, destRect, paint);

            BitmapUtils.recycleBitmap(processedBitmap);

            // Recorded only on success, so isSelectionChanged compares against what was last
            // drawn.
            lastRect = selectionRect;

            return result;

        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Returns null when there is no intersection or an exception occurs; with Oval on, the
     * rectangular crop is masked and then recycled.
     */
    public Bitmap cropSelection(Bitmap bitmap) {

        try {

            Rect selectionRect = getSelectionRect();

            Rect bitmapSrcRect = BitmapUtils.intersectWithBounds(bitmap,
                    selectionRect);

            if (bitmapSrcRect == null) {
                return null;
            }

            Bitmap croppedBitmap = BitmapUtils.cropBitmap(bitmap, selectionRect);

            if (boolParams[0].value && croppedBitmap != null) {

                croppedBitmap = cropToOval(croppedBitmap, bitmapSrcRect,
                        selectionRect);
            }

            return croppedBitmap;

        } catch (Exception e) {

            return null;
        }
    }

    public boolean isSelectionChanged() {

        if (lastRect != null) {

            Rect currentRect = getSelectionRect();

            if (lastRect.left != currentRect.left
                    || lastRect.top != currentRect.top
                    || lastRect.width() != currentRect.width()
                    || lastRect.height() != currentRect.height()) {

                return true;
            }

            return false;
        }

        return false;
    }

    public void updateFromImage(Bitmap uncBitmap, boolean forceAspect) {

        if (uncBitmap != null) {

            int w = uncBitmap.getWidth();

            int h = uncBitmap.getHeight();

            // Integer division is avoided here; a zero-height bitmap would make this Infinity and
            // ratio choice 1 would then give height 0.
            aspectRatio = (float) w / (float) h;

            if (forceAspect) {

                // Passes half the picture's size (500 and 300 for a 1000x600 picture) and takes
                // the returned width; the returned height is used only when the ratio choice falls
                // back.
                Rect selectionRect = BitmapUtils.computeFitRectForBitmap(
                        uncBitmap, 0, 0, w * 50 / 100, h * 50 / 100, false);

                intParams[0].setValue(selectionRect.width());

                updateHeightFromRatio(selectionRect.height());

            } else {
                // The current height is the fallback here, so choice 0 leaves it as it was.
                updateHeightFromRatio(intParams[1].getValue());
            }
        }
    }

    public void updateSelectionBounds(float centerX, float centerY, float zoom) {

        // Converts the stored pixel size to view size around the caller's center: 400x300 at zoom
        // 0.5 around (200,150) gives (100,75) to (300,225).
        float width = intParams[0].getValue() * zoom;

        float height = intParams[1].getValue() * zoom;

        selectionBounds = new RectF(centerX - width / 2.0f, centerY - height
                / 2.0f, centerX + width / 2.0f, centerY + height / 2.0f);
    }

    /**
     * Both sizes are truncated to int; height follows factorY only when no ratio applies,
     * otherwise it is recomputed from the new width.
     */
    public void scale(double factorX, double factorY) {

        intParams[0].setValue((int) (intParams[0].getValue() * factorX));

        updateHeightFromRatio((int) (intParams[1].getValue() * factorY));
    }

    public void setCenter(PointF center) {

        this.center = center;
    }
}
