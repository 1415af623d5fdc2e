/*
 * Holds an effect's parameters in fixed-size typed arrays whose slots subclasses fill, and offers
 * helpers that all effects share. create maps an EffectType to its subclass and sets the variant
 * after construction. apply reads the pixels, lets generatePixels change them in place and can
 * blend the result over the source. getParametersString and parseParameters write and read every
 * slot in one fixed order, so a saved string restores into any effect with the same slot layout.
 * Randomising uses one Random per effect.
 */
package app.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import android.util.Size;

import java.util.Random;

import app.editor2.EditorState;

import app.draw.ConicalGradientEffect;
import app.draw.FourColorGradientEffect;
import app.draw.GradientEffect;
import app.draw.RoundCornerTool;
import app.draw.ShapeTool;
import app.effect.CanvasSizeEffect;
import app.effect.DropShadowEffect;
import app.effect.OrientationEffect;
import app.effect.OutsideFrameEffect;
import app.effect.ResizeEffect;
import app.effect.RotateEffect;
import app.image.layer.NewFileLayer;
import app.image.layer.StickerLayer;
import app.param.BooleanParam;
import app.param.ChoiceParam;
import app.param.ColorParam;
import app.param.IntParam;
import app.param.TextParameter;
import app.shapes.ShapeEffect;
import app.shapes.SpeechBubbleOverlay;
import app.shapes.TextEffect;

/**
 * Base of the canvas effects of the blender: typed, indexed parameters, randomising, a parameter
 * string, and the factory that maps an EffectType to its class.
 */
public class BaseEffect {

    /**
     * Other code groups these names by prefix (Shape, ClipArt, SpeechBubble), so renaming a
     * constant can move it into or out of a group.
     */
    public enum EffectType {
        None, BrightnessContrast, CanvasSize, ClipArt1, ClipArt2, ClipArtBackground, ClipArtD3Effect,
        ClipArtGlowEffect, ClipArtOutline, ClipArtOutlineTool, ClipArtShadow, Collage, ColorAccent, Colorize,
        ConicalGradient, CyanMagentaYellowKey, DropShadow, EdgePreservingBlur, EditCopy, EditPaste, Effectbrush,
        Eraser, FileCamera, FileCameraInsert, FileInsert, FileNew, FileOpen, FileOpenFromURL, FileSave, FileShare,
        FlipHorizontal, FlipVertical, FourColorGradient, Frame, GammaCorrection, GaussianBlur, Gradient, GrammyArt,
        Grid, HSLCorrection, Holga1Left, Holga1Right, Holga2Left, Holga2Right, ImageFill, Line, MCGradient,
        MCGradientColorize, MotionBlur, Opacity, OutsideFrame, Pencil, Polygon, Polyline, RadialGradient,
        RedGreenBlue, Resize, Rotate180, Rotate270, Rotate90, RotateByAngle, RoundCorner, Selection, Shape1,
        ShapeCutout, ShapeD3Effect, ShapeGlowEffect, ShapeOutline, ShapeOutlineTool, ShapeShadow, SnapshotFocus,
        SpeechBubble, SpeechBubbleOutline, SpeechBubbleShadow, SpinBlur, Sticker, Text, TextD3Effect,
        TextGlowEffect, TextOutline, TextOutlineTool, TextShadow, TextStyle, ToolsMagicPen, UnsharpMask,
        ValentineStripes, ZoomBlur
    }

    public EffectType effectType = EffectType.None;
    /**
     * Slot positions matter: subclasses use fixed indices, and the parameter string writes every
     * slot, empty ones included.
     */
    public IntParam[] intParams = new IntParam[20];
    public BooleanParam[] boolParams = new BooleanParam[20];
    public ColorParam[] colorParams = new ColorParam[10];
    public ChoiceParam[] choiceParams = new ChoiceParam[2];
    public TextParameter[] textParams = new TextParameter[2];
    /**
     * Unlike the other arrays, colorPalette may have no empty entries: every entry is read without
     * a null check.
     */
    public ColorParam[] colorPalette;
    public ColorParam[] alternatingColors;
    public boolean alternating;
    public Random random = new Random();
    /**
     * create sets this only after the subclass constructor has run, so constructors see 0; 2 means
     * preview mode.
     */
    public int variant;
    public int preset;
    public int selectedIndex;
    public int pathListIndex = -1;
    public String description;
    public String tipMessage;
    public boolean paletteHidden;
    public int lockedChoice = -1;
    /** The canvas pages the effect draws on; the first sets the page size. */
    public Size[] pages = {new Size(EditorState.defaultPageHeight(), EditorState.defaultPageHeight())};
    /**
     * -1 means unset; the getters then return the caller's fallback.
     */
    private int threshold = -1;
    private int contrast = -1;

