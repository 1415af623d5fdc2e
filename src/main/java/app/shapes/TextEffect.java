/*
 * Renders user text as a filled path through the base StyleEffect. createPath builds glyph
 * outlines from the paint made by createTextPaint, stacking lines and optionally centring each
 * against the first. apply draws onto a copy of the image with the text centred horizontally on
 * the origin. createPath also records the line count, which createGradient reads to repeat a
 * vertical gradient once per line, so a path must be built before the gradient for that count to
 * be current.
 */
package app.shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import app.editor2.BitmapUtils;
import app.editor2.EditorState;
import app.editor2.PathUtils;
import app.style.BaseEffect.EffectType;
import palette.RandomColors;
import app.param.BooleanParam;
import app.param.ChoiceParam;
import app.param.IntParam;
import app.param.TextParameter;

public class TextEffect extends StyleEffect {

  /**
   * Needed only by createTextPaint to build typefaces for custom font entries.
   */
  private Context context = null;
  /**
   * Written by each createPath call and read by createGradient, so it always reflects the most
   * recent path.
   */
  private int lineCount = 1;
  /**
   * Font choice indices 0 to 3 select these typefaces, and createTextPaint indexes this array
   * directly.
   */
  private Typeface fonts[] = {
      Typeface.SERIF,
      Typeface.MONOSPACE,
      Typeface.SANS_SERIF,
      Typeface.DEFAULT,};

  public TextEffect(final Context context, EffectType t, Bitmap image, int preset) {
    super();
    this.context = context;
    this.effectType = t;
    this.preset = preset;

    // Each flag is true for exactly one effect type, and the flags decide which parameters below
    // are editable.
    useDefaults = t == EffectType.Text;
    dark = t == EffectType.TextStyle;
    disabled = t == EffectType.TextShadow;
    outlineLocked = t == EffectType.TextOutline;
    altLocked = t == EffectType.TextOutlineTool;
    effect3dLocked = t == EffectType.TextD3Effect;
    glowLocked = t == EffectType.TextGlowEffect;

    textParams[0] = new TextParameter("Text", "");

    // Default size is a fifth of the image height, for example 1000 px gives 200, and 200 is also
    // used when no image is given.
    int h = (image == null ? 200 : image.getHeight() / 5);
    boolean lock = dark || outlineLocked || disabled || altLocked;
    this.intParams[0] = new IntParam("Size", "", h, 1, BitmapUtils.getPreviewMaxSize(), lock);

    final int fontCount = EditorState.getFontList().size();
    String fontNames[] = new String[fontCount];
    for (int i = 0; i < fontNames.length; i++)
      fontNames[i] = EditorState.getFontList().get(i).name;
    // the first four entries are the built-in typefaces, pick a custom font
    choiceParams[0] = new ChoiceParam("Font",
                  random.nextInt(fontCount - 4) + 4,
                  fontNames,
                  !useDefaults && !dark);
    choiceParams[0].hidden = false;

    boolParams[7] = new BooleanParam("Bold", Boolean.FALSE, !dark);
    boolParams[8] = new BooleanParam("Italic", Boolean.FALSE, !dark);
    boolParams[10] = new BooleanParam("Align center", Boolean.TRUE, !dark);

    initParams();

    // Preset 1 starts with black text and the Comic font.
    if (preset == 1) {
      applyDefaults(true);
    }

  }

  public void applyDefaults(boolean font) {
    intParams[0].fixed = true;
    intParams[1].fixed = true;

    colorParams[0].setColor(Color.BLACK);

    if (font) {
      // falls back to the first font when "Comic" is not available
      int index = 0;
      // The first case-insensitive name match wins.
      for (int i = 0; i < EditorState.getFontList().size(); i++) {
        if (EditorState.getFontList().get(i).name.equalsIgnoreCase("Comic")) {
          index = i;
          break;
        }
      } // for i
      choiceParams[0].setSelectedIndex(index);
    }
    boolParams[0].value = false;
    boolParams[1].value = false;
    boolParams[3].value = false;
    boolParams[5].value = false;
    boolParams[6].value = false;
    boolParams[14].value = false;
  }


  @Override
  public Bitmap apply(Bitmap imageIn) {
    try {
      // Drawing goes onto a copy so the input stays unchanged; any exception yields null.
      Bitmap bitmap = BitmapUtils.copyBitmap(imageIn);
      Canvas c = new Canvas(bitmap);
      float orgX = origin.x;
      float orgY = origin.y;

      // The path is built at the origin with zoom 1 only to measure its width.
      Path pp = createPath(0,0, 1, true);
      RectF rr = PathUtils.computeBounds(pp);

      // Shifting left by half the width centres the text on origin.x, for example a width of 300
      // at x 500 draws from 200.
      orgX -= rr.width() / 2f;
      draw(c, orgX, orgY, 1);
      return bitmap;
    }
    catch (Exception e) {
      return null;
    }
  }

