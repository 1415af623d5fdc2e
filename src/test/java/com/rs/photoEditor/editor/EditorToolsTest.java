/*
 * Robolectric tests that drive each editor tool screen from start to finish. A helper puts a
 * solid-colour picture into the shared static EditorActivity.currentBitmap and starts the screen.
 * The test then clicks or touches the screen's controls and presses the next menu item, or the
 * done button for crop. It then reads whatever bitmap the screen left in that same static field.
 * Each test sets the field through open before starting its screen, because every test shares it.
 * Where the graphics mode records drawing rather than rendering it, the checks read the shadow
 * bitmap's description instead of its pixels.
 */
package com.rs.photoEditor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.photoEditor.editor.activity.AdjustEffectActivity;
import com.rs.photoEditor.editor.activity.CropActivity;
import com.rs.photoEditor.editor.activity.EditorActivity;
import com.rs.photoEditor.editor.activity.FrameActivity;
import com.rs.photoEditor.editor.activity.OrientationActivity;
import com.rs.photoEditor.editor.activity.SplashDrawActivity;
import com.rs.photoEditor.editor.draw.DrawingActivity;
import com.rs.photoEditor.editor.motion.MotionLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photoeditor.com.makeupeditor.R;

/** J7: each tool screen takes EditorActivity.currentBitmap, changes it, and hands it back there on "next"/done. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {

    /**
     * Builds an ARGB_8888 bitmap filled with one colour, so tests can predict its size and tell a
     * change from the starting pixel value.
     */
    private static Bitmap picture(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Sets the shared field before setup(), which runs the activity up to resume, so the screen
     * starts with this picture and not with one an earlier test left in the static field.
     */
    private static <T extends Activity> T open(Class<T> screen, Bitmap bitmap) {
        EditorActivity.currentBitmap = bitmap;
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Clicks the next item through the shadow, then asserts the activity is finishing; the tests
     * read the handed-back bitmap only after this.
     */
    private static void next(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_next);
        assertTrue(activity.isFinishing());
    }

    private static void stroke(View view) {
        // One continuous gesture with a shared downTime: down at (20,20), moves to (60,40) and
        // (90,80), and up at (90,80), with event times 10 ms apart.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 90, 80, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 90, 80, 0));
    }

    @Test
    public void cropToSquareMakesThePictureSmaller() {
        // A 200×100 picture cropped with the 1:1 button must come out 100×100, the shorter side.
        // Crop finishes from its own done button, not the menu item, so the test checks
        // isFinishing directly.
        CropActivity crop = open(CropActivity.class, picture(200, 100, Color.RED));
        crop.findViewById(R.id.button1_1).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        assertEquals(100, EditorActivity.currentBitmap.getWidth());
        assertEquals(100, EditorActivity.currentBitmap.getHeight());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void orientationRotatesAndFlips() {
        Bitmap original = picture(200, 100, Color.RED);
        OrientationActivity screen = open(OrientationActivity.class, original);
        // Rotating 200×100 left gives 100×200, and the horizontal flip keeps that size, so only
        // the swapped dimensions are asserted.
        screen.findViewById(R.id.left_rotate).performClick();
        screen.findViewById(R.id.flip_horizontal).performClick();
        next(screen);
        assertEquals(100, EditorActivity.currentBitmap.getWidth());
        assertEquals(200, EditorActivity.currentBitmap.getHeight());
    }

    @Test
    public void frameIsDrawnOverThePicture() {
        FrameActivity screen = open(FrameActivity.class, picture(100, 100, Color.BLACK));
        RecyclerView frames = screen.findViewById(R.id.recycler_view);
        // Idling the main looper lets the RecyclerView lay out its items; before layout,
        // findViewHolderForAdapterPosition(0) returns null.
        shadowOf(Looper.getMainLooper()).idle();
        frames.findViewHolderForAdapterPosition(0).itemView.performClick();
        next(screen);
        assertEquals(100, EditorActivity.currentBitmap.getWidth());
        // The first frame must cover pixel (1,1) near the corner, so that pixel differs from the
        // black start while the width stays 100.
        assertNotEquals(Color.BLACK, EditorActivity.currentBitmap.getPixel(1, 1));
    }

    @Test
    public void splashBrushCutsTheGreyLayerOverTheColourPicture() {
        Bitmap original = picture(100, 100, Color.RED);
        SplashDrawActivity screen = open(SplashDrawActivity.class, original);
        stroke(screen.findViewById(R.id.blur_image1));
        next(screen);
        Bitmap result = EditorActivity.currentBitmap;
        // The screen must produce a new bitmap object rather than hand back the one it received.
        assertNotSame(original, result);
        assertEquals(100, result.getWidth());
        // The default graphics mode records drawing instead of rendering it: the result holds the colour picture,
        // the grey copy (colour-matrix filter) and the brushed path that cuts it.
        String drawn = shadowOf(result).getDescription();
        // The description doubles as the assertion message, so a failure shows what was recorded.
        assertTrue(drawn, drawn.contains("ColorMatrixColorFilter") && drawn.contains("Path"));
    }

    @Test
    public void adjustChangesBrightness() {
        // Mid-grey 0xFF808080 has red 0x80. After picking brightness and moving the bar to 150,
        // the red channel of centre pixel (5,5) must be above 0x80.
        AdjustEffectActivity screen = open(AdjustEffectActivity.class, picture(10, 10, 0xFF808080));
        screen.findViewById(R.id.adjust_brightness).performClick();
        ((SeekBar) screen.findViewById(R.id.adjust_seekbar)).setProgress(150);
        next(screen);
        assertTrue(Color.red(EditorActivity.currentBitmap.getPixel(5, 5)) > 0x80);
    }

    @Test
    public void drawnStrokeStaysInThePicture() {
        Bitmap original = picture(100, 100, Color.WHITE);
        DrawingActivity screen = open(DrawingActivity.class, original);
        stroke(screen.findViewById(R.id.drawing_view));
        next(screen);
        // The drawing screen also returns a new bitmap, and its recorded drawing must include the
        // path from the stroke.
        assertNotSame(original, EditorActivity.currentBitmap);
        assertTrue(shadowOf(EditorActivity.currentBitmap).getDescription().contains("Path"));
    }

    @Test
    public void motionSmearsThePictureSideways() {
        Bitmap original = picture(40, 10, Color.BLACK);
        // Columns 20 to 39 become white and columns 0 to 19 stay black, so the edge lies between x
        // 19 and x 20.
        for (int y = 0; y < 10; y++) {
            for (int x = 20; x < 40; x++) {
                original.setPixel(x, y, Color.WHITE);
            }
        }
        MotionLayout screen = open(MotionLayout.class, original);
        ((SeekBar) screen.findViewById(R.id.motion_seekbar)).setProgress(5);
        next(screen);
        // Pixel (19,5) is the last black column. A sideways smear at strength 5 must pull some
        // white into it, so its red value lies strictly between 0 (untouched) and 255 (fully
        // white).
        int edge = Color.red(EditorActivity.currentBitmap.getPixel(19, 5));
        assertTrue(edge > 0 && edge < 255);
    }
}