    public static BaseEffect create(Context context, EffectType type, int variant, Bitmap bitmap) {
        BaseEffect effect;
        switch (type) {
            case FourColorGradient: case GrammyArt: effect = new FourColorGradientEffect(); break;
            case ConicalGradient: effect = new ConicalGradientEffect(); break;
            case Gradient: case RadialGradient: case MCGradient: case MCGradientColorize:
                effect = new GradientEffect(type); break;
            // Colorize builds the same effect object as MCGradientColorize, not one of its own
            // type.
            case Colorize: effect = new GradientEffect(EffectType.MCGradientColorize); break;
            case Holga1Left: case Holga1Right: case Holga2Left: case Holga2Right:
                effect = new HolgaEffect(type); break;
            case RoundCorner: effect = new RoundCornerTool(type); break;
            case Line: case Polyline: case Polygon: case Pencil: case Eraser: case Effectbrush:
                // ShapeTool gets no type in its constructor, so the type is set here.
                effect = new ShapeTool(); effect.effectType = type; break;
            case CanvasSize: effect = new CanvasSizeEffect(); break;
            case DropShadow: effect = new DropShadowEffect(); break;
            case FlipHorizontal: case FlipVertical: case Rotate90: case Rotate180: case Rotate270:
                effect = new OrientationEffect(type); break;
            case OutsideFrame: effect = new OutsideFrameEffect(); break;
            case Resize: effect = new ResizeEffect(); break;
            case RotateByAngle: effect = new RotateEffect(); break;
            case FileNew: effect = new NewFileLayer(); break;
            case FileInsert: case Sticker: effect = new StickerLayer(type); break;
            case Frame: effect = new FrameEffect(); break;
            case Selection: effect = new SelectionEffect(); break;
            case Text: case TextShadow: case TextOutline: case TextOutlineTool: case TextD3Effect:
            case TextGlowEffect: case TextStyle:
                effect = new TextEffect(context, type, bitmap, variant); break;
            case SpeechBubble: case SpeechBubbleOutline: case SpeechBubbleShadow:
                effect = new SpeechBubbleOverlay(context, type, bitmap); break;
            case Shape1: case ShapeCutout: case ShapeD3Effect: case ShapeGlowEffect: case ShapeOutline:
            case ShapeOutlineTool: case ShapeShadow: case ClipArt1: case ClipArt2: case ClipArtBackground:
            case ClipArtD3Effect: case ClipArtGlowEffect: case ClipArtOutline: case ClipArtOutlineTool:
            case ClipArtShadow: case ToolsMagicPen: case ValentineStripes:
                effect = new ShapeEffect(type, bitmap); break;
            // Unlisted types, such as FileOpen or GaussianBlur, give null, so callers must check
            // the result.
            default: return null;
        }
        effect.variant = variant;
        return effect;
    }

    /** Text effects are edited as a layer over the picture. */
    public static boolean isLayered(EffectType type) {
        switch (type) {
            case Text: case TextShadow: case TextOutline: case TextOutlineTool: case TextD3Effect:
            case TextGlowEffect: case TextStyle:
                return true;
            default:
                return false;
        }
    }

    /**
     * Fills the pixels through generatePixels. A null result returns the generated picture as it
     * is; otherwise its first entry is the opacity in percent of the generated picture over the source.
     */
    public Bitmap apply(Bitmap bitmap) {
        // A null source returns null without calling generatePixels.
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // generatePixels edits pixels in place; the returned array only signals blending and
        // carries the opacity.
        int[] opacity = generatePixels(pixels, w, h);
        Bitmap generated = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        if (opacity == null) return generated;
        // The source is copied, so the input bitmap is left unchanged.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        // Converts percent to alpha, truncated: 50 gives 127 and 100 gives 255.
        paint.setAlpha(opacity[0] * 255 / 100);
        new Canvas(out).drawBitmap(generated, 0, 0, paint);
        return out;
    }