  @Override
  public Path createPath(float orgX, float orgY, float zoom,
      boolean noEdit) {
    Path path = new Path();
    try {
      Paint mPaint = createTextPaint();
      mPaint.setTextSize(intParams[0].getValue() * zoom);
      String text = textParams[0].getText();
      if (text==null || text.length()==0) {
         // Null or empty text falls back to a placeholder so there is always something to draw.
         text = "Text";
      }
      String val[] = text.split("\n");
      // split drops trailing empty strings, so text made only of newlines yields no elements, and
      // the max keeps the count at least 1.
      lineCount = Math.max(1, val.length);
      if (val.length > 1) {
        RectF r;

        // line height is derived from the bounds of a reference string
        Path t = new Path();
        mPaint.getTextPath("ABCDEF", 0, 6, orgX, orgY, t);
        r = new RectF();
        t.computeBounds(r, true);
        // Line spacing is 1.25 times the reference height, for example 40 px gives 50 px.
        float height = 5f * r.height() / 4f;

        mPaint.getTextPath(val[0], 0, val[0].length(), orgX, orgY, path);
        r = new RectF();
        path.computeBounds(r, true);
        // Centring is measured against the first line only, so a wider later line gets a negative
        // offset.
        float maxWidth = r.width();
        float y = height;
        for (int i = 1; i < val.length; i++) {
          Path p = new Path();
          String s = val[i];
          mPaint.getTextPath(s, 0, s.length(), orgX, orgY, p);

          r = new RectF();
          p.computeBounds(r, true);
          float dx = boolParams[10].value ? (maxWidth - r.width()) / 2 : 0;
          // The first line sits at offset 0, and line i is placed i line heights lower.
          path.addPath(p, dx, y);
          y += height;

        } // for i
      }
      else
        mPaint.getTextPath(text, 0, text.length(), orgX, orgY, path);
    }
    catch (final Exception e) {
    }
    // On an exception the partly built path is returned.
    return path;
  }

  @Override
  public void randomize(boolean all) {
    // A full randomise changes everything; otherwise the colour changes only for the plain Text
    // type, and size and style only for TextStyle.
    if (all || useDefaults) {
      int c = RandomColors.randomColor(random);
      colorParams[0].setColor(c);
    }
    if (all || dark) {
      if (!all)
        randomizeParam(0);
      boolParams[7].value = random.nextBoolean();
      boolParams[8].value = random.nextBoolean();
    }

    if (preset == 1) {
      // When this holds for preset 1, the defaults are applied with the font kept, and the base
      // randomisation is skipped.
      if (chance(25)) {
        applyDefaults(false);
        return;
      }
    }

    super.randomize(all);
  }

  @Override
  protected Shader createGradient(RectF pathBounds) {
    float y1 = pathBounds.top;
    float y2 = pathBounds.bottom;
    // With several lines and a direction that is a multiple of 180, one period spans one line
    // height and repeats, for example 3 lines over 150 px give 50 px each; otherwise a single
    // clamped gradient spans the whole bounds.
    if (lineCount!=1 && getDirection() % 180 == 0) {
       y2 = y1 + pathBounds.height() / lineCount;
      return new LinearGradient(pathBounds.centerX(), y1, pathBounds
          .centerX(), y2, colorParams[0].getColor(), colorParams[1].getColor(),
          Shader.TileMode.REPEAT);

    }
    else {
    return new LinearGradient(pathBounds.centerX(), y1, pathBounds
        .centerX(), y2, colorParams[0].getColor(), colorParams[1].getColor(),
        Shader.TileMode.CLAMP);
    }
  }

  public Paint createTextPaint() {
    final Paint mPaint = new Paint();
    try {
      int font = choiceParams[0].getSelectedIndex();
      boolean bold = false;
      bold = boolParams[7].value;
      boolean italic = false;
      italic = boolParams[8].value;

      // Bold and italic apply only to the four built-in typefaces; custom font entries supply
      // their own typeface.
      if (font < 4) {
        Typeface tf = fonts[font];
        if (bold && italic)
          mPaint.setTypeface(Typeface.create(tf, Typeface.BOLD_ITALIC));
        else if (bold)
          mPaint.setTypeface(Typeface.create(tf, Typeface.BOLD));
        else if (italic)
          mPaint.setTypeface(Typeface.create(tf, Typeface.ITALIC));
        else
          mPaint.setTypeface(tf);
      } else {
        FontEntry fe = EditorState.getFontList().get(font);
        mPaint.setTypeface(fe.createTypeface(context));
      }
      // setFlags replaces every flag with anti-aliasing alone.
      mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }
    catch (final Exception e) {
    }
    // After an exception the paint is returned with whatever was set before the failure.
    return mPaint;
  }

}
