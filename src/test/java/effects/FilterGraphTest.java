/*
 * Checks the seventeen effects listed in allEffects. One test sets each slider key to 7 on an
 * effect's top filter and expects 7 back, which holds only when some filter in that effect keeps
 * the key. The other wires a 40×30 bitmap input through each effect into an OffscreenFilter. It
 * runs the input, captures, and expects a bitmap of the same size from the callback.
 */
package effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import filter2.FilterKeys;
import filtercore.ImageFilter;
import render.BitmapInput;
import render.offscreen.OffscreenFilter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterGraphTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Both tests cover an effect only once it is added to this array.
     */
    static BaseEffect[] allEffects(Context c) {
        return new BaseEffect[]{new CandyEffect(c), new CartoonEffect(c), new CloudEffect(c), new ColPaperEffect(c),
                new ColorMarkerEffect(c), new ComicEffect(c), new CyanEffect(c), new CysaTixEffect(c), new FakeEffect(c),
                new GreyEffect(c), new HatchEffect(c), new InkEffect(c), new MarkerEffect(c), new PaintEffect(c),
                new PaperEffect(c), new PlainEffect(c), new StampEffect(c)};
    }

    /** Every slider key that the effects show reaches a filter inside the effect that keeps it. */
    @Test
    public void sliderKeysReachTheFiltersThatReadThem() {
        for (BaseEffect effect : allEffects(context)) {
            ImageFilter filter = effect.getEffect(context);
            for (String key : new String[]{FilterKeys.FUZZY, FilterKeys.SHADOW, FilterKeys.HIGHLIGHTS, FilterKeys.SATURATION}) {
                if (key.equals(FilterKeys.SATURATION) && effect instanceof ComicEffect) {
                    continue; // the comic effect has no saturation slider
                }
                filter.setFloat(key, 7f);
                // The message names the effect and the key, so a failure points at the exact pair.
                assertEquals(effect.getName() + " " + key, 7f, filter.getFloat(key), 0.001f);
            }
        }
    }

    /** A picture runs through each effect's graph to the capture stage (GL calls are no-ops here). */
    @Test
    public void pictureFlowsThroughEachGraphToTheCapture() {
        for (BaseEffect effect : allEffects(context)) {
            // A one-slot array lets the anonymous callback store the bitmap where the test can
            // read it after capture().
            final Bitmap[] out = new Bitmap[1];
            BitmapInput input = new BitmapInput();
            input.setBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
            ImageFilter filter = effect.getEffect(context);
            OffscreenFilter capture = new OffscreenFilter(new OffscreenFilter.Callback() {
                @Override
                public void deliver(Bitmap bitmap) {
                    out[0] = bitmap;
                }
            });
            // The chain input, then effect, then capture is wired before process(), and capture()
            // is called only after the frame has run.
            input.addTarget(filter);
            filter.addTarget(capture);
            input.process();
            capture.capture();
            assertNotNull(effect.getName(), out[0]);
            // The captured size must equal the input's, 40 by 30, so no stage may scale or crop.
            assertEquals(40, out[0].getWidth());
            assertEquals(30, out[0].getHeight());
        }
    }
}
