/*
 * Renders a path with layered decorations and holds the parameters that control them: a shadow, a
 * solid or vertical-gradient fill, a plain or dashed outline, concentric outline rings, a stepped
 * 3D extrusion and a glow. Settings live in the inherited parameter arrays; initParams fills them
 * with defaults and randomize rewrites them in linked groups. draw and apply get a path from
 * createPath and hand it to drawEffects, which picks the layers and their stacking order. In
 * preview mode the ring, 3D and glow queries report off whatever their flags hold, and scaleValues
 * keeps width and height in step, with snapping and flip toggles.
 */
package app.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import com.rs.photoEditor.blender.activity.ColorMainActivity;

import app.editor2.BitmapUtils;
import app.editor2.PathUtils;
import palette.AlphaUtils;
import palette.RandomColors;
import app.param.AngleParam;
import app.param.BooleanParam;
import app.param.ChoiceParam;
import app.param.ColorParam;
import app.param.ImageOption;
import app.param.IntParam;
import app.style.BaseEffect;

public class StyleEffect extends BaseEffect {

    // Offsets per 3D direction: Top Left, Top, Top Right, Right, Bottom Right, Bottom, Bottom Left, Left
    int[] dirX = new int[]{-1, 0, 1, 1, 1, 0, -1, -1};
    int[] dirY = new int[]{-1, -1, -1, 0, 1, 1, 1, 0};
    /**
     * Copied from isPreviewMode in initParams; getDirection and setOutline read this copy and do
     * not ask again.
     */
    public boolean isPreview = false;
    protected final int defaultSize;
    /**
     * Miter limit shared by every stroke paint; it only matters when round corners are off.
     */
    protected final float miterLimit;
    /**
     * When set, a randomize call with complete false keeps the shadow switched on.
     */
    protected boolean disabled;
    /**
     * Lock flags: in a partial randomize each one forces its feature on (rings, outline, 3D,
     * glow). initParams passes their negation as the last argument of that feature's parameters.
     */
    protected boolean altLocked;
    protected boolean outlineLocked;
    protected boolean effect3dLocked;
    protected boolean glowLocked;
    protected int cachedX;
    protected int cachedY;
    /**
     * Width-to-height ratio that scaleValues snaps back to; the default 0 turns that snapping off.
     */
    protected float ratio;
    /**
     * Armed flags for scaleValues: a flip toggles once when a side drops below threshold, and the
     * flag is re-armed only after that side grows back to threshold or more.
     */
    public boolean flipA;
    public boolean flipB;
    /**
     * Size in parameter units below which scaleValues toggles a flip. Three halves of it (60 by
     * default) is also the tolerance for squaring.
     */
    private int threshold;
    protected boolean dark;
    /**
     * When true, randomize also rerolls both fill colors and the gradient switch, even in a
     * partial run.
     */
    protected boolean useDefaults;
    protected PointF origin;
    /**
     * Template paint: drawEffects sets its color to colorParams[0] and turns on anti-aliasing, and
     * each layer copies it before changing style or color.
     */
    public Paint basePaint;
    public TextEffect textEffect;

