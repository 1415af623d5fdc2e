/*
 * Checks the main editor screen, given a small JPEG written to a temp file and passed through the
 * imagePath extra. openWithPicture builds the activity and advances the main looper so that
 * loading posted during setup finishes. tapItem lays a list out at a fixed size so its row holders
 * exist before the click. Results from other tools reach the editor through the static
 * EditorActivity.currentBitmap or through BitmapCache, and the editor is expected to show them
 * again when it resumes. Each test covers one area: returned results, aspect ratio, backdrops, fit
 * with compare and reset, saving, and the exit dialog.
 */
package com.rs.photoEditor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.photoEditor.MyApplication;
import com.rs.photoEditor.editor.activity.CropActivity;
import com.rs.photoEditor.editor.activity.EditorActivity;
import com.rs.photoEditor.share.ShareMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import photoeditor.com.makeupeditor.R;

import app.bitmap.BitmapCache;

/** J6: the editor shows the picked picture, changes what is shown, saves and asks before leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class EditorActivityTest {

    /**
     * Kept so a test can pause and resume the same activity, which makes it reload the shown
     * bitmap.
     */
    private ActivityController<EditorActivity> controller;

    private EditorActivity openWithPicture(int width, int height) throws Exception {
        File file = File.createTempFile("picked", ".jpg");
        // The JPEG has the requested size; with 60 by 40, a test can read the width 60 back from
        // the shown bitmap.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        Intent intent = new Intent().putExtra("imagePath", file.getAbsolutePath());
        controller = Robolectric.buildActivity(EditorActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        // Advances the main looper clock by 2 s, running everything posted or delayed within that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void tapItem(EditorActivity editor, int recycler, int position) {
        idle();
        RecyclerView list = editor.findViewById(recycler);
        // The list is measured at exactly 1000 px wide and at most 200 px tall, then laid out, so
        // rows within that width get holders. A position beyond what fits has no holder, and the
        // click would throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void pickedPictureIsShownAndToolResultsComeBack() throws Exception {
        EditorActivity editor = openWithPicture(60, 40);
        assertEquals(60, shown(editor.zoomImageView).getWidth());
        // originalBitmap and currentBitmap start out as the same object, the loaded picture.
        assertSame(EditorActivity.currentBitmap, editor.originalBitmap);

        editor.findViewById(R.id.crop_tool).performClick();
        assertEquals(CropActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        Bitmap edited = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        // Setting the static before resume is how a tool's result reaches the editor, and resume
        // must show this exact object.
        EditorActivity.currentBitmap = edited;
        controller.pause().resume();
        assertSame(edited, shown(editor.zoomImageView));

        // The comic screen answers request 9 and leaves its picture in BitmapCache.
        editor.findViewById(R.id.comic_tool).performClick();
        Intent comic = shadowOf(editor).getNextStartedActivity();
        Bitmap comicPicture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        BitmapCache.getInstance().putCurrentBitmap(comicPicture);
        // Pause, deliver the result, then resume: this is the platform order, so the result for
        // request 9 is handled before the screen shows again.
        controller.pause();
        shadowOf(editor).receiveResult(comic, Activity.RESULT_OK, new Intent());
        controller.resume();
        assertSame(comicPicture, shown(editor.zoomImageView));
    }

    @Test
    public void ratioSetsTheContentProportion() throws Exception {
        EditorActivity editor = openWithPicture(60, 40);
        editor.findViewById(R.id.txtRatio).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutRatio).getVisibility());
        tapItem(editor, R.id.recyclerView_ratio, 8); // 16:9
        idle();
        View content = editor.findViewById(R.id.content_view);
        // The height must equal width times 9 / 16 to within one pixel of rounding; a width of 480
        // gives 270.
        assertEquals(content.getWidth() * 9 / 16, content.getHeight(), 1);
    }

    @Test
    public void eachBackgroundKindChangesTheBackdrop() throws Exception {
        EditorActivity editor = openWithPicture(60, 40);
        ImageView backdrop = editor.backgroundImage;
        editor.findViewById(R.id.txtBackground).performClick();

        // Index 0 must put a bitmap in the backdrop, index 1 a white colour, index 2 the colour
        // panel and index 3 the gradient panel.
        tapItem(editor, R.id.recyclerBg, 0);
        assertTrue(shown(backdrop).getWidth() > 0);

        tapItem(editor, R.id.recyclerBg, 1);
        assertEquals(Color.WHITE, ((ColorDrawable) backdrop.getBackground()).getColor());

        tapItem(editor, R.id.recyclerBg, 2);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.fragmentColor).getVisibility());
        tapItem(editor, R.id.colorRecyclerView, 0);
        assertEquals(editor.getResources().getColor(R.color.red), ((ColorDrawable) backdrop.getBackground()).getColor());

        tapItem(editor, R.id.recyclerBg, 3);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.fragmentGredient).getVisibility());
        tapItem(editor, R.id.GredientrRecyclerView, 0);
        assertNotNull(shown(backdrop));
    }

    @Test
    public void fitCompareAndReset() throws Exception {
        EditorActivity editor = openWithPicture(60, 40);
        editor.findViewById(R.id.fit_tool).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutFit).getVisibility());
        assertEquals(View.VISIBLE, editor.backgroundImage.getVisibility());
        // Fit makes the content view exactly as wide as the screen.
        assertEquals(editor.getResources().getDisplayMetrics().widthPixels, editor.findViewById(R.id.content_view).getLayoutParams().width);

        Bitmap original = editor.originalBitmap;
        Bitmap edited = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        EditorActivity.currentBitmap = edited;
        View compare = editor.findViewById(R.id.ivShowPreview);
        long t = SystemClock.uptimeMillis();
        // While the compare view is held down, the original picture shows even though
        // currentBitmap was changed.
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertSame(original, shown(editor.zoomImageView));
        // On release, currentBitmap shows again.
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertSame(edited, shown(editor.zoomImageView));

        // Reset points currentBitmap back at the original and shows it.
        editor.findViewById(R.id.ivReset).performClick();
        assertSame(original, EditorActivity.currentBitmap);
        assertSame(original, shown(editor.zoomImageView));
    }

    @Test
    public void saveWritesAJpegAndOpensTheShareScreen() throws Exception {
        EditorActivity editor = openWithPicture(60, 40);
        editor.findViewById(R.id.iv_saved).performClick();
        // The JPEG is written on a background thread; the share screen follows on the main thread.
        Intent share = null;
        // Polls up to 100 times, each with a 50 ms real sleep plus a 2 s looper advance, which
        // gives the background write about 5 s of wall time.
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(50);
            idle();
            share = shadowOf(editor).getNextStartedActivity();
        }
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), editor.getString(R.string.app_name));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // Exactly one non-empty file named Editor_ followed by digits and .jpg must appear, and
        // the share intent must carry its absolute path.
        assertTrue(saved[0].getName().matches("Editor_\\d+\\.jpg") && saved[0].length() > 0);
        assertEquals(ShareMainActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), share.getStringExtra("imagePath"));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        EditorActivity editor = openWithPicture(60, 40);
        // Back only opens the dialog at first; the activity finishes after the positive button is
        // tapped.
        editor.onBackPressed();
        assertTrue(!editor.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }
}
