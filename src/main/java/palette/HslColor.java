/*
 * Mutable HSL value whose setters normalize their input: hue is wrapped into 0–360 by whole turns,
 * and saturation and lightness are clamped to 0–1. The fields are package-visible, so code in this
 * package that assigns them directly skips this normalization.
 */
package palette;

public class HslColor {
    float hue, saturation, lightness;

    public HslColor() {
        hue = saturation = lightness = 0;
    }

    public void setHue(float hue) {
        this.hue = hue;
        while(this.hue < 0) {
            this.hue += 360;
        }

        // The bounds are inclusive, so setHue(-30) stores 330, and setHue(720) stops at 360 rather
        // than 0.
        while (this.hue > 360) {
            this.hue -= 360;
        }
    }

    public float getHue() {
        return hue;
    }

    public float getLightness() {
        return lightness;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setLightness(float lightness) {
        // Out-of-range values are pinned to the nearest end; for example, 1.2 becomes 1.
        if (lightness > 1) {
            lightness = 1;
        } else if (lightness < 0) {
            lightness = 0;
        }
        this.lightness = lightness;
    }

    public void setSaturation(float saturation) {
        if (saturation > 1) {
            saturation = 1;
        } else if (saturation < 0) {
            saturation = 0;
        }
        this.saturation = saturation;
    }
}
