/*
 * Robolectric tests for ImageviewActivity in its two entry modes, and for its background round
 * trip through LayerActivty. In edit mode the picture comes from the BitmapCache singleton, and
 * save writes the shown bitmap back there and finishes with RESULT_OK. In gallery mode the picture
 * comes from the file at the path extra, turned by the orientation extra, and save writes a file
 * and starts EditorActivity for a result. The tests read fields such as shownBitmap, sourceBitmap
 * and currentEffect to see which bitmap object sits where. They deliver child results by hand
 * through the shadow, because no child activity runs on its own.
 */
package com.rs.photoEditor.editor.comic.comica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.bitmap.BitmapCache;
import group.FilterGroup;
import photoeditor.com.makeupeditor.R;
import state.SavedState;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageviewActivityTest {

    /**
     * Gives the intent an explicit component and runs the activity through setup(), so the
     * caller's extras are present when it is created.
     */
    private ImageviewActivity start(Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ImageviewActivity.class);
        ActivityController<ImageviewActivity> controller = Robolectric.buildActivity(ImageviewActivity.class, intent);
        return controller.setup().get();
    }

    /** From the editor: the 17 effects are listed, each pick builds its filter graph, save hands the picture back. */
    @Test
    public void fromEditorEffectsBuildAndSaveHandsBack() {
        // Seeds the singleton cache, which is the picture source in edit mode; the path extra is
        // left empty.
        Bitmap picture = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        BitmapCache.getInstance().putCurrentBitmap(picture);
        ImageviewActivity activity = start(new Intent().putExtra("path", "").putExtra("orientation", 0).putExtra("isEdit", true));
        LinearLayout menu = activity.findViewById(R.id.effects_menu);
        assertEquals(17, menu.getChildCount());
        // Clicks every menu child in order and checks that child i selects effects.get(i), so the
        // menu order must match the effects list. Each selected effect must build a FilterGroup
        // for this activity.
        for (int i = 0; i < menu.getChildCount(); i++) {
            menu.getChildAt(i).performClick();
            assertSame(activity.effects.get(i), activity.currentEffect);
            assertTrue(activity.currentEffect.getEffect(activity) instanceof FilterGroup);
        }
        activity.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Save must put the very object being shown back in the cache, not a copy.
        assertSame(activity.shownBitmap, BitmapCache.getInstance().getCurrentBitmap());
        assertTrue(activity.isFinishing());
    }

    /** From the gallery: the file is turned upright, saved under Pictures/comica, the editor opens, 323 is passed up. */
    @Test
    public void fromGallerySavesOpensTheEditorAndPassesItsResultUp() throws Exception {
        // Writes a 60×40 JPEG into the cache directory to stand as the gallery file.
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "in.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageviewActivity activity = start(new Intent().putExtra("path", file.getPath()).putExtra("orientation", 90).putExtra("isEdit", false));
        // With orientation 90, the 60×40 file is loaded turned, so the source becomes 40 wide and
        // 60 high.
        assertEquals(40, activity.sourceBitmap.getWidth());
        assertEquals(60, activity.sourceBitmap.getHeight());

        activity.findViewById(R.id.save).performClick();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "comica");
        // One save must leave exactly one file in Pictures/comica.
        assertEquals(1, dir.listFiles().length);
        // Save in this mode also starts EditorActivity for a result with request code 1000, and
        // leaves the shown bitmap in SavedState.savedBitmap.
        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.rs.photoEditor.editor.activity.EditorActivity", editor.intent.getComponent().getClassName());
        assertEquals(1000, editor.requestCode);
        assertSame(activity.shownBitmap, SavedState.savedBitmap);

        // The editor is made to return 323 with isCategory 2. The activity must finish with the
        // same code, copy the category and add isShare true.
        shadowOf(activity).receiveResult(editor.intent, 323, new Intent().putExtra("isCategory", 2));
        assertEquals(323, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("isShare", false));
        assertEquals(2, result.getIntExtra("isCategory", 0));
        assertNotNull(result);
    }

    /** Background: the layer screen opens on the picture, a cropped asset background is drawn, only its save replaces the picture. */
    @Test
    public void backgroundScreenReplacesThePictureOnSaveOnly() throws Exception {
        Bitmap picture = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        BitmapCache.getInstance().putCurrentBitmap(picture);
        // Only isEdit is set, so the picture comes from the cache.
        ImageviewActivity comic = start(new Intent().putExtra("isEdit", true));
        comic.findViewById(R.id.background).performClick();
        // In the first round the layer screen is cancelled with no data, and the shown bitmap must
        // still be the original picture object.
        ShadowActivity.IntentForResult cancelled = shadowOf(comic).getNextStartedActivityForResult();
        shadowOf(comic).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        assertSame(picture, comic.shownBitmap);

        comic.findViewById(R.id.background).performClick();
        ShadowActivity.IntentForResult layerStart = shadowOf(comic).getNextStartedActivityForResult();
        assertEquals(LayerActivty.class.getName(), layerStart.intent.getComponent().getClassName());
        // Builds LayerActivty from the exact intent the comic screen sent, and it must open on the
        // same picture object.
        LayerActivty layer = Robolectric.buildActivity(LayerActivty.class, layerStart.intent).setup().get();
        assertSame(picture, layer.originalBitmap);
        LinearLayout backgrounds = layer.findViewById(R.id.effects_menu);
        assertEquals(3, backgrounds.getChildCount());
        // Backgrounds load asynchronously. The loop idles the main looper and sleeps 10 ms, up to
        // 500 times (about five seconds), until the loading view is GONE. The next assertion fails
        // the test if it never gets there.
        for (int i = 0; i < 500 && layer.findViewById(R.id.loading).getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, layer.findViewById(R.id.loading).getVisibility());
        // The new-background button starts CropImageActivity directly, while tapping asset
        // background 0 starts a crop for a result with request code 203.
        layer.findViewById(R.id.newbg).performClick();
        assertEquals(CropImageActivity.class.getName(), shadowOf(layer).getNextStartedActivity().getComponent().getClassName());
        backgrounds.getChildAt(0).findViewById(R.id.menuImage).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(layer).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // the cropper hands back the background it was given, uncut
        Uri cropped = Uri.fromFile(new File(layer.getCacheDir(), "temp.jpg"));
        // The result wraps the temp.jpg uri with empty rects. The layer must load it as its
        // current bitmap, 256 wide, and show that same object in the image view.
        shadowOf(layer).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(cropped, cropped, null, new float[0], new Rect(), 0, new Rect(), 1)));
        assertEquals(256, layer.currentBitmap.getWidth());
        assertSame(layer.currentBitmap, ((BitmapDrawable) ((ImageView) layer.findViewById(R.id.image)).getDrawable()).getBitmap());
        // Idles so any work posted after the new background is set runs before save.
        shadowOf(Looper.getMainLooper()).idle();

        layer.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(layer).getResultCode());
        // The layer's save must put a new bitmap in the cache in place of the original picture.
        Bitmap saved = BitmapCache.getInstance().getCurrentBitmap();
        assertNotSame(picture, saved);
        // Passes the layer's result intent to the comic screen by hand. The comic screen must then
        // show the cached bitmap, and its own save must leave that same object in the cache.
        shadowOf(comic).receiveResult(layerStart.intent, Activity.RESULT_OK, shadowOf(layer).getResultIntent());
        assertSame(saved, comic.shownBitmap);
        comic.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(comic).getResultCode());
        assertSame(saved, BitmapCache.getInstance().getCurrentBitmap());
    }
}