    /**
     * Draws one roll i in 0..9 that decides which features turn on: 3, 4 and 5 give an outline, 6
     * and 9 the rings, 5, 7 and 9 the 3D extrusion, and 8 the glow. With complete true everything
     * is rerolled; otherwise each lock flag keeps its feature on. Sizes come from getSize. Glow is
     * decided last and switches shadow, outline, rings and 3D off.
     */
    @Override
    public void randomize(boolean complete) {
        boolean previewMode = isPreviewMode();
        boolean isOverlay = isCompact() && this.variant == 1;
        int size = getSize();

        if (previewMode) {
            if (!complete) {
                this.boolParams[16].value = chance(33);
            }
            this.textEffect.randomize(complete);
        }
        int intValue = this.random.nextInt(10);
        // In the compact overlay variant the roll is redrawn in 0..4 when it came out 8 or 9, and
        // half the time otherwise, which rules out rings, 3D and glow for the redraw.
        if (isOverlay && (intValue > 7 || chance(50))) {
            intValue = this.random.nextInt(5);
        }
        int i = intValue;
        if (complete || this.useDefaults) {
            this.colorParams[0].setColor(RandomColors.randomColor(this.random));
            this.colorParams[1].setColor(RandomColors.randomColor(this.random));
            this.boolParams[14].value
                    = isOverlay ? chance(33) : this.random.nextBoolean();
        }
        // Preview mode always gets an outline.
        this.boolParams[1].value =
                previewMode || (!complete && this.outlineLocked)
                        || i == 3 || i == 4 || i == 5;
        if (this.boolParams[1].value) {
            // Outline width depends on the mode: size/40 when compact, size/80 in preview, and
            // size/50 otherwise. For size 400 in the normal case that is 8.
            this.intParams[6].setValue(isCompact() ? size / 40
                    : previewMode ? (size / 80)
                            : size / 50);
            this.boolParams[2].value =
                    isOverlay || previewMode || chance(75);
            this.boolParams[15].value = isOverlay ? false
                    : chance(20);
            // A dashed outline drops the gradient and shrinks to 3/4 width; 8 becomes 6 by integer
            // division.
            if (this.boolParams[15].value) {
                this.boolParams[14].value = false;
                this.intParams[6].setValue((this.intParams[6].getValue() * 3)
                        / 4);
            }
            // Outside preview all three colors are random. In preview, one of three palettes pairs
            // fill and outline colors with a contrasting text color; the first palette resets the
            // text effect instead.
            if (!previewMode) {
                this.colorParams[0].setColor(RandomColors
                        .randomColor(this.random));
                this.colorParams[1].setColor(RandomColors
                        .randomColor(this.random));
                this.colorParams[2].setColor(RandomColors
                        .randomColor(this.random));
            } else if (chance(33)) {
                this.colorParams[0].setColor(Color.WHITE);
                this.colorParams[1].setColor(RandomColors
                        .darkColor(this.random));
                this.colorParams[2].setColor(RandomColors
                        .darkColor(this.random));
                this.textEffect.applyDefaults(false);
            } else if (chance(50)) {
                this.colorParams[0].setColor(RandomColors
                        .lightColor(this.random));
                this.colorParams[1].setColor(RandomColors
                        .lightColor(this.random));
                this.colorParams[2].setColor(Color.WHITE);
                this.textEffect.colorParams[0].setColor(RandomColors.darkColor(this.random));
            } else {
                this.colorParams[0].setColor(RandomColors
                        .darkColor(this.random));
                this.colorParams[1].setColor(RandomColors
                        .randomColor(this.random));
                this.colorParams[2].setColor(RandomColors
                        .lightColor(this.random));
                this.textEffect.colorParams[0].setColor(RandomColors.lightColor(this.random));
            }

        }
        // The shadow is random unless a partial run with disabled set forces it on.
        this.boolParams[0].value =
                (!complete && this.disabled) ? true
                        : this.random.nextBoolean();
        if (this.boolParams[0].value) {
            // Shadow opacity gets bounds 30 to 60 percent and radius 1 to 10. The offsets are
            // size/40 and size/30, which is 10 and 13 for size 400.
            this.setIntRange(2, 30, 60);
            this.setIntRange(3, 1, 10);
            this.intParams[4].setValue(size / 40);
            this.intParams[5].setValue(size / 30);
        }
        this.boolParams[3].value =
                (!complete && this.altLocked) || i == 6
                        || i == 9;
        // Rings are set up only outside preview: count bounds 2 to 5, and width bounds starting at
        // max(1, size/50). The +1 keeps the bound passed to nextInt positive when size is under
        // 15.
        if (this.boolParams[3].value
                && !previewMode) {
            this.setIntRange(7, 2, 5);
            int max = Math.max(1, size / 50);
            this.setIntRange(8, max,
                    max + this.random.nextInt(size / 15 + 1));
            this.boolParams[4].value = chance(33);
            this.boolParams[11].value = true;
            for (ColorParam alternatingColor : this.alternatingColors) {
                alternatingColor.setColor(RandomColors
                        .randomColor(this.random));
            }
            // With alternating colors, the fill takes the second ring color.
            if (this.boolParams[4].value)
                this.colorParams[0]
                        .setColor(this.alternatingColors[1].getColor());
        }
        this.boolParams[5].value =
                (!complete && this.effect3dLocked)
                        || i == 5 || i == 7 || i == 9;
        // 3D depth bounds start at max(1, size/40), and the same +1 guard applies to the random
        // extra.
        if (this.boolParams[5].value && !previewMode) {
            int min = Math.max(1, size / 40);
            int intValue3 = min
                    + this.random.nextInt(size / 20 + 1);
            this.setIntRange(9, min, intValue3);
            this.setChoice(1);
            // Roll 5 also has an outline, so the extrusion takes the outline color. Otherwise it
            // gets a light color or colorParams[0] at half intensity, so (200, 100, 50) gives
            // (100, 50, 25).
            if (i == 5) {
                this.colorParams[3].setColor(this.colorParams[2]
                        .getColor());

            } else {
                this.colorParams[0].setColor(RandomColors
                        .randomColor(this.random));

                if (chance(25)) {
                    this.colorParams[3].setColor(RandomColors
                            .lightColor(this.random));
                } else {
                    this.colorParams[3].setColor(Color.rgb(
                            this.colorParams[0].red() / 2,
                            this.colorParams[0].green() / 2,
                            this.colorParams[0].blue() / 2));
                }
            }
        }
        this.boolParams[6].value = (!complete && this.glowLocked)
                || i == 8;
        // Glow size bounds start at max(1, size/50). Because drawEffects draws glow alone, the
        // other effects are switched off here.
        if (this.boolParams[6].value && !previewMode) {
            int max2 = Math.max(1, size / 50);
            int max3 = max2
                    + this.random.nextInt(size / 10 + 1);
            this.setIntRange(10, max2, max3);
            if (chance(33)) {
                this.colorParams[0].setColor(0xFFFFFFFF);
                this.colorParams[4].setColor(RandomColors
                        .lightColor(this.random));
            } else {
                this.colorParams[0].setColor(RandomColors
                        .randomColor(this.random));
                this.colorParams[4].setColor(RandomColors
                        .randomColor(this.random));
            }
            this.setShadowEnabled(false);
            this.setOutlineEnabled(false);
            this.setOutlineEffectEnabled(false);
            this.set3DEnabled(false);
        }
    }

