/*
 * Static lookups for the editor: fixed hint texts by number, effect types by resource id, and a
 * test for whether an effect belongs to a listed group of canvas operations. Each method answers
 * from its own fixed table and keeps no state. Anything a table does not list gives null,
 * EffectType.None or false.
 */
package app.editor2;

import app.style.BaseEffect;
import app.style.BaseEffect.EffectType;
import photoeditor.com.makeupeditor.R;

public class FilterHelper {

    /**
     * Codes 0 to 3 select one of four fixed messages. Any other code returns null, so callers must
     * check before showing the text.
     */
    public static String getHintMessage(int hintType) {
        String message = null;
        if (hintType == 0)
            message = "The effect has been applied to the image. Apply any other effect or press a second time on the Apply button to draw the picture on the canvas. Press the Cancel button to remove the picture. " +
                    "This message will only be displayed once.";
        else if (hintType == 1)
            message = "The image has been copied to the clipboard. Choose Paste to paste the image into the drawing. " +
                    "This message will only be displayed once.";
        else if (hintType == 2)
            message = "Tap in the image to select the color. " +
                    "This message will only be displayed once.";
        else if (hintType == 3)
            message = "You are about to flatten your collage. Press the Undo button and naviate to the Collage menu to continue working on your collage. " +
                    "This message will only be displayed once.";
        return message;
    }

    /**
     * Compares the id against each listed resource id in turn and returns the first match.
     * Unlisted ids give EffectType.None, and none of the types returned here is one that
     * isCanvasOperation accepts.
     */
    public static EffectType getFilterType(int filterId) {

        if (filterId == R.id.filterFileInsertImage) {
            return EffectType.FileInsert;
        } else if (filterId == R.id.filterFourColorGradient) {
            return EffectType.FourColorGradient;
        } else if (filterId == R.id.filterGradient) {
            return EffectType.Gradient;
        } else if (filterId == R.id.filterHolga1Right) {
            return EffectType.Holga1Right;
        } else if (filterId == R.id.filterHolga1Left) {
            return EffectType.Holga1Left;
        } else if (filterId == R.id.filterHolga2Left) {
            return EffectType.Holga2Left;
        } else if (filterId == R.id.filterHolga2Right) {
            return EffectType.Holga2Right;
        } else if (filterId == R.id.filterRadialGradient) {
            return EffectType.RadialGradient;
        } else if (filterId == R.id.filterColorize) {
            return EffectType.Colorize;
        } else if (filterId == R.id.filterText) {
            return EffectType.Text;
        } else if (filterId == R.id.filterTextD3Effect) {
            return EffectType.TextD3Effect;
        } else if (filterId == R.id.filterTextGlowEffect) {
            return EffectType.TextGlowEffect;
        } else if (filterId == R.id.filterTextOutlineTool) {
            return EffectType.TextOutlineTool;
        } else if (filterId == R.id.filterTextShadow) {
            return EffectType.TextShadow;
        }
        return EffectType.None;
    }

    /**
     * True only when the effect's type is in the listed set. A null effect, or any other type such
     * as the text, gradient and Holga types mapped above, gives false.
     */
    public static boolean isCanvasOperation(BaseEffect skeffect) {
        if (skeffect == null) return false;
        EffectType effectType = skeffect.effectType;

        if (effectType == EffectType.FileNew
                || effectType == EffectType.Resize
                || effectType == EffectType.CanvasSize
                || effectType == EffectType.Grid
                || effectType == EffectType.DropShadow
                || effectType == EffectType.ImageFill
                || effectType == EffectType.Effectbrush
                || effectType == EffectType.RoundCorner
                || effectType == EffectType.BrightnessContrast
                || effectType == EffectType.HSLCorrection
                || effectType == EffectType.RedGreenBlue
                || effectType == EffectType.CyanMagentaYellowKey
                || effectType == EffectType.GammaCorrection
                || effectType == EffectType.Opacity
                || effectType == EffectType.UnsharpMask
                || effectType == EffectType.GaussianBlur
                || effectType == EffectType.MotionBlur
                || effectType == EffectType.SpinBlur
                || effectType == EffectType.ZoomBlur
                || effectType == EffectType.EdgePreservingBlur
                || effectType == EffectType.SnapshotFocus) {
            return true;
        }
        return false;
    }

}
