package app.style;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import app.param.IntParam;

/**
 * Toy-camera look: a dark vignette and a light leak from one side. intParams[0] is the leak's
 * strength, negative for the left-hand types (from the left edge), positive for the right-hand
 * ones; Holga1 leaks warm orange, Holga2 magenta.
 */
public class HolgaEffect extends BaseEffect {

    public HolgaEffect(EffectType type) {
        effectType = type;
        boolean left = type == EffectType.Holga1Left || type == EffectType.Holga2Left;
        intParams[0] = left ? new IntParam("Strength", "%", -50, -100, 0) : new IntParam("Strength", "%", 50, 0, 100);
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int value = intParams[0].getValue();
        int strength = Math.abs(value);
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint vignette = new Paint();
        vignette.setShader(new RadialGradient(w / 2f, h / 2f, (float) Math.hypot(w, h) / 2,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.argb(200, 0, 0, 0)},
                new float[]{0f, 0.6f, 1f}, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, vignette);
        int leak = (effectType == EffectType.Holga1Left || effectType == EffectType.Holga1Right)
                ? Color.rgb(255, 140, 0) : Color.rgb(255, 0, 140);
        int alpha = strength * 255 / 100;
        float from = value < 0 ? 0 : w, to = value < 0 ? w * 0.6f : w * 0.4f;
        Paint light = new Paint();
        light.setShader(new LinearGradient(from, 0, to, 0, (leak & 0xffffff) | (alpha << 24),
                leak & 0xffffff, Shader.TileMode.CLAMP));
        light.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        canvas.drawRect(0, 0, w, h, light);
        return out;
    }
}