    /**
     * The base returns null and leaves the pixels untouched, so apply returns an unchanged new
     * bitmap for effects that override neither method.
     */
    public int[] generatePixels(int[] pixels, int width, int height) {
        return null;
    }

    public void randomize(boolean complete) {
    }

    /** True with the given chance in percent. */
    public boolean chance(int percent) {
        // nextInt(100) gives 0 to 99, so chance(30) is true for 30 of the 100 values; 0 is never
        // true and 100 always.
        return random.nextInt(100) < percent;
    }

    /** Sets intParams[index] to a random value from min to max. */
    public void setIntRange(int index, int min, int max) {
        // Both bounds are inclusive, so 0 to 100 draws from 101 values. If max is below min the
        // bound becomes 1 and the value is just min; an empty slot is skipped.
        if (intParams[index] != null) intParams[index].setValue(min + random.nextInt(Math.max(1, max - min + 1)));
    }

    public void setChoice(int index) {
        // Throws if items is empty, since nextInt needs a positive bound.
        if (choiceParams[index] != null)
            choiceParams[index].setSelectedIndex(random.nextInt(choiceParams[index].items.length));
    }

    /** The first count palette colours. */
    public int[] createColorArray(int count) {
        int[] colors = new int[count];
        // Wraps around a shorter palette: 5 colours from 3 entries take entries 0, 1, 2, 0, 1. A
        // null or empty palette throws.
        for (int i = 0; i < count; i++) colors[i] = colorPalette[i % colorPalette.length].getColor();
        return colors;
    }

    public boolean isPreviewMode() {
        return variant == 2;
    }

    /** Called when the view showing the effect changes size: the page takes that size. */
    public void onSizeChanged(int width, int height) {
        // Only the first page changes; any further pages keep their sizes.
        pages[0] = new Size(width, height);
    }

    /** The effect a choice entry stands for (the brush effects); None here. */
    public EffectType getChoiceType(int choice) {
        return EffectType.None;
    }

    public BaseEffect getChoiceEffect(int choice) {
        // With the base None this reaches create's default case and returns null; no context or
        // bitmap is passed.
        return create(null, getChoiceType(choice), 0, null);
    }

    public boolean isLargeDefault() {
        return isPreviewMode();
    }

    public boolean isRandomized() {
        return false;
    }

    /** Shapes other than clip art choose from shape categories. */
    public boolean hasCategories() {
        return isShape() && !isClipArt();
    }

    public void setCategoryIndex(int index) {
        if (choiceParams[0] != null) choiceParams[0].setSelectedIndex(index);
    }

    public boolean isCurved() {
        return false;
    }

    /** Sets intParams[index] to a random value. */
    public void randomizeParam(int index) {
        IntParam p = intParams[index];
        if (p != null) setIntRange(index, p.getMin(), p.getMax());
    }

    public boolean isCompact() {
        return false;
    }

    public String getName() {
        return effectType.name();
    }

    public boolean hasTip() {
        return tipMessage != null || description != null;
    }

    public String tipTitle() {
        return getName();
    }

    public boolean hasParams() {
        // Any non-null slot counts; with none, the palette alone decides.
        for (Object[] a : new Object[][]{intParams, boolParams, colorParams, choiceParams, textParams})
            for (Object o : a) if (o != null) return true;
        return colorPalette != null;
    }

    public boolean hasColorSets() {
        return colorPalette != null && !paletteHidden;
    }

    public boolean isFixed() {
        return false;
    }

    public boolean isShape() {
        String n = effectType.name();
        // ToolsMagicPen and ValentineStripes count as shapes although their names lack the
        // prefixes, which matches their ShapeEffect class in create.
        return n.startsWith("Shape") || n.startsWith("ClipArt") || effectType == EffectType.ToolsMagicPen
                || effectType == EffectType.ValentineStripes;
    }

