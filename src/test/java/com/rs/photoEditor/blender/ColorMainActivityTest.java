/*
 * Robolectric tests that drive the blend screen, ColorMainActivity, through its effect buttons,
 * the inserted-photo layer, the parameters and colour-picker screens, undo/redo, save and
 * recreation. Every test starts with open(), which writes a 60x40 grey PNG to the cache directory,
 * launches the screen on its path and drains the main looper. The assertions read static state
 * that these screens share rather than views: EditorState.previewBitmap and sourceBitmap, and
 * ColorMainActivity.currentFilter, insertedImage, toolsView and canUndo. Screens the blend screen
 * starts are never returned to for real. They are built separately where needed, and their result
 * is handed back with receiveResult.
 */
package com.rs.photoEditor.blender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.rs.photoEditor.MyApplication;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.rs.photoEditor.blender.activity.ColorMainActivity;
import com.rs.photoEditor.blender.activity.ColorPickerActivity;
import com.rs.photoEditor.blender.activity.ParametersActivity;
import com.rs.photoEditor.blender.view.ButtonSeekBar;
import com.rs.photoEditor.blender.view.ToolsView;
import android.view.MotionEvent;
import com.rs.photoEditor.editor.activity.EditorActivity;
import com.rs.photoEditor.imageSelect.activity.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.editor2.EditorState;
import app.editor2.FilterHelper;
import app.shapes.TextEffect;
import app.style.BaseEffect;
import photoeditor.com.makeupeditor.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ColorMainActivityTest {

    /**
     * Builds a fresh blend screen on a known picture. The uniform colour rgb(120, 130, 140) lets
     * any effect that touches the sampled pixel show up as a changed int.
     */
    private ColorMainActivity open() throws Exception {
        // the screen's AsyncTasks run at once, their results on the next idle()
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // no ad settings: the ad callbacks answer at once
        ads.AdsManager.INSTANCE.setResponseRoot(new think.outside.the.box.model.ResponseRoot());
        // blend.png is reused later as the path a gallery pick hands back for an inserted photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blend.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 130, 140));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ColorMainActivity activity = Robolectric.buildActivity(ColorMainActivity.class,
                new Intent().putExtra("imagePath", file.getAbsolutePath())).setup().get();
        idle();
        // A width of 60 shows that the preview was decoded from this file and not left over in the
        // static state from an earlier test.
        assertEquals(60, EditorState.previewBitmap.getWidth());
        return activity;
    }

    /**
     * Each of the 30 rounds sleeps 5 ms so background work can post its result, then runs
     * everything queued on the main looper. That gives about 150 ms in all for chained tasks to
     * finish.
     */
    private static void idle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Samples the effect output at (5, 20), a point inside the 60x40 picture. When no output
     * exists it returns 0, so the assertNotNull check must come first for a failure to be
     * meaningful.
     */
    private static int pixel() {
        return EditorState.sourceBitmap == null ? 0 : EditorState.sourceBitmap.getPixel(5, 20);
    }

    @Test
    public void eachEffectButtonChangesThePicture() throws Exception {
        ColorMainActivity activity = open();
        int original = EditorState.previewBitmap.getPixel(5, 20);
        for (int id : new int[]{R.id.filterGradient, R.id.filterRadialGradient, R.id.filterFourColorGradient,
                R.id.filterHolga1Left, R.id.filterHolga1Right, R.id.filterHolga2Left, R.id.filterHolga2Right,
                R.id.filterColorize}) {
            // Clearing the output first means the assertNotNull below proves that this button
            // produced a bitmap, rather than one left by the previous button. The resource entry
            // name in each message identifies the failing button.
            EditorState.sourceBitmap = null;
            activity.findViewById(id).performClick();
            idle();
            assertNotNull(activity.getResources().getResourceEntryName(id), EditorState.sourceBitmap);
            assertNotEquals(activity.getResources().getResourceEntryName(id), original, pixel());
        }
        activity.findViewById(R.id.filterHolga1Left).performClick();
        idle();
        int weak = pixel();
        // setProgress alone fires only onProgressChanged, so the stop-tracking callback, where the
        // change is committed, is invoked by hand below.
        activity.findViewById(R.id.seekbarSpacing).setTag(null);
        ((android.widget.SeekBar) activity.findViewById(R.id.seekbarSpacing)).setProgress(100);
        shadowOf((android.widget.SeekBar) activity.findViewById(R.id.seekbarSpacing)).getOnSeekBarChangeListener()
                .onStopTrackingTouch((android.widget.SeekBar) activity.findViewById(R.id.seekbarSpacing));
        idle();
        // The left Holga stores the slider value negated, so progress 100 becomes -100. The pixel
        // must then differ from the one produced at the default strength.
        assertEquals(-100, ColorMainActivity.currentFilter.intParams[0].getValue());
        assertNotEquals(weak, pixel());

        // Each text tool must switch currentFilter to a TextEffect whose effectType matches the
        // type FilterHelper maps from that button id.
        for (int id : new int[]{R.id.filterText, R.id.filterTextShadow, R.id.filterTextOutlineTool,
                R.id.filterTextD3Effect, R.id.filterTextGlowEffect}) {
            activity.findViewById(id).performClick();
            idle();
            assertEquals(FilterHelper.getFilterType(id), ColorMainActivity.currentFilter.effectType);
            assertTrue(ColorMainActivity.currentFilter instanceof TextEffect);
        }
        // The check is by reference: Done must replace the preview with a new bitmap holding the
        // drawn text, and must enable undo.
        Bitmap beforeText = EditorState.previewBitmap;
        activity.findViewById(R.id.ButtonDone).performClick();
        idle();
        assertTrue("the text is drawn into a new picture", EditorState.previewBitmap != beforeText);
        assertTrue(ColorMainActivity.canUndo);
    }

    @Test
    public void insertedPhotoComesFromTheGalleryAsALayerThatMovesAndTurns() throws Exception {
        ColorMainActivity activity = open();
        // The first pick returns an intent with no "path" extra.
        activity.findViewById(R.id.filterFileInsertImage).performClick();
        // a pick whose path cannot be read leaves the size slider up with no layer; releasing it does nothing
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        idle();
        android.widget.SeekBar slider = activity.findViewById(R.id.seekbarSpacing);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.seekbarSpacingLayout).getVisibility());
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        activity.findViewById(R.id.filterFileInsertImage).performClick();
        // The second pick must have gone to GalleryActivity; its result names the picture open()
        // wrote, which becomes a FileInsert layer.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blend.png");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        idle();
        assertNotNull(ColorMainActivity.insertedImage);
        assertEquals(BaseEffect.EffectType.FileInsert, ColorMainActivity.insertedImage.effectType);

        ToolsView view = ColorMainActivity.toolsView;
        // Raw ints used as measure specs have the mode bits clear (UNSPECIFIED). layout then fixes
        // the view at 600x800, and it is drawn once before any touch is sent.
        view.measure(600, 800);
        view.layout(0, 0, 600, 800);
        view.draw(new android.graphics.Canvas(Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)));
        // A one-finger drag from (300, 400) to (340, 400) must record a horizontal delta of 340 -
        // 300 = 40.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 340, 400, 0));
        assertEquals(40f, ToolsView.dragDeltaX, 0f);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 340, 400, 0));
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0; props[1].id = 1;
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        c[0].x = 300; c[0].y = 400; c[1].x = 400; c[1].y = 400;
        // Two pointers start on a horizontal line, at (300, 400) and (400, 400). The first event
        // carries only pointer 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_DOWN, 1, props, c, 0, 0, 1, 1, 0, 0, 0, 0));
        // (1 << 8) puts pointer index 1 into the action's pointer-index bits, so this is the
        // second finger landing.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 31, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, props, c, 0, 0, 1, 1, 0, 0, 0, 0));
        // Moving the second finger to (380, 480) makes the vector from the first finger (80, 80).
        // That is 45 degrees from the starting 0, which the layer's rotation must match.
        c[1].x = 380; c[1].y = 480;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 2, props, c, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(45, ColorMainActivity.insertedImage.getRotation());
    }

    @Test
    public void parametersScreenChangesValuesAndPicksItsColourThroughThePicker() throws Exception {
        ColorMainActivity activity = open();
        // The first tap applies the gradient; a second tap on the active effect opens its
        // parameters screen with request code 3.
        activity.findViewById(R.id.filterGradient).performClick();
        idle();
        activity.findViewById(R.id.filterGradient).performClick();
        idle();
        ShadowActivity.IntentForResult params = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, params.requestCode);
        ParametersActivity parameters = Robolectric.buildActivity(ParametersActivity.class, params.intent).setup().get();

        ButtonSeekBar angle = parameters.findViewById(R.id.seekbar2);
        // seekbar2 ends up in intParams[1], per the assertion at the end.
        angle.setProgress(90);
        parameters.findViewById(R.id.buttoncolor1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(parameters).getNextStartedActivityForResult();
        assertEquals(ColorPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is built from the parameters screen's own intent, and its three channel
        // sliders are set to pure red.
        ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, pick.intent).setup().get();
        ((android.widget.SeekBar) picker.findViewById(R.id.seekRed)).setProgress(255);
        ((android.widget.SeekBar) picker.findViewById(R.id.seekGreen)).setProgress(0);
        ((android.widget.SeekBar) picker.findViewById(R.id.seekBlue)).setProgress(0);
        picker.findViewById(R.id.buttonPickerOk).performClick();
        // A result from the OK button carries PIPETTE "NO", as opposed to a colour taken from the
        // picture.
        assertEquals("NO", shadowOf(picker).getResultIntent().getStringExtra("PIPETTE"));
        shadowOf(parameters).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // onOkClicked is called directly with a null view; its result intent is then fed back to
        // the blend screen as the answer to request 3.
        parameters.onOkClicked(null);
        Intent result = shadowOf(parameters).getResultIntent();
        shadowOf(activity).receiveResult(params.intent, Activity.RESULT_OK, result);
        idle();
        BaseEffect filter = ColorMainActivity.currentFilter;
        assertEquals(Color.RED, filter.colorParams[0].getColor());
        assertEquals(90, filter.intParams[1].getValue());
    }

    @Test
    public void undoRedoAndSaveOpensTheEditorOnTheResult() throws Exception {
        ColorMainActivity activity = open();
        int original = EditorState.previewBitmap.getPixel(5, 20);
        // Only Done commits an effect to the preview. Undo must then restore the exact original
        // pixel, and redo the blended one.
        activity.findViewById(R.id.filterFourColorGradient).performClick();
        idle();
        activity.findViewById(R.id.ButtonDone).performClick();
        idle();
        int blended = EditorState.previewBitmap.getPixel(5, 20);
        assertNotEquals(original, blended);
        activity.findViewById(R.id.ButtonUndo).performClick();
        idle();
        assertEquals(original, EditorState.previewBitmap.getPixel(5, 20));
        activity.findViewById(R.id.ButtonRedo).performClick();
        idle();
        assertEquals(blended, EditorState.previewBitmap.getPixel(5, 20));

        // Save starts the editor with request code 1000, and the editor must open on the blended
        // picture through the static EditorActivity.currentBitmap.
        activity.findViewById(R.id.btnSave).performClick();
        idle();
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditorActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(1000, editor.requestCode);
        Robolectric.buildActivity(EditorActivity.class, editor.intent).setup();
        assertEquals(blended, EditorActivity.currentBitmap.getPixel(5, 20));
        // Whatever the editor returns, here code 323 with isCategory 3, is passed through as the
        // blend screen's own result.
        shadowOf(activity).receiveResult(editor.intent, 323, new Intent().putExtra("isCategory", 3));
        assertEquals(323, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("isCategory", 0));
    }

    @Test
    public void holgaLeftParametersKeepTheirSignAfterResetAndOk() throws Exception {
        ColorMainActivity activity = open();
        // For both left Holga variants, opening parameters, resetting and pressing OK must still
        // give -50, the default strength with the left variant's negative sign.
        for (int id : new int[]{R.id.filterHolga1Left, R.id.filterHolga2Left}) {
            activity.findViewById(id).performClick();
            idle();
            activity.findViewById(id).performClick();
            idle();
            ShadowActivity.IntentForResult params = shadowOf(activity).getNextStartedActivityForResult();
            ParametersActivity parameters = Robolectric.buildActivity(ParametersActivity.class, params.intent).setup().get();
            parameters.onResetClicked(null);
            parameters.onOkClicked(null);
            shadowOf(activity).receiveResult(params.intent, Activity.RESULT_OK, shadowOf(parameters).getResultIntent());
            idle();
            assertEquals(-50, ColorMainActivity.currentFilter.intParams[0].getValue());
        }
    }

    @Test
    public void openedPictureSurvivesRecreationAndAPickWithNoPathIsIgnored() throws Exception {
        ColorMainActivity activity = open();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first result has no path and must be ignored; the second loads the 30x20 picture.
        activity.findViewById(R.id.filterFileOpen2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        idle();
        android.os.Bundle state = new android.os.Bundle();
        activity.onSaveInstanceState(state);
        // The screen is rebuilt from its original intent, whose imagePath is the 60-wide
        // blend.png. A width of 30 shows that the saved state's picture wins over the intent.
        Robolectric.buildActivity(ColorMainActivity.class, activity.getIntent()).setup(state);
        idle();
        assertEquals(30, EditorState.previewBitmap.getWidth());
    }
}