    /**
     * The extrusion uses colorParams[3]. When an outline is on, the copies are also stroked at
     * outline width so the extrusion is as wide as the outlined shape. Depth 0 draws nothing.
     */
    private void draw3D(Canvas canvas, Path path,
                        float scale) {
        try {
            int depth = this.intParams[9].getValue();
            if (depth != 0) {
                Paint paint = new Paint(basePaint);
                paint.setColor(this.colorParams[3].getColor());
                if (this.isOutlineEnabled()) {
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    paint.setStrokeJoin(getJoin());
                    paint.setStrokeMiter(miterLimit);
                    paint.setStrokeWidth(scaleStroke(scale));
                } else {
                    paint.setStyle(Paint.Style.FILL);
                }
                drawOffsetCopies(canvas, path, paint, scale);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills the path with basePaint's color, or with the vertical gradient when boolParams[14] is
     * set. The fill casts the shadow only when the shadow is on and no ring, 3D or glow layer is
     * drawn; rings and 3D apply the shadow themselves.
     */
    public void drawFillLayer(Canvas canvas, Path path, float scale) {
        try {
            Paint paint = new Paint(basePaint);
            Paint shadowPaint = null;
            boolean hasShadow = isShadowEnabled() && !isOutlineEffectEnabled()
                    && !is3DEnabled() && !isGlowEnabled();
            if (this.boolParams[14].value) {
                // With a gradient, the shadow goes on a separate solid paint in colorParams[0]
                // that is drawn first, and the gradient fill is then drawn over it without a
                // shadow.
                if (hasShadow) {
                    shadowPaint = new Paint(basePaint);
                    shadowPaint.setColor(this.colorParams[0].getColor());
                }
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                paint.setShader(createGradient(bounds));
            }
            if (hasShadow) {
                applyShadow(shadowPaint != null ? shadowPaint : paint, scale);
            }
            if (shadowPaint != null) canvas.drawPath(path, shadowPaint);
            canvas.drawPath(path, paint);
            // The canvas just drawn on is also stored in a static field of ColorMainActivity.
            ColorMainActivity.scratchCanvas = canvas;
        } catch (Exception ignored) {
        }
    }

    /**
     * The glow is a shadow layer with zero offset, a radius of glow size times scale, and the glow
     * color, under a fill in colorParams[0]. Size 40 at scale 0.5 gives radius 20.
     */
    private void drawGlow(Canvas canvas, Path path, float scale) {
        try {
            int size = this.intParams[10].getValue();
            Paint paint = new Paint(basePaint);
            paint.setShadowLayer((int) (size * scale), 0, 0, this.colorParams[4]
                    .getColor());
            canvas.drawPath(path, paint);
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates the parameter objects at fixed slots that every draw and randomize method reads by
     * index. Ints: 1 angle, 2 shadow opacity, 3 radius, 4 and 5 offsets, 6 outline width, 7 ring
     * count, 8 ring width, 9 3D size, 10 glow size. Booleans: 0 shadow, 1 outline, 2 fill, 3
     * rings, 4 alternating, 5 3D, 6 glow, 11 round corners, 14 gradient, 15 dashed. Colors: 0 and
     * 1 fill, 2 outline, 3 3D, 4 glow. intParams[0] must already exist, because getSize reads it.
     */
    public void initParams() {
        this.isPreview = isPreviewMode();
        // This local shadows the field of the same name; the outline width defaults to
        // getSize()/60.
        int defaultSize = getSize();
        this.intParams[1] = new AngleParam(!this.useDefaults || this.isPreview);

        this.boolParams[14] = new BooleanParam("Gradient",
                Boolean.valueOf(true), !this.useDefaults);
        this.colorParams[0] = new ColorParam("Color1",
                this.isPreview ? -1 : -1625560, !this.useDefaults);
        this.colorParams[1] = new ColorParam("Color2", this.isPreview ? Color.rgb(224, 224, 224) : Color.rgb(0, 96, 200), !this.useDefaults);

        // outline parameters

        this.intParams[6] = new IntParam("Outline Width", "px",
                defaultSize / 60, 1, 200, !this.outlineLocked);
        this.boolParams[1] = new BooleanParam("Outline",
                Boolean.valueOf(this.isPreview), !this.outlineLocked);
        this.boolParams[2] = new BooleanParam("Fill", true,
                !this.outlineLocked);
        this.boolParams[15] = new BooleanParam("Dashed",
                Boolean.valueOf(false), !this.outlineLocked);

        this.colorParams[2] = new ColorParam("Outline Color",
                0xFF000000, !this.outlineLocked);

        // shadow params

        this.intParams[2] = new ImageOption(50,
                !this.disabled);
        this.intParams[3] = new IntParam("Radius", "px", 15, 1,
                100, !this.disabled);
        this.intParams[4] = new IntParam("dx", "px", 12, -100, 100,
                !this.disabled);
        this.intParams[5] = new IntParam("dy", "px", 16, -100, 100,
                !this.disabled);
        this.boolParams[0] = new BooleanParam("Shadow",
                Boolean.valueOf(true), !this.disabled);

        // outline effect params

        this.intParams[7] = new IntParam("Count", "", 2, 0,
                8, !this.altLocked);
        this.intParams[8] = new IntParam(
                "Outline Width", "", 15, 1, 200, !this.altLocked);
        this.boolParams[3] = new BooleanParam(
                "Outline Effect", !this.isPreview, !this.altLocked);
        this.boolParams[4] = new BooleanParam(
                "Alternating Colors", Boolean.valueOf(false), !this.altLocked);
        this.boolParams[11] = new BooleanParam("Round Corners",
                Boolean.valueOf(true), !this.altLocked && !this.outlineLocked);
        // Eight ring colors match the ring count maximum of 8, so alternatingColors[i] stays in
        // range for every allowed count.
        this.alternatingColors = new ColorParam[8];
        this.alternatingColors[0] = new ColorParam(Color.WHITE);
        this.alternatingColors[1] = new ColorParam(Color.BLACK);
        for (int i = 2; i < 8; i++) {
            this.alternatingColors[i] = new ColorParam(
                    RandomColors.randomColor(random));
        }
        this.alternating = !this.altLocked;
        // 3D and glow params
        this.intParams[9] = new IntParam("3D Size", "", 12, 1, 200,
                !this.effect3dLocked);
        // Default index 4 is Bottom Right; the eight names line up with dirX and dirY.
        this.choiceParams[1] = new ChoiceParam("Direction", 4,
                new String[]{"Top Left", "Top", "Top Right", "Right",
                        "Bottom Right", "Bottom", "Bottom Left", "Left"},
                !this.effect3dLocked);
        this.boolParams[5] = new BooleanParam("3D Effect",
                Boolean.valueOf(false), !this.effect3dLocked);
        this.colorParams[3] = new ColorParam("3D Color",
                -10868224, !this.effect3dLocked);
        this.boolParams[6] = new BooleanParam("Glow Effect",
                Boolean.valueOf(false), !this.glowLocked);
        this.intParams[10] = new IntParam("Glow Size", "", 40, 1, 100,
                !this.glowLocked);
        this.colorParams[4] = new ColorParam("Glow Color",
                -16727809, !this.glowLocked);
    }

    /**
     * Glow replaces every other layer and returns early. Otherwise rings, or failing those the 3D
     * extrusion, are drawn first so the fill lies over them. The fill is skipped only when an
     * outline is on and fill is off. The plain stroke goes last, on top, and is left out when
     * rings are on.
     */
    public void drawEffects(Canvas canvas, Path path, float scale) {
        try {
            PathUtils.applyDirection(path, this.getDirection());
            // Every layer copies basePaint after this, so this color is the default for the fill,
            // the glow and the rings until they override it.
            this.basePaint.setColor(this.colorParams[0].getColor());
            this.basePaint.setAntiAlias(true);
            if (this.isGlowEnabled()) {
                this.drawGlow(canvas, path, scale);
                return;
            }

            if (this.isOutlineEffectEnabled()) {
                this.drawLayeredStrokes(canvas, path, scale);
            } else if (this.is3DEnabled()) {
                this.draw3D(canvas, path, scale);
            }

            if (!isOutlineEnabled() || isFillEnabled()) {
                this.drawFillLayer(canvas, path, scale);
            }

            if (this.isOutlineEnabled() && !isOutlineEffectEnabled()) {
                this.drawStroke(canvas, path, scale);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Draws count concentric strokes from widest to narrowest, so each narrower ring lies on top.
     * Ring i is (i+1) times the ring width, so count 3, width 15 and scale 1 give 45, 30 and 15.
     * Only the widest ring carries the 3D extrusion or, without 3D, the shadow.
     */
    private void drawLayeredStrokes(Canvas canvas, Path path, float scale) {
        try {
            int count = this.intParams[7].getValue();

            if (count != 0) {
                basePaint.getTextSize();
                int spacing = this.intParams[8].getValue();
                boolean alternating = this.boolParams[4].value;

                Paint paint = new Paint(this.basePaint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(getJoin());
                paint.setStrokeMiter(miterLimit);

                for (int i = (count - 1); i >= 0; i--) {
                    // The max(1, ...) is taken before scaling, so the smallest possible width is
                    // scale itself.
                    paint.setStrokeWidth(Math.max(1, (i + 1) * spacing) * scale);

                    // In the 3D case drawOffsetCopies leaves the shadow cleared, so the outer ring
                    // itself casts none.
                    if (i == count - 1) {
                        if (is3DEnabled()) {
                            paint.setColor(this.colorParams[3].getColor());
                            drawOffsetCopies(canvas, path, paint, scale);
                        } else {
                            applyShadow(paint, scale);
                        }
                    } else {
                        paint.clearShadowLayer();
                    }

                    // Alternating mode uses colors 0 and 1 by parity; otherwise each ring has its
                    // own color, with index i up to 7.
                    paint.setColor(
                            (alternating ? alternatingColors[i % 2] : alternatingColors[i]).getColor());
                    canvas.drawPath(path, paint);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the extrusion from copies of the path stepped one pixel at a time along the chosen
     * direction. The distance is the 3D size times scale, truncated to int.
     */
    private void drawOffsetCopies(Canvas canvas, Path path, Paint paint, float scale) {
        try {
            int distance = (int) (this.intParams[9].getValue() * scale);
            if (distance != 0) {
                int direction = this.choiceParams[1].getSelectedIndex();
                int dx = dirX[direction];
                int dy = dirY[direction];

                Path clone = new Path(path);
                Matrix matrix = new Matrix();

                // The farthest copy, distance-1 steps away, is drawn first and is the only one
                // with the shadow, so only the back of the extrusion casts it. The clone is then
                // moved back and drawn at each step from 1 to distance-1. With distance 4 toward
                // Bottom Right, the shadowed copy sits at (3,3) and plain copies at (1,1), (2,2)
                // and (3,3).
                int translateX = dx * (distance - 1);
                int translateY = dy * (distance - 1);

                matrix.setTranslate(translateX, translateY);
                clone.transform(matrix);

                applyShadow(paint, scale);
                canvas.drawPath(clone, paint);

                matrix.setTranslate(-translateX, -translateY);
                clone.transform(matrix);
                paint.clearShadowLayer();

                matrix.reset();
                matrix.setTranslate(dx, dy);

                for (int i = 0; i < distance - 1; i++) {
                    clone.transform(matrix);
                    canvas.drawPath(clone, paint);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Strokes the outline in colorParams[2] at the outline width times scale.
     */
    private void drawStroke(Canvas canvas, Path path, float scale) {
        try {
            this.isPreviewMode();
            Paint paint = new Paint(this.basePaint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(getJoin());
            paint.setStrokeMiter(miterLimit);
            float strokeWidth = scaleStroke(scale);
            paint.setStrokeWidth(strokeWidth);

            // Dashed outline: a solid band twice as wide in colorParams[0] is drawn first, then
            // dashes 2w long with 1.5w gaps at normal width. With w = 6 that is a 12-wide band and
            // dashes 12 on, 9 off.
            if (this.boolParams[15].value) {
                paint.setStrokeWidth(2 * strokeWidth);
                paint.setColor(this.colorParams[0].getColor());
                canvas.drawPath(path, paint);
                paint.setStrokeWidth(strokeWidth);

                paint.setPathEffect(new DashPathEffect(
                        new float[]{2 * strokeWidth, 1.5f * strokeWidth}, 0));
            } else {
                // This clears any path effect copied from basePaint.
                paint.setPathEffect(null);
            }

            paint.setColor(this.colorParams[2].getColor());

            // The stroke casts the shadow only when it is the sole layer: no fill, rings, 3D or
            // glow.
            if (!isFillEnabled() && !isOutlineEffectEnabled() && !is3DEnabled() && !isGlowEnabled()) {
                applyShadow(paint, scale);
            }
            canvas.drawPath(path, paint);

        } catch (Exception e) {
        }
    }

    /**
     * Sets or clears a black shadow. The radius comes from intParams[3] unscaled, the offsets are
     * scaled through shadowDx and shadowDy, and the alpha comes from the opacity percent, so 50
     * gives 50*255/100 = 127. An opacity of 100 uses opaque black.
     */
    private void applyShadow(Paint paint, float scale) {
        if (!isShadowEnabled()) {
            paint.clearShadowLayer();
        } else {
            float shadowRadius = this.intParams[3].getValue();
            float dx = shadowDx(scale);
            float dy = shadowDy(scale);
            int opacity = this.intParams[2].getValue();
            paint.setShadowLayer(shadowRadius, dx, dy,
                    opacity == 100  ?
             Color.BLACK  :AlphaUtils.withAlpha((opacity * 255 / 100), Color.BLACK));
        }
    }

    /**
     * Stores a direction in the angle slot, except in preview, where getDirection ignores that
     * slot and returns 0.
     */
    public void setOutline(int direction) {
        if (!this.isPreview) this.intParams[1].setValue(direction);
    }

    /**
     * Draws onto a copy of the bitmap at the origin and scale 1, then calls drawOverlay. An
     * exception while copying or creating the path makes it return null.
     */
    @Override
    public Bitmap apply(Bitmap bitmap) {
        try {
            Bitmap result = BitmapUtils.copyBitmap(bitmap);
            Canvas canvas = new Canvas(result);
            Path path = createPath(origin.x, origin.y, 1.0f, true);
            drawEffects(canvas, path, 1.0f);
            drawOverlay(canvas, origin.x, origin.y, 1.0f);
            return result;
        } catch (Exception e) {
        }
        return null;
    }

    public void set3DEnabled(boolean enabled) {
        this.boolParams[5].value = enabled;
    }

    public void setOutlineEffectEnabled(boolean enabled) {
        this.boolParams[3].value = enabled;
    }

    public void setShadowEnabled(boolean enabled) {
        this.boolParams[0].value = enabled;
    }

    public boolean isShadowEnabled() {
        return this.boolParams[0].value;
    }

    /**
     * Defaults: shadow not forced, no locks, useDefaults on, flips armed, threshold 40 and ratio
     * 0. textEffect starts null, so randomize in preview mode needs one assigned first.
     */
    public StyleEffect() {
        defaultSize = 200;
        miterLimit = 20f;
        basePaint = new Paint();
        useDefaults = true;
        origin = new PointF(0, 0);
        dark = false;
        textEffect = null;
        disabled = false;
        altLocked = false;
        outlineLocked = false;
        effect3dLocked = false;
        glowLocked = false;
        cachedX = -1;
        cachedY = -1;
        ratio = 0;
        flipA = true;
        flipB = true;
        threshold = 40;
    }

    /**
     * The offset is zero whenever the shadow is off, so callers get no displacement without
     * checking.
     */
    public float shadowDx(float scale) {
        return this.boolParams[0].value ? (this.intParams[4]
                .getValue()) * scale : 0f;
    }

    public float shadowDy(float scale) {
        return this.boolParams[0].value ? (this.intParams[5]
                .getValue()) * scale : 0f;
    }

    public void drawOverlay(Canvas canvas, float x, float y, float scale) {

    }

    public int getDirection() {
        return this.isPreview ? 0 : this.intParams[1].getValue();
    }

    /**
     * Without a height slot only the width changes. Otherwise the height follows to keep the
     * current height-to-width ratio, so 100 by 50 resized to 200 becomes 200 by 100.
     */
    public void setSize(int size) {
        if (this.intParams[12] == null) {
            this.intParams[0].setValue(size);
        } else {
            float ratio = (float) this.intParams[12].getValue()
                    / this.intParams[0].getValue();
            this.intParams[0].setValue(size);
            this.intParams[12].setValue((int) (size * ratio));
        }
    }

    /**
     * Round corners give round joins; otherwise joins are mitered, limited by miterLimit.
     */
    private Paint.Join getJoin() {
        return this.boolParams[11].value ? Paint.Join.ROUND
                : Paint.Join.MITER;
    }

    /**
     * Outline width in pixels at the given scale, shared by the plain stroke and the stroked 3D
     * copies.
     */
    private float scaleStroke(float scale) {
        return this.intParams[6].getValue() * scale;
    }

    protected boolean isFillEnabled() {
        return this.boolParams[2].value;
    }

    /**
     * Returns false when the slot is absent.
     */
    public boolean isFlipA() {
        return this.boolParams[12] == null ? false
                : this.boolParams[12].value;
    }

    public boolean isFlipB() {
        return this.boolParams[13] == null ? false
                : this.boolParams[13].value;
    }

    /**
     * Applies separate width and height factors, then adjusts the result. It snaps the height back
     * to the stored ratio when within 0.1 of it, squares the shape when the sides differ by at
     * most threshold*3/2, and toggles the flip flags when a side falls under threshold. It does
     * nothing without a height slot and expects boolean slots 12 and 13 to exist when there is
     * one.
     */
    public void scaleValues(double w, double h) {
        if (this.intParams[12] != null) {
            this.intParams[0].setValue((int) (this.intParams[0]
                    .getValue() * w));
            this.intParams[12].setValue((int) (this.intParams[12]
                    .getValue() * h));

            // With ratio 2, width 200 and height 98 give 2.04, inside 1.9 to 2.1, so the height is
            // reset to 100.
            if (ratio > 0 && this.intParams[12] != null) {
                float newRatio = (float) (this.intParams[0]
                        .getValue()) / this.intParams[12].getValue();
                if (newRatio >= ratio - 0.1f && newRatio <= ratio + 0.1f) {
                    this.intParams[12]
                            .setValue((int) (this.intParams[0]
                                    .getValue() / ratio));
                }
            }
            int dx = Math.abs(this.intParams[0].getValue()
                    - this.intParams[12].getValue());
            // Near-square results become square: 130 and 100 differ by 30, which is within 60, so
            // both become 115.
            if (dx <= (this.threshold * 3) / 2) {
                this.intParams[0].setValue((this.intParams[0]
                        .getValue() + this.intParams[12].getValue()) / 2);
                this.intParams[12].setValue(this.intParams[0]
                        .getValue());
            }
            // A toggle fires once per crossing below threshold. flipA stays false until the width
            // is back at threshold or above, so shrinking further does not toggle again.
            if (flipA && this.intParams[0]
                    .getValue() < this.threshold) {
                this.boolParams[12].value = !this.boolParams[12].value;
                flipA = false;
            } else if (this.intParams[0]
                    .getValue() >= this.threshold) {
                flipA = true;
            }
            if (flipB && this.intParams[12]
                    .getValue() < this.threshold) {
                this.boolParams[13].value = !this.boolParams[13].value;
                flipB = false;
            } else if (this.intParams[12]
                    .getValue() >= this.threshold) {
                flipB = true;
            }
        }
    }

    /**
     * Top-to-bottom gradient from colorParams[0] to colorParams[1] across the path bounds, held
     * flat beyond them.
     */
    protected Shader createGradient(RectF bounds) {
        return new LinearGradient(bounds.centerX(), bounds.top,
                bounds.centerX(), bounds.bottom, this.colorParams[0].getColor(),
                this.colorParams[1].getColor(), Shader.TileMode.CLAMP);
    }

    public int getSize() {
        return this.intParams[0].getValue();
    }

    public void setOrigin(PointF point) {
        this.origin = point;
    }

    /**
     * Exceptions from creating the path or drawing are swallowed, so a failure draws nothing and
     * is not propagated.
     */
    public void draw(Canvas canvas, float x, float y, float scale) {
        try {
            drawEffects(canvas, createPath(x, y, scale, false), scale);
        } catch (Exception ignored) {
        }
    }

    /**
     * Preview mode reports 3D off whatever the flag holds; isGlowEnabled and
     * isOutlineEffectEnabled do the same, while the outline and shadow queries ignore preview.
     */
    public boolean is3DEnabled() {
        return this.boolParams[5].value && !isPreviewMode();
    }

    public void setGlowEnabled(boolean on) {
        this.boolParams[6].value = on;
    }

    public boolean isGlowEnabled() {
        return this.boolParams[6].value && !isPreviewMode();
    }

    public void setOutlineEnabled(boolean on) {
        this.boolParams[1].value = on;
    }

    public boolean isOutlineEnabled() {
        return this.boolParams[1].value;

    }

    public boolean isOutlineEffectEnabled() {
        return this.boolParams[3].value
                && !isPreviewMode();
    }

    /**
     * This base version yields null, so no layers are drawn unless it is overridden.
     */
    public Path createPath(float x, float y, float scale, boolean smooth) {
        return null;
    }
}