    public boolean isClipArt() {
        return effectType.name().startsWith("ClipArt");
    }

    public boolean isSpeechBubble() {
        return effectType.name().startsWith("SpeechBubble");
    }

    public boolean isText() {
        // This is the same test as isLayered, so speech bubbles are not text even though they hold
        // a TextEffect.
        return isLayered(effectType);
    }

    public boolean isTextOrLayer() {
        return isText() || effectType == EffectType.FileInsert || effectType == EffectType.Sticker;
    }

    public int[] getPaletteColors(int count) {
        if (colorPalette == null) return new int[0];
        // A negative count means the whole palette.
        return createColorArray(count < 0 ? colorPalette.length : count);
    }

    public void setPaletteColors(int[] colors) {
        // Copies as many colours as both arrays hold; extra entries on either side are ignored.
        for (int i = 0; colorPalette != null && i < colors.length && i < colorPalette.length; i++)
            colorPalette[i].setColor(colors[i]);
    }

    public void setThreshold(int value) {
        threshold = value;
    }

    public int getThreshold(int fallback) {
        // Any negative setting also reverts to the fallback.
        return threshold < 0 ? fallback : threshold;
    }

    public void setContrast(int value) {
        contrast = value;
    }

    public int getContrast(int fallback) {
        return contrast < 0 ? fallback : contrast;
    }

    /**
     * The type and preset, then every parameter value in index order; effects of one class read
     * each other's strings (the text types share the Text parameters).
     */
    public String getParametersString() {
        // Layout: type, preset, 20 ints, 20 booleans, 10 colours, 2 choices, the palette if any,
        // then 2 texts; without a palette that makes 56 fields.
        StringBuilder s = new StringBuilder(effectType.name()).append(',').append(preset);
        // Empty slots still write an empty field, so later positions do not shift.
        for (IntParam p : intParams) s.append(',').append(p == null ? "" : String.valueOf(p.getValue()));
        for (BooleanParam p : boolParams) s.append(',').append(p == null ? "" : p.value ? "1" : "0");
        for (ColorParam p : colorParams) s.append(',').append(p == null ? "" : String.valueOf(p.getColor()));
        for (ChoiceParam p : choiceParams) s.append(',').append(p == null ? "" : String.valueOf(p.getSelectedIndex()));
        if (colorPalette != null)
            for (ColorParam p : colorPalette) s.append(',').append(p.getColor());
        for (TextParameter p : textParams)
            s.append(',').append(p == null || p.getText() == null ? "" : p.getText().replace(',', '\u201a'));
        return s.toString();
    }

    public void parseParameters(String parameters) {
        if (parameters == null) return;
        // A limit of -1 keeps trailing empty fields, so empty text slots at the end still exist.
        String[] f = parameters.split(",", -1);
        // a marker such as "PIPETTE" or "WARHOL_COLORS" is not a parameter string
        if (f.length < 2) return;
        // Fields 0 and 1, the type name and the preset, are skipped: neither is checked nor
        // restored.
        int i = 2;
        // Running past the end throws ArrayIndexOutOfBoundsException and a bad number throws
        // NumberFormatException; both end parsing and keep everything read so far.
        try {
            // An empty field leaves the slot's current value; a slot that is null here still uses
            // up its field.
            for (IntParam p : intParams) { if (p != null && !f[i].isEmpty()) p.setValue(Integer.parseInt(f[i])); i++; }
            for (BooleanParam p : boolParams) { if (p != null && !f[i].isEmpty()) p.value = f[i].equals("1"); i++; }
            for (ColorParam p : colorParams) { if (p != null && !f[i].isEmpty()) p.setColor(Integer.parseInt(f[i])); i++; }
            for (ChoiceParam p : choiceParams) { if (p != null && !f[i].isEmpty()) p.setSelectedIndex(Integer.parseInt(f[i])); i++; }
            if (colorPalette != null)
                for (ColorParam p : colorPalette) p.setColor(Integer.parseInt(f[i++]));
            for (TextParameter p : textParams) { if (p != null) p.setText(f[i].replace('\u201a', ',')); i++; }
        } catch (RuntimeException ignored) {
            // a shorter string from another version keeps the remaining defaults
        }
    }
}
